/*
 * Static Android helpers that rewrite a loopback play URL so another device on the network can
 * reach it, produce a stable device identifier cached in shared preferences, read the default
 * display's pixel size, and check runtime permissions. getDeviceId relies on hasPermissions before
 * it queries the telephony service; the other helpers stand alone.
 */
package com.zalnera.sdk.pplibrary.mobile.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

/**
 * Utility Method
 *
 */
public class Utils {

    /**
     * 保存本地问题
     */
    public static class Preferences {
        /**
         * Preference key where getDeviceId stores the identifier it settles on, so every later
         * call returns that same value.
         */
        public static final String PREF_DEVICE_ID = "PREF_DEVICE_ID";
    }

    public static String changeToDlnaPlayUrl(String originPlayUrl) {
        if(!TextUtils.isEmpty(originPlayUrl)){
        	LogUtils.error("dmc_dlna_getPlayInfo_playurl_before:"+originPlayUrl);
            String ip = NetworkUtils.getIPAddress(true);
            String newUrl="";
            // The prefix is only replaced when an address is available; otherwise the URL passes
            // through unchanged.
            if(!TextUtils.isEmpty(ip)&&originPlayUrl.toLowerCase().startsWith("http://127.0.0.1")){
            	newUrl="http://" + ip + originPlayUrl.substring(originPlayUrl.indexOf("http://127.0.0.1")+16);
            }else{
            	newUrl=originPlayUrl;
            }
            LogUtils.error("dmc_dlna_getPlayInfo_playurl_after:"+newUrl);
            return newUrl;
        }
        // Null or empty input is returned as is, without logging.
        return originPlayUrl;
    }

    /**
     * Get device id
     */
    public static String getDeviceId(Context context) {

        /**
         * 如果获取过deviceId。那么取 PreferencesUtils记录的deviceId
         */
        String deviceId = PreferencesUtils.getPreferences(context).getString(Preferences.PREF_DEVICE_ID, "");
        // A stored identifier always wins, so the value stays the same across calls even if
        // permissions change later.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        /**
         * 如果没有获取过deviceId，那么如果有权限，就根据TelephonyManager.getDeviceId()获取。没有权限即到最后一步为他生成一个UUID
         */
        if (hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            // Reached only when READ_PHONE_STATE is granted, or on versions before M where
            // hasPermissions returns true; getDeviceId may still yield null or empty, which the
            // UUID step below covers.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        }

        /**
         * 以上都没有获取到的话，就根据UUID来为其生成一个
         */
        if (TextUtils.isEmpty(deviceId)) {
            // Fallback is a random UUID string such as "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx";
            // because it is stored next, it is generated only once per install.
            deviceId = java.util.UUID.randomUUID().toString();
        }

        /**
         * 保存到PreferencesUtils
         */
        PreferencesUtils.getEditor(context).putString(Preferences.PREF_DEVICE_ID, deviceId).apply();

        return deviceId;
    }

    /**
     * 得到activity高度像素
     *
     * @param activity this(context)
     */
    public static int getScreenHeight(Activity activity) {
        // Fills a fresh DisplayMetrics from the activity's default display and returns its height
        // in pixels.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 得到activity宽度像素
     *
     * @param activity this(context)
     */
    public static int getScreenWidth(Activity activity) {
        // Same lookup as getScreenHeight, returning the width in pixels instead.
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Before Android M, permissions are granted at install time, so every request counts as
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w("app", "hasPermissions: API version < M, returning true by default");
            return true;
        }
        // Starts true, so an empty permission list returns true.
        boolean allPermissionsGranted = true;

        /**
         * Returns false if any of the given permissions has not been granted
         */
        for (String permission : permissions) {
            int permissionState = ContextCompat.checkSelfPermission(context, permission);
            // The AND keeps the result false once any permission is denied; the loop still checks
            // the rest.
            allPermissionsGranted &= (permissionState == PackageManager.PERMISSION_GRANTED);
        }

        return allPermissionsGranted;
    }
}
