package com.mivaro.oneplayer.download;

public final class BuildConfig {
}
