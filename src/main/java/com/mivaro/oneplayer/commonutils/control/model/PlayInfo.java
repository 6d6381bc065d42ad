/*
 * Gathers the settings and tracking values for one playback in a single mutable object that player
 * code fills through setters and reads through getters. Apart from setPlayStr and getPlayStr,
 * which also write to the info log, each accessor only stores or returns one field, with no checks
 * or conversion. A value here is therefore only as valid as what the caller passed. Each instance
 * owns one StatisticsStartPlay, created with it and never replaced, in which callers record
 * start-up timings. A random vvid is also made at construction, and only updateVvid can replace
 * it. No call order is required, but a getter returns its field's default until the matching
 * setter runs.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import com.zalnera.sdk.carrieroperator.SourceType;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.UUID;

public class PlayInfo {
    private boolean audioMode = false; // 音频模式
    /** 传递AppVersionCode 给公共播放sdk统计数据上报使用 **/
    private String appVersionCode;
    private boolean fromCarrier;
    private boolean isPreAdPlay;
    private int playMode;
    private boolean isResumeDmc;// 记录dmc中暂停前是否在播放
    private int ft; // ft
    private String url; // url
    private int lastFt;// 上次成功播放的码率
    private boolean isLive;
    private long seekTime;
    private String viewFrom;
    private String vid;
    private String sectionId;// 当前视频所属分集
    private String sid;
    /**
     * pushId, username, tokenId, cataId, programNature, source, playProtocol and downloadPath
     * start as empty strings. Their getters return "" rather than null before any setter runs,
     * unlike url, vid, sid, title and the other uninitialised strings.
     */
    private String pushId = "";
    private String username = "";
    private int isstartedp2psdk = -1;
    private boolean keepLastFrame;
    private String tokenId = "";
    private String cataId = "";
    /**
     * Unlike the other preset strings, needPay starts as the non-empty value "0", so a comparison
     * against "0" already holds on a fresh object.
     */
    private String needPay = "0";
    private String programNature = "";
    private int beginTime = 0;
    private int endTime = 0;
    private String source = "";
    private String fileName;
    private String playProtocol = "";
    private String downloadPath = "";
    private int downloadFt = 0;
    private boolean isApiModEnable = false;
    /**
     * This is the only boolean flag that defaults to true; every other flag here starts false
     * until its setter is called.
     */
    private boolean isPreAdPlayGoMainVideo = true;// 片头广告播完是否继续播主视频
    private boolean isCarrierChoice = false;// 该标识符用于标识在弹出封面是否是运营商流量控制弹出的标识
    /**
     * Starts at -1 rather than 0, so getSerialNum returns -1 until setSerialNum stores another
     * value.
     */
    private long serialNum = -1;// scheme传入的平台串号
    /**
     * Starts at 1.0f, and setAdVolume stores any float as given without clamping it to a range.
     */
    private float adVolume = 1;// 片头片尾广告声音大小

    //互动直播延迟模式标识
    private boolean isLowDelay;

    private long requestId;

    //playstr为homehs接口返回字段。在子播放器设置setPlayStr()传一下
    private String playStr;

    /**
     * Replaces vvid with a new random UUID in its 36-character hyphenated text form, lower-cased.
     * vvid has no setter, so this is the only way to change it after construction. Code that wants
     * a fresh id for a new playback on the same object must call this before reading getVvid.
     */
    public void updateVvid() {
        vvid = UUID.randomUUID().toString().toLowerCase();
    }

    public boolean isApiModEnable() {
        return isApiModEnable;
    }

    public void setApiModEnable(boolean apiModEnable) {
        isApiModEnable = apiModEnable;
    }

    /** 标识是否为avs升级之后 **/
    private String playlist;
    // dlna
    private boolean isDlnaPlay;

    private int terminalCategory; // TerminalCategory

    private int streamMode; // sdk播放模式

    /**
     * Public as well as reachable through getStreamFormat and setStreamFormat, so other code can
     * read or write it directly. It holds -1 until a format is stored.
     */
    public int streamFormat = -1;
    private boolean prebuffering = false;
    private String title;

    // 标识SDK播放数据来源类型
    private SourceType sourceType;
    private String sName;

    /**
     * Created together with each PlayInfo and never reassigned, since there is no setter. Callers
     * write timings into the public fields of the returned object, so every getStatisticsStartPlay
     * call on one PlayInfo sees the same values.
     */
    private StatisticsStartPlay statisticsStartPlay = new StatisticsStartPlay();

    /**
     * Set once per instance at construction; getVvid reads it, and updateVvid is the only later
     * way to change it.
     */
    private String vvid = UUID.randomUUID().toString().toLowerCase();

    //运营商升级
    private long carrierShowTime;//运营商弹框时间
    private long carrierBeginToContinueTime;//运营商开始时间
    private long carrierChoiceToContinueTime;//运营商选择继续时间
    private long endAdBufferPercentage;//片尾广告缓冲比例(片尾开始播放就发)
    private long preAdBufferPercentage;//前贴缓冲比例
    private long midAdBufferPercentage; //中插广告缓冲比例
    private long mainVideoBufferPercentage;//主视频缓冲比例（主视频开始播放就发）

    /**
     * Every read writes the current value to the info log before returning it; string
     * concatenation turns a null into the text "null".
     */
    public String getPlayStr() {
        LogUtils.info("PlayInfo getPlayStr(): "+playStr);
        return playStr;
    }

    /**
     * Logs the incoming value before storing it, so the log records each assignment in the order
     * it happens, next to the reads logged by getPlayStr.
     */
    public void setPlayStr(String playStr) {
        LogUtils.info("PlayInfo setPlayStr(): "+playStr);
        this.playStr = playStr;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public StatisticsStartPlay getStatisticsStartPlay() {
        return statisticsStartPlay;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsName() {
        return sName;
    }

    public boolean getIsPreAdPlay() {
        return isPreAdPlay;
    }

    public void setIsPreAdPlay(boolean isPreAdPlay) {
        this.isPreAdPlay = isPreAdPlay;
    }

    public boolean isPreAdPlayGoMainVideo() {
        return isPreAdPlayGoMainVideo;
    }

    public void setPreAdPlayGoMainVideo(boolean preAdPlayGoMainVideo) {
        isPreAdPlayGoMainVideo = preAdPlayGoMainVideo;
    }

    public String getPlayProtocol() {
        return playProtocol;
    }

    public void setPlayProtocol(String playProtocol) {
        this.playProtocol = playProtocol;
    }

    // protocol
    private String protocol;

    public SourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isPrebuffering() {
        return prebuffering;
    }

    public void setPrebuffering(boolean prebuffering) {
        this.prebuffering = prebuffering;
    }

    public int getStreamFormat() {
        return streamFormat;
    }

    public void setStreamFormat(int streamFormat) {
        this.streamFormat = streamFormat;
    }

    public int getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(int streamMode) {
        this.streamMode = streamMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDlnaPlay() {
        return isDlnaPlay;
    }

    public void setDlnaPlay(boolean isDlnaPlay) {
        this.isDlnaPlay = isDlnaPlay;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public boolean isResumeDmc() {
        return isResumeDmc;
    }

    public void setResumeDmc(boolean isResumeDmc) {
        this.isResumeDmc = isResumeDmc;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public int getTerminalCategory() {
        return terminalCategory;
    }

    public void setTerminalCategory(int terminalCategory) {
        this.terminalCategory = terminalCategory;
    }

    public void setLive(boolean isLive) {
        this.isLive = isLive;
    }

    // download begin
    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getDownloadFt() {
        return downloadFt;
    }

    public void setDownloadFt(int downloadFt) {
        this.downloadFt = downloadFt;
    }

    // download end

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAudioMode() {
        return audioMode;
    }

    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored int, not a boolean, despite the is-prefix. The value is -1 until
     * setstartedp2psdk stores another state.
     */
    public int isstartedp2psdk() {
        return isstartedp2psdk;
    }

    public void setstartedp2psdk(int state) {
        isstartedp2psdk = state;
    }

    public boolean isKeepLastFrame() {
        return keepLastFrame;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    // 运营商
    public void setCarrierChoiceToContinueTime(long carrierChoiceToContinueTime) {
        this.carrierChoiceToContinueTime = carrierChoiceToContinueTime;
    }

    public void setCarrierShowTime(long carrierShowTime) {
        this.carrierShowTime = carrierShowTime;
    }

    public long getCarrierBeginToContinueTime() {
        return carrierBeginToContinueTime;
    }

    public long getCarrierShowTime() {
        return carrierShowTime;
    }

    public long getEndAdBufferPercentage() {
        return endAdBufferPercentage;
    }

    public void setEndAdBufferPercentage(long endAdBufferPercentage) {
        this.endAdBufferPercentage = endAdBufferPercentage;
    }

    public void setCarrierBeginToContinueTime(long carrierBeginToContinueTime) {
        this.carrierBeginToContinueTime = carrierBeginToContinueTime;
    }

    public long getCarrierChoiceToContinueTime() {
        return carrierChoiceToContinueTime;
    }

    public int getLastFt() {
        return lastFt;
    }

    public void setLastFt(int lastFt) {
        this.lastFt = lastFt;
    }

    public void setCataId(String cataId) {
        this.cataId = cataId;
    }

    public String getCataId() {
        return cataId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return this.pushId;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public String getViewFrom() {
        return viewFrom;
    }

    public void setViewFrom(String viewFrom) {
        this.viewFrom = viewFrom;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public int getFt() {
        return ft;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public boolean isFromCarrier() {
        return fromCarrier;
    }

    public void setFromCarrier(boolean fromCarrier) {
        this.fromCarrier = fromCarrier;
    }

    public boolean isLive() {
        return isLive;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url_) {
        this.url = url_;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getNeedPay() {
        return needPay;
    }

    public void setNeedPay(String needPay) {
        this.needPay = needPay;
    }

    public String getProgramNature() {
        return programNature;
    }

    public void setProgramNature(String programNature) {
        this.programNature = programNature;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the id held at the moment of the call, so reads taken before and after an updateVvid
     * call give different strings.
     */
    public String getVvid() {
        return vvid;
    }

    public boolean isCarrierChoice() {
        return isCarrierChoice;
    }

    public void setCarrierChoice(boolean carrierChoice) {
        isCarrierChoice = carrierChoice;
    }

    //是否开启延时模式
    public boolean isLowDelay() {
        return isLowDelay;
    }

    public void setLowDelay(boolean lowDelay) {
        isLowDelay = lowDelay;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public long getPreAdBufferPercentage() {
        return preAdBufferPercentage;
    }

    public void setPreAdBufferPercentage(long preAdBufferPercentage) {
        this.preAdBufferPercentage = preAdBufferPercentage;
    }

    public long getMidAdBufferPercentage() {
        return midAdBufferPercentage;
    }

    public void setMidAdBufferPercentage(long midAdBufferPercentage) {
        this.midAdBufferPercentage = midAdBufferPercentage;
    }

    public long getMainVideoBufferPercentage() {
        return mainVideoBufferPercentage;
    }

    public void setMainVideoBufferPercentage(long mainVideoBufferPercentage) {
        this.mainVideoBufferPercentage = mainVideoBufferPercentage;
    }

    public long getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(long serialNum) {
        this.serialNum = serialNum;
    }

    public float getAdVolume() {
        return adVolume;
    }

    public void setAdVolume(float adVolume) {
        this.adVolume = adVolume;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of a fixed subset of fields. fromCarrier, playStr, protocol,
        // playProtocol, sourceType, sName, playlist, requestId, serialNum, adVolume,
        // terminalCategory, streamFormat, isstartedp2psdk, isApiModEnable, the buffer percentages
        // and statisticsStartPlay are left out. A newly added field shows up here only if it is
        // added to this chain by hand. Most strings are wrapped in single quotes; title and
        // downloadPath are printed bare.
        return "PlayInfo{" +
                "audioMode=" + audioMode +
                ", ft=" + ft +
                ", url='" + url + '\'' +
                ", lastFt=" + lastFt +
                ", isLive=" + isLive +
                ", seekTime=" + seekTime +
                ", viewFrom='" + viewFrom + '\'' +
                ", vid='" + vid + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", sid='" + sid + '\'' +
                ", pushId='" + pushId + '\'' +
                ", username='" + username + '\'' +
                ", keepLastFrame=" + keepLastFrame +
                ", tokenId='" + tokenId + '\'' +
                ", cataId='" + cataId + '\'' +
                ", needPay='" + needPay + '\'' +
                ", programNature='" + programNature + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", source='" + source + '\'' +
                ", fileName='" + fileName + '\'' +
                ", vvid='" + vvid + '\'' +
                ", carrierShowTime=" + carrierShowTime +
                ", carrierBeginToContinueTime=" + carrierBeginToContinueTime +
                ", carrierChoiceToContinueTime=" + carrierChoiceToContinueTime +
                ", isCarrierChoice=" + isCarrierChoice +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", isLowDelay='" + isLowDelay + '\'' +
                ", isPreAdPlay=" + isPreAdPlay +
                ", playMode=" + playMode +
                ", isResumeDmc=" + isResumeDmc +
                ", title=" + title +
                ", isDlnaPlay=" + isDlnaPlay +
                ", streamMode=" + streamMode +
                ", prebuffering=" + prebuffering +
                ", downloadPath=" + downloadPath +
                ", downloadFt=" + downloadFt +
                ", isPreAdPlayGoMainVideo=" + isPreAdPlayGoMainVideo +
                '}';
    }
}
