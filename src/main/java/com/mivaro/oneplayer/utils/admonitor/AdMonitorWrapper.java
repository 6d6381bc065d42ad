/*
 * Abstract ad-monitoring base whose init, exposure, click, tracking and shutdown methods are empty
 * no-ops, so subclasses override only those they need.
 */
package com.mivaro.oneplayer.utils.admonitor;

import android.content.Context;

/**
 * 广告监测包装类
 *
 */
public abstract class AdMonitorWrapper {
    public void init(Context context, String id) {

    }

    /***
     * 广告展示
     */
    public void onExpose(String clickUrl) {

    }

    /***
     * 广告点击
     */
    public void onClick(String clickUrl) {

    }

    public void adTrack(Context context, String data) {

    }

    public void terminateSDK() {

    }
}
