/*
 * Timeout path for an XKX batch. If the batch has not finished, it records the elapsed time, marks
 * the manager finished and hands its own listener adInfos as they stand, including ads whose
 * responses never arrived. The manager and listener fields must be set before run.
 */
package com.mivaro.oneplayer.ad.xkx;

import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.utils.log.LogUtils;

class XKXAdManagerClosure implements Runnable {

    XKXAdManager.OnAdInfoUpdateListener listener;

    XKXAdManager manager;

    @Override
    public void run() {
        if (manager.loadFinished) return;

        if (manager.requestStartTime != 0) {
            manager.requestEndTime = System.currentTimeMillis();
            AdSsaInfoManager.getInstance().setXkxAdRequestTime(manager.requestEndTime - manager.requestStartTime);
            LogUtils.error("xkx request timeout: " + (manager.requestEndTime - manager.requestStartTime) + "ms");
        }

        manager.loadFinished = true;
        listener.onAdInfoUpdate(manager.adInfos);
    }

}
