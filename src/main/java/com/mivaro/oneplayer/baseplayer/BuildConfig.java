package com.mivaro.oneplayer.baseplayer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
