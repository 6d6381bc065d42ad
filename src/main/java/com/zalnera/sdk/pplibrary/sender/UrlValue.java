/*
 * Holds the fixed request values and message strings the SDK shares as static fields.
 */
package com.zalnera.sdk.pplibrary.sender;

/**
 * 存放url需要的变量
 */

public class UrlValue {

    public static final String PLATFORM_PLAYER = "atv";
    public static final String AD_PLATFORM_PLAYER = "131072";
    public static final String APP_PLT = "aph";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String appMethod = "pptv.channel.status.get";
    public static final String APPTYPE = "vst";
    public static final String TYPE_PLAYER = "tv.android";
    public static final String PLAY_VERSION = "1.0";
    public static final String APPID_PLAYER = "YOUR_PLAYER_APP_ID";
    /**
     * Unlike the constants, APPKEY, APPSECRET, CHNNNEL and SHOWLOGURL are mutable statics with no
     * initializer. The three strings stay null and SHOWLOGURL stays 0 until some code assigns
     * them.
     */
    public static String APPKEY;
    public static String APPSECRET;
    public static String CHNNNEL;
    public static final String FORMAT = "json";
    public static final String FROM = "iph";
    public static final String NET_ERROR = "网络请求失败!";
    public static final String PROHIBIT_ERROR = "渠道被禁用!";
    public static int SHOWLOGURL;
}
