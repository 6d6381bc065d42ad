/*
 * Plain String holder for an ad statistics event passed to IAdCallBack.onStatsEvent, carrying aid,
 * posId, errorCode and vvid. Every field is null until set, and errorCode is kept as text rather
 * than an int.
 */
package com.mivaro.oneplayer.commonutils.control.model;

public class AdStatsEvent {
    private String aid;
    private String posId;
    private String errorCode;
    private String vvid;

    public String getAid() {
        return aid;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPosId() {
        return posId;
    }

    public String getVvid() {
        return vvid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setVvid(String vvid) {
        this.vvid = vvid;
    }
}
