/*
 * Every method here has an empty body, so initialising, tracking, exposure and click calls return
 * at once and do nothing.
 */
package com.mivaro.oneplayer.admonitor;

import android.content.Context;

public class AdMonitorWrapperImpl {

    public static void init(Context context, String appkey) {
    }

    public static void terminateSDK() {
    }

    public static void adTrack(Context context, String url) {
    }

    public static void onExpose(String url) {
    }

    public static void onClick(String url) {
    }


}
