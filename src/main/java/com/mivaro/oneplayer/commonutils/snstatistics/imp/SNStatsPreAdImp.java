/*
 * Records timing and result fields for pre-roll ads into the inherited parameter objects and sends
 * heartbeats at the first frame and at stop. onShowAdView stamps adShowTime, and onAdPlayerStart
 * and onAdPrepared measure from it. onAdPrepared treats the first call after play() clears
 * statsBase.pausedFlag as the first ad frame and starts the ad play clock. onStop reads that clock
 * and the AdSsaInfo results before sending PRE_AD_STOP, and onCountDown stores the total ad time
 * once per play, guarded by playOnlineFlag.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.os.SystemClock;

import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.model.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.commonutils.control.model.ClickMsg;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.HeartBeatAction;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 前贴广告相关统计
 */
public class SNStatsPreAdImp extends SNStatsAbs implements IAdCallBack {

    /**
     * Elapsed-time stamp of the first ad frame; it stays zero until onAdPrepared takes the
     * first-frame branch.
     */
    private long adPlayStartTime = 0;

    /**
     * True between the first-frame prepare and the next onStop, so playTime is written only once
     * for that first stretch.
     */
    private boolean playTimePending = false;

    @Override
    public void onAdPlayerStart() {
        // Measures from adShowTime, so onShowAdView must have run first for this to span from the
        // ad view to the player start.
        if (dacParams != null)
            dacParams.setTimeBetweenAdReqAndStart(String.valueOf(SystemClock.elapsedRealtime() - adShowTime));
    }

    public void onError() {

    }

