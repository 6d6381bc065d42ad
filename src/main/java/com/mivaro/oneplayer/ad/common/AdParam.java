/*
 * Carries the parameters of one ad request: the ad id, playback ids and video details set through
 * the constructors or setters, plus public fields that are filled in directly. getPlayUrl derives
 * a play identifier from three ids. isSpecialAd matches only ad id "300001" with channel type
 * "105". toString prints the core request fields but not channelType, liveUrl or the extra fields.
 */
package com.mivaro.oneplayer.ad.common;

import android.text.TextUtils;

/**
 * PlayerAd广告请求参数类
 */
public class AdParam {
    private String adId;
    private String vvid;
    private String chid;
    private String clid;
    private long videoLength;
    private long durationSinceLastAd;
    private String videoTitle;
    private String videoType;
    public boolean localPlay;
    public String setId;
    public String sectionId;
    private int live;
    public int mrindex;
    public boolean showCountDown;
    public String channelType;

    public boolean extraFlag;
    public String extraId;
    public String extraName;
    public String extraCode;
    public String extraUrl;
    public String extraValue;
    public String extraTag;
    public String liveUrl;


    /**
     * durationSinceLastAd, videoTitle, videoType and live keep their defaults until their setters
     * run.
     */
    public AdParam(String adId, String vvid, String chid, String clid,
                   long videoLength) {
        this.adId = adId;
        this.vvid = vvid;
        this.chid = chid;
        this.clid = clid;
        this.videoLength = videoLength;
    }

    /**
     * Every other field keeps its Java default, so getVideoLength returns 0 and the string getters
     * return null until set.
     */
    public AdParam(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getChid() {
        return chid;
    }

    public String getChannelType() {
        return channelType;
    }
    /**
     * Picks the first non-empty value of sectionId, then chid, then setId; setId is returned as-is
     * even when it is null or empty. Example: sectionId "" and chid "c7" gives "c7", and with both
     * empty the result is setId.
     */
    public String getPlayUrl() {
        return TextUtils.isEmpty(sectionId) ? (TextUtils.isEmpty(getChid()) ? setId : getChid()) : sectionId;
    }

    public int getLive() {
        return live;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getVvid() {
        return vvid;
    }

    public boolean isSpecialAd() {
        // equals is called on the literals, so a null adId or channelType gives false instead of
        // throwing.
        return "300001".equals(adId) && !TextUtils.isEmpty(channelType) && "105".equals(channelType);
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }


    public void setVvid(String vvid) {
        this.vvid = vvid;
    }

    public void setDurationSinceLastAd(long durationSinceLastAd) {
        this.durationSinceLastAd = durationSinceLastAd;
    }

    @Override
    public String toString() {
        return "AdParam{" +
                "adId='" + adId + '\'' +
                ", vvid='" + vvid + '\'' +
                ", chid='" + chid + '\'' +
                ", clid='" + clid + '\'' +
                ", videoLength=" + videoLength +
                ", durationSinceLastAd=" + durationSinceLastAd +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoType='" + videoType + '\'' +
                ", localPlay=" + localPlay +
                ", setId='" + setId + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", live='" + live + '\'' +
                ", mrindex='" + mrindex + '\'' +
                ", showCountDown='" + showCountDown + '\'' +
                '}';
    }
}
