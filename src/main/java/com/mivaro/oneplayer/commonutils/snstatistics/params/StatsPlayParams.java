/*
 * Collects the per-play statistics fields for one video playback on top of the common fields held
 * by StatsBaseParams, mostly as strings that are stored as given and read back by getters. A few
 * setters derive their value instead: setPlayMode and setPlayProtocol classify a playback URL into
 * numeric codes, setMobileServer stores a host obtained from MediaSDK, and the buffer and stuck
 * setters add to running totals. resetData restores every field except powerExpend to its per-play
 * default, and resetOnlineStuckData clears only the online stuck counters. A few getters turn
 * empty values into fixed defaults when read.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 播放统计参数,用来统计播放相关字段,不含统计框架公共字段
 *
 * @see StatsBaseParams
 */
public class StatsPlayParams extends StatsBaseParams {
    /**
     * 视频类型，直播或者点播,SDK_HS
     */
    private String videoCate;
    /**
     * 视频顶级分类ID，SDK_HS
     */
    private String videoTopCateId;
    /**
     * 视频顶级分类名称，SDK_HS
     */
    private String videoTopCateName;
    /**
     * 视频次级分类ID，SDK_HS
     */
    private String videoSecondCateId;
    /**
     * 视频次级分类名称，SDK_HS
     */
    private String videoSecondCateName;
    /**
     * 城市编码，SDK_HS
     */
    private String cityCode;
    /**
     * 累计缓冲时长,SDK_HS
     */
    private long bitrateBufferTime;
    /**
     * 联播，SDK_HS
     */
    private String lianBo;
    /**
     * Stored as given and cleared to empty by resetData.
     */
    private String playFailureDuration;

    /**
     * 视频集列表ID,SDK_HS
     */
    private String setId;
    /**
     * 视频集列表名字,SDK_HS
     */
    private String setName;

    /**
     * 播放开始时间,SDK_HS
     */
    private String startPlayTime = "0";
    /**
     * 统计时取json接口时长,SDK_HS
     */
    private String mobileResponseTime;
    /**
     * CP返回json接口取到结果,SDK_HS
     */
    private String mobileResponseCode;

    /**
     * 是否请求广告,SDK_HS
     */
    private String isAdRequest = "2";
    /**
     * Plain string; resetData clears it to empty.
     */
    private String preAdPlayType;
    /**
     * 广告服务器响应时间,SDK_HS ms
     */
    private String adResponseTime;
    /**
     * 广告服务器请求错误,SDK_HS
     */
    private String adResponseFailMsg;
    /**
     * 广告请求次数
     */
    private String adRequestCount;
    /**
     * 广告素材加载时长,SDK_HS
     */
    private String fAdLoadTime;
    /**
     * 广告请求超时中断播放原因,SDK_HS
     */
    private String adDownLoadTimeOutReason;
    /**
     * 广告需要加载次数
     */
    private String adDownLoadCount;
    /**
     * 未请求广告原因,SDK_HS
     */
    private String adUnRequestReason;
    /**
     * 是否全部播完广告,SDK_HS
     */
    private String allAdPlayFinish;
    /**
     * 广告播放失败次数
     */
    private String adPlayFail;
    /**
     * SDK返回流式错误码,SDK_HS
     */
    private String sdkStreamingErrorCode;
    /**
     * SDK返回ppbox错误码,SDK_HS
     */
    private String sdkPpboxErrorCode;
    /**
     * SDK返回peer错误码,SDK_HS
     */
    private String sdkPeerErrorCode;

    //播放器错误码
    private String sdkPlayerErrorCode;
    /**
     * 内容，广告，缓冲总时长
     */
    private long programShowConsuming;
    /**
     * 广告时长，SDK_HS
     */
    private long adShowConsuming;
    /**
     * 播放耗时
     */
    private String playConsuming;
    /**
     * 换片广告秒数,SDK_HS
     */
    private String adSeconds;
    /**
     * 播放器内核类型,SDK_HS
     */
    private String playerType;
    /**
     * 运营商错误码,SDK_HS
     */
    private int opErrorCode;
    /**
     * 取到播放串日志扩展字段,SDK_HS
     */
    private String opver;

    /**
     * Opaque string fields, stored as given and cleared to empty by resetData.
     */
    private String adPlay;
    private String playre;
    private String oldAndNewPlay;

