/*
 * Contract that the pre, mid and end ad control interfaces extend: start an ad with a listener,
 * query its state, and pause, resume, skip, hide or release it. AdListener receives the ad's
 * lifecycle events. SimpleAdListener implements every method as a no-op, so callers override only
 * the events they need.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;

/**
 * 广告管理类
 *
 */
public interface IAdControl {
    void startAd(AdParam adConfig, AdListener listener);

    /**
     * 获取广告位详细信息
     */
    AdSsaInfo getSsaInfo();

    /**
     * 隐藏广告，释放广告的工作资源
     */
    void hideAd(int adTpe);

    /**
     * 释放广告，释放广告的所有资源
     */
    void releaseAd(int adType);

    boolean isPlaying();

    boolean applyState(boolean isPause, int lockScreen);

    /**
     * 广告是否可用
     */
    boolean isAvailable();

    void clickAdView();

    void pause();

    void resume();

    void skip();

    public static interface AdListener {
        void onAdStarted();

        void onAdStopped();

        /**
         * called when ad is playing
         */
        void onAdShown();

        /**
         * called when ad is end
         */
        void onAdFinished();
    }

    public static class SimpleAdListener implements AdListener {

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onAdStopped() {

        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdFinished() {

        }
    }
}
