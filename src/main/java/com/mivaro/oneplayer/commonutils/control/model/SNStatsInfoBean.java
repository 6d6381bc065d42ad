/*
 * Carries a set of labelled string values and two ints for statistics reporting, each behind a
 * getter and setter with no logic of its own. Callers fill the fields they know one by one and
 * read them back later. Nothing is derived or checked, so every value comes out exactly as it went
 * in. A field that was never set comes back as null for strings or 0 for ints.
 */
package com.mivaro.oneplayer.commonutils.control.model;

public class SNStatsInfoBean {

    /**
     * No setter in this class validates, trims or converts its argument, and no field has an
     * initial value, so strings start null and the two ints start at 0.
     */
    private String BPPInfoID;
    private String BPPTopId;
    private String BPPSecendId;
    private String vipType;
    /**
     * devicepushtype and devicePushType are two separate fields, each with its own getter and
     * setter. Writing one leaves the other unchanged, so a reader must use the same pair the
     * writer used or it will get null.
     */
    private String devicepushtype;
    private String devicePushType;
    private String referpage;
    private String playForm;
    private String previousId;
    private String lianBo;
    private String tvSection;
    private String location;
    private String recstats;
    private String baikeId;

    private String cityCode;

    private String tab;

    private String setName;

    private String yxid;

    private String channelChineseName;

    /**
     * The timing fields from here through detailCost hold strings, not numbers. A consumer that
     * compares or adds them must parse them first, and must handle null when a value was never
     * set.
     */
    private String timeDetail;
    private String detailReady;            //时间点：首屏等待时间
    private String timeBetweenAndReturn; //时间点从点击媒资到返回的时间
    private String timeAll ;            //时间点：总体等待时长

    private String detailCost;     //媒资页总耗时

    private String roomId;      //频道Id

    private String thirdSource; //第三方引流来源,格式为"源包名(渠道号)"

    private String passportid;
    /**
     * userKind is declared just below these accessors. Field order makes no difference to instance
     * methods in Java, so the getter and setter work on it as usual, and it reads 0 until set.
     */
    public int getUserKind() {
        return userKind;
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    private int userKind;//用户信息 P会员 E会员等

    /**
     * A plain int that defaults to 0; setUsermode stores any value without checking it against a
     * set of allowed codes.
     */
    private int usermode;   //是否为乐视CIBN用户

    private String playFailureDuration;   //打点：播放失败时长

    public void setPassportid(String passportid) {
        this.passportid = passportid;
    }

    public String getPassportid() {
        return passportid;
    }

    public String getChannelChineseName() {
        return channelChineseName;
    }

    public void setChannelChineseName(String channelChineseName) {
        this.channelChineseName = channelChineseName;
    }

    public String getYxid() {
        return yxid;
    }

    public void setYxid(String yxid) {
        this.yxid = yxid;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBPPTopId() {
        return BPPTopId;
    }

    public void setBPPTopId(String BPPTopId) {
        this.BPPTopId = BPPTopId;
    }
    public String getBPPInfoID() {
        return BPPInfoID;
    }

    /**
     * The parameter differs from the field only in the case of its first letter. The bare name
     * BPPInfoID therefore refers to the field, and the assignment needs no this.
     */
    public void setBPPInfoID(String bPPInfoID) {
        BPPInfoID = bPPInfoID;
    }

    public String getBPPSecendId() {
        return BPPSecendId;
    }

    public void setBPPSecendId(String BPPSecendId) {
        this.BPPSecendId = BPPSecendId;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getDevicepushtype() {
        return devicepushtype;
    }

    public void setDevicepushtype(String devicepushtype) {
        this.devicepushtype = devicepushtype;
    }

    public String getDevicePushType() {
        return devicePushType;
    }

    public void setDevicePushType(String devicePushType) {
        this.devicePushType = devicePushType;
    }

    public String getReferpage() {
        return referpage;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public String getPlayForm() {
        return playForm;
    }

    public void setPlayForm(String playForm) {
        this.playForm = playForm;
    }

    public String getPreviousId() {
        return previousId;
    }

    public void setPreviousId(String previousId) {
        this.previousId = previousId;
    }

    public String getLianBo() {
        return lianBo;
    }

    public void setLianBo(String lianBo) {
        this.lianBo = lianBo;
    }

    public String getTvSection() {
        return tvSection;
    }

    public void setTvSection(String tvSection) {
        this.tvSection = tvSection;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRecstats() {
        return recstats;
    }

    public void setRecstats(String recstats) {
        this.recstats = recstats;
    }

    public String getBaikeId() {
        return baikeId;
    }

    public void setBaikeId(String baikeId) {
        this.baikeId = baikeId;
    }

    public String getTimeDetail() {
        return timeDetail;
    }

    public void setTimeDetail(String timeDetail) {
        this.timeDetail = timeDetail;
    }

    public String getDetailReady() {
        return detailReady;
    }

    public void setDetailReady(String detailReady) {
        this.detailReady = detailReady;
    }



    public String getPlayFailureDuration() {
        return playFailureDuration;
    }

    public void setPlayFailureDuration(String playFailureDuration) {
        this.playFailureDuration = playFailureDuration;
    }
    public int getUsermode() {
        return usermode;
    }

    public void setUsermode(int usermode) {
        this.usermode = usermode;
    }
    public String getTimeBetweenAndReturn() {
        return timeBetweenAndReturn;
    }

    public void setTimeBetweenAndReturn(String timeBetweenAndReturn) {
        this.timeBetweenAndReturn = timeBetweenAndReturn;
    }

    public String getTimeAll() {
        return timeAll;
    }

    public void setTimeAll(String timeAll) {
        this.timeAll = timeAll;
    }

    public String getDetailCost() {
        return detailCost;
    }

    public void setDetailCost(String detailCost) {
        this.detailCost = detailCost;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getThirdSource() {
        return thirdSource;
    }

    public void setThirdSource(String thirdSource) {
        this.thirdSource = thirdSource;
    }
}
