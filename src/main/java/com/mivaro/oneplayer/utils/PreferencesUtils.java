/*
 * Static helpers over Android SharedPreferences in two scopes: the app's default preference file,
 * used by getEditor(Context) and remove, and named files opened in MODE_PRIVATE, used by the
 * filename overloads. Setters write one key and commit synchronously on the calling thread,
 * ignoring commit's boolean result. Getters return the supplied default when the key is absent.
 * Getters are not wrapped in try blocks, so reading a key stored under a different type surfaces
 * SharedPreferences' ClassCastException to the caller; only remove catches and logs exceptions.
 */
package com.mivaro.oneplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * preferences tools
 */
public final class PreferencesUtils {

    /**
     * Private constructor: the class exposes only static helpers and is never instantiated.
     */
    private PreferencesUtils() {

    }

    /**
     * Gets the editor.
     *
     * @param context the context
     * @return the editor
     */
    public static Editor getEditor(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // The caller owns the returned editor and must call commit or apply, or its changes are
        // dropped.
        Editor editor = prefs.edit();
        return editor;
    }

    /**
     * Gets the preference.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param def      the def
     * @return the preference
     */
    public static String getPreference(Context context, String filename,
                                       String key, String def) {
        // The filename selects a separate preference file, not the default one, so values here are
        // invisible to getPreferences and remove.
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        String value = prefs.getString(key, def);
        return value;
    }

    /**
     * Gets the preferences.
     *
     * @param context the context
     * @return the preferences
     */
    public static SharedPreferences getPreferences(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs;
    }

    /**
     * Removes the key.
     *
     * @param context the context
     * @param key     the key
     */
    public static void remove(Context context, String key) {
        try {
            Editor editor = getEditor(context);
            // Removes the key only from the default preference file; keys in named files are
            // untouched.
            editor.remove(key);
            // commit blocks until the write finishes, and a failure is caught and logged rather
            // than thrown.
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Sets the preferences.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param value    the value
     */
    public static void setPreferences(Context context, String filename,
                                      String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        // Each setter opens its own editor, so a single call writes one key; batching several keys
        // requires getEditor(context, filename).
        Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Gets the editor.
     *
     * @param context  the context
     * @param filename the filename
     * @return the editor
     */
    public static Editor getEditor(Context context, String filename) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        return editor;
    }

    /**
     * Gets the preference.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param def      the def
     * @return the preference
     */
    public static boolean getPreference(Context context, String filename,
                                        String key, boolean def) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        // Returns def when the key is missing; a key holding a non-boolean value throws instead.
        boolean value = prefs.getBoolean(key, def);
        return value;
    }

    /**
     * Gets the preference.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param def      the def
     * @return the preference
     */
    public static long getPreference(Context context, String filename,
                                     String key, long def) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        long value = prefs.getLong(key, def);
        return value;
    }

    /**
     * Sets the preferences.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param value    the value
     */
    public static void setPreferences(Context context, String filename,
                                      String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Gets the preference.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param def      the def
     * @return the preference
     */
    public static int getPreference(Context context, String filename,
                                    String key, int def) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        return prefs.getInt(key, def);
    }

    /**
     * Sets the preferences.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param value    the value
     */
    public static void setPreferences(Context context, String filename,
                                      String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Sets the preferences.
     *
     * @param context  the context
     * @param filename the filename
     * @param key      the key
     * @param value    the value
     */
    public static void setPreferences(Context context, String filename,
                                      String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences(filename,
                Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * preference data. use when demand to read or write preference data
     */
    public static class Preferences {
        /**
         * Key name for the device id entry, given as a shared constant so readers and writers use
         * the same string.
         */
        public static final String PREF_DEVICE_ID = "PREF_DEVICE_ID";
    }
}
