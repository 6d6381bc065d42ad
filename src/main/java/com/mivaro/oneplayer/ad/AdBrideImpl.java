/*
 * Bridges a host player to one CommonAdWrapper for a single ad slot. init checks its inputs,
 * creates the wrapper the first time, stops and resets any earlier ad, then re-initialises and
 * loads a new one at once. Every other method forwards to the wrapper; before a successful init it
 * does nothing or returns a neutral value (false or null, but true for isIdle).
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.layout.CommonAdWrapper;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class AdBrideImpl implements IAdBridge {

    /**
     * Null until the first init that passes the checks, and reused by later inits; every method
     * tests it before use.
     */
    private CommonAdWrapper adWrapper;

    @Override
    public void init(Context mContext, AdParam adParam, IOutAction outAction, IOutPlayerController outPlayerController, IOutInfoProvider outInfoProvider) {
        // outPlayerController and outInfoProvider are not checked and are passed on as given; a
        // rejected call leaves any existing wrapper as it was.
        if (mContext == null || adParam == null || outAction == null) {
            LogUtils.error("adlog ad init params error");
            return;
        }

        if (adWrapper == null) {
            adWrapper = new CommonAdWrapper(mContext);
        }
        // Stops whatever the reused wrapper is showing, tagged with the VAST_REQ_IGNORE code, and
        // resets it before re-init so the new AdParam starts from a reset state.
        adWrapper.stopAd(AdErrorEnum.VAST_REQ_IGNORE.val());
        adWrapper.resetAd();
        adWrapper.init(adParam, outAction, outPlayerController, outInfoProvider);
        // Loading starts right away here, whereas MidAdBridgeImpl waits for scheduleMidRoll to
        // choose a load.
        adWrapper.loadAd();
    }

    @Override
    public void prepare() {
        if (adWrapper != null) {
            adWrapper.prepareAd();
        }
    }

    @Override
    public void resume() {
        if (adWrapper != null) {
            adWrapper.startAd();
        }
    }

    @Override
    public void pause() {
        if (adWrapper != null) {
            adWrapper.pauseAd();
        }
    }

    @Override
    public void stopAd(int errorCode) {
        if (adWrapper != null) {
            adWrapper.stopAd(errorCode);
        }
    }

    @Override
    public void destroy(int errorCode) {
        if (adWrapper != null) {
            // Stops before releasing, so the given error code reaches the wrapper as a stop first.
            adWrapper.stopAd(errorCode);
            adWrapper.release(errorCode);
        }
    }

    @Override
    public boolean isAdShowing() {
        if (adWrapper != null) {
            // Showing is judged by the wrapper's prepareFirstMaterial result.
            return adWrapper.prepareFirstMaterial();
        }
        return false;
    }

    @Override
    public boolean isIdle() {
        // With no wrapper the bridge counts as idle, while isAvailable reports false for the same
        // case.
        return adWrapper != null ? adWrapper.isStopped() : true;
    }

    @Override
    public boolean startAdPlay(boolean isCheckSkip, int delayMillis) {
        if (adWrapper == null) {
            return false;
        }
        return adWrapper.tryPlayAd(isCheckSkip, delayMillis);
    }

    @Override
    public boolean isAvailable() {
        return adWrapper != null ? adWrapper.isActive() : false;
    }

    @Override
    public void notifyAdState(int progress) {
        if (adWrapper != null) {
            adWrapper.updateProgress(progress);
        }
    }

    @Override
    public ViewGroup getAdView() {
        return adWrapper == null ? null : adWrapper.getAdView();
    }

    @Override
    public AdSsaInfo getSsaInfo() {
        return adWrapper == null ? null : adWrapper.getSsaInfo();
    }

}
