package com.zalnera.sdk.base.utils;

import android.util.Log;

/**
 * SDK log: errors always go out, debug and info only after {@link #enableLog()}.
 */
public class LogUtils {
    private static final String TAG = "pptv_sdk";
    private static boolean enabled = false;

    public static void enableLog() {
        enabled = true;
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
