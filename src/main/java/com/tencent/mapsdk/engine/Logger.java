/*
 * The engine's log, written to android.util.Log under the tag given (or "MapEngine").
 */
package com.tencent.mapsdk.engine;

import android.util.Log;

final class Logger {
    private static final String TAG = "MapEngine";

    private Logger() {
    }

    static void log(String msg) {
        Log.v(TAG, msg);
    }

    static void log(String tag, String msg) {
        Log.v(tag == null ? TAG : tag, msg);
    }

    static void debug(String msg) {
        Log.d(TAG, msg);
    }

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
