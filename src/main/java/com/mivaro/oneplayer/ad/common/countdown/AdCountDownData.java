package com.mivaro.oneplayer.ad.common.countdown;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdCountDownData {
    private int countDownSeconds;
    private boolean showCountDown;
    private int maxCountDown;
    private int adSkipTime;
    private int countDownStyle;
    private int countDownEnd;
    private int countDownTip;
    private String countDownText;
    private boolean countDownVisible = true;
    private boolean countDownFinished = false;

    public int getMaxCountDown() {
        return maxCountDown;
    }

    public int getCountDownEnd() {
        return countDownEnd;
    }

    public int getAdSkipTime() {
        return adSkipTime;
    }

    public int getCountDownTip() {
        return countDownTip;
    }

    public int getCountDownStyle() {
        return countDownStyle;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    public String getCountDownText() {
        return countDownText;
    }

    public boolean isCountDownVisible() {
        return countDownVisible;
    }

    public boolean isCountDownFinished() {
        return countDownFinished;
    }

    public boolean isCountDownEnabled() {
        return countDownVisible;
    }

    public boolean isShowCountDown() {
        return showCountDown;
    }

    public void setMaxCountDown(int maxCountDown) {
        this.maxCountDown = maxCountDown;
    }

    public void setCountDownEnd(int countDownEnd) {
        this.countDownEnd = countDownEnd;
    }

    public void setAdSkipTime(int adSkipTime) {
        this.adSkipTime = adSkipTime;
    }

    public void setCountDownFinished(boolean countDownFinished) {
        this.countDownFinished = countDownFinished;
    }

    public void setCountDownTip(int countDownTip) {
        this.countDownTip = countDownTip;
    }

    public void setCountDownVisible(boolean countDownVisible) {
        this.countDownVisible = countDownVisible;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setCountDownStyle(int countDownStyle) {
        this.countDownStyle = countDownStyle;
    }

    public void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public void setCountDownText(String countDownText) {
        this.countDownText = countDownText;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CountDownTypeEnum {

    }
}
