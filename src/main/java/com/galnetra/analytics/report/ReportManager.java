/*
 * What happens to reports the server did not take: a pause of all reporting until the server's
 * reset time, files the server rejected are dropped, and files that failed to send are dropped
 * after MAX_FAILURES tries. State is kept in the "zyanalytics" preferences.
 */
package com.galnetra.analytics.report;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnetra.analytics.util.Logger;

import java.io.File;

public final class ReportManager {
    static final int MAX_FAILURES = 3;

    private ReportManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE);
    }

    public static void pauseReportingUntil(Context context, long time) {
        prefs(context).edit().putLong("pause_until", time).apply();
    }

    public static boolean isReportingPaused(Context context) {
        return System.currentTimeMillis() < prefs(context).getLong("pause_until", 0);
    }

    public static void onReportFailed(Context context, File file) {
        String key = "failures_" + file.getName();
        int failures = prefs(context).getInt(key, 0) + 1;
        if (failures >= MAX_FAILURES) {
            Logger.warn("SHWReport", "dropping " + file.getName() + " after " + failures + " failures");
            file.delete();
            prefs(context).edit().remove(key).apply();
        } else {
            prefs(context).edit().putInt(key, failures).apply();
        }
    }

    public static void onReportRejected(Context context, File file) {
        Logger.warn("SHWReport", "report rejected by the server: " + file.getName());
        file.delete();
        prefs(context).edit().remove("failures_" + file.getName()).apply();
    }
}
