/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: values kept in the app's shared preferences. */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class XmlUtils {

    private final SharedPreferences prefs;

    private XmlUtils(Context context) {
        prefs = context.getSharedPreferences("cmstop_xml", Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        return new XmlUtils(context);
    }

    public void saveKey(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveKey(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean getKeyBooleanValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public long getKeyLongValue(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public int getKeyIntValue(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
