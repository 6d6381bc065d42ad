/*
 * Filters log output by a minimum level and writes everything under one tag, with the caller's tag
 * placed inside the message.
 */
package com.mivaro.newstatistics.tools;

import android.util.Log;

public final class StatisticLogger {
    private static final String LOGTAG = "Statistics_SA2";
    /**
     * Levels follow the android.util.Log values, from 2 for verbose to 6 for error. The default of
     * 5 lets warnings and errors through but drops debug and info.
     */
    private static int logLevel = 5;

    public static void debug(String logTag, String message) {
        if (isLoggable(3)) {
            Log.d(LOGTAG, formatMessage(logTag, message));
        }
    }

    public static void errorWithThrowable(String logTag, String message, Throwable throwable) {
        if (isLoggable(6)) {
            Log.e(LOGTAG, formatMessage(logTag, message), throwable);
        }
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        // Enabling lowers the threshold to verbose. Disabling sets it above every level, so even
        // errors are silenced.
        logLevel = debugEnabled ? 2 : Integer.MAX_VALUE;
    }

    private static boolean isLoggable(int level) {
        return logLevel <= level;
    }

    public static void info(String logTag, String message) {
        if (isLoggable(4)) {
            Log.i(LOGTAG, formatMessage(logTag, message));
        }
    }

    public static void warn(String logTag, String message) {
        if (isLoggable(5)) {
            Log.w(LOGTAG, formatMessage(logTag, message));
        }
    }

    public static void error(String logTag, String message) {
        if (isLoggable(6)) {
            Log.e(LOGTAG, formatMessage(logTag, message));
        }
    }

    private static String formatMessage(String logTag, String message) {
        // Example: tag Preferences and message x give "[Preferences]:x " with a trailing space.
        return String.format("[%s]:%s ", logTag, message);
    }
}
