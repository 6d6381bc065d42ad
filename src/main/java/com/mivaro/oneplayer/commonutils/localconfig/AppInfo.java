/*
 * Mutable record of one host app's identity and ad settings, built through setters and stored by
 * GlobalConfig under its appId. GlobalConfig reads it through the getters for whichever app is
 * current, while isInvalid and toString dump the fields for logging. appVerCode and
 * terminalCategory have setters but no getters, so they reach callers only through log output.
 */
package com.mivaro.oneplayer.commonutils.localconfig;

import android.text.TextUtils;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;

public class AppInfo {

    private String appId;           //应用号
    private String appPlatform;     //平台号
    private String appVerName;      //哪个版本
    private String channel;         //渠道号
    private String platform;        //oneplayer平台唯一id
    private String mipChannel;      //mip渠道唯一id

    /**
     * Still readable and writable, and printed by both isInvalid and toString.
     */
    @Deprecated
    private String adPlatform;      //广告统计平台号
    private String appVerCode;      // 版本号
    private String contCoprChannel;    //影视接口中的版权cp名称
    private String terminalCategory; //终端类型
    private String cdnJumpType; //cdn调度类型

    /**
     * setScenes stores the caller's list reference without copying, so later changes to that list
     * show through getScenes.
     */
    private ArrayList<String> scenes; //场景点
    /**
     * Defaults to false, the same answer GlobalConfig.isAdPreloadEnable gives when no current app
     * is found.
     */
    private boolean adPreloadEnable;  //是否有广告预缓存权限

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public String getChannel() {
        return channel;
    }

    public String getMipChannel() {
        return mipChannel;
    }

    public String getPlatform() {
        return platform;
    }

    public ArrayList<String> getScenes() {
        return scenes;
    }

    public boolean isAdPreloadEnable() {
        return adPreloadEnable;
    }


    /**
     * Logs the fields on every call. It then reports invalid when appId or appVerName is null or
     * empty: appId "a" with appVerName "" is invalid, while a missing channel or platform does not
     * matter.
     */
    public boolean isInvalid() {
        LogUtils.error(" appInfo: " + " appId: " + appId + " appPlt: " + appPlatform + " appVerName: " + appVerName + " adPlatfrom: " + adPlatform + " mipChannel: " + mipChannel + " platform: " + platform + " channel: " + channel + " appVerCode: " + appVerCode+ " contCoprChl: " + contCoprChannel + " adPreloadEnable： " + adPreloadEnable);
        return TextUtils.isEmpty(appId) || TextUtils.isEmpty(appVerName);
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setAdPreloadEnable(boolean adPreloadEnable) {
        this.adPreloadEnable = adPreloadEnable;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }


    public void setAppVerCode(String appVerCode) {
        this.appVerCode = appVerCode;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMipChannel(String mipChannel) {
        this.mipChannel = mipChannel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setScenes(ArrayList<String> scenes) {
        this.scenes = scenes;
    }

    @Override
    public String toString() {
        // Unlike the log line in isInvalid, this includes terminalCategory and cdnJumpType but
        // leaves out adPreloadEnable and scenes.
        return " appInfo: " + " appId: " + appId + " appPlt: " + appPlatform + " appVerName: " + appVerName + " adPlatfrom: " + adPlatform + " mipChannel: " + mipChannel + " platform: " + platform + " channel: " + channel + " appVerCode: " + appVerCode+ " contCoprChl: " + contCoprChannel +" terminalCategory: " + terminalCategory + " cdnJumpType: " + cdnJumpType;
    }

    public void setTerminalCategory(String terminalCategory){
        this.terminalCategory = terminalCategory;
    }
}
