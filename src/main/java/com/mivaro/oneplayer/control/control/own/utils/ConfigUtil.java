package com.mivaro.oneplayer.control.control.own.utils;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;

/** Whether a play goes through the new play API (box play) or the old play link. */
public class ConfigUtil {

    public static boolean isUseNewPlay(Context context, PlayerConfig config, String vid, String channelId) {
        return SettingConfig.PlayInfo.isUseNewPlay(context);
    }

    public static boolean isNewPlayProcess(Context context, PlayerConfig config, String vid, String channelId) {
        return isUseNewPlay(context, config, vid, channelId);
    }
}
