/*
 * Turns ad callback events into heartbeat events, using the play record shared through the base
 * class. Only preparation and stop are handled; every other callback is empty. hasPrepared
 * separates the first preparation from later ones until a stop clears it.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.model.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.commonutils.control.model.ClickMsg;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.HeartBeatAction;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;

public class SNStatsEndAdImp extends SNStatsAbs implements IAdCallBack {
    /**
     * True after a preparation until the next stop; it starts false, and a stop sets it back to
     * false.
     */
    private boolean hasPrepared = false;

    @Override
    public void onAdPlayerStart() {

    }

    @Override
    public void onAdPlayerPrepared(boolean isFirst) {
    }

    public void onAdPlayerError(int errorCode, int extra) {
    }

    @Override
    public void onClickAd(ClickMsg msg) {
    }

    @Override
    public void onCountDown(AdCountDownData data) {

    }

    @Override
    public void preCountDown(boolean canShowCountDown) {

    }

    @Override
    public void onPreCountDown(AdCountDownData data) {

    }

    public void onError() {

    }

    /**
     * Sends END_AD_PREPARED for the first preparation and END_AD_REPREPARED for any repeat. The
     * sequence prepare, prepare, stop, prepare sends PREPARED, REPREPARED, STOP, PREPARED.
     */
    @Override
    public void onAdPrepared(AdSsaInfo adSsaInfo) {
        if (!hasPrepared) {
            hasPrepared = true;
            SNStatsHeartBeat.onEvent(HeartBeatAction.END_AD_PREPARED, playParams);
        } else {
            SNStatsHeartBeat.onEvent(HeartBeatAction.END_AD_REPREPARED, playParams);
        }
    }

    /**
     * Sends the stop event and clears hasPrepared, so the next preparation counts as a first one
     * again.
     */
    @Override
    public void onStop(AdSsaInfo adSsaInfo) {
        SNStatsHeartBeat.onEvent(HeartBeatAction.END_AD_STOP, playParams);
        hasPrepared = false;
    }

    @Override
    public void onStatsEvent(AdStatsEvent statsEvent) {

    }

    @Override
    public void onAdPolicy(int position, VastMidRollAdPolicy adPolicy) {

    }

    @Override
    public void onShowAdView(OutAdInfo scheduleItemInfo) {

    }
}
