package com.nortato.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** Starts what may run only once the user has agreed to the user protocol: the push SDK. */
public class AppInitHelper {

    private static final AppInitHelper INSTANCE = new AppInitHelper();

    public static AppInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        JPushInterface.init(context.getApplicationContext());
    }
}
