package com.mivaro.oneplayer.control;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

}
