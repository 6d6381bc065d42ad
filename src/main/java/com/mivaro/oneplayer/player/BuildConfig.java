package com.mivaro.oneplayer.player;

public final class BuildConfig {
}
