/*
 * Keeps the report upload key in the "zyanalytics" preferences.
 */
package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.content.SharedPreferences;

class KeyStore2 {
    private final SharedPreferences prefs;

    KeyStore2(Context context) {
        prefs = context.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE);
    }

    String getKey() {
        return prefs.getString("key", null);
    }

    void saveKey(String key) {
        prefs.edit().putString("key", key).apply();
    }
}
