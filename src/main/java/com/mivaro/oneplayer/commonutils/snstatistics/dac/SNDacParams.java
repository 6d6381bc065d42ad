/*
 * Holds one playback session's statistics as mutable fields that player code fills in while a
 * video plays and later reads back through getters. Most setters assign directly, but several
 * accumulate instead: drag and buffer times, drag and buffer counts, the comma-joined buffer
 * positions and the extension map. Two setters derive a protocol code and a play-mode code from
 * the play URL, and each leaves its code alone once a definite value is set. A few getters
 * normalize or combine values as they are read. resetData clears the per-session values between
 * plays, while action, interfaceType, interfaceVersion, terminalCategory, channelType, appId and
 * playerVersion carry over.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac;

import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.ParseUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * One instance is reused across plays. Counters and appended strings keep growing until resetData
 * runs, so the record must be reset before the next play's values are written, or they mix with
 * the previous session's values.
 */
public class SNDacParams {
    private int action = 0;

    /**
     * setInterfaceType stores any string, including null. The getter maps every value other than
     * "3" or "4" back to "3", so readers only ever see those two.
     */
    private String interfaceType = "3";
    private int interfaceVersion = 1;//目前为1
    private int terminalCategory = 4;//4-其他应用
    private String terminalVersion;//终端版本
    private String osVersion;//操作系统版本
    private int channelType = 1;//播放场景 0-直播 1-点播
    /**
     * Starts as "0", but resetData sets it to "", so after the first reset an unset watch time
     * reads as empty rather than zero.
     */
    private String watchTime = "0";//播放时间
    private int channelCatId;//频道ID
    private int channelId;//子频道ID
    private String channelChineseName;//频道中文名称  搜索：传搜索词；直播：直播频道中文名称；点播：点播主频道名称
    private String mp4FileName;//MP4文件名
    private String uid;//USER ID
    private int source;//点播从哪里进入    直播渠道：为空
    private int timeBetweenStartAndPlay;//缓冲时间
    private long playingBufferTime;//播放中总时间 单位：ms   如果缓冲多次，则将时间累加
    private int playingBufferCount;//播放中总次数
    private int draggingCount;//拖动次数
    private int draggingBufferTime;//拖动缓冲时间 单位：ms  多次拖动时累加
    private int accessType;//缓冲方式 0-在线
    private int isSuccess;//是否成功 1-成功      0-失败
    private int averageDownloadSpeed;//平均缓冲率 单位:KB    包含缓冲和播放中的缓冲
    private int playStopReason;//播放退出的具体原因 1-正常退出  2-异常退出   3-缓冲超时   4-用户切换
    private String channel;//频道来源
    private String userType;//租户   30-appstore;1200-ios应用;6002-android
    private String osVersion2;//操作系统版本 	如4.2.2
    private String playStopTime;//播放结束时间 	int（13位）
    private String deviceId;//deviceID
    @Deprecated
    private String sessionId;//应用session_id
    private int userKind;//用户标识
    private String vvid;//全局唯一ID
    private String dRseq;//唯一标识ID
    private int bitratio;//视频真实bitrate 单位：kbps
    private int playMode;//播放模式
    @Deprecated
    private int kl;//码率档位
    private int playerType;//播放器类型
    private int userMode;//直播端口
    private String passportId;//passportID
    private String tokenId;//应用token
    private String videoSecond;//视频时长 单位 秒  直播为0
    private int timeBetweenAndReturn;//网络与返回值的时间
    private int pushId;//push账号ID
    private int isPlay;//是否是演示用户 0-否 1-是
    private String bufferPosition;//缓冲位置，逗号分隔追加
    private int adSeconds;//广告秒数
    private int bwtype;//当前网络的临时情况 单位 bps 点播采用
    private int sdkRunning;//统计本次启动时间内是否统计过SDK的存活时间
    private String sdkVersion;//当前播放SDK版本号
    private int errorCode;//播放失败错误码
    private String cpuModule;//CPU型号
    private String resolution;//分辨率
    private int mobileStatus;//SIM卡开通状态
    private String mobileNum;//SIM卡手机号
    private int mobileOrderFetch;//SIM卡订购状态
    private int mobilePlaySource;//是否使用移动流量播放广告影片（0-否 1-是）
    @Deprecated
    private int detailCost;//采用redirect跳转模式时，播放地址点击后与首帧到播放的耗时  ：单位：ms
    private String refUrl;//上一页 URL
    private int playMode2;//是否本地播放: 0-online, 1-offline
    private int lianbo;//是否是联播播放（0-否，1-是）
    @Deprecated
    private int playFailureDuration;//联播首播失败后，失败持续时间
    private String zTname;//专题名
    private int seriesId;//剧集ID
    private int type;//1-订阅频道
    private String tab;//具体的分类	筛选字段：频道标签
    private int sectionId;//时间（1-今日，2-明日，3-后日，4-本周，5-下周，6-两周后）
    private String yxId;//赢销的ID
    private String playForm;//中转请求串
    private String pvid;//PVID
    private String devicePushType;//推送方式（01-华为 02-信鸽）
    private int decodeMode;//解码方式
    private String referPage;//前一页面
    @Deprecated
    private String utm;//服务号&账号id&子服务id&版本
    private String recStats;//是否回看 0-直播 1-回看 2-点播 3-时移
    private String playerStatus;//0-首次播放 1-重连
    private String playType;//播放协议
    private String location;//位置信息	用户终端当前的所在的经纬度
    private String gdCityCode;//用户终端当前的所在城市code(C_xxx;城市名)
    private String playSh;//每次播放的编号	用作在整个播放的过程中另外的再加上一些监控播放的计算
    private String timeInitPlayerUi;//初始化播放SDK时间	传毫秒
    private String timeAdReq;//请求广告
    private String timeAdDownload;//下载到广告
    private String timeAdShow;//广告开始播放
    private String timePlayStart;//正片开始播放
    /**
     * These four timing strings are parsed and combined by getTimeBetweenDetailAndStartPlay. A
     * null or empty string counts as 0 there.
     */
    private String timeBetweenDetailStartAndEnd;//进入详情页到开始播放用时
    private String timeBetweenReqStreamAndCallBack;//请求取流到返回数据
    private String timeBetweenAdReqAndStart;//请求广告到开始播放
    private String timeBetweenUrlAndStart;//请求取流到返回数据到开始播放
    private String bppTopId;
    private String bppSecondId;
    /**
     * Stays null until the first setFromOutExtMap call. That call adopts the caller's map object
     * itself, and later calls merge into that same object.
     */
    private Map<String,String> fromOutExtMap;
	private String roomId;
	private String pushIdExt;
	private String cpu;
	private String ram;
	/**
	 * These error and flag strings start at "0", or "1" for the last two, and resetData restores
	 * those values rather than "". Unless a setter overrides them, a report therefore always
	 * carries a numeric value.
	 */
	private String sdkStreamingErrorCode = "0";
	private String sdkPpboxErrorCode = "0";
	private String sdkPeerErrorCodeDefault = "0";//P2P播放错误码，ppbox提供
	private String opErrorCodeDefault = "0";//在线播放点播业务模块错误码
	private String playerNhErrorDefault = "0";//普通的播放异常
	private String errorTypeDefault = "0";//对应直播业务模块的各异常标识
	private String oneplayerDefault = "1";
	private String newPlayApiDefault = "1";
	private String scene = "";
	private String vipType;//会员类型
    @Deprecated
    private String errorSubtype;//错误类型
    public int getAccessType() {
        return accessType;
    }

