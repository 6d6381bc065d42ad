/*
 * Singleton that sets the start type and then reports an app start to StatisticsFacade.
 */
package com.zalnera.sdk.pplibrary.cnsa;

import android.text.TextUtils;

import app.statistics.StatisticsFacade;

/**
 * @brief 苏宁埋点管理
 */

public class SAStartAction {
    public static final String TAG = "SAStartAction";
    private static SAStartAction saStartAction;

    public static SAStartAction getInstance() {
        // The whole check runs under a class lock, so concurrent first calls share one instance.
        synchronized (SAStartAction.class) {
            if (saStartAction == null) {
                saStartAction = new SAStartAction();
            }
            return saStartAction;
        }
    }

    public final static String DEFAULT = "0";

    public void onAppStart(String appType) {
        // A null or empty appType falls back to DEFAULT "0".
        StatisticsFacade.setStartType(TextUtils.isEmpty(appType) ? DEFAULT : appType);
        StatisticsFacade.notifyAppStart();
    }

}