    @Override
    public void onAdPrepared(AdSsaInfo adSsaInfo) {
        // pausedFlag serves as a once-guard here. play() clears it and the first prepare sets it,
        // so every later prepare in the same play takes the else branch and sends PRE_AD_PREPARED,
        // as does any prepare while statsBase is null.
        if (statsBase != null && !statsBase.pausedFlag) {
            LogUtils.error("SNStats  统计第一帧广告播放 SNStatsPreAdImp ===== onAdPrepared time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));
            statsBase.pausedFlag = true;
            playTimePending = true;
            adPlayStartTime = SystemClock.elapsedRealtime();
            if (playParams != null) {
                playParams.adFirstFrameTime = SystemClock.elapsedRealtime();
                playParams.setIsAdRequest("1");
                //adplay_consuming
                if (statsBase != null && statsBase.watchStartTime > 0) {
                    long adPlayConsuming;
                    // Time is measured from the last seek if one happened after the watch start,
                    // and otherwise from the watch start. With watchStartTime 1000, lastSeekTime
                    // 4000 and now 6500 this gives 2500; with lastSeekTime 500 it gives 5500.
                    if (statsBase.lastSeekTime > 0 && statsBase.lastSeekTime > statsBase.watchStartTime) {
                        adPlayConsuming = SystemClock.elapsedRealtime() - statsBase.lastSeekTime;
                    } else {
                        adPlayConsuming = SystemClock.elapsedRealtime() - statsBase.watchStartTime;
                    }
                    // Keeps the smallest positive value: an existing 3000 is replaced by 2500 but
                    // not by 3500, and a stored value of zero or below is always replaced.
                    if (playParams.getAdShowConsuming() <= 0 || playParams.getAdShowConsuming() > adPlayConsuming) {
                        playParams.setAdShowConsuming(adPlayConsuming);
                    }
                }
                //广告View展示到广告第一帧的时长（如果有）
                if (adShowTime > 0)
                    playParams.setTimeAd(String.valueOf(SystemClock.elapsedRealtime() - adShowTime));
            }
            if (startPlayParams != null && adSsaInfo != null) {
                // Cache play is encoded as 2 and otherwise as 1 here; onStop writes the same three
                // values again.
                startPlayParams.setPlayADType(adSsaInfo.isFirstAdCachePlay() ? 2 : 1);
                startPlayParams.setSdk_downloadAdConsuming(adSsaInfo.getFirstAdLoadTime());
                startPlayParams.setMerge_asConsuming(adSsaInfo.getAdApiRequestTime(), 0L);
            }
            SNStatsHeartBeat.onEvent(HeartBeatAction.PRE_AD_FIRST_PREPARED, playParams);
        } else {
            SNStatsHeartBeat.onEvent(HeartBeatAction.PRE_AD_PREPARED, playParams);
        }
    }

    @Override
    public void onStop(AdSsaInfo adSsaInfo) {
        LogUtils.error("SNStats  统计 广告播放onStop  SNStatsPreAdImp ===== onStop time:" + System.currentTimeMillis()
                + ",pt:" + (SystemClock.elapsedRealtime() - adPlayStartTime));
        if (playParams != null) {
            boolean hasSet = false;
            if (adSsaInfo != null) {
                // Here a cached first ad is encoded as 1 and otherwise as 2, the reverse of
                // playADType in startPlayParams.
                playParams.setPreAdPlayType(adSsaInfo.isFirstAdCachePlay() ? "1" : "2");
                playParams.setAdResponseTime(String.valueOf(adSsaInfo.getAdApiRequestTime()));
                playParams.setAdResponseFailMsg(String.valueOf(adSsaInfo.getAdRequestFailReason()));
                playParams.setAdRequestCount(String.valueOf(0));
                playParams.setfAdLoadTime(String.valueOf(adSsaInfo.getFirstAdPlayLoadTime()));
                playParams.setAdDownLoadTimeOutReason(String.valueOf(adSsaInfo.getMaterialDownLoadError()));
                playParams.setAdDownLoadCount(String.valueOf(0));

                playParams.setAllAdPlayFinish(String.valueOf(adSsaInfo.isAllAdPlayed()));
                playParams.setAdPlayFail(String.valueOf(adSsaInfo.getAdNotPlayCompleteReason()));
                playParams.setAdresponse1(adSsaInfo.getWrapperAd()+"");
                playParams.setFad2(adSsaInfo.getFirstAdMaterialType()+"");
                playParams.setAdrequest3(adSsaInfo.getAdCount()+"");
                playParams.setXKXAdRequestTime(adSsaInfo.getXkxAdRequestTime()+"");
                if (adSsaInfo.isAppTellNoAd()) {
                    playParams.setAdUnRequestReason("1"); //未请求的原因：接口通知无广告
                    hasSet = true;
                }
            }
            // Without AdSsaInfo, or when it does not report that the app was told there is no ad,
            // the reason depends on the ad switch in SettingConfig.
            if (!hasSet) {
                if (!SettingConfig.AdInfo.isAdEnabled(context))
                    playParams.setAdUnRequestReason("0"); //开关关闭
                else
                    playParams.setAdUnRequestReason("2"); //未请求的原因
            }
            // Both times span from the first-frame prepare to this stop. playTime is written only
            // at the first stop after that prepare, while hbAdPlayTime is overwritten at every
            // stop.
            if (adPlayStartTime > 0) {
                long adPlayTime = SystemClock.elapsedRealtime() - adPlayStartTime;
                if (playTimePending) {
                    playTimePending = false;
                    playParams.setPlayTime(adPlayTime);
                }
                playParams.setHbAdPlayTime(adPlayTime);
            }
        }
        if (startPlayParams != null && adSsaInfo != null) {
            startPlayParams.setPlayADType(adSsaInfo.isFirstAdCachePlay() ? 2 : 1);
            startPlayParams.setSdk_downloadAdConsuming(adSsaInfo.getFirstAdLoadTime());
            startPlayParams.setMerge_asConsuming(adSsaInfo.getAdApiRequestTime(), 0L);
        }
        if (dacParams != null) {
            if (adSsaInfo != null) {
                dacParams.setTimeAdDownload(adSsaInfo.getFirstAdLoadTime() + "");
                dacParams.setTimeAdReq(adSsaInfo.getAdApiRequestTime() + "");
            }
            dacParams.setPlayerStatus("50");
        }
        SNStatsHeartBeat.onEvent(HeartBeatAction.PRE_AD_STOP, playParams);
    }

    @Override
    public void onClickAd(ClickMsg clickMsg) {

    }

    @Override
    public void preCountDown(boolean isShow) {

    }

    public void onAdPlayerError(int errorCode, int extra) {

    }

    public void onAdPolicy(int adPlayTime, VastMidRollAdPolicy vastPolicy) {
    }

    @Override
    public void onAdPlayerPrepared(boolean prepared) {

    }

    @Override
    public void onStatsEvent(AdStatsEvent event) {

    }

    @Override
    public void onCountDown(AdCountDownData countDownData) {
        // Only the first countdown with a positive total in each play is recorded, since play()
        // clears playOnlineFlag. A total of zero or below leaves the flag clear, so a later
        // countdown can still record.
        if (countDownData != null && statsBase != null && !statsBase.playOnlineFlag && countDownData.getAdTotalTime() > 0) { //记录广告总时长
            statsBase.playOnlineFlag = true;
            if (playParams != null) {
                playParams.setAdSeconds(String.valueOf(countDownData.getAdTotalTime()));
            }
            if (dacParams != null) {
                dacParams.setAdseconds(countDownData.getAdTotalTime());
                dacParams.setTimeAdShow(countDownData.getAdTotalTime() + "");
            }
        }
    }

    @Override
    public void onPreCountDown(AdCountDownData countDownData) {
    }


    @Override
    public void onShowAdView(OutAdInfo adInfo) {
        // Stamps the ad view time with elapsedRealtime; onAdPlayerStart and the timeAd value in
        // onAdPrepared measure from it.
        adShowTime = SystemClock.elapsedRealtime();
        LogUtils.error("SNStats  统计广告View展示 SNStatsPreAdImp ===== onShowAdView time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));
    }
}
