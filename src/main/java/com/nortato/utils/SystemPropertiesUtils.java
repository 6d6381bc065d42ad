package com.nortato.utils;

import java.lang.reflect.Method;

/** Reads Android system properties (android.os.SystemProperties, hidden from apps). */
public class SystemPropertiesUtils {

    private static final SystemPropertiesUtils INSTANCE = new SystemPropertiesUtils();

    public static SystemPropertiesUtils getInstance() {
        return INSTANCE;
    }

    /** The property's value, or "" when it is unset or can't be read. */
    public String getProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
