package com.zalnera.sdk.pplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file by name.
 */
public class SharedPreferencesUtils {
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context, String name) {
        return new SharedPreferencesUtils(context, name);
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
