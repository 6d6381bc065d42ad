/*
 * Persists a server-given upload quota in the "zyanalytics" preferences as an absolute reset time
 * and a remaining count.
 */
package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnetra.analytics.util.Logger;

class RateLimiter {

    private SharedPreferences prefs;

    RateLimiter(Context context) {
        prefs = context.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE);
    }

    boolean tryAcquire() {
        // Past the reset time, or with none stored, every call succeeds and leaves remain
        // untouched.
        if (System.currentTimeMillis() >= prefs.getLong("reset", 0)) return true;

        int remain = prefs.getInt("remain", 1);
        if (remain > 0) {
            prefs.edit().putInt("remain", remain - 1).apply();
            return true;
        }

        return false;
    }

    long saveLimit(long reset, int remain) {
        Logger.warn("ds", "" + remain);
        // reset is added to the current time as a duration, and a value of 0 or less means one
        // hour.
        long time = System.currentTimeMillis() + (reset <= 0 ? 3600000L : reset);
        prefs.edit()
                .putLong("reset", time)
                .putInt("remain", remain < 0 ? 3600 : remain)
                .apply();
        return time;
    }
}
