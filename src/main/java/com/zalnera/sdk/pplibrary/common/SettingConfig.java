/*
 * Holds global static switches; debug is set through PpSdkConfig.debugEnable.
 */
package com.zalnera.sdk.pplibrary.common;

public class SettingConfig {
    public static boolean debug = false;

    public static boolean internal = false;

    public static boolean logOpen = false;
}
