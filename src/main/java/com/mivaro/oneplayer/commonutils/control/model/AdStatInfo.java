/*
 * Collects the statistics of one ad session: whether the ad API was requested, cache use, request
 * time, failure and incomplete-play reasons, load times and whether all ads played. The int reason
 * fields take values from the constant sets declared beside them, and some sets reuse the same
 * numbers. showString dumps most of the fields to the log in one line.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 广告统计数据
 * 按顺序归类排列
 */
public class AdStatInfo {
    /**
     * Starts false until the request flow sets it.
     */
    private boolean requestAd = false;//是否请求广告接口
    private boolean firstAdCachePlay = false;//第一贴广告素材是否是缓存的
    private long adApiRequestTime;//广告接口请求时间
    /**
     * Defaults to 6, the value of AD_REQUEST_ERROR_REASON_OTHER, so an unset failure reads as the
     * "other" case.
     */
    private int adRequestFailReason = 6;//广告接口请求失败的原因
    //广告接口请求失败原因
    public static final int AD_REQUEST_ERROR_REASON_TIMEOUT = 1;//超时
    public static final int AD_REQUEST_ERROR_REASON_DNS = 2;//DNS
    public static final int AD_REQUEST_ERROR_REASON_CA = 3;//CA证书有问题
    public static final int AD_REQUEST_ERROR_REASON_CODE = 4;//广告接口返回的code不正确
    public static final int AD_REQUEST_ERROR_REASON_UNLINK = 5;//网络断开
    public static final int AD_REQUEST_ERROR_REASON_OTHER = 6;//其他情况(默认原因)
    /**
     * These 1 to 5 codes reuse the numbers of the AD_REQUEST_ERROR_REASON set, so 1 means a
     * timeout in both, but 2 means DNS in one and a missing SD permission in the other; read each
     * value together with the field that holds it.
     */
    public static final int ERROR_TIME_OUT = 1;
    public static final int ERROR_NO_SD_PERMISSION = 2;
    public static final int ERROR_NO_NET_WORK = 3;
    public static final int ERROR_EXCEPTION_IO = 4;
    public static final int ERROR_EXCEPTION_OTHER = 5;

    private long firstAdPlayLoadTime;//第一贴素材播放器的加载时间
	private long firstAdLoadTime;//视频开始加载到开始播放的时间间隔（中间是片头广告播放的时间）
    private boolean allAdPlayed;//是否所有的广告都播放完
    /**
     * Starts at 0, a value none of the AD_NOT_COMPLETE_PLAY_REASON constants (1 to 6) use, until a
     * setter runs.
     */
    private int adNotPlayCompleteReason;//广告没有播放完成的原因

    /**
     * Defaults to 5, the same number as ERROR_EXCEPTION_OTHER and AD_NOT_COMPLETE_PLAY_REASON_API,
     * so the number alone does not say which set it came from.
     */
    private int materialDownLoadError = 5;//素材下载错误原因
    public static final int AD_NOT_COMPLETE_PLAY_REASON_MATERIAL_LOAD_ERROR = 1;//素材下载错误
    public static final int AD_NOT_COMPLETE_PLAY_REASON_API_REQUEST_ERROR = 2;//接口请求出错
    public static final int AD_NOT_COMPLETE_PLAY_REASON_PERSON_SKIP=3;//用户主动跳过
    public static final int AD_NOT_COMPLETE_PLAY_REASON_VIP_SKIP=4;//会员跳过
    public static final int AD_NOT_COMPLETE_PLAY_REASON_API=5;//接口问题
    public static final int AD_NOT_COMPLETE_PLAY_REASON_OTHER=6;//其他情况(默认原因)
    /**
     * Plain int with no constant set declared for it; it stays 0 until set.
     */
    private int dontRequestAdReason;//没有走广告请求流程的原因


    /**
     * Despite the is prefix, it returns the int reason, not a boolean.
     */
    public int isDontRequestAdReason() {
        return dontRequestAdReason;
    }

    public void setDontRequestAdReason(int dontRequestAdReason) {
        this.dontRequestAdReason = dontRequestAdReason;
    }

    public long getFirstAdLoadTime() {
        return firstAdLoadTime;
    }

    public void setFirstAdLoadTime(long firstAdLoadTime) {
        this.firstAdLoadTime = firstAdLoadTime;
    }

    public int getMaterialDownLoadError() {
        return materialDownLoadError;
    }

    public void setMaterialDownLoadError(int materialDownLoadError) {
        this.materialDownLoadError = materialDownLoadError;
    }

    public boolean isAllAdPlayed() {
        return allAdPlayed;
    }

    public void setAllAdPlayed(boolean allAdPlayed) {
        this.allAdPlayed = allAdPlayed;
    }

    public int getAdNotPlayCompleteReason() {
        return adNotPlayCompleteReason;
    }

    public void setAdNotPlayCompleteReason(int adNotPlayCompleteReason) {
        this.adNotPlayCompleteReason = adNotPlayCompleteReason;
    }

    public boolean isRequestAd() {
        return requestAd;
    }

    public void setRequestAd(boolean requestAd) {
        this.requestAd = requestAd;
    }

    public boolean isFirstAdCachePlay() {
        return firstAdCachePlay;
    }

    public void setFirstAdCachePlay(boolean firstAdCachePlay) {
        this.firstAdCachePlay = firstAdCachePlay;
    }

    public long getFirstAdPlayLoadTime() {
        return firstAdPlayLoadTime;
    }

    public void setFirstAdPlayLoadTime(long firstAdPlayLoadTime) {
        this.firstAdPlayLoadTime = firstAdPlayLoadTime;
    }

    public long getAdApiRequestTime() {
        return adApiRequestTime;
    }

    public void setAdApiRequestTime(long adApiRequestTime) {
        this.adApiRequestTime = adApiRequestTime;
    }

    public int getAdRequestFailReason() {
        return adRequestFailReason;
    }

    public void setAdRequestFailReason(int adRequestFailReason) {
        this.adRequestFailReason = adRequestFailReason;
    }

    /**
     * Builds one line with a Chinese label for each field and logs it through LogUtils.error.
     * dontRequestAdReason and firstAdLoadTime are not part of the output, so check them through
     * their getters.
     */
    public void showString() {
        LogUtils.error("adSsaInfo: requestAd(是否请求广告接口): " + requestAd
                + " firstAdCachePlay（第一贴广告素材是否是缓存的）: " + firstAdCachePlay
                + " adApiRequestTime（广告接口请求时间）: " + adApiRequestTime
                + " adRequestFailReason（广告接口失败原因）: " + adRequestFailReason
                + " firstAdPlayLoadTime（第一贴素材播放器的加载时间）: " + firstAdPlayLoadTime
                + " materialDownLoadError（广告素材下载失败原因）: " + materialDownLoadError
                + " allAdPlayed（所有贴广告都播放完了）: " + allAdPlayed
                + " adNotPlayCompleteReason（广告没有全部播放完成的原因）: " + adNotPlayCompleteReason);
    }

}
