package com.drabetro.cloud.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

public class SharePreferenceHelper {

    private static final String NAME = "cms_cloud_settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    public static int getNewsDetailFontSize(Context context) {
        return prefs(context).getInt("news_detail_font_size", 1);
    }

    public static void setNewsDetailFontSize(Context context, int fontSize) {
        put(context, "news_detail_font_size", fontSize);
    }

    public static boolean getBlackVideoListVolumeBtn(Context context) {
        return prefs(context).getBoolean("black_video_volume", false);
    }

    public static void setBlackVideoListVolumeBtn(Context context, boolean muted) {
        put(context, "black_video_volume", muted);
    }

    public static int getLastIgnoreUpdateVersionCode(Context context) {
        return prefs(context).getInt("last_ignore_update_version", 0);
    }

    public static void setLastRateTimeAndVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        put(context, "last_rate_time", System.currentTimeMillis());
        put(context, "last_rate_version", versionCode);
    }

    public static boolean getPushListReaded(Context context) {
        return prefs(context).getBoolean("push_list_readed", false);
    }

    public static void setPushListReaded(Context context, boolean readed) {
        put(context, "push_list_readed", readed);
    }

    public static int getPushListUnReadNum(Context context) {
        return prefs(context).getInt("push_list_unread", 0);
    }

    public static void setPushListStartDate(Context context, long date) {
        put(context, "push_list_start_date", date);
    }

    public static boolean getSystemListReaded(Context context) {
        return prefs(context).getBoolean("system_list_readed", false);
    }

    public static void setSystemListReaded(Context context, boolean readed) {
        put(context, "system_list_readed", readed);
    }

    public static int getSystemListUnReaded(Context context) {
        return prefs(context).getInt("system_list_unread", 0);
    }

    public static void setSystemListStartDate(Context context, long date) {
        put(context, "system_list_start_date", date);
    }

    public static boolean hasShowDetailNewsGuide(Context context) {
        return prefs(context).getBoolean("detail_news_guide", false);
    }

    public static void setShowDetailNewsGuide(Context context, boolean shown) {
        put(context, "detail_news_guide", shown);
    }

    public static boolean hasDetailNewsVoiceExpanded(Context context) {
        return prefs(context).getBoolean("detail_news_voice_expanded", false);
    }

    /** Whether the guide was shown already (it is shown on the first start only). */
    public static boolean hasShowGuide(Context context) {
        return prefs(context).getBoolean("guide_shown", false);
    }

    public static void setShowGuide(Context context) {
        put(context, "guide_shown", true);
    }

    public static void setDetailNewsVoiceExpanded(Context context, boolean expanded) {
        put(context, "detail_news_voice_expanded", expanded);
    }
}
