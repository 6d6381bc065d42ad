/*
 * Keeps one process-wide SharedPreferences wrapper that stores statistics values as strings,
 * including lists joined with the !#@#! separator. The first getInstance call fixes the Context,
 * and later contexts are ignored. Every write goes through one shared Editor and is committed
 * immediately. When no preferences could be opened, every read returns its default and every write
 * is skipped with a warning.
 */
package com.mivaro.newstatistics.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.statistics.StatisticsFacade;

import java.util.List;

public class PreferenceUtils {
    private static volatile PreferenceUtils instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * The preferences file name comes from the facade class's canonical name, so every caller
     * opens the same file.
     */
    private static final String PREFERENCES_NAME = StatisticsFacade.class.getCanonicalName();

    private PreferenceUtils(Context context) {
        // A null context on the first call leaves both fields null for the life of the singleton.
        if (context != null) {
            this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            this.editor = this.preferences.edit();
        }
    }

    public static PreferenceUtils getInstance(Context context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads from both constructing one.
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(context);
                }
            }
        }
        return instance;
    }

    private String readString(String key, String defaultvalue) {
        if (this.editor == null) {
            StatisticLogger.warn("Preferences", "Settings are null");
            return defaultvalue;
        }
        // Any failure while reading, such as a non-string value stored under this key, is logged
        // and turned into the default.
        try {
            return this.preferences.getString(key.toString(), defaultvalue);
        } catch (Exception e) {
            StatisticLogger.errorWithThrowable("Preferences", e.toString(), e);
            return defaultvalue;
        }
    }

    private boolean writeString(String key, String value) {
        if (this.editor == null) {
            StatisticLogger.warn("Preferences", "Settings are null");
            return false;
        }
        this.editor.putString(key.toString(), value);
        commit();
        return true;
    }

    public final String getString(String key) {
        String v = readString(key, "");
        StatisticLogger.debug("Preferences", new StringBuffer().append("get key:").append(key).append('=').append(v).toString());
        return v;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void commit() {
        if (this.editor == null) {
            StatisticLogger.warn("Preferences", "Settings are null");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.editor.apply();
        } else {
            this.editor.commit();
        }
    }

    public final void appendValue(String key, String newValue) {
        String v;
        String nValue = readString(key, "");
        StringBuffer sb = new StringBuffer();
        // Example: stored "a" plus "b" gives "a!#@#!b"; with nothing stored, the result is just
        // "b".
        if (!TextUtils.isEmpty(nValue)) {
            sb.append(nValue);
            sb.append("!#@#!").append(newValue);
            v = sb.toString();
        } else {
            v = newValue;
        }
        sb.delete(0, sb.length());
        sb.append("save append v1:").append(key).append('=').append(v);
        StatisticLogger.debug("Preferences", sb.toString());
        writeString(key, v);
    }

    public final void appendValues(String key, List<String> newValues) {
        String nValue = readString(key, "");
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(nValue)) {
            sb.append(nValue).append("!#@#!");
        }
        // Separators go only between items: stored "a" with [b, c] gives "a!#@#!b!#@#!c".
        for (int i = 0; i < newValues.size(); i++) {
            sb.append(newValues.get(i));
            if (i < newValues.size() - 1) {
                sb.append("!#@#!");
            }
        }
        writeString(key, sb.toString());
        StatisticLogger.debug("Preferences", "save append v2 :" + key + "=" + ((Object) sb));
    }

    public final void remove(String key) {
        StatisticLogger.debug("Preferences", new StringBuffer().append("remove key:").append(key).toString());
        if (this.editor == null) {
            StatisticLogger.warn("Preferences", "Settings are null");
        } else {
            this.editor.remove(key);
            commit();
        }
    }

    public final void overwriteValue(String key, String value) {
        StatisticLogger.debug("Preferences", new StringBuffer().append("save cover key:").append(key).append('=').append(value).toString());
        writeString(key, value);
    }
}
