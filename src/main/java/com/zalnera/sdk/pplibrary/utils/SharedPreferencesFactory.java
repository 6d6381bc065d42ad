package com.zalnera.sdk.pplibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the stores that keep their data in one preferences file.
 */
public class SharedPreferencesFactory {
    private final SharedPreferences preferences;

    public SharedPreferencesFactory(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }
}
