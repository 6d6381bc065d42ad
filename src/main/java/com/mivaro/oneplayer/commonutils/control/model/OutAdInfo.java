/*
 * Describes an ad shown outside the package, passed to IAdCallBack.onShowAdView: webview type,
 * video mode, mute and hide-all flags, total time, duration, current position, play mode, UI
 * value, creative and isHuYu flags, and an index. All fields start at Java defaults, false, 0 or
 * null, and each accessor reads or writes one field without checks. Several accessor names differ
 * from their fields, so match them by body, not by name.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 包外广告数据
 */
public class OutAdInfo {

    private String webViewType;//webview类型
    private boolean isVideoMode;//是否视频模式
    private boolean mute;
    private boolean isHideAll;
    private int totalTime;
    private int duration;
    private int playMode;
    private int adUI;
    private int curPos;
    private boolean isCreative;
    private boolean isHuYu;
    private int adIndex;

    public int getAdIndex() {
        return adIndex;
    }

    /**
     * Returns the value last stored by setAdUi, or 0 if it was never set.
     */
    public int getAdUi(int adType) {
        return adUI;
    }

    /**
     * Boolean getter with a get prefix; setCreative is its pair.
     */
    public boolean getCreative() {
        return isCreative;
    }

    public int getCurPos() {
        return curPos;
    }

    public int getDuration() {
        return duration;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getWebViewType() {
        return webViewType;
    }

    public boolean isHideAll() {
        return isHideAll;
    }

    public boolean isHuYu() {
        return isHuYu;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isVideoMode() {
        return isVideoMode;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setAdUi(int adUI) {
        this.adUI = adUI;
    }

    public void setCreative(boolean isCreative) {
        this.isCreative = isCreative;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * These setters drop the field's is prefix: setHideAll writes isHideAll, and setHuYu and
     * setVideoMode do the same for isHuYu and isVideoMode.
     */
    public void setHideAll(boolean hideAll) {
        isHideAll = hideAll;
    }

    public void setHuYu(boolean huYu) {
        isHuYu = huYu;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setVideoMode(boolean videoMode) {
        isVideoMode = videoMode;
    }

    public void setWebViewType(String webViewType) {
        this.webViewType = webViewType;
    }
}
