/*
 * Listener through which ad playback reports countdowns, preparation, player start and stop, the
 * mid-roll policy, stats events, ad view display and clicks, each event carrying one of the model
 * objects. SimpleIAdCallBack gives every method an empty body, so a caller can subclass it and
 * override only the events it handles.
 */
package com.mivaro.oneplayer.commonutils.control.callback;

import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.commonutils.control.model.ClickMsg;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;

public interface IAdCallBack {

    void onPreCountDown(AdCountDownData data);

    void onCountDown(AdCountDownData data);

    void onAdPrepared(AdSsaInfo ssaInfo);

    /**
     * Carries only the display flag, whereas onPreCountDown passes the full AdCountDownData with
     * times and mode.
     */
    void preCountDown(boolean canShowCountDown);

    void onStop(AdSsaInfo ssaInfo);

    void onAdPlayerPrepared(boolean isFirst);

    void onAdPlayerStart();

    /**
     * Pairs an int ad type with the VastMidRollAdPolicy object in one call.
     */
    void onAdPolicy(int adType, VastMidRollAdPolicy adPolicy);

    void onStatsEvent(AdStatsEvent statsEvent);

    void onShowAdView(OutAdInfo outAdInfo);

    void onClickAd(ClickMsg clickMsg);

    /**
     * Every method here is empty, so an event a subclass does not override is silently dropped.
     */
    class SimpleIAdCallBack implements IAdCallBack {

        @Override
        public void onPreCountDown(AdCountDownData data) {
        }

        @Override
        public void onCountDown(AdCountDownData data) {
        }

        @Override
        public void onAdPrepared(AdSsaInfo ssaInfo) {
        }

        @Override
        public void preCountDown(boolean canShowCountDown) {
        }

        @Override
        public void onStop(AdSsaInfo ssaInfo) {
        }

        @Override
        public void onAdPlayerPrepared(boolean isFirst) {
        }

        @Override
        public void onAdPlayerStart() {
        }

        @Override
        public void onAdPolicy(int adType, VastMidRollAdPolicy adPolicy) {
        }

        @Override
        public void onStatsEvent(AdStatsEvent statsEvent) {
        }

        @Override
        public void onShowAdView(OutAdInfo outAdInfo) {
        }

        @Override
        public void onClickAd(ClickMsg clickMsg) {
        }
    }

}
