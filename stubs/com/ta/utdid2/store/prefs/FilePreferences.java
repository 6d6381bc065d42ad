/*
 * Stand-in for the utdid library's file-backed preferences (not served by any registry): a typed
 * key-value file with an editor, holding the members that DualPreferences calls.
 */
package com.ta.utdid2.store.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FilePreferences {
    private final File file;
    private final Map<String, Object> values = new HashMap<>();

    FilePreferences(File file) {
        this.file = file;
        Properties props = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                props.load(in);
            } catch (IOException ignored) {
            }
        }
        for (String key : props.stringPropertyNames()) {
            values.put(key, decode(props.getProperty(key)));
        }
    }

    /** A value is stored as its type letter, a colon and its text. */
    private static Object decode(String stored) {
        String text = stored.substring(2);
        switch (stored.charAt(0)) {
            case 'i': return Integer.valueOf(text);
            case 'l': return Long.valueOf(text);
            case 'f': return Float.valueOf(text);
            case 'b': return Boolean.valueOf(text);
            default: return text;
        }
    }

    private static String encode(Object value) {
        char type = value instanceof Integer ? 'i' : value instanceof Long ? 'l'
                : value instanceof Float ? 'f' : value instanceof Boolean ? 'b' : 's';
        return type + ":" + value;
    }

    /** False once the file has been removed from outside. */
    public boolean checkFile() {
        return file.exists();
    }

    public Map<String, ?> getAll() {
        return new HashMap<>(values);
    }

    public long getLong(String key, long defValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public String getString(String key, String defValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        private final Map<String, Object> pending = new HashMap<>();
        private boolean clear;

        public Editor putString(String key, String value) { pending.put(key, value); return this; }
        public Editor putInt(String key, int value) { pending.put(key, value); return this; }
        public Editor putLong(String key, long value) { pending.put(key, value); return this; }
        public Editor putFloat(String key, float value) { pending.put(key, value); return this; }
        public Editor putBoolean(String key, boolean value) { pending.put(key, value); return this; }
        public Editor remove(String key) { pending.put(key, this); return this; }
        public Editor clear() { clear = true; return this; }

        /** Applies the staged changes and writes the whole file. */
        public boolean commit() {
            if (clear) {
                values.clear();
                clear = false;
            }
            for (Map.Entry<String, Object> entry : pending.entrySet()) {
                if (entry.getValue() == this) {
                    values.remove(entry.getKey());
                } else {
                    values.put(entry.getKey(), entry.getValue());
                }
            }
            pending.clear();
            Properties props = new Properties();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                props.setProperty(entry.getKey(), encode(entry.getValue()));
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                props.store(out, null);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
