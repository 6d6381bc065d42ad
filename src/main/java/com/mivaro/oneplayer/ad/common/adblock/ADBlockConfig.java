package com.mivaro.oneplayer.ad.common.adblock;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.setting.SettingConfig;

public class ADBlockConfig {
    public int retryCount = 3;
    public boolean enabled = true;
    public long firstTimeout;
    public long secondTimeout;
    public long thirdTimeout;

    public ADBlockConfig(Context context) {
        this.retryCount = SettingConfig.AdInfo.getRetryCount(context);
        this.firstTimeout = SettingConfig.AdInfo.getFirstTimeout(context);
        this.secondTimeout = SettingConfig.AdInfo.getSecondTimeout(context);
        this.thirdTimeout = SettingConfig.AdInfo.getThirdTimeout(context);
    }

}
