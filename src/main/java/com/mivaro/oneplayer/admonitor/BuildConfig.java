package com.mivaro.oneplayer.admonitor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
