package com.zalnera.sdk.pplibrary.cnsa;

import android.text.TextUtils;

import c.k.a.a_2;

/**
 * @brief 苏宁埋点管理
 */

public class SAStartAction {
    public static final String TAG = "SAStartAction";
    private static SAStartAction saStartAction;

    public static SAStartAction getInstance() {
        synchronized (SAStartAction.class) {
            if (saStartAction == null) {
                saStartAction = new SAStartAction();
            }
            return saStartAction;
        }
    }

    public final static String DEFAULT = "0";

    public void onAppStart(String appType) {
        a_2.o(TextUtils.isEmpty(appType) ? DEFAULT : appType);
        a_2.h();
    }

}
