package com.mivaro.oneplayer.ppstreaming;

public final class BuildConfig {
}
