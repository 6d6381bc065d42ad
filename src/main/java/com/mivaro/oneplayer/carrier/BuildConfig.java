package com.mivaro.oneplayer.carrier;

public final class BuildConfig {

}
