package com.mivaro.oneplayer.unionsdk;

public final class BuildConfig {
}
