/*
 * Stores the ppi and the channel code, status and check time in one preferences file, and decides
 * whether a cached channel status may still be trusted.
 */
package com.zalnera.sdk.pplibrary.initdata;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.pplibrary.bean.WayPpiObj;
import com.zalnera.sdk.pplibrary.utils.SharedPreferencesUtils;

/**
 * SharedPreference操作类
 */
public final class WayPreference {
    private static String WAY_SHARED_PREFERENCE = "pptv_atv_way";
    public static final String GET_PREFIX = "Key_get_prefix";
    public static final String PPI = "ppi";
    public static final String CHANNLE_STATUS = "channle_status";
    public static final String CHANNLE_CODE = "channle_code";
    public static final String CHANNLE_TIME = "channle_time";
    //  一天毫秒值
    public static final long ALLAY = 3600 * 24 * 1000;

    /**
     * The ppi is stored under GET_PREFIX + PPI; getPpi reads that same key with a null default.
     */
    public static void put(Context context, WayPpiObj object) {
        String ppi = object.getPpi();

        SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getEditor()
                .putString(GET_PREFIX + PPI, ppi).commit();
    }

    public static String getPpi(Context context) {
        return SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getString(GET_PREFIX
                + PPI, null);
    }


    public static void putChannelCode(Context context, String channelCode) {

        SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getEditor()
                .putString(CHANNLE_CODE, channelCode).commit();
    }

    public static String getChannelCode(Context context) {
        return SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getString(CHANNLE_CODE, "");
    }


    public static void putChannel(Context context, boolean prohibit) {

        // The status and the current time, as a decimal string, are committed together so that
        // getChannle can check the status's age.
        SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getEditor()
                .putBoolean(CHANNLE_STATUS, prohibit).putString(CHANNLE_TIME, "" + System.currentTimeMillis()).commit();
    }

    /**
     * Returns false only when a time is stored, the stored status is false and the record is less
     * than a day old; missing data, a true status or an older record gives true. E.g. false stored
     * 2 hours ago gives false, and false stored 25 hours ago gives true.
     */
    public static boolean getChannle(Context context) {
        boolean PROHIBIT = true;
        String channelTime = SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getString(CHANNLE_TIME, "");
        PROHIBIT = SharedPreferencesUtils.getInstance(context, WAY_SHARED_PREFERENCE).getBoolean(CHANNLE_STATUS, true);

        if (!TextUtils.isEmpty(channelTime) && PROHIBIT != true
                && PROHIBIT != true
                && (System.currentTimeMillis() - Long.parseLong(channelTime)) < ALLAY) {//不为空、给的值为false、记录时间未超过一天
            //如果离记录时间未超过一天  判断屏蔽状态
            PROHIBIT = false;
        } else {//未注入屏蔽状态 或者为true 或者   离记录时间已超过一天
            PROHIBIT = true;
        }

        return PROHIBIT;
    }
}
