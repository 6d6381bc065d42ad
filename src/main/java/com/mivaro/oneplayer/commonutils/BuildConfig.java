package com.mivaro.oneplayer.commonutils;

public final class BuildConfig {

}
