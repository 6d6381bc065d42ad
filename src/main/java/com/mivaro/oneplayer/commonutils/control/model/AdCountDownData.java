/*
 * Mutable holder for the countdown state passed to IAdCallBack.onPreCountDown and onCountDown:
 * remaining, total and skip times, mute and display flags, and several int mode, type and UI
 * values. Each accessor reads or writes one field directly with no validation, and all fields
 * start at Java defaults except canShowCountDown.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 广告倒计时回调数据
 */
public class AdCountDownData {
    private int leftTime;//广告倒计时剩余时间
    /**
     * Kept as an int, like leftTime; no unit is fixed here.
     */
    private int adTotalTime;
    /**
     * Starts true, so a countdown shows unless a setter clears it; two getters and two setters all
     * share this field.
     */
    private boolean canShowCountDown = true;//是否显示倒计时
    /**
     * Starts false until setMute changes it.
     */
    private boolean mute = false;
    /**
     * Separate from adType; both are ints and both default to 0.
     */
    private int type;
    private boolean trueView;
    private int trueViewLeftTime;//跳过广告时间
    private int playMode;
    private int adType;
    /**
     * Only String field, so it is null until set, while the int fields read 0.
     */
    private String webViewType;
    private int adUi;


    public int getAdTotalTime() {
        return adTotalTime;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdUi() {
        return adUi;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getTrueViewLeftTime() {
        return trueViewLeftTime;
    }

    public int getType() {
        return type;
    }

    public String getWebViewType() {
        return webViewType;
    }

    public boolean isCanShowCountDown() {
        return canShowCountDown;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Alias of isCanShowCountDown; both return canShowCountDown.
     */
    public boolean isShowCountDown() {
        return canShowCountDown;
    }

    public boolean isTrueView() {
        return trueView;
    }

    public void setAdTotalTime(int adTotalTime) {
        this.adTotalTime = adTotalTime;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdUi(int adUi) {
        this.adUi = adUi;
    }

    public void setCanShowCountDown(boolean canShowCountDown) {
        this.canShowCountDown = canShowCountDown;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Writes the same field as setCanShowCountDown, so whichever of the two runs last decides the
     * value.
     */
    public void setShowCountDown(boolean canShowCountDown) {
        this.canShowCountDown = canShowCountDown;
    }

    public void setTrueView(boolean trueView) {
        this.trueView = trueView;
    }

    public void setTrueViewLeftTime(int trueViewLeftTime) {
        this.trueViewLeftTime = trueViewLeftTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWebViewType(String webViewType) {
        this.webViewType = webViewType;
    }
}
