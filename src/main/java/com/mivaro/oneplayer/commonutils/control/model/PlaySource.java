/*
 * Holds a small description of one playable source as plain fields with unchecked accessors: id,
 * duration, current position, url, live flag, decode type and player type.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 解耦静态数据封装对象信息
 */
public class PlaySource {

    private String cid;
    /**
     * duration and currentPosition start at 0, url starts null and isLive starts false; decodeType
     * and playerType default to 0 implicitly.
     */
    private int duration = 0;
    private int currentPosition = 0;
    private String url = null;
    private boolean isLive = false;
    private int decodeType;
    /**
     * Protected rather than private, so subclasses can read or write it directly as well as
     * through getPlayerType and setPlayerType.
     */
    protected int playerType;

    /**
     * A String constant, matching the String viewFrom kept in PlayInfo, so comparisons against it
     * need equals rather than ==.
     */
    public static final String VIEW_FROM_DOWNLOAD = "9";

    /**
     * 直播流id
     * @return cid
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }
}
