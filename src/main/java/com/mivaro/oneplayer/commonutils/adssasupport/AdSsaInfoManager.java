package com.mivaro.oneplayer.commonutils.adssasupport;

import android.content.Context;
import android.os.SystemClock;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;

/** Collects the AdSsaInfo of the ad session in progress. */
public class AdSsaInfoManager {

    /** AdNotPlayCompleteReason values. */
    public static final int AD_ABORTED = 1;
    public static final int AD_NOT_COMPLETED = 2;

    private static final AdSsaInfoManager INSTANCE = new AdSsaInfoManager();

    private AdSsaInfo ssaInfo = new AdSsaInfo();
    private long playerStartTime;
    private boolean firstAdLoaded;

    public static AdSsaInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        ssaInfo = new AdSsaInfo();
        playerStartTime = 0;
        firstAdLoaded = false;
    }

    public synchronized void release() {
        playerStartTime = 0;
    }

    public AdSsaInfo getSsaInfo() {
        return ssaInfo;
    }

    public void markRequestStart() {
        ssaInfo.requestStartTime = SystemClock.elapsedRealtime();
    }

    public void markRequestAd() {
        if (ssaInfo.requestStartTime == 0) {
            markRequestStart();
        }
    }

    public void markApiRequestStart() {
        ssaInfo.apiRequestStartTime = SystemClock.elapsedRealtime();
    }

    public void markApiRequestEnd() {
        if (ssaInfo.apiRequestStartTime > 0) {
            ssaInfo.adApiRequestTime = SystemClock.elapsedRealtime() - ssaInfo.apiRequestStartTime;
        }
    }

    public void markPlayerStart() {
        playerStartTime = SystemClock.elapsedRealtime();
    }

    /** The first ad is ready: its load time counts from the request, its play load time from the player start. */
    public void onPlayerLoaded() {
        if (firstAdLoaded) {
            return;
        }
        firstAdLoaded = true;
        long now = SystemClock.elapsedRealtime();
        if (ssaInfo.requestStartTime > 0) {
            ssaInfo.firstAdLoadTime = now - ssaInfo.requestStartTime;
        }
        if (playerStartTime > 0) {
            ssaInfo.firstAdPlayLoadTime = now - playerStartTime;
        }
    }

    public void onAdHide() {
        playerStartTime = 0;
    }

    public void markAdAborted() {
        ssaInfo.adNotPlayCompleteReason = AD_ABORTED;
    }

    public void markAdNotCompleted() {
        ssaInfo.adNotPlayCompleteReason = AD_NOT_COMPLETED;
    }

    public void setAdCount(int count) {
        ssaInfo.adCount = count;
    }

    public void setFirstAdCachePlay(boolean cachePlay) {
        ssaInfo.firstAdCachePlay = cachePlay;
    }

    public void setXkxAdRequestTime(long time) {
        ssaInfo.xkxAdRequestTime = time;
    }

    public void setWrapperAdFlag(boolean wrapper) {
        ssaInfo.wrapperAd = wrapper ? 1 : 0;
    }

    public void setMaterialDownLoadError(int errorCode) {
        ssaInfo.materialDownLoadError = errorCode;
    }

    public void recordFirstAdType(int playMode) {
        if (ssaInfo.firstAdMaterialType < 0) {
            ssaInfo.firstAdMaterialType = playMode;
        }
    }

    public void recordRequestFailure(Context context, BaseLocalModel entity) {
        ssaInfo.adRequestFailReason = entity == null ? -1 : entity.getErrorCode();
    }

    public void updateAllAdPlayed(int adCount, int finishedCount) {
        ssaInfo.allAdPlayed = adCount > 0 && finishedCount >= adCount;
    }
}
