package com.mivaro.oneplayer.snstatistics;

public final class BuildConfig {
}
