package com.mivaro.oneplayer.utils.admonitor;

import android.content.Context;

import com.mivaro.oneplayer.admonitor.AdMonitorWrapperImpl;

/** Reaches the third-party ad monitor module. */
public class AdMonitorHelper {

    public static void init(Context context, String config) {
        AdMonitorWrapperImpl.init(context, config);
    }

    public static void adTrack(Context context, String url) {
        AdMonitorWrapperImpl.adTrack(context, url);
    }

    public static void terminateSDK() {
        AdMonitorWrapperImpl.terminateSDK();
    }
}
