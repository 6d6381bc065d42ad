package com.mivaro.oneplayer.utils;

import android.content.Context;

import com.mivaro.oneplayer.utils.log.LogUtils;

/** Finds the implementation of a module wrapper by class name; null when the module isn't there. */
public class ModuleLoader {

    public static <T> T load(String className, Class<T> type, Context context) {
        try {
            Class<?> clazz = Class.forName(className);
            Object instance = context == null ? clazz.newInstance()
                    : clazz.getConstructor(Context.class).newInstance(context);
            return type.cast(instance);
        } catch (Throwable e) {
            LogUtils.error("module " + className + " not loaded: " + e);
            return null;
        }
    }
}
