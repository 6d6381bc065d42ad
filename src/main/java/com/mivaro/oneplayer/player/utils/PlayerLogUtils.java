/*
 * Wraps LogUtils so that every player log line carries the same prefix: a fixed tag, then the
 * version code from Version, then the message, joined by double colons. The methods differ only in
 * which LogUtils level they call.
 */
package com.mivaro.oneplayer.player.utils;

import android.slkmedia.mediaplayer.Version;

import com.mivaro.oneplayer.utils.log.LogUtils;

public class PlayerLogUtils {

    // ================================================================
    // logcat
    // ================================================================
    public static void logInfo(String msg) {
        LogUtils.info("player_tag::" + Version.getVersionCode() + "::" + msg);
    }

    public static void logError(String msg) {
        LogUtils.error("player_tag::" + Version.getVersionCode() + "::" + msg);
    }

    public static void logErrorWithThrowable(String msg, Throwable tr) {
        LogUtils.error("player_tag::" + Version.getVersionCode() + "::" + msg, tr);
    }

    public static void logDebug(String msg) {
        LogUtils.debug("player_tag::" + Version.getVersionCode() + "::" + msg);
    }
}
