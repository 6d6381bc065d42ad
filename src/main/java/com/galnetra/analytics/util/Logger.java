/*
 * Log output of the analytics SDK, through android.util.Log.
 */
package com.galnetra.analytics.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void errorWithCause(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
