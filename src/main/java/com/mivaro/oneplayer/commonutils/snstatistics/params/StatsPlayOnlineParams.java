/*
 * Holds the string fields of an online-play report: channel and category names, time stamp,
 * watched milliseconds, live status, section data, user and network identifiers, plus a free-form
 * map. Beyond getters and setters there is no logic and no parsing or range check. resetData calls
 * the parent reset first, then sets every string here to "" and the map to null. After a reset, no
 * string getter in this class returns null, but getMap does.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import java.util.Map;

public class StatsPlayOnlineParams extends StatsPlayParams {
    private String bandwidthSchedulingType;
    private String channelName;
    //视频按类型分类
    private String categoryName;
    //点播传播放时间，直播要传截至到当前时分秒
    private String timeStamp;
    //播放毫秒
    private String watchMillisec;
    //  点播不传，直播：0结束，1暂停
    private String status;
    //直播小节播放时间
    private String sectionTime;

    //分配的唯一标识
    private String pureUid;
    //风险用户标识
    private String ft;
    //宽频流量确认开关：成功:1失败:2
    private String bwt;
    private String isp;
    //所连wifi的ssid
    private String wifis;
    //所连wifi的cdid
    private String cellulars;
    private String sectionIdOnline;
    private String sectionName;
    // map: 用于点播 投屏点播和直播 动态增加字段   key: ()   返回格式:  {1,sid,plf,pt}
    private Map<String, String> map;

    public String getBandwidthSchedulingType() {
        return bandwidthSchedulingType;
    }

    public String getBwt() {
        return bwt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCellulars() {
        return cellulars;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getFt() {
        return ft;
    }

    public String getIsp() {
        return isp;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getPureUid() {
        return pureUid;
    }

    public String getSectionIdOnline() {
        return sectionIdOnline;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionTime() {
        return sectionTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getWatchMillisec() {
        return watchMillisec;
    }

    public String getWifis() {
        return wifis;
    }

    @Override
    void resetData() {
        // The parent reset runs first so the inherited play and base fields are cleared in the
        // same call; StatsHeartBeatParams and StatsAdParams reach this method through their own
        // super calls.
        super.resetData();
        bandwidthSchedulingType = "";
        channelName = "";
        categoryName = "";
        timeStamp = "";
        watchMillisec = "";
        status = "";
        sectionTime = "";
        pureUid = "";
        ft = "";
        bwt = "";
        isp = "";
        wifis = "";
        cellulars = "";
        sectionIdOnline = "";
        sectionName = "";
        // Nulling the reference rather than clearing the map leaves any map a caller still holds
        // untouched.
        map = null;
    }

    public void setBandwidthSchedulingType(String bandwidthSchedulingType) {
        this.bandwidthSchedulingType = bandwidthSchedulingType;
    }

    public void setBwt(String bwt) {
        this.bwt = bwt;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCellulars(String cellulars) {
        this.cellulars = cellulars;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFt(String ft) {
        this.ft = ft;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    /**
     * The map is stored and later returned by reference, so changes either side makes to it after
     * this call show up in both places.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setPureUid(String pureUid) {
        this.pureUid = pureUid;
    }

    public void setSectionIdOnline(String sectionIdOnline) {
        this.sectionIdOnline = sectionIdOnline;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionTime(String sectionTime) {
        this.sectionTime = sectionTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Stored as text exactly as given; nothing converts or checks it as a number.
     */
    public void setWatchMillisec(String watchMillisec) {
        this.watchMillisec = watchMillisec;
    }

    public void setWifis(String wifis) {
        this.wifis = wifis;
    }
}
