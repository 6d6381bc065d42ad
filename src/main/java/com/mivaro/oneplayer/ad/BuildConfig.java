package com.mivaro.oneplayer.ad;

final public class BuildConfig {
}