    private String mr3;
    private String mr4;
    private String mr5;
    private String adResponse1;
    private String fad2;
    private String opcj;
    private String opUnion;
    private String adRequest3;

    /**
     * Stored as given and cleared to empty by resetData.
     */
    private String vvidType1;

    /**
     * 错误类型
     */
    private int errorType = 0;

    private String xkxAdRequestTime;

    /**
     * These three are replaced by their setters, not added to, and resetData sets them to 0.
     */
    private long sdkP2pFirstFrameConsuming;
    private long sdkVideoPlayConsuming;
    private long stuckData;

    /**
     * Starts at 0 and is set back to 0 by resetData.
     */
    private int apiMode = 0;

    /**
     * Totals for the whole play since the last resetData. setOverpbc and setUnderpbc add one event
     * and setOverpbt and setUnderpbt add a duration, and each of them also updates the matching
     * Online field.
     */
    private int overpbc;
    private long overpbt;
    private int underpbc;
    private long underpbt;

    /**
     * Per-window twins of the totals above. resetOnlineStuckData zeroes only these, so they count
     * just what happened since the last such call, while the totals keep growing.
     */
    private int overpbcOnline;
    private long overpbtOnline;
    private int underpbcOnline;
    private long underpbtOnline;
    /**
     * Both cleared to empty by resetData.
     */
    private String devicePushType;
    private String drSeq;
    /**
     * 视频名字
     */
    private String videoName;
    /**
     * Plain string set through setPlayModeType, separate from the code that setPlayMode derives.
     */
    private String playModeType;

    /**
     * 近端播放的协议 sdk
     * 0：http
     * 1：rtsp
     * 2：hls
     * 3：capi
     * 4：file
     * 5:other
     */
    private String playProtocol;
    /**
     * 0：未知，
     * 1：http无端口，
     * 2：http远端带端口，
     * 3：http本机带端口，
     * 4：file
     */
    private String playMode;


    /**
     * Cleared to empty by resetData.
     */
    private String playForm;
    private String playReturnBwType;
    private String cdnIp;

    /**
     * These string fields are stored as given and cleared to empty by resetData.
     */
    private String timeAll;
    private String tab;
    private String drmPlay;
    private String thirdSource;

    private String timeBetweenAndReturn;

    private String tvSection;
    private String mobileOrderFetch;

    private String timeAd;
    private String playStopReason;
    /**
     * Starts at "2", and resetData restores "2" rather than clearing it.
     */
    private String ftNow = "2";

    private String channelChineseName;

    /**
     * Starts at "1", and resetData restores "1".
     */
    private String channelType = "1";
    private String detailCost;

    private String mobileStatus;
    /**
     * 频道的子栏目id
     */
    private String sectionId;
    /**
     * Plain strings stored as given and emptied by resetData.
     */
    private String previousId;
    private String decodeMode;
    private String recstats;
    private String timeDetail;
    private String detailReady;
    /**
     * 错误码
     */
    private int errorCode;
    /**
     * mobileServer is not the raw argument of its setter but the host that setMobileServer reads
     * back from MediaSDK.
     */
    private String videoSecond;
    private String mobilePlaySource;
    private String mobileServer;
    private String playerVersion;

    /**
     * Stored as given and cleared to empty by resetData.
     */
    private String baikeId;
    private String seriesId;
    /**
     * Starts at -1. resetData does not touch this field, so a value set during one play is still
     * reported after the next reset.
     */
    private int powerExpend = -1;
    private String mp4FileName;
    private String romChannel;
    /**
     * These plain strings are cleared to empty by resetData.
     */
    private String sdkVersion;
    private String sdkRunning;
    /**
     * Filled only through their own setters; setPlayMode and setPlayProtocol do not write these
     * URL parts.
     */
    private String urlScheme;
    private String urlHost;
    private String urlExt;
    private String urlFileName;
    private String contentSource;
    private String segmentDownloadPlay;

    public String getAdDownLoadCount() {
        return adDownLoadCount;
    }

    public String getAdDownLoadTimeOutReason() {
        return adDownLoadTimeOutReason;
    }

    public String getAdPlay() {
        return adPlay;
    }

    public String getAdPlayFail() {
        return adPlayFail;
    }

    public String getAdRequestCount() {
        return adRequestCount;
    }

    public String getAdResponseFailMsg() {
        return adResponseFailMsg;
    }

