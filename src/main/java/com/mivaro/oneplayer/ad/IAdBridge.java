/*
 * Common contract for the ad bridges: init configures and, in some implementations, loads an ad;
 * prepare, resume, pause, stopAd and destroy move it through its life; the remaining calls report
 * state, the ad view and SSA info.
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;

public interface IAdBridge {
    void init(Context mContext, AdParam adParam, IOutAction outAction, IOutPlayerController outPlayerController, IOutInfoProvider outInfoProvider);

    void prepare();

    void resume();

    void pause();

    void stopAd(int errorCode);

    void destroy(int errorCode);

    boolean isAdShowing();

    boolean isIdle();

    boolean startAdPlay(boolean isCheckSkip, int delayMillis);

    boolean isAvailable();

    void notifyAdState(int progress);

    ViewGroup getAdView();

    AdSsaInfo getSsaInfo();
}
