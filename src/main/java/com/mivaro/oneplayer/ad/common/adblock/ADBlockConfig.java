/*
 * Holds the stuck-detection settings for ad playback: a retry count and three timeouts. Each is
 * read once from SettingConfig.AdInfo in the constructor, so a later settings change needs a new
 * instance.
 */
package com.mivaro.oneplayer.ad.common.adblock;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.setting.SettingConfig;

public class ADBlockConfig {
    /**
     * The default of 3 is always overwritten by the constructor.
     */
    public int retryCount = 3;
    public boolean enabled = true;
    public long firstTimeout;
    public long secondTimeout;
    public long thirdTimeout;

    public ADBlockConfig(Context context) {
        this.retryCount = SettingConfig.AdInfo.getMaxStuckTimes(context);
        this.firstTimeout = SettingConfig.AdInfo.getStuckLongestTime(context);
        this.secondTimeout = SettingConfig.AdInfo.getAdLoadTimeout(context);
        this.thirdTimeout = SettingConfig.AdInfo.getMaxSinglePieceAdditionalPlayTime(context);
    }

}
