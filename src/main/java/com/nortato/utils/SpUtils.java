/*
 * Wraps Android SharedPreferences with one cached instance per preference file name and typed
 * getters and setters. getInstance looks the name up in a static map, creates the wrapper on first
 * use, and sends blank names to a default file. Writes go through apply(), so they are committed
 * asynchronously.
 */
package com.nortato.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SpUtils {
    private SharedPreferences prefs;
    /**
     * Each file name maps to a single wrapper once created, so repeated lookups share the same
     * preferences object.
     */
    private static Map<String, SpUtils> instances = new HashMap();
    /**
     * Returns true for null, empty or whitespace-only text. For example, "  " counts as blank and
     * selects the default file.
     */
    private static boolean isBlank(String text) {
        if (text == null) {
            return true;
        } else {
            int length = text.length();
            for(int i = 0; i < length; ++i) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public static SpUtils getDefault() {
        // A blank name always resolves to the "spUtils" file.
        return getInstance("");
    }

    public static SpUtils getInstance(String filename) {
        if (isBlank(filename)) {
            filename = "spUtils";
        }

        SpUtils spUtils = instances.get(filename);
        if (spUtils == null) {
            spUtils = new SpUtils(filename);
            instances.put(filename, spUtils);
        }

        return spUtils;
    }

    private SpUtils(String filename) {
        // AppContext must already hold a context before the first lookup of any file name, because
        // the file is opened here in private mode.
        this.prefs = AppContext.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public float getFloat(String key) {
        // Defaults differ by type: false for booleans, -1 for float and long, and an empty string
        // for strings. A stored -1 therefore cannot be told apart from a missing key.
        return this.getFloat(key, -1.0F);
    }

    public float getFloat(String key, float defaultValue) {
        return this.prefs.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return this.getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return this.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following read already sees the new value.
        this.prefs.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }
}
