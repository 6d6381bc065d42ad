// Stand-in for the GDT ad SDK (com.qq.e), which no registry serves. There is no ad service here:
// every load answers that no ad is to be had.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class NativeUnifiedAD {
    public static final int NO_AD = 5004;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }
}
