/*
 * Wraps the ad-monitoring helper behind a static flag: init starts it once and sets the flag, and
 * terminate shuts it down and clears the flag so a later init starts it again.
 */
package com.mivaro.oneplayer.ad.common.vast;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.admonitor.AdMonitorHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class VastAdMonitor {

    public static boolean initialized;

    public static void terminate(){
        AdMonitorHelper.terminateSDK();
        initialized = false;
    }
    public static void init(Context context) {
        if (!initialized) {
            LogUtils.info("adslog: init mma sdk");
            AdMonitorHelper.init(context, ServerHost.of("http://ads.example/mma/sdkconfig.xml"));
            
            initialized = true;
        }
    }

    /**
     * Returns true without tracking when sdkMonitor is null; otherwise it sends sdkMonitor to the
     * helper and returns true only if it contains the fixed marker string.
     */
    public static boolean trackMiaozhen(Context context, String sdkMonitor, String macroUrl, boolean global) {
        if (TextUtils.isEmpty("miaozhen")) {
            return false;
        }
        if (sdkMonitor == null) {
             return true;
        }

        LogUtils.info("adlog: clickTrackingUrl sdkMonitor:" + sdkMonitor + "---" + "miaozhen");
        if (sdkMonitor.contains("miaozhen")) {
             AdMonitorHelper.adTrack(context.getApplicationContext(), sdkMonitor);
            return true;
        }

        return false;
    }
}