    public String getAdResponseTime() {
        return adResponseTime;
    }

    public String getAdSeconds() {
        return adSeconds;
    }

    public long getAdShowConsuming() {
        return adShowConsuming;
    }

    public String getAdUnRequestReason() {
        return adUnRequestReason;
    }

    public String getAdrequest3() {
        return adRequest3;
    }

    public String getAdresponse1() {
        return adResponse1;
    }

    public String getAllAdPlayFinish() {
        return allAdPlayFinish;
    }

    public int getApimode() {
        return apiMode;
    }

    public String getBaikeId() {
        return baikeId;
    }

    /**
     * Returns the accumulated long as a decimal string, for example 1500 gives "1500" and a fresh
     * or reset object gives "0".
     */
    public String getBitrateBufferTime() {
        return String.valueOf(bitrateBufferTime);
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public String getChannelChineseName() {
        return channelChineseName;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getContentsource() {
        return contentSource;
    }

    public String getDecodeMode() {
        return decodeMode;
    }

    public String getDetailCost() {
        return detailCost;
    }

    public String getDetailReady() {
        return detailReady;
    }

    public String getDevicePushType() {
        return devicePushType;
    }

    public String getDrSeq() {
        return drSeq;
    }

    public String getDrmPlay() {
        // Reports "1" only when the stored value is exactly "1". Null, empty or any other text
        // such as "0" or "true" reads back as "2", so callers always get one of two values.
        if (TextUtils.isEmpty(drmPlay) || !drmPlay.equals("1")) {
            return "2";
        }
        return drmPlay;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getFad2() {
        return fad2;
    }

    public String getFtNow() {
        return ftNow;
    }

    public String getIsAdRequest() {
        return isAdRequest;
    }

    public String getLianBo() {
        return lianBo;
    }

    public String getMobileOrderFetch() {
        return mobileOrderFetch;
    }

    public String getMobilePlaySource() {
        return mobilePlaySource;
    }

    public String getMobileResponseCode() {
        return mobileResponseCode;
    }

    public String getMobileResponseTime() {
        return mobileResponseTime;
    }

    public String getMobileServer() {
        return mobileServer;
    }

    public String getMobileStatus() {
        return mobileStatus;
    }

    public String getMp4FileName() {
        return mp4FileName;
    }

    public String getMr3() {
        return mr3;
    }

    public String getMr4() {
        return mr4;
    }

    public String getMr5() {
        return mr5;
    }

    public int getOPerrorCode() {
        return opErrorCode;
    }

    public String getOldAndNewPlay() {
        return oldAndNewPlay;
    }

    public String getOpcj() {
        return opcj;
    }

    public String getOpunion() {
        return opUnion;
    }

    public String getOpver() {
        return opver;
    }

    public int getOverpbc() {
        return overpbc;
    }

    public int getOverpbcOnline() {
        return overpbcOnline;
    }

    public long getOverpbt() {
        return overpbt;
    }

    public long getOverpbtOnline() {
        return overpbtOnline;
    }

    public String getPlayConsuming() {
        return playConsuming;
    }

    public String getPlayFailureDuration() {
        return playFailureDuration;
    }

    public String getPlayForm() {
        return playForm;
    }

    public String getPlayMode() {
        // An empty or null field reads as "0", which matches the unknown code in the field
        // comment. This covers the state right after resetData, which stores "".
        if (TextUtils.isEmpty(playMode)) {
            return "0";
        }
        return playMode;
    }

    public String getPlayModeType() {
        return playModeType;
    }

    public String getPlayProtocol() {
        return playProtocol;
    }

    public String getPlayReturnBWType() {
        return playReturnBwType;
    }

    public String getPlayStopReason() {
        return playStopReason;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getPlayre() {
        return playre;
    }

    public int getPowerExpend() {
        return powerExpend;
    }

    public String getPreAdPlayType() {
        return preAdPlayType;
    }

    public String getPreviousId() {
        return previousId;
    }

    public long getProgramShowConsuming() {
        return programShowConsuming;
    }

    public String getRecstats() {
        return recstats;
    }

    public String getRomChannel() {
        return romChannel;
    }

    public String getSdkPeerErrorCode() {
        // Empty or null reads as "0". resetData already stores "0", so this matters only when a
        // caller stores "" or null through the setter.
        if (TextUtils.isEmpty(sdkPeerErrorCode)) {
            return "0";
        }
        return sdkPeerErrorCode;
    }

    /**
     * Unlike the three SDK error getters around it, this one has no empty check. It returns
     * whatever was stored, or null if nothing was set before the first resetData.
     */
    public String getSdkPlayerErrorCode() {
        return sdkPlayerErrorCode;
    }

    public String getSdkPpboxErrorCode() {
        // Same empty-to-"0" rule as the peer error code.
        if (TextUtils.isEmpty(sdkPpboxErrorCode)) {
            return "0";
        }
        return sdkPpboxErrorCode;
    }

    public String getSdkRuning() {
        return sdkRunning;
    }

    public String getSdkStreamingErrorCode() {
        // Same empty-to-"0" rule as the peer and ppbox error codes.
        if (TextUtils.isEmpty(sdkStreamingErrorCode)) {
            return "0";
        }
        return sdkStreamingErrorCode;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public long getSdk_p2pFirstFrameConsuming() {
        return sdkP2pFirstFrameConsuming;
    }

    public long getSdk_videoPlayConsuming() {
        return sdkVideoPlayConsuming;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSegmentdownloadplay() {
        return segmentDownloadPlay;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSetId() {
        return setId;
    }

    public String getSetName() {
        return setName;
    }

    /**
     * Reads "0" on a new object but "" after resetData, because the initializer and the reset
     * store different defaults.
     */
    public String getStartPlayTime() {
        return startPlayTime;
    }

    public long getStuckData() {
        return stuckData;
    }

    public String getTab() {
        return tab;
    }

    public String getThirdSource() {
        return thirdSource;
    }

    public String getTimeAd() {
        return timeAd;
    }

    public String getTimeAll() {
        return timeAll;
    }

    public String getTimeBetweenAndReturn() {
        return timeBetweenAndReturn;
    }

    public String getTimeDetail() {
        return timeDetail;
    }

    public String getTvSection() {
        return tvSection;
    }

    public int getUnderpbc() {
        return underpbc;
    }

    public int getUnderpbcOnline() {
        return underpbcOnline;
    }

    public long getUnderpbt() {
        return underpbt;
    }

    public long getUnderpbtOnline() {
        return underpbtOnline;
    }

    public String getUrlext() {
        return urlExt;
    }

    public String getUrlfilename() {
        return urlFileName;
    }

    public String getUrlhost() {
        return urlHost;
    }

    public String getUrlscheme() {
        return urlScheme;
    }

    public String getVideoCate() {
        return videoCate;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSecendCateId() {
        return videoSecondCateId;
    }

    public String getVideoSecendCateName() {
        return videoSecondCateName;
    }

    public String getVideoSecond() {
        return videoSecond;
    }

    public String getVideoTopCateId() {
        return videoTopCateId;
    }

    public String getVideoTopCateName() {
        return videoTopCateName;
    }

    public String getVvidtype1() {
        return vvidType1;
    }

    public String getXKXAdRequestTime() {
        return xkxAdRequestTime;
    }

    public String getfAdLoadTime() {
        return fAdLoadTime;
    }

    @Override
    void resetData() {
        super.resetData();
        cdnIp = "";
        detailCost = "";
        mp4FileName = "";
        playReturnBwType = "";
        romChannel = "";
        sdkVersion = "";
        sdkRunning = "";
        tab = "";
        drmPlay = "";
        playMode = "";
        playModeType = "";
        playerType = "";
        playStopReason = "";
        playProtocol = "";
        playForm = "";
        thirdSource = "";
        timeBetweenAndReturn = "";
        tvSection = "";
        mobileOrderFetch = "";
        timeAd = "";
        drSeq = "";
        // Restores the same "2" as the field initializer.
        ftNow = "2";
        channelChineseName = "";
        adSeconds = "";
        mobileStatus = "";
        previousId = "";
        decodeMode = "";
        recstats = "";
        devicePushType = "";
        timeDetail = "";
        detailReady = "";
        // Numeric error fields go back to 0, the same as their Java defaults.
        errorCode = 0;
        videoSecond = "";
        mobilePlaySource = "";
        mobileServer = "";
        playerVersion = "";
        timeAll = "";
        channelType = "1";
        sectionId = "";
        seriesId = "";
        baikeId = "";
        videoName = "";
        videoCate = "";
        videoTopCateId = "";
        videoTopCateName = "";
        videoSecondCateId = "";
        videoSecondCateName = "";
        cityCode = "";
        // Zeroing is required here because setBitrateBufferTime only adds.
        bitrateBufferTime = 0;
        lianBo = "";
        playFailureDuration = "";
        setId = "";
        setName = "";
        // Reset to empty, unlike the "0" set by the field initializer.
        startPlayTime = "";
        // The reset default is "0" rather than empty for this field.
        mobileResponseTime = "0";
        mobileResponseCode = "";
        // Restores the field initializer's "2".
        isAdRequest = "2";
        preAdPlayType = "";
        adResponseTime = "";
        adResponseFailMsg = "";
        adRequestCount = "";
        fAdLoadTime = "";
        adDownLoadTimeOutReason = "";
        adDownLoadCount = "";
        adUnRequestReason = "";
        allAdPlayFinish = "";
        adPlayFail = "";
        // All four SDK error codes go back to "0", so the player code getter, which has no empty
        // check, also reads "0" after a reset.
        sdkStreamingErrorCode = "0";
        sdkPpboxErrorCode = "0";
        sdkPeerErrorCode = "0";
        sdkPlayerErrorCode = "0";
        programShowConsuming = 0;
        adShowConsuming = 0;
        // Reset to "0" while the neighbouring consuming fields are longs set to 0.
        playConsuming = "0";
        opver = "";
        adPlay = "";
        playre = "";
        oldAndNewPlay = "";
        opErrorCode = 0;
        mr3 = "";
        mr4 = "";
        mr5 = "";
        adResponse1 = "";
        fad2 = "";
        opcj = "";
        opUnion = "";
        adRequest3 = "";
        vvidType1 = "";
        errorType = 0;
        xkxAdRequestTime = "";
        sdkP2pFirstFrameConsuming = 0;
        sdkVideoPlayConsuming = 0;
        stuckData = 0;
        apiMode = 0;
        // Both the totals and the Online twins are cleared here, whereas resetOnlineStuckData
        // clears only the twins.
        overpbc = 0;
        overpbt = 0;
        underpbc = 0;
        underpbt = 0;
        overpbcOnline = 0;
        overpbtOnline = 0;
        underpbcOnline = 0;
        underpbtOnline = 0;
        urlScheme = "";
        urlHost = "";
        urlExt = "";
        urlFileName = "";
        contentSource = "";
        segmentDownloadPlay = "";
    }

    /**
     * 重置单次卡顿数据
     */
    @Override
    public void resetOnlineStuckData() {
        // Base reset first, then only the four Online fields. For example, setOverpbt(300) twice,
        // then this call, then setOverpbt(200) leaves overpbt at 800 and overpbtOnline at 200.
        super.resetOnlineStuckData();
        //单次卡顿数据重置
        overpbcOnline = 0;
        overpbtOnline = 0;
        underpbcOnline = 0;
        underpbtOnline = 0;
    }

    public void setAdDownLoadCount(String adDownLoadCount) {
        this.adDownLoadCount = adDownLoadCount;
    }

    public void setAdDownLoadTimeOutReason(String adDownLoadTimeOutReason) {
        this.adDownLoadTimeOutReason = adDownLoadTimeOutReason;
    }

    public void setAdPlay(String adPlay) {
        this.adPlay = adPlay;
    }

    public void setAdPlayFail(String adPlayFail) {
        this.adPlayFail = adPlayFail;
    }

    public void setAdRequestCount(String adRequestCount) {
        this.adRequestCount = adRequestCount;
    }

    public void setAdResponseFailMsg(String adResponseFailMsg) {
        this.adResponseFailMsg = adResponseFailMsg;
    }

    public void setAdResponseTime(String adResponseTime) {
        this.adResponseTime = adResponseTime;
    }

    public void setAdSeconds(String adSeconds) {
        this.adSeconds = adSeconds;
    }

    public void setAdShowConsuming(long adShowConsuming) {
        this.adShowConsuming = adShowConsuming;
    }

    public void setAdUnRequestReason(String adUnRequestReason) {
        this.adUnRequestReason = adUnRequestReason;
    }

    public void setAdrequest3(String value) {
        adRequest3 = value;
    }

    public void setAdresponse1(String value) {
        adResponse1 = value;
    }

    public void setAllAdPlayFinish(String allAdPlayFinish) {
        this.allAdPlayFinish = allAdPlayFinish;
    }

    public void setApimode(int value) {
        apiMode = value;
    }

    public void setBaikeId(String value) {
        baikeId = value;
    }

    /**
     * Adds to the running total instead of replacing it: calls with 200 and then 300 leave 500.
     * Only resetData brings it back to 0, so callers pass increments, not totals.
     */
    public void setBitrateBufferTime(long value) {
        bitrateBufferTime += value;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public void setChannelChineseName(String channelChineseName) {
        this.channelChineseName = channelChineseName;
    }

    public void setChannelType(String value) {
        channelType = value;
    }

    public void setCityCode(String value) {
        cityCode = value;
    }

    public void setContentsource(String contentSource) {
        this.contentSource = contentSource;
    }

    public void setDecodeMode(String value) {
        decodeMode = value;
    }

    public void setDetailCost(String detailCost) {
        this.detailCost = detailCost;
    }

    public void setDetailReady(String value) {
        detailReady = value;
    }

    public void setDevicePushType(String value) {
        devicePushType = value;
    }

    public void setDrSeq(String drSeq) {
        this.drSeq = drSeq;
    }

    /**
     * Any value other than "1" is later read back by getDrmPlay as "2".
     */
    public void setDrmPlay(String value) {
        this.drmPlay = value;
    }

    public void setErrorCode(int value) {
        errorCode = value;
    }

    public void setErrorType(int value) {
        errorType = value;
    }

    public void setFad2(String value) {
        fad2 = value;
    }

    public void setFtNow(String ftNow) {
        this.ftNow = ftNow;
    }

    public void setIsAdRequest(String isAdRequest) {
        this.isAdRequest = isAdRequest;
    }

    public void setLianBo(String value) {
        lianBo = value;
    }

    public void setMobileOrderFetch(String mobileOrderFetch) {
        this.mobileOrderFetch = mobileOrderFetch;
    }

    public void setMobilePlaySource(String value) {
        mobilePlaySource = value;
    }

    public void setMobileResponseCode(String mobileResponseCode) {
        this.mobileResponseCode = mobileResponseCode;
    }

    public void setMobileResponseTime(String mobileResponseTime) {
        this.mobileResponseTime = mobileResponseTime;
    }

    public void setMobileServer(String server) {
        // MediaSDK.getUnicomInfo receives the server text and fills this info object. Only its
        // cdn_host is kept, so mobileServer ends up holding that host rather than the argument.
        MediaSDK.Play_UnicomInfo info = new MediaSDK.Play_UnicomInfo();
        // Concatenating with "" passes a string even for a null argument, which becomes the text
        // "null".
        MediaSDK.getUnicomInfo("" + server, info);
        // Logs the resolved host at error level on every call.
        LogUtils.error("getUnicomInfo  cdn host ==> " + info.cdn_host);
        mobileServer = info.cdn_host;
    }

    public void setMobileStatus(String value) {
        mobileStatus = value;
    }

    public void setMp4FileName(String mp4FileName) {
        this.mp4FileName = mp4FileName;
    }

    public void setMr3(String value) {
        mr3 = value;
    }

    public void setMr4(String value) {
        mr4 = value;
    }

    public void setMr5(String value) {
        mr5 = value;
    }

    /**
     * Stored as given; resetData sets it back to 0.
     */
    public void setOPerrorCode(int value) {
        opErrorCode = value;
    }

    public void setOldAndNewPlay(String value) {
        oldAndNewPlay = value;
    }

    public void setOpcj(String value) {
        opcj = value;
    }

    public void setOpunion(String value) {
        opUnion = value;
    }

    public void setOpver(String opver) {
        this.opver = opver;
    }

    /**
     * Counts one over event in the play total and, through setOverpbcOnline, in the current
     * window.
     */
    public void setOverpbc() {
        overpbc++;
        setOverpbcOnline();
    }

    /**
     * 单次卡顿统计的卡顿次数累加
     */
    public void setOverpbcOnline() {
        // Calling this directly bumps only the window count, so the total in overpbc does not
        // change.
        overpbcOnline++;
    }

    /**
     * Adds the duration to the play total and to the current window. For example, 120 followed by
     * 80 gives 200 in both until resetOnlineStuckData clears the window.
     */
    public void setOverpbt(long value) {
        overpbt += value;
        setOverpbtOnline(value);
    }

    /**
     * 单次卡顿统计的卡顿时长累加
     */
    public void setOverpbtOnline(long value) {
        // Adds only to the window duration; the overpbt total is unchanged.
        overpbtOnline += value;
    }

    public void setPlayConsuming(String playConsuming) {
        this.playConsuming = playConsuming;
    }

    public void setPlayFailureDuration(String playFailureDuration) {
        this.playFailureDuration = playFailureDuration;
    }

    public void setPlayForm(String playForm) {
        this.playForm = playForm;
    }

    /**
     * Derives the playMode code from the URL's scheme, port and host, using the codes listed on
     * the field. Each call overwrites the previous value, except for URLs that fall through both
     * branches below.
     */
    public void setPlayMode(String url) {
        // 根据播放链接的协议、端口和主机判断播放模式
        if (!(TextUtils.isEmpty(playMode))) {
            //ignore
        }
        // A null or empty URL gives "0" and stops here.
        if (TextUtils.isEmpty(url)) {
            playMode = "0";
            return;
        }
        if (url.toLowerCase().startsWith("file")) {
            playMode = "4";
        } else if (url.toLowerCase().startsWith("http")) {
            URL uri;
            try {
                uri = new URL(url);
                if (uri.getPort() < 0) {
                    playMode = "1";
                } else {
                    String host = uri.getHost();
                    if (host == null || host.length() <= 0) {
                        playMode = "0";
                    } else {
                        if (host.toLowerCase().equals("127.0.0.1")
                                || host.toLowerCase().equals("localhost")) {
                            playMode = "3";
                        } else {
                            playMode = "2";
                        }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL falls back to the unknown code "0" after printing the stack
                // trace.
                playMode = "0";
            }
        }
    }

    public void setPlayModeType(String playModeType) {
        this.playModeType = playModeType;
    }

    /**
     * 0：http，
     * 1：rtsp，
     * 2：hls，
     * 3：capi，
     * 4：file，
     * 5：其他
     */
    public void setPlayProtocol(String url) {
        // Null or empty gives the catch-all "5" before any parsing.
        if (TextUtils.isEmpty(url)) {
            playProtocol = "5";
            return;
        }

        if (!(TextUtils.isEmpty(playProtocol))) {
            playProtocol.equals("5");
            // ignore
        }

        // The scheme comes from Android's Uri parser, so a bare path like "/sdcard/a.mp4" has no
        // scheme and gives "5".
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            playProtocol = "5";
            return;
        }

        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            if (url.contains("m3u8?")) {
                playProtocol = "2";
            } else {
                playProtocol = "0";
            }
        } else if (scheme.equalsIgnoreCase("file")) {
            // Every scheme comparison ignores case, so "RTSP" gives "1" and "CAPI" gives "3".
            // Unlisted schemes fall to "5".
            playProtocol = "4";
        } else if (scheme.equalsIgnoreCase("rtsp")) {
            playProtocol = "1";
        } else if (scheme.equalsIgnoreCase("capi")) {
            playProtocol = "3";
        } else {
            playProtocol = "5";
        }
    }


    public void setPlayReturnBWType(String playReturnBwType) {
        this.playReturnBwType = playReturnBwType;
    }

    public void setPlayStopReason(String playStopReason) {
        this.playStopReason = playStopReason;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPlayerVersion(String value) {
        playerVersion = value;
    }

    public void setPlayre(String value) {
        playre = value;
    }

    /**
     * Not restored by resetData, so this value persists until it is set again.
     */
    public void setPowerExpend(int value) {
        powerExpend = value;
    }

    public void setPreAdPlayType(String preAdPlayType) {
        this.preAdPlayType = preAdPlayType;
    }

    public void setPreviousId(String value) {
        previousId = value;
    }

    /**
     * Replaces the value; unlike the buffer and stuck setters, it does not accumulate.
     */
    public void setProgramShowConsuming(long programShowConsuming) {
        this.programShowConsuming = programShowConsuming;
    }

    public void setRecstats(String value) {
        recstats = value;
    }

    public void setRomChannel(String romChannel) {
        this.romChannel = romChannel;
    }

    /**
     * An empty or null value stored here is read back as "0" by the getter.
     */
    public void setSdkPeerErrorCode(String sdkPeerErrorCode) {
        this.sdkPeerErrorCode = sdkPeerErrorCode;
    }

    /**
     * Stored as given and returned unchanged, with no empty-to-"0" mapping.
     */
    public void setSdkPlayerErrorCode(String sdkPlayerErrorCode) {
        this.sdkPlayerErrorCode = sdkPlayerErrorCode;
    }

    /**
     * Empty or null is read back as "0".
     */
    public void setSdkPpboxErrorCode(String sdkPpboxErrorCode) {
        this.sdkPpboxErrorCode = sdkPpboxErrorCode;
    }

    public void setSdkRuning(String sdkRunning) {
        this.sdkRunning = sdkRunning;
    }

    /**
     * Empty or null is read back as "0".
     */
    public void setSdkStreamingErrorCode(String sdkStreamingErrorCode) {
        this.sdkStreamingErrorCode = sdkStreamingErrorCode;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Both consuming setters replace the stored value.
     */
    public void setSdk_p2pFirstFrameConsuming(long value) {
        sdkP2pFirstFrameConsuming = value;
    }

    public void setSdk_videoPlayConsuming(long value) {
        sdkVideoPlayConsuming = value;
    }

    public void setSectionId(String value) {
        sectionId = value;
    }

    public void setSegmentdownloadplay(String segmentDownloadPlay) {
        this.segmentDownloadPlay = segmentDownloadPlay;
    }

    public void setSeriesId(String value) {
        seriesId = value;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    /**
     * Stored as given; the getter does not fill in a default.
     */
    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    /**
     * Replaces the value, unlike overpbt and underpbt, which accumulate.
     */
    public void setStuckData(long value) {
        stuckData = value;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setThirdSource(String thirdSource) {
        this.thirdSource = thirdSource;
    }

    public void setTimeAd(String timeAd) {
        this.timeAd = timeAd;
    }

    /**
     * Stored as given and emptied by resetData.
     */
    public void setTimeAll(String value) {
        this.timeAll = value;
    }

    public void setTimeBetweenAndReturn(String timeBetweenAndReturn) {
        this.timeBetweenAndReturn = timeBetweenAndReturn;
    }

    public void setTimeDetail(String value) {
        timeDetail = value;
    }

    public void setTvSection(String tvSection) {
        this.tvSection = tvSection;
    }

    /**
     * Counts one under event in the play total and in the current window.
     */
    public void setUnderpbc() {
        underpbc++;
        setUnderpbcOnline();
    }

    /**
     * 单次卡顿统计的缓冲次数累加
     */
    public void setUnderpbcOnline() {
        // Calling this directly changes only the window count.
        underpbcOnline++;
    }

    /**
     * Adds the duration to both the play total and the current window. resetOnlineStuckData clears
     * only the window part.
     */
    public void setUnderpbt(long value) {
        underpbt += value;
        setUnderpbtOnline(value);
    }

    /**
     * Adds only to the window duration; underpbt is unchanged.
     */
    public void setUnderpbtOnline(long value) {
        underpbtOnline += value;
    }

    /**
     * The URL-part setters store what the caller passes; no parsing happens here.
     */
    public void setUrlext(String urlExt) {
        this.urlExt = urlExt;
    }

    public void setUrlfilename(String urlFileName) {
        this.urlFileName = urlFileName;
    }

    public void setUrlhost(String urlHost) {
        this.urlHost = urlHost;
    }

    public void setUrlscheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public void setVideoCate(String value) {
        videoCate = value;
    }

    /**
     * Stored as given; resetData empties it.
     */
    public void setVideoName(String value) {
        videoName = value;
    }

    public void setVideoSecendCateId(String value) {
        videoSecondCateId = value;
    }

    public void setVideoSecendCateName(String value) {
        videoSecondCateName = value;
    }

    public void setVideoSecond(String value) {
        videoSecond = value;
    }

    public void setVideoTopCateId(String value) {
        videoTopCateId = value;
    }

    public void setVideoTopCateName(String value) {
        videoTopCateName = value;
    }

    /**
     * Stored as given and cleared to empty by resetData.
     */
    public void setVvidtype1(String value) {
        vvidType1 = value;
    }

    /**
     * Stored as given and cleared to empty by resetData.
     */
    public void setXKXAdRequestTime(String value) {
        xkxAdRequestTime = value;
    }

    /**
     * Stored as given and emptied by resetData along with the other ad fields.
     */
    public void setfAdLoadTime(String fAdLoadTime) {
        this.fAdLoadTime = fAdLoadTime;
    }
}
