/*
 * Holds the fields of one ad playback report on top of the inherited heartbeat, online-play and
 * base fields. It covers the ad's play order, the ids of the main video the ad belongs to,
 * material and network details, play and load times, and the end reason with its error text.
 * Callers fill the object through the setters and read it back through the getters. resetData
 * clears these ad fields only after running the inherited reset chain down to
 * StatsBaseCommonParams, so one call restores the whole object.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

public class StatsAdParams extends StatsHeartBeatParams {
    //该广告播放序号，从0开始累加
    private String sequence;
    /**
     * Plain int with no range check on set; resetData puts it back to 0.
     */
    private int statsAdType;
    private String aci;
    //videoId,原视频的id
    private String vv;
    //plf,原视频对应的唯一标志
    private String plf;
    //该广告的唯一标志
    private String posId;

    private String aid;
    //广告物料地址类型,目前保留字段,暂时无用
    private String url_tp;
    //广告物料地址,保留字段,暂时无用
    private String url;
    //广告物料网络类型
    private String net_tp;

    //平均码率，总计码率/广告次数，保留字段，暂时无用
    private int cnt;

    //播放时长
    private int et;
    //请求物料url,保留字段,暂时无用
    private String rqul;
    //请求物料响应时间,保留字段,暂时无用
    private int rqcd;
    //物料url,保留字段,暂时无用,同rqul请求物料url
    private String mul;
    //物料类型
    private String mtp;
    //物料加载完成耗时
    private int lc;
    //广告结束原因
    private String rsn;
    //错误信息，当错误原因事4错误时存入
    private String errmsg;

    public String getAci() {
        return aci;
    }

    public String getAid() {
        return aid;
    }

    public int getCnt() {
        return cnt;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getEt() {
        return et;
    }

    public int getLc() {
        return lc;
    }

    public String getMtp() {
        return mtp;
    }

    public String getMul() {
        return mul;
    }

    public String getNet_tp() {
        return net_tp;
    }

    public String getPlf() {
        return plf;
    }

    public String getPosId() {
        return posId;
    }

    public int getRqcd() {
        return rqcd;
    }

    public String getRqul() {
        return rqul;
    }

    public String getRsn() {
        return rsn;
    }

    public String getSequence() {
        return sequence;
    }

    public int getStatsAdType() {
        return statsAdType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_tp() {
        return url_tp;
    }

    public String getVv() {
        return vv;
    }

    /**
     * Widens the inherited package-private resetData to protected, so subclasses outside this
     * package can reach it too.
     */
    @Override
    protected void resetData() {
        // The parent reset runs first so heartbeat, online-play and base fields are cleared in the
        // same call; dropping it would carry the previous play's timings and counters into the
        // next ad report.
        super.resetData();
        statsAdType = 0;
        // String fields are set to empty text rather than null, so a getter read after a reset
        // returns "" while the same getter read before any reset returns null, since the fields
        // have no initial values.
        aci = "";
        vv = "";
        plf = "";
        posId = "";
        aid = "";
        url_tp = "";
        url = "";
        net_tp = "";
        cnt = 0;
        et = 0;
        rqul = "";
        rqcd = 0;
        mul = "";
        mtp = "";
        lc = 0;
        rsn = "";
        errmsg = "";
        // sequence is only ever assigned from outside through setSequence; nothing here advances
        // it, so the caller must supply the next value for each ad.
        sequence = "";
    }

    public void setAci(String aci) {
        this.aci = aci;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public void setMtp(String mtp) {
        this.mtp = mtp;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }

    public void setNet_tp(String net_tp) {
        this.net_tp = net_tp;
    }

    public void setPlf(String plf) {
        this.plf = plf;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setRqcd(int rqcd) {
        this.rqcd = rqcd;
    }

    public void setRqul(String rqul) {
        this.rqul = rqul;
    }

    public void setRsn(String rsn) {
        this.rsn = rsn;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStatsAdType(int statsAdType) {
        this.statsAdType = statsAdType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_tp(String url_tp) {
        this.url_tp = url_tp;
    }

    public void setVv(String vv) {
        this.vv = vv;
    }
}
