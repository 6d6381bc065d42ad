/*
 * Plain parameter holder for a play request: callers assign the public fields directly, and only
 * setConfigInfo fills a group of them at once.
 */
package com.mivaro.oneplayer.ppstreaming.model;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;

/**
 * 播放请求参数。
 */
public class PlayRequestInfo {

    public String vvId;             //播放唯一ID
    public String token;            // 用户、设备校验token
    /**
     * version and format start with fixed values and streamFormat starts at -1. All other fields
     * stay null, or 0 for extended_params, until assigned.
     */
    public String version = "1";    // 版本号（定值）
    public String format = "json";  //返回format(json)(定值）
    public String rf;               //回调接口参数
    public String sid;              //起播序列id
    public String cid;              // 起播cid
    public String type;             // 0：点播，1：直播
    public String encryptedParams;   //密钥验证参数
    public String appPlt;           // 平台号
    public String appId;            // 产品号
    public String appVer;           //终端类型、版本号
    public String sdkVer;           //播放器版本号
    public String channel;          //渠道号
    public String ppi;              //点播参数：ppi

    public String pkg;              // 包名
    public String allowFt;          // 支持的清晰度列表

    public int extended_params;             //按位组合的扩展标志
    public int streamFormat = -1;
    /**
     * Stores the four app and SDK values as given and takes channel from GlobalConfig for the
     * given context; all other fields are left untouched.
     */
    public void setConfigInfo(Context context,String appPlt,String appId,String appVersion,String sdkVer){
        this.appPlt = appPlt;
        this.appId = appId;
        this.appVer = appVersion;
        this.sdkVer = sdkVer;

        this.channel = GlobalConfig.getMipChannel(context);
    }
}
