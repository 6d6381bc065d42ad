/*
 * Holds one record of playback statistics as plain mutable state, with a getter and a setter for
 * every field that return or store the value unchanged. resetData clears every field at once so
 * the same instance can be refilled for the next record. Before the first reset the String fields
 * are null; after it they are empty strings, and terminalCategory starts and resets to 4.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac;

public class SNDacOnlineParams {

    /**
     * plt and tunnel get no format check here, so any string, including null, is kept as given.
     */
    private String plt;
    private String tunnel;

    private String ilt;
    private String lt;
    private String dc;
    private String dst;

    private String bppInfoId;
    private String bppTopId;
    private String bppSecondId;

    private String liveOnDemand;
    private String userId;
    private String channelId;
    private String channelName;
    /**
     * categoryId and categoryName are set independently, so nothing here keeps the number and the
     * name consistent.
     */
    private int categoryId;
    private String categoryName;
    private String timestamp;
    /**
     * As an int, watchMillisec tops out at 2,147,483,647 ms, about 24.8 days, so a caller
     * narrowing a long must stay within that.
     */
    private int watchMillisec;
    private String vvId;
    /**
     * Deprecated, yet still read, written and cleared by resetData, so removing it means dropping
     * its accessors and its reset line together.
     */
    @Deprecated
    private int swType;
    private int status;
    private String sectionTime;
    private String deviceId;
    /**
     * Nothing in this class counts stalls; callers pass in the running totals through the setters.
     */
    private int stuckCount;
    private int stuckDurationSum;
    private int networkType;
    private String version;
    private String cdnIp;

    /**
     * A fresh instance starts at 4, and resetData writes 4 again rather than 0, so a change to
     * this default must be made in both places.
     */
    private int terminalCategory = 4;

    /**
     * Like swType, this deprecated field still has a getter, a setter and a reset line that must
     * be kept in step.
     */
    @Deprecated
    private int dimTerminalCategory;

    private String ft;
    private String bwt;
    private int isp;
    private int sectionId;
    private String decodeMode;

    private String username;

    /**
     * Accessor names do not always match field names, for example bppSecondId through
     * getBPPSecendID and networkType through getNetwork_type, so callers must use the accessor
     * spelling as it stands.
     */
    public String getBPPInfoID() {
        return bppInfoId;
    }

    public String getBPPSecendID() {
        return bppSecondId;
    }

    public String getBPPTopID() {
        return bppTopId;
    }

    public String getBwt() {
        return bwt;
    }

    public int getCategoryid() {
        return categoryId;
    }

    public String getCategoryname() {
        return categoryName;
    }

    public String getCdnip() {
        return cdnIp;
    }

    public String getChannelid() {
        return channelId;
    }

    public String getChannelname() {
        return channelName;
    }

    public String getDc() {
        return dc;
    }

    public String getDecodemode() {
        return decodeMode;
    }

    public String getDeviceid() {
        return deviceId;
    }

    /**
     * Returns 0 after resetData and 0 on a fresh instance unless a caller has set it.
     */
    public int getDim_TerminalCategory() {
        return dimTerminalCategory;
    }

    public String getDst() {
        return dst;
    }

    public String getFt() {
        return ft;
    }

    public String getIlt() {
        return ilt;
    }

    public int getIsp() {
        return isp;
    }

    public String getLiveondemand() {
        return liveOnDemand;
    }

    public String getLt() {
        return lt;
    }

    public int getNetwork_type() {
        return networkType;
    }

    public String getPlt() {
        return plt;
    }

    public int getSectionid() {
        return sectionId;
    }

    public String getSectiontime() {
        return sectionTime;
    }

    public int getStatus() {
        return status;
    }

    public int getStuck_count() {
        return stuckCount;
    }

    public int getStuck_duration_sum() {
        return stuckDurationSum;
    }

    public int getSwtype() {
        return swType;
    }

    public int getTerminalCategory() {
        return terminalCategory;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTunnel() {
        return tunnel;
    }

    public String getUserid() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    public String getVvid() {
        return vvId;
    }

    public int getWatchmillisec() {
        return watchMillisec;
    }

    /**
     * Strings become empty rather than null, and numbers become 0 except terminalCategory. For
     * example, getUserid() returns null on a new object but "" after resetData. A field added to
     * the class but not here would keep its previous value across a reset.
     */
    public void resetData() {
        liveOnDemand = "";
        userId = "";
        channelId = "";
        channelName = "";
        categoryId = 0;
        categoryName = "";
        timestamp = "";
        watchMillisec = 0;
        vvId = "";
        swType = 0;
        status = 0;
        sectionTime = "";
        deviceId = "";
        stuckCount = 0;
        stuckDurationSum = 0;
        networkType = 0;
        version = "";
        cdnIp = "";
        // Resetting to 4 rather than 0 keeps a reset object matching a newly built one.
        terminalCategory = 4;
        dimTerminalCategory = 0;
        ft = "";

        bwt = "";
        isp = 0;
        sectionId = 0;
        decodeMode = "";

        username = "";

        plt = "";
        tunnel = "";
        lt = "";
        ilt = "";
        dc = "";
        dst = "";

        bppInfoId = "";
        bppTopId = "";
        bppSecondId = "";
    }

    /**
     * Setters store their argument without checks, so passing null after a reset puts null back
     * where resetData left an empty string.
     */
    public void setBPPInfoID(String bPPInfoID) {
        bppInfoId = bPPInfoID;
    }

    public void setBPPSecendID(String bPPSecendID) {
        bppSecondId = bPPSecendID;
    }

    public void setBPPTopID(String bPPTopID) {
        bppTopId = bPPTopID;
    }

    public void setBwt(String value) {
        bwt = value;
    }

    public void setCategoryid(int value) {
        categoryId = value;
    }

    public void setCategoryname(String value) {
        categoryName = value;
    }

    public void setCdnip(String value) {
        cdnIp = value;
    }

    public void setChannelid(String value) {
        channelId = value;
    }

    public void setChannelname(String value) {
        channelName = value;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDecodemode(String value) {
        decodeMode = value;
    }

    public void setDeviceid(String value) {
        deviceId = value;
    }

    public void setDim_TerminalCategory(int value) {
        dimTerminalCategory = value;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }

    public void setFt(String value) {
        ft = value;
    }

    public void setIlt(String ilt) {
        this.ilt = ilt;
    }

    public void setIsp(int value) {
        isp = value;
    }

    public void setLiveondemand(String value) {
        liveOnDemand = value;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public void setNetwork_type(int value) {
        networkType = value;
    }

    public void setPlt(String plt) {
        this.plt = plt;
    }

    public void setSectionid(int value) {
        sectionId = value;
    }

    public void setSectiontime(String value) {
        sectionTime = value;
    }

    public void setStatus(int value) {
        status = value;
    }

    public void setStuck_count(int value) {
        stuckCount = value;
    }

    public void setStuck_duration_sum(int value) {
        stuckDurationSum = value;
    }

    public void setSwtype(int value) {
        swType = value;
    }

    /**
     * A value set here overrides the default 4 only until the next resetData.
     */
    public void setTerminalCategory(int value) {
        terminalCategory = value;
    }

    public void setTimestamp(String value) {
        timestamp = value;
    }

    public void setTunnel(String tunnel) {
        this.tunnel = tunnel;
    }

    public void setUserid(String value) {
        userId = value;
    }

    public void setUsername(String value) {
        username = value;
    }

    public void setVersion(String value) {
        version = value;
    }

    public void setVvid(String value) {
        vvId = value;
    }

    /**
     * The setter takes an int, so a caller holding a larger duration must convert it before
     * calling and keep it within int range.
     */
    public void setWatchmillisec(int value) {
        watchMillisec = value;
    }
}
