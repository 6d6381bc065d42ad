package com.nortato.utils;

import android.app.Application;
import android.content.Context;

import com.mivaro.oneplayer.utils.sastatistic.SaStatisticHelper;
import com.mivaro.oneplayer.utils.sastatistic.sdk.InitParam;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;

import cn.jpush.android.api.JPushInterface;

/**
 * Starts what may run only once the user has agreed to the user protocol: the push SDK, the statistics
 * (through the player SDK's statistics wrapper) and the PP SDK.
 */
public class AppInitHelper {

    private static final AppInitHelper INSTANCE = new AppInitHelper();

    public static AppInitHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        JPushInterface.init(application);
        InitParam param = new InitParam();
        param.setContext(application);
        param.setAppName(application.getPackageName());
        param.setPrdorsit(1);
        SaStatisticHelper.getSaStatisticWrapper().init(param);
        PpSdkConfig.init(application, null, null, "", "", "", null);
    }
}
