/*
 * Runnable that fetches one configuration group from the get.do URL of SettingBase. The caller
 * sets group, context and settingBase before run. run adds group to the common parameters, built
 * with an empty scene id, and hands the response to parseData. Any exception is only logged.
 */
package com.mivaro.oneplayer.commonutils.setting;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

// 通过get接口按分组请求配置并保存
class GetConfigTask implements Runnable {
        String group;
        Context context;
        SettingBase settingBase;

        @Override
        public void run() {
            try {
                Bundle bundle = settingBase.buildParams(context, "");
                bundle.putString("group", group);
                settingBase.parseData(context, HttpUtils.httpGets(settingBase.getConfigUrl, bundle).getData(), "");
            } catch (Exception e) {
                LogUtils.error("" + e);
            }
        }
    }
