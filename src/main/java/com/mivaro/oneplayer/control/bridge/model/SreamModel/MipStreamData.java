/*
 * Extends the stream container with everything one play response carries: program and channel
 * identifiers, timing values, a result code and message, a raw play string, pay, trial and DRM
 * flags, and beans from BoxPlayInfo for the logo, pull stream data and highlight points. All state
 * is private and changes only through setters that store values unchanged. The getters return
 * those values as they are, so this class does no parsing, copying or checking of its own. Object
 * fields read null and numbers 0 until set.
 */
package com.mivaro.oneplayer.control.bridge.model.SreamModel;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;

import java.util.List;

public class MipStreamData extends BaseStreamData {
    private String sectionID;
    /**
     * cataId is a long here, while BaseRequest keeps cataId as a String, so moving it between the
     * two needs a conversion.
     */
    private long cataId;
    private String channelID;
    private String collectionID;
    private String playType;
    private long delay;
    private long srvTime;
    private String code;
    private String msg;
    private String rawPlayString;
    /**
     * trialWatchDuration and duration are ints, whereas delay, srvTime and the two program times
     * below are longs.
     */
    private int trialWatchDuration;
    private int duration;
    private boolean canPlayVipQuality;
    private String vvid;
    private long tbcid;
    private String programName;
    private boolean needToPay;
    private int pt;
    private boolean hasDrm;
    private int videoType;
    private BoxPlayInfo.DataBean.ProgramBean.LogoBean logoBean;
    private BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data pullStreamData;
    /**
     * The start and end times are stored separately, with no check that the start comes before the
     * end.
     */
    private long programStartTime;//点播精彩点开始时间
    private long programEndTime;//点播精彩点结束时间
    /**
     * The point list is kept by reference, so getPointBeanList returns the same list object that
     * was passed to setPointBeanList.
     */
    private List<BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean> pointBeanList;
    private boolean isSportsPlay;
    private String rid;

    /**
     * canPlayVipQuality has two getters, this one and isCanPlayVipQuality, and both return the
     * same field.
     */
    public boolean getCanPlayVipQuality() {
        return canPlayVipQuality;
    }

    public long getCataId() {
        return cataId;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getCode() {
        return code;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public long getDelay() {
        return delay;
    }

    public int getDuration() {
        return duration;
    }

    public BoxPlayInfo.DataBean.ProgramBean.LogoBean getLogoBean() {
        return logoBean;
    }

    public String getMsg() {
        return msg;
    }

    public String getPlayType() {
        return playType;
    }

    public List<BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean> getPointBeanList() {
        return pointBeanList;
    }

    public long getProgramEndTime() {
        return programEndTime;
    }

    public String getProgramName() {
        return programName;
    }

    public long getProgramStartTime() {
        return programStartTime;
    }

    public int getPt() {
        return pt;
    }

    /**
     * Returns the nested Data bean from BoxPlayInfo's resource bean by reference, so later changes
     * to that bean show through here.
     */
    public BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data getPullStreamData() {
        return pullStreamData;
    }

    public String getRawPlayString() {
        return rawPlayString;
    }

    public String getRid() {
        return rid;
    }

    public String getSectionID() {
        return sectionID;
    }

    public long getSrvTime() {
        return srvTime;
    }

    public long getTbcid() {
        return tbcid;
    }

    public int getTrialWatchDuration() {
        return trialWatchDuration;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVvid() {
        return vvid;
    }

    public boolean isCanPlayVipQuality() {
        return canPlayVipQuality;
    }

    public boolean isHasDrm() {
        return hasDrm;
    }

    public boolean isNeedToPay() {
        return needToPay;
    }

    /**
     * The isSportsPlay field is read through isSportsPlay and written through setSportsPlay.
     */
    public boolean isSportsPlay() {
        return isSportsPlay;
    }

    public void setCanPlayVipQuality(boolean canPlayVipQuality) {
        this.canPlayVipQuality = canPlayVipQuality;
    }

    public void setCataId(long cataId) {
        this.cataId = cataId;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHasDrm(boolean hasDrm) {
        this.hasDrm = hasDrm;
    }

    /**
     * Stores the logo bean by reference, so later changes to the bean are visible through
     * getLogoBean.
     */
    public void setLogoBean(BoxPlayInfo.DataBean.ProgramBean.LogoBean logoBean) {
        this.logoBean = logoBean;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNeedToPay(boolean needToPay) {
        this.needToPay = needToPay;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setPointBeanList(List<BoxPlayInfo.DataBean.ProgramBean.MediaBean.PointBean> pointBeanList) {
        this.pointBeanList = pointBeanList;
    }

    public void setProgramEndTime(long programEndTime) {
        this.programEndTime = programEndTime;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProgramStartTime(long programStartTime) {
        this.programStartTime = programStartTime;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    public void setPullStreamData(BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceBean.Data pullStreamData) {
        this.pullStreamData = pullStreamData;
    }

    public void setRawPlayString(String rawPlayString) {
        this.rawPlayString = rawPlayString;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public void setSportsPlay(boolean sportsPlay) {
        isSportsPlay = sportsPlay;
    }

    public void setSrvTime(long srvTime) {
        this.srvTime = srvTime;
    }

    public void setTbcid(long tbcid) {
        this.tbcid = tbcid;
    }

    public void setTrialWatchDuration(int trialWatchDuration) {
        this.trialWatchDuration = trialWatchDuration;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVvid(String vvid) {
        this.vvid = vvid;
    }
}
