package com.zalnera.sdk.pplibrary.mobile.init;

import android.app.Application;

import com.mivaro.oneplayer.commonutils.localconfig.AppInfo;
import com.mivaro.oneplayer.control.bridge.PlayerSDK;
import com.zalnera.sdk.pplibrary.common.PpSdkConfig;
import com.zalnera.sdk.pplibrary.sender.UrlValue;

/**
 * Starts the player SDK once the channel check has let the PP SDK in.
 */
public class SDKMgrHelper {

    public static void initBridge(Application application, String latitude, String longitude, String accuracy) {
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(UrlValue.APPID_PLAYER);
        appInfo.setAppPlatform(UrlValue.PLATFORM_PLAYER);
        appInfo.setAppVerName(UrlValue.PLAY_VERSION);
        appInfo.setAdPlatform(UrlValue.AD_PLATFORM_PLAYER);
        appInfo.setChannel(UrlValue.CHNNNEL);
        // The player SDK keeps these three in the slots its ad requests read as latitude,
        // longitude and accuracy.
        new PlayerSDK.Builder(application)
                .setUuid(PpSdkConfig.mDeviceId)
                .setAppInfo(appInfo)
                .setChannelId(latitude)
                .setAppKey(longitude)
                .setDeviceId(accuracy)
                .build()
                .init();
    }
}
