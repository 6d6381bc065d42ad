/*
 * Turns mid-roll ad callbacks into heartbeat events. onAdPlayerPrepared records whether the ad
 * player is ready. onAdPrepared and onStop then each send MID_AD_PLAYER_PREPARED when it is, or
 * MID_AD when it is not, with the inherited playParams. onStop afterwards clears both flags, so
 * each break starts unprepared until the player reports again; the other callbacks are left empty.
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

/**
 * 中插广告相关统计
 */
public class SNStatsMidAdImp extends SNStatsAbs implements IAdCallBack {

    /**
     * Set by the first onAdPrepared after construction or after onStop, and cleared again by
     * onStop.
     */
    private boolean hasPrepared=false;
    private boolean playerPrepared = false;

    /**
     * Only stores the flag and sends nothing, so the value counts from the next onAdPrepared or
     * onStop.
     */
    public void onAdPlayerPrepared(boolean prepared){
        playerPrepared = prepared;
    }

    public void onAdPrepared(AdSsaInfo adSsaInfo) {
        if (!hasPrepared){
            hasPrepared = true;
            SNStatsHeartBeat.onEvent(playerPrepared ? HeartBeatAction.MID_AD_PLAYER_PREPARED : HeartBeatAction.MID_AD, playParams);
        }else {
            SNStatsHeartBeat.onEvent(playerPrepared ? HeartBeatAction.MID_AD_PLAYER_PREPARED : HeartBeatAction.MID_AD, playParams);
        }
    }

    public void onAdPlayerStart() {

    }

    public void onError() {

    }

    @Override
    public void onStop(AdSsaInfo adSsaInfo) {
        // The event is chosen before the reset below, so it still reflects the player state of the
        // break that is ending.
        SNStatsHeartBeat.onEvent(playerPrepared ? HeartBeatAction.MID_AD_PLAYER_PREPARED : HeartBeatAction.MID_AD, playParams);
        hasPrepared = false;
        playerPrepared = false;
    }

    @Override
    public void onShowAdView(OutAdInfo adInfo) {

    }

    @Override
    public void onClickAd(ClickMsg clickMsg) {

    }

    public void onAdPlayerError(int errorCode, int extra) {

    }

    @Override
    public void onCountDown(AdCountDownData countDownData) {

    }

    @Override
    public void onPreCountDown(AdCountDownData countDownData) {

    }

    @Override
    public void preCountDown(boolean isShow) {

    }

    @Override
    public void onAdPolicy(int adPlayTime, VastMidRollAdPolicy vastMidRollAdPolicy) {

    }

    @Override
    public void onStatsEvent(AdStatsEvent event) {

    }
}
