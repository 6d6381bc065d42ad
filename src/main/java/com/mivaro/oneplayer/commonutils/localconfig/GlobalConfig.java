/*
 * Keeps process-wide configuration in static fields: a map of AppInfo by appId, plus currentAppId,
 * which selects the entry the per-app getters read. addAppInfo both stores an entry and makes it
 * current, so apps must be registered before those getters return anything; setCurrentAppId can
 * later switch to another id. The per-app getters share one pattern: an empty currentAppId or an
 * id with no entry gives null (false for isAdPreloadEnable), otherwise the AppInfo's value. Most
 * Context parameters are ignored; only getDeviceId2 uses its Context.
 */
package com.mivaro.oneplayer.commonutils.localconfig;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.DefaultConstants;
import com.mivaro.oneplayer.utils.PackageUtils;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class GlobalConfig {

    private static HashMap<String, AppInfo> appInfoMap = new HashMap<>();
    /**
     * Starts as DefaultConstants.defaultString and is compared only against "prd", "sit" and "xg"
     * below.
     */
    private static String environment = DefaultConstants.defaultString;

    private static String deviceId;
    private static String userId;
    private static String cacheRoot;
    private static String partnerId;
    private static String configDir;
    private static String currentAppId;
    private static String contCoprChannel; //影视接口中的版权cp名称

    public static String getUserId(Context context) {
        return userId;
    }

    /**
     * 获取当前应用号的平台号
     */
    public static String getAppPlatform(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        return appInfo != null ? appInfo.getAppPlatform() : null;
    }

    /**
     * 获取当前应用号的版本号
     */
    public static String getAppVerName(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: getAppVerName: " + appInfo.getAppVerName());
            return appInfo.getAppVerName();
        }
        return null;
    }

    public static String getCurrentAppId() {
        return currentAppId;
    }

    /**
     * 获取当前应用号的渠道号
     */
    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: getChannel: " + appInfo.getChannel());
            return appInfo.getChannel();
        }
        return null;
    }

    public static String getCacheRoot(Context context) {
        return cacheRoot;
    }

    public static String getPartnerId(Context context) {
        return partnerId;
    }

    public static String getConfigDir(Context context) {
        return configDir;
    }

    /**
     * 获取当前应用号的mip渠道标识
     */
    public static String getMipChannel(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: getMipChannel: " + appInfo.getMipChannel());
            return appInfo.getMipChannel();
        }
        return null;
    }

    /**
     * 获取当前应用号的平台号，oneplayer分配的唯一标示
     */
    public static String getPlatform(Context context) {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: getPlatform: " + appInfo.getPlatform());
            return appInfo.getPlatform();
        }
        return null;
    }

    /**
     * 获取影视接口中的版权cp名称
     */
    public static String getContCoprChannel(){
        return contCoprChannel;
    }

    public static ArrayList<String> getScenes() {
        if (TextUtils.isEmpty(currentAppId)) {
            return null;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: getScenes: " + (appInfo.getScenes() == null ? 0 : appInfo.getScenes().size()));
            return appInfo.getScenes();
        }
        return null;
    }

    /**
     * Resolves an id in this order: the value from setDeviceId, the saved "PREF_DEVICE_ID"
     * preference, the telephony device id when READ_PHONE_STATE is granted, then a random UUID.
     * Only the telephony and UUID paths write the preference, so an id passed to setDeviceId is
     * returned but never saved.
     */
    public static String getDeviceId2(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String buuid = PreferencesUtils.getPreferences(context).getString("PREF_DEVICE_ID", "");
        if (!TextUtils.isEmpty(buuid)) {
            return buuid;
        }
        if (PackageUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            // Exceptions from the telephony lookup, such as a SecurityException, are logged and
            // treated like an empty result, falling through to a UUID.
            try {
                final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                buuid = tm.getDeviceId();
            } catch (Exception e) {
                LogUtils.error("getUuid:: " + e);
            }
        }
        if (TextUtils.isEmpty(buuid)) {
            buuid = UUID.randomUUID().toString();
        }
        // commit writes synchronously, so the next call finds this id in preferences even though
        // the deviceId field is not updated.
        PreferencesUtils.getEditor(context).putString("PREF_DEVICE_ID", buuid).commit();
        return buuid;
    }

    public static boolean isAdPreloadEnable() {
        if (TextUtils.isEmpty(currentAppId)) {
            return false;
        }
        AppInfo appInfo = appInfoMap.get(currentAppId);
        if (appInfo != null) {
            LogUtils.error("appInfo: isAdPreloadEnable: " + appInfo.isAdPreloadEnable());
            return appInfo.isAdPreloadEnable();
        }
        return false;
    }

    public static boolean isProduction() {
        return "prd".equals(environment);
    }

    public static boolean isSit() {
        return "sit".equals(environment);
    }

    public static boolean isXg() {
        return "xg".equals(environment);
    }

    /**
     * A null AppInfo or an empty appId is ignored and leaves currentAppId as it was; re-adding the
     * same appId replaces the entry. Adding "A" then "B" makes "B" current, and
     * setCurrentAppId("A") switches back.
     */
    public static void addAppInfo(AppInfo appInfo) {
        if (appInfo == null || TextUtils.isEmpty(appInfo.getAppId()))
            return;
        currentAppId = appInfo.getAppId();
        appInfoMap.put(appInfo.getAppId(), appInfo);
    }

    public static void setUserId(String userId) {
        GlobalConfig.userId = userId;
    }

    /**
     * Nothing checks that the id is in appInfoMap; an unknown id makes the per-app getters return
     * null.
     */
    public static void setCurrentAppId(String stringId) {
        GlobalConfig.currentAppId = stringId;
    }

    public static void setCacheRoot(String cacheRoot) {
        GlobalConfig.cacheRoot = cacheRoot;
    }

    public static void setPartnerId(String partnerId) {
        GlobalConfig.partnerId = partnerId;
    }

    public static void setConfigDir(String configDir) {
        GlobalConfig.configDir = configDir;
    }

    public static void setContCoprChannel(String contCoprChannel) {
        GlobalConfig.contCoprChannel = contCoprChannel;
    }

    public static void setDeviceId(String deviceId) {
        GlobalConfig.deviceId = deviceId;
    }
}
