/*
 * Initializes the SDK. It stores the app key, secret and location strings, reads the device
 * identity and cached ppi, and registers a network receiver. It then asks the server for the
 * channel status, which sets the static PROHIBIT flag that getProhibit exposes. When the channel
 * is available, analytics and the player bridge are started and the result is cached in
 * preferences; when the request fails, the cached status is used. The outcome reaches a non-null
 * listener through initComplete on every path.
 */
package com.zalnera.sdk.pplibrary.common;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.zalnera.sdk.pplibrary.bean.Channel;
import com.zalnera.sdk.pplibrary.callback.CompleteListener;
import com.zalnera.sdk.pplibrary.cnsa.SAAppHelper;
import com.zalnera.sdk.pplibrary.cnsa.SAStartAction;
import com.zalnera.sdk.pplibrary.initdata.NetworkReceiver;
import com.zalnera.sdk.pplibrary.initdata.WayPpiInfo;
import com.zalnera.sdk.pplibrary.initdata.WayPreference;
import com.zalnera.sdk.pplibrary.mobile.init.SDKMgrHelper;
import com.zalnera.sdk.pplibrary.sender.ErrorResponseModel;
import com.zalnera.sdk.pplibrary.sender.HttpSenderCallback;
import com.zalnera.sdk.pplibrary.sender.SenderManager;
import com.zalnera.sdk.pplibrary.sender.UrlValue;
import com.zalnera.sdk.pplibrary.utils.DeviceUtils;
import com.zalnera.sdk.pplibrary.utils.TLog;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PpSdkConfig {
    public static Application application;
    public static NetworkReceiver sNetworkReceiver = new NetworkReceiver();
    /**
     * Response code that marks a successful channel query; isJY compares the body code to it with
     * equals.
     */
    public static String code = "100";
    private static String longitude_str;
    private static String latitude_str;
    private static String accuracy_str;
    public static String mDeviceId;
    /**
     * Starts true, so the service counts as blocked until isJY clears it; getProhibit returns true
     * before the request answers.
     */
    private static boolean PROHIBIT = true;

    /**
     * The application and location strings are stored before initData and the channel request
     * because both read these static fields, and isJY later passes the location strings to the
     * player bridge.
     */
    public static void init(Application application, String appKey, String appSecret, String latitude_str, String longitude_str, String accuracy_str, final CompleteListener completeListener) {
        UrlValue.APPKEY = appKey;
        UrlValue.APPSECRET = appSecret;
        PpSdkConfig.latitude_str = latitude_str;
        PpSdkConfig.longitude_str = longitude_str;
        PpSdkConfig.accuracy_str = accuracy_str;
        PpSdkConfig.application = application;

        initData();
        checkProhibit(completeListener);
    }

    public static void initData() {
        WayPpiInfo.init(application);
        mDeviceId = DeviceUtils.generateUUID(application);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        application.registerReceiver(sNetworkReceiver, filter);
    }

    public static void checkProhibit(final CompleteListener completeListener) {
        TLog.d("PpSdkConfig ok: " + "checkProhibit!");
        // 请求渠道状态，判断是否屏蔽服务
        SenderManager.getTvSportsSender().getChannel(new HttpSenderCallback<Channel>() {

            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                TLog.e("PpSdkConfig init error : " + errorResponseModel.getMessage().toString());
                // 请求失败时使用缓存的渠道信息
                PROHIBIT = WayPreference.getChannle(application);
                UrlValue.CHNNNEL = WayPreference.getChannelCode(application);
                if (completeListener != null)
                    completeListener.initComplete(PROHIBIT, errorResponseModel.getMessage());
            }

            @Override
            public boolean onSuccess(Channel object) {
                TLog.d("PpSdkConfig request success:" + new Gson().toJson(object));
                // Each level of the response is checked here because isJY reads the body without
                // its own null checks.
                if (object != null
                        && object.getResponse() != null
                        && object.getResponse().getBody() != null) {
                    isJY(object, completeListener);
                } else {
                    if (completeListener != null) {
                        PROHIBIT = true;
                        completeListener.initComplete(PROHIBIT, "网络请求失败!");
                    }
                }

                return false;
            }
        });

    }

    public static void isJY(Channel object, CompleteListener completeListener) {
        // The channel is usable only when all four hold: the body code equals code, data and a
        // channel id exist, and status is 1; e.g. status 0 with code 100 still blocks the service.
        if (object.getResponse().getBody().getCode().equals(code)
                && object.getResponse().getBody().getData() != null
                && object.getResponse().getBody().getData().getChannelId() != null
                && object.getResponse().getBody().getData().getStatus() == 1) {// 渠道可用
            PROHIBIT = false;
            UrlValue.CHNNNEL = object.getResponse().getBody().getData().getChannelId();

            UrlValue.SHOWLOGURL = object.getResponse().getBody().getData().getIsShowMurl();
            LogUtils.error("------UrlValue.SHOWLOGURL: " + UrlValue.SHOWLOGURL);
            // CNSA 初始化
            SAAppHelper.onCreate(application);
            //CNSA appStart 动作采集

            SAStartAction.getInstance().onAppStart("0");

            // Starts the player bridge with the location strings stored by init.
            SDKMgrHelper.initBridge(application, latitude_str, longitude_str, accuracy_str);
            // The listener hears success before the channel code and status are written to
            // preferences.
            if (completeListener != null)
                completeListener.initComplete(PROHIBIT, "初始化成功！");
            // 缓存初始化信息
            WayPreference.putChannelCode(application, UrlValue.CHNNNEL);
            WayPreference.putChannel(application, PROHIBIT);
            TLog.d("PpSdkConfig " + "initSuccess PROHIBIT :" + PROHIBIT);
        } else {//不可提供服务
            // The channel code is left unchanged in memory and in the cache; only the blocked
            // status and its time are stored.
            PROHIBIT = true;
            if (completeListener != null)
                completeListener.initComplete(true, object.getResponse().getBody().getMsg());
            // 缓存初始化信息
            WayPreference.putChannel(application, PROHIBIT);
            TLog.e("PpSdkConfig " + "initFail PROHIBIT: " + PROHIBIT);
        }

    }

    public static void debugEnable(boolean debugable) {
        SettingConfig.debug = debugable;
    }

    public static boolean getProhibit() {
        return PROHIBIT;
    }
}
