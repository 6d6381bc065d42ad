package com.mivaro.oneplayer.commonutils.adssasupport;

/** Timings and outcomes of one ad session, for the play statistics. */
public class AdSsaInfo {

    long requestStartTime;
    long apiRequestStartTime;
    long adApiRequestTime;
    long firstAdLoadTime;
    long firstAdPlayLoadTime;
    long xkxAdRequestTime;
    int adCount;
    int adRequestFailReason;
    int adNotPlayCompleteReason;
    int materialDownLoadError;
    int firstAdMaterialType = -1;
    int wrapperAd;
    boolean firstAdCachePlay;
    boolean allAdPlayed;
    boolean appTellNoAd;
    int status;
    int stopType;

    public long getAdApiRequestTime() {
        return adApiRequestTime;
    }

    public long getFirstAdLoadTime() {
        return firstAdLoadTime;
    }

    public long getFirstAdPlayLoadTime() {
        return firstAdPlayLoadTime;
    }

    public long getXkxAdRequestTime() {
        return xkxAdRequestTime;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getAdRequestFailReason() {
        return adRequestFailReason;
    }

    public int getAdNotPlayCompleteReason() {
        return adNotPlayCompleteReason;
    }

    public int getMaterialDownLoadError() {
        return materialDownLoadError;
    }

    public int getFirstAdMaterialType() {
        return firstAdMaterialType;
    }

    public int getWrapperAd() {
        return wrapperAd;
    }

    public boolean isFirstAdCachePlay() {
        return firstAdCachePlay;
    }

    public boolean isAllAdPlayed() {
        return allAdPlayed;
    }

    public boolean isAppTellNoAd() {
        return appTellNoAd;
    }

    public void setAppTellNoAd(boolean appTellNoAd) {
        this.appTellNoAd = appTellNoAd;
    }

    /** How the ad session ended: 2 when the player was destroyed or paused for the carrier. */
    public void setStatus(int status) {
        this.status = status;
    }

    /** Who stopped the ads: 2 the main video's stop, 3 an ad stop. */
    public void setStopType(int stopType) {
        this.stopType = stopType;
    }
}