    public int getAction() {
        return action;
    }

    public int getAdseconds() {
        return adSeconds;
    }

    public String getAppid() {
        return appId;
    }

    public int getAverageDownloadSpeed() {
        return averageDownloadSpeed;
    }

    public String getBPPSecendId() {
        return bppSecondId;
    }

    public String getBPPTopId() {
        return bppTopId;
    }

    public int getBitratio() {
        return bitratio;
    }

    public String getBufferPosition() {
        return bufferPosition;
    }

    public int getBwtype() {
        return bwtype;
    }

    public String getChannel() {
        return channel;
    }

    public int getChannelCatID() {
        return channelCatId;
    }

    public String getChannelChineseName() {
        return channelChineseName;
    }

    public int getChannelID() {
        return channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCpu() {
        return cpu;
    }

    public String getCpuModule() {
        return cpuModule;
    }

    public String getDRseq() {
        return dRseq;
    }

    public int getDecodemode() {
        return decodeMode;
    }

    public int getDetailcost() {
        return detailCost;
    }

    public String getDeviceID() {
        return deviceId;
    }

    public String getDevicepushtype() {
        return devicePushType;
    }

    public int getDraggingBufferTime() {
        return draggingBufferTime;
    }

    public int getDraggingCount() {
        return draggingCount;
    }

    /**
     * Despite the "Default" in the field name, setError_type overwrites this value. Only its
     * starting value and the value restored by resetData are "0". The same holds for the other
     * *Default getters below.
     */
    public String getError_type() {
        return errorTypeDefault;
    }

    public int getErrorcode() {
        return errorCode;
    }

    public String getErrorsubtype() {
        return errorSubtype;
    }

    public Map<String, String> getFromOutExtMap() {
        return fromOutExtMap;
    }

    public String getGDCityCode() {
        return gdCityCode;
    }

    /**
     * Both null and "" fall into the first branch. A value such as "5" falls into the second, so
     * it reads as "3". Only "3" and "4" pass through unchanged.
     */
    public String getInterfaceType() {
        if (TextUtils.isEmpty(interfaceType)) {
            return "3";
        }
        if (!interfaceType.equals("3") && !interfaceType.equals("4")){
            return "3";
        }
        return interfaceType;
    }

    public int getInterfaceVersion() {
        return interfaceVersion;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public int getKL() {
        return kl;
    }

    public int getLianbo() {
        return lianbo;
    }

    public String getLocation() {
        return location;
    }

    public String getMP4FileName() {
        return mp4FileName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public int getMobileOrderFetch() {
        return mobileOrderFetch;
    }

    public int getMobilePlaySource() {
        return mobilePlaySource;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public String getNewplayapi() {
        return newPlayApiDefault;
    }

    public String getOPerrorCode() {
        return opErrorCodeDefault;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public String getOSVersion2() {
        return osVersion2;
    }

    public String getOneplayer() {
        return oneplayerDefault;
    }

    public String getPassportid() {
        return passportId;
    }

    public String getPlayForm() {
        return playForm;
    }

    public int getPlayStopReason() {
        return playStopReason;
    }

    public String getPlayStopTime() {
        return playStopTime;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPlayerStatus() {
        // The stored status is exposed only when playStopReason is 1. For example, with
        // playStopReason 2 this returns "" even if setPlayerStatus stored "1".
        if (playStopReason == 1) {
            return playerStatus;
        }
        return "";
    }

    public String getPlayerVersion() {
		// Each call first writes the fixed literal into playerVersion and then returns it. The
		// field's earlier value is never returned, and nothing else in this class assigns it.
		playerVersion = "1.9.60";
        return playerVersion;
    }

    public String getPlayernh_error() {
        return playerNhErrorDefault;
    }

    public int getPlayertype() {
        return playerType;
    }

    public int getPlayfailureduration() {
        return playFailureDuration;
    }

    public int getPlayingBufferCount() {
        return playingBufferCount;
    }

    public long getPlayingBufferTime() {
        return playingBufferTime;
    }

    public int getPlaymode() {
        return playMode;
    }

    public int getPlaymode2() {
        return playMode2;
    }

    public String getPlaysh() {
        return playSh;
    }

    public int getPushid() {
        return pushId;
    }

    public String getPvid() {
        return pvid;
    }

    public String getRam() {
        return ram;
    }

    public String getRecstats() {
        return recStats;
    }

    public String getReferpage() {
        return referPage;
    }

    public String getRefurl() {
        return refUrl;
    }

    /**
     * Counts buffering events that are not attributed to drags, by subtracting draggingCount from
     * playingBufferCount.
     */
    public int getRemoveDragPlayingBufferCount() {
        // All three conditions must hold. For example, 5 buffers and 2 drags give 3, while 2
        // buffers and 3 drags give 0. Buffers with no drags at all (draggingCount 0) also fall
        // through to 0.
        if (playingBufferCount > 0 && draggingCount > 0 && playingBufferCount - draggingCount > 0) {
            return playingBufferCount - draggingCount;
        }
        return 0;
    }

    public String getResolution() {
        return resolution;
    }

    public String getRoomid() {
        return roomId;
    }

    public String getScene() {
        return scene;
    }

    public String getSdk_peer_error_code() {
        return sdkPeerErrorCodeDefault;
    }

    public String getSdk_ppbox_error_code() {
        return sdkPpboxErrorCode;
    }

    public String getSdk_streaming_error_code() {
        return sdkStreamingErrorCode;
    }

    public int getSdkruning() {
        return sdkRunning;
    }

    public String getSdkversion() {
        return sdkVersion;
    }

    public int getSectionid() {
        return sectionId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public int getSiriesid() {
        return seriesId;
    }

    public int getSource() {
        return source;
    }

    public String getTab() {
        return tab;
    }

    public int getTerminalCategory() {
        return terminalCategory;
    }

    public String getTerminalVersion() {
        return terminalVersion;
    }

    public String getTimeAdDownload() {
        return timeAdDownload;
    }

    public String getTimeAdReq() {
        return timeAdReq;
    }

    public String getTimeAdShow() {
        return timeAdShow;
    }

    public String getTimeBetweenAdReqAndStart() {
        return timeBetweenAdReqAndStart;
    }

    public String getTimeBetweenDetailAndStartPlay() {
        // Each of the four strings is read as 0 when null or empty, and otherwise parsed with
        // ParseUtil.parseLong.
        long detailTime = TextUtils.isEmpty(timeBetweenDetailStartAndEnd)?0:ParseUtil.parseLong(timeBetweenDetailStartAndEnd);
        long streamRequestTime = TextUtils.isEmpty(timeBetweenReqStreamAndCallBack)?0:ParseUtil.parseLong(timeBetweenReqStreamAndCallBack);
        long adRequestTime = TextUtils.isEmpty(timeBetweenAdReqAndStart)?0:ParseUtil.parseLong(timeBetweenAdReqAndStart);
        long urlToStartTime = TextUtils.isEmpty(timeBetweenUrlAndStart)?0:ParseUtil.parseLong(timeBetweenUrlAndStart);
        // The stream request and the ad request are counted with Math.max, so only the longer of
        // the two is added. For example, detail "120", stream "300", ad "450" and url-to-start
        // "80" give 120 + 450 + 80, which returns "650". Concatenating with "" turns the long sum
        // into its decimal string.
        return detailTime+ Math.max(streamRequestTime,adRequestTime)+urlToStartTime+"";
    }

    public String getTimeBetweenDetailStartAndEnd() {
        return timeBetweenDetailStartAndEnd;
    }

    public String getTimeBetweenReqStreamAndCallBack() {
        return timeBetweenReqStreamAndCallBack;
    }

    public int getTimeBetweenStartAndPlay() {
        return timeBetweenStartAndPlay;
    }

    public String getTimeBetweenUrlAndStart() {
        return timeBetweenUrlAndStart;
    }

    public int getTimeBwteenAndRetrun() {
        return timeBetweenAndReturn;
    }

    public String getTimeInitPlayerUI() {
        return timeInitPlayerUi;
    }

    public String getTimePlayStart() {
        return timePlayStart;
    }

    public String getTokenid() {
        return tokenId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserType() {
        return userType;
    }

    public int getUserkind() {
        return userKind;
    }

    public int getUsermode() {
        return userMode;
    }

    public String getUtm() {
        return utm;
    }

    public String getVideoSecond() {
        return videoSecond;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVvid() {
        return vvid;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public String getYxid() {
        return yxId;
    }

    public String getZTname() {
        return zTname;
    }

    /**
     * Clears the per-session fields: numbers go to 0 and most strings go to "". The error and flag
     * strings go back to their "0"/"1" starting values, and the extension map goes to null.
     * Accumulating setters then start from zero or empty on the next play.
     */
    public void resetData() {
        uid = "";
        terminalVersion = "";
        channelCatId = 0;
        channelId = 0;
        channelChineseName = "";
        // This sets "" rather than the "0" the field starts with.
        watchTime = "";
        mp4FileName = "";
        source = 0;
        timeBetweenStartAndPlay = 0;
        playingBufferTime = 0;
        playingBufferCount = 0;
        draggingCount = 0;
        draggingBufferTime = 0;
        accessType = 0;
        isSuccess = 0;
        averageDownloadSpeed = 0;
        playStopReason = 0;
        channel = "";
        userType = "";
        osVersion = "";
        playStopTime = "";
        deviceId = "";
        sessionId = "";
        userKind = 0;
        vvid = "";
        dRseq = "";
        bitratio = 0;
        // Resetting to 0 reopens setPlaymode(String), which ignores the URL while playMode is
        // positive.
        playMode = 0;
        kl = 0;
        playerType = 0;
        userMode = 0;
        passportId = "";
        tokenId = "";
        videoSecond = "";
        pushId = 0;
        isPlay = 0;
        bufferPosition = "";
        adSeconds = 0;
        bwtype = 0;
        sdkRunning = 0;
        sdkVersion = "";
        timeBetweenAndReturn = 0;
        errorCode = 0;
        cpuModule = "";
        resolution = "";
        mobileStatus = 0;
        mobileNum = "";
        mobileOrderFetch = 0;
        mobilePlaySource = 0;
        detailCost = 0;
        refUrl = "";
        playMode2 = 0;
        lianbo = 0;
        errorSubtype = "";
        playFailureDuration = 0;
        zTname = "";
        seriesId = 0;
        type = 0;
        tab = "";
        sectionId = 0;
        yxId = "";
        playForm = "";
        pvid = "";
        devicePushType = "";
        decodeMode = 0;
        referPage = "";
        utm = "";
        recStats = "";
        playerStatus = "";
        // Clearing to "" lets setPlayProtocol classify the next play's URL. Otherwise the previous
        // play's code would block it.
        playType = "";
        location = "";
        gdCityCode = "";
        playSh = "";
        timeInitPlayerUi = "";
        timeAdReq = "";
        timeAdDownload = "";
        timeAdShow = "";
        timePlayStart = "";
        timeBetweenDetailStartAndEnd = "";
        timeBetweenReqStreamAndCallBack = "";
        timeBetweenAdReqAndStart = "";
        timeBetweenUrlAndStart = "";
        bppTopId = "";
        bppSecondId = "";
        roomId = "";
        pushIdExt = "";
        osVersion2 = "";
        cpu = "";
        ram = "";
        vipType = "";
        sdkStreamingErrorCode = "0";
        sdkPpboxErrorCode = "0";
        sdkPeerErrorCodeDefault = "0";
        opErrorCodeDefault = "0";
        playerNhErrorDefault = "0";
        errorTypeDefault = "0";
        oneplayerDefault = "1";
        newPlayApiDefault = "1";
        scene = "";
        // With the map back to null, the next setFromOutExtMap call adopts its argument instead of
        // merging into the previous play's map.
        fromOutExtMap = null;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setAdseconds(int adseconds) {
        this.adSeconds = adseconds;
    }

    public void setAppid(String appid) {
        this.appId = appid;
    }

    public void setAverageDownloadSpeed(int averageDownloadSpeed) {
        this.averageDownloadSpeed = averageDownloadSpeed;
    }

    public void setBPPSecendId(String bppSecondId) {
        this.bppSecondId = bppSecondId;
    }

    public void setBPPTopId(String bppTopId) {
        this.bppTopId = bppTopId;
    }

    public void setBitratio(int bitratio) {
        this.bitratio = bitratio;
    }

    /**
     * Appends rather than replaces, and treats a null or empty current value as "no entries yet".
     * For example, calls with 10 and then 25 leave "10,25", and after resetData the next call
     * starts a fresh list.
     */
    public void setBufferPosition(int bufferPosition) {
        if (TextUtils.isEmpty(this.bufferPosition)) {
            this.bufferPosition = String.valueOf(bufferPosition);
        } else {
            this.bufferPosition = this.bufferPosition + "," + bufferPosition;
        }
    }

    public void setBwtype(int bwtype) {
        this.bwtype = bwtype;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelCatID(int channelCatID) {
        this.channelCatId = channelCatID;
    }

    public void setChannelChineseName(String channelChineseName) {
        this.channelChineseName = channelChineseName;
    }

    public void setChannelID(int channelID) {
        this.channelId = channelID;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCpuModule(String cpuModule) {
        this.cpuModule = cpuModule;
    }

    public void setDRseq(String DRseq) {
        this.dRseq = DRseq;
    }

    public void setDecodemode(int decodemode) {
        this.decodeMode = decodemode;
    }

    public void setDetailcost(int detailcost) {
        this.detailCost = detailcost;
    }

    public void setDeviceID(String deviceID) {
        this.deviceId = deviceID;
    }

    public void setDevicepushtype(String devicepushtype) {
        this.devicePushType = devicepushtype;
    }

    /**
     * Adds the argument to the running total instead of assigning it. For example, drags costing
     * 200 and then 150 ms leave 350.
     */
    public void setDraggingBufferTime(int draggingBufferTime) {
        this.draggingBufferTime += draggingBufferTime;
    }

    /**
     * Takes no argument; each call counts one more drag, and only resetData brings the count back
     * to 0.
     */
    public void setDraggingCount() {
        this.draggingCount++;
    }

    public void setError_type(String error_type) {
        this.errorTypeDefault = error_type;
    }

    public void setErrorcode(int errorcode) {
        this.errorCode = errorcode;
    }

    public void setErrorsubtype(String errorsubtype) {
        this.errorSubtype = errorsubtype;
    }

    /**
     * A null current map means this is the first call, so the argument object is stored as is.
     */
    public void setFromOutExtMap(Map<String, String> outExtMap) {
        if (this.fromOutExtMap == null) {
            this.fromOutExtMap = outExtMap;
        } else {
            // Later calls copy entries into the map from the first call, which mutates the object
            // that first caller passed. An entry whose key is already present takes the newer
            // value.
            this.fromOutExtMap.putAll(outExtMap);
        }
    }

    public void setGDCityCode(String gdCityCode) {
        this.gdCityCode = gdCityCode;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setKL(int KL) {
        this.kl = KL;
    }

    public void setLianbo(int lianbo) {
        this.lianbo = lianbo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMP4FileName(String MP4FileName) {
        this.mp4FileName = MP4FileName;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setMobileOrderFetch(int mobileOrderFetch) {
        this.mobileOrderFetch = mobileOrderFetch;
    }

    public void setMobilePlaySource(int mobilePlaySource) {
        this.mobilePlaySource = mobilePlaySource;
    }

    public void setMobileStatus(int mobileStatus) {
        this.mobileStatus = mobileStatus;
    }

    public void setNewplayapi(String newplayapi) {
        this.newPlayApiDefault = newplayapi;
    }

    public void setOPerrorCode(String OPerrorCode) {
        this.opErrorCodeDefault = OPerrorCode;
    }

    public void setOSVersion(String OSVersion) {
        this.osVersion = OSVersion;
    }

    public void setOSVersion2(String OSVersion2) {
        this.osVersion2 = OSVersion2;
    }

    public void setOneplayer(String oneplayer) {
        this.oneplayerDefault = oneplayer;
    }

    public void setPassportid(String passportid) {
        this.passportId = passportid;
    }

    public void setPlayForm(String playForm) {
        this.playForm = playForm;
    }

    /**
     * Maps the URL scheme to a protocol code, compared case-insensitively. http and https give "2"
     * when the URL text contains "m3u8?" and "0" otherwise. file gives "4", rtsp gives "1" and
     * capi gives "3". A null or empty URL, a missing scheme or any other scheme gives the fallback
     * "5", which a later call may still replace.
     */
    public void setPlayProtocol(String url) {
        //播放类型已确定（非5）时不再修改
        if (!TextUtils.isEmpty(playType) && !playType.equals("5")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            playType = "5";
            return;
        }
        // The scheme comes from Android's Uri parser, so a string with no scheme part yields an
        // empty or null scheme and takes the fallback below.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (TextUtils.isEmpty(scheme)) {
            playType = "5";
            return;
        }

        if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            // The match needs the query mark right after m3u8. An http URL ending in ".m3u8" with
            // no query string therefore gets "0", not "2".
            if (url.contains("m3u8?")) {
                playType = "2";
            } else {
                playType = "0";
            }
        } else if (scheme.equalsIgnoreCase("file")) {
            playType = "4";
        } else if (scheme.equalsIgnoreCase("rtsp")) {
            playType = "1";
        } else if (scheme.equalsIgnoreCase("capi")) {
            playType = "3";
        } else {
            playType = "5";
        }
    }

    public void setPlayStopReason(int playStopReason) {
        this.playStopReason = playStopReason;
    }

    public void setPlayStopTime(String playStopTime) {
        this.playStopTime = playStopTime;
    }

    public void setPlayerStatus(String playerStatus) {
        this.playerStatus = playerStatus;
    }

    public void setPlayernh_error(String playernh_error) {
        this.playerNhErrorDefault = playernh_error;
    }

    public void setPlayertype(int playertype) {
        this.playerType = playertype;
    }

    public void setPlayfailureduration(int playfailureduration) {
        this.playFailureDuration = playfailureduration;
    }

    /**
     * This no-argument overload counts one more buffering event. The int overload below overwrites
     * the count instead.
     */
    public void setPlayingBufferCount() {
        this.playingBufferCount++;
    }

    public void setPlayingBufferCount(int playingBufferCount) {
        this.playingBufferCount = playingBufferCount;
    }

    /**
     * Accumulates rather than assigns, so each buffering pause's duration is added to the total.
     */
    public void setPlayingBufferTime(long playingBufferTime) {
        this.playingBufferTime += playingBufferTime;
    }

    public void setPlaymode(int playmode) {
        this.playMode = playmode;
    }

    /**
     * Unlike setPlaymode(int), which overwrites unconditionally, this overload only fills in a
     * mode that is still 0 or negative. A positive value set either way blocks it until resetData.
     */
    public void setPlaymode(String url) {
        //只接受空和0的情况进行修改，其他情况等于正确，不修改。
        if (playMode > 0) {
            return ;
        }
        if (TextUtils.isEmpty(url)) {
            playMode = 0;
            return;
        }
        // The test is a lowercase prefix check, so "https" also enters the http branch. URLs
        // starting with anything other than file or http, such as rtsp, leave playMode unchanged.
        if (url.toLowerCase().startsWith("file")) {
            playMode = 4;
        } else if (url.toLowerCase().startsWith("http")) {
            try {
                URL realUrl = new URL(url);
                String connIp = realUrl.getHost();
				// The port check comes before the host check, so a URL without an explicit port
				// gets 1 whatever its host. For example, host localhost with no port gives 1, with
				// port 8080 gives 3, and another host with port 8080 gives 2.
				if (realUrl.getPort() < 0) {
					playMode = 1;
				} else if (null != connIp && connIp.length() > 0) {
                    if (connIp.toLowerCase().equals("127.0.0.1") || connIp.toLowerCase().equals("localhost")) {
                        playMode = 3;
                    } else {
                        playMode = 2;
                    }
                } else {
                    playMode = 0;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                playMode = 0;
            }
        }
    }

    public void setPlaymode2(int playmode2) {
        this.playMode2 = playmode2;
    }

    public void setPlaysh(String playsh) {
        this.playSh = playsh;
    }

    public void setPushid(int pushid) {
        this.pushId = pushid;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setRecstats(String recstats) {
        this.recStats = recstats;
    }

    public void setReferpage(String referpage) {
        this.referPage = referpage;
    }

    public void setRefurl(String refurl) {
        this.refUrl = refurl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRoomid(String roomid) {
        this.roomId = roomid;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSdk_peer_error_code(String sdk_peer_error_code) {
        this.sdkPeerErrorCodeDefault = sdk_peer_error_code;
    }

    public void setSdk_ppbox_error_code(String sdk_ppbox_error_code) {
        this.sdkPpboxErrorCode = sdk_ppbox_error_code;
    }

    public void setSdk_streaming_error_code(String sdk_streaming_error_code) {
        this.sdkStreamingErrorCode = sdk_streaming_error_code;
    }

    public void setSdkruning(int sdkruning) {
        this.sdkRunning = sdkruning;
    }

    public void setSdkversion(String sdkversion) {
        this.sdkVersion = sdkversion;
    }

    public void setSectionid(int sectionid) {
        this.sectionId = sectionid;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }

    public void setSiriesid(int siriesid) {
        this.seriesId = siriesid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTerminalCategory(int terminalCategory) {
        this.terminalCategory = terminalCategory;
    }

    public void setTerminalVersion(String terminalVersion) {
        this.terminalVersion = terminalVersion;
    }

    public void setTimeAdDownload(String timeAdDownload) {
        this.timeAdDownload = timeAdDownload;
    }

    public void setTimeAdReq(String timeAdReq) {
        this.timeAdReq = timeAdReq;
    }

    public void setTimeAdShow(String timeAdShow) {
        this.timeAdShow = timeAdShow;
    }

    public void setTimeBetweenAdReqAndStart(String timeBetweenAdReqAndStart) {
        this.timeBetweenAdReqAndStart = timeBetweenAdReqAndStart;
    }

    public void setTimeBetweenDetailStartAndEnd(String timeBetweenDetailStartAndEnd) {
        this.timeBetweenDetailStartAndEnd = timeBetweenDetailStartAndEnd;
    }

    public void setTimeBetweenReqStreamAndCallBack(String timeBetweenReqStreamAndCallBack) {
        this.timeBetweenReqStreamAndCallBack = timeBetweenReqStreamAndCallBack;
    }

    public void setTimeBetweenStartAndPlay(int timeBetweenStartAndPlay) {
        this.timeBetweenStartAndPlay = timeBetweenStartAndPlay;
    }

    public void setTimeBetweenUrlAndStart(String timeBetweenUrlAndStart) {
        this.timeBetweenUrlAndStart = timeBetweenUrlAndStart;
    }

    public void setTimeBwteenAndRetrun(int timeBwteenAndRetrun) {
        this.timeBetweenAndReturn = timeBwteenAndRetrun;
    }

    public void setTimeInitPlayerUI(String timeInitPlayerUI) {
        this.timeInitPlayerUi = timeInitPlayerUI;
    }

    public void setTimePlayStart(String timePlayStart) {
        this.timePlayStart = timePlayStart;
    }

    public void setTokenid(String tokenid) {
        this.tokenId = tokenid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserkind(int userkind) {
        this.userKind = userkind;
    }

    public void setUsermode(int usermode) {
        this.userMode = usermode;
    }

    public void setUtm(String utm) {
        this.utm = utm;
    }

    public void setVideoSecond(String videoSecond) {
        this.videoSecond = videoSecond;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setVvid(String vvid) {
        this.vvid = vvid;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public void setYxid(String yxid) {
        this.yxId = yxid;
    }

    public void setZTname(String ZTname) {
        this.zTname = ZTname;
    }

    /**
     * Read and written through getAppid and setAppid. resetData does not clear it, so it carries
     * over from one play to the next.
     */
    private String appId;//应用ID
    /**
     * Assigned only inside getPlayerVersion, which always replaces it with the same literal before
     * returning it.
     */
    private String playerVersion;
}
