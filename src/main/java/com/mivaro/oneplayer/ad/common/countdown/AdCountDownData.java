/*
 * Plain mutable bean that carries countdown and display state for an ad overlay. It holds counted
 * seconds, remaining and skip-remaining times, a maximum, UI and play mode codes, a web view type,
 * and visibility and sound flags. Values are stored exactly as given, with no range checks.
 * countDownVisible starts true and soundOn starts false; every numeric field starts at 0 and
 * webViewType starts null.
 */
package com.mivaro.oneplayer.ad.common.countdown;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdCountDownData {
    private int countDownSeconds;
    private boolean showCountDown;
    private int maxCountDown;
    private int leftTime;
    private int skipLeftTime;
    private int adUiMode;
    private int playMode;
    private String webViewType;
    private boolean countDownVisible = true;
    private boolean soundOn = false;

    public int getMaxCountDown() {
        return maxCountDown;
    }

    public int getAdUiMode() {
        return adUiMode;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getSkipLeftTime() {
        return skipLeftTime;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    public String getWebViewType() {
        return webViewType;
    }

    public boolean isCountDownVisible() {
        return countDownVisible;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /**
     * Returns the countDownVisible field, the same one isCountDownVisible reads, so the two
     * getters always agree.
     */
    public boolean isCountDownEnabled() {
        return countDownVisible;
    }

    public boolean isShowCountDown() {
        return showCountDown;
    }

    public void setMaxCountDown(int maxCountDown) {
        this.maxCountDown = maxCountDown;
    }

    public void setAdUiMode(int adUiMode) {
        this.adUiMode = adUiMode;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setCountDownVisible(boolean countDownVisible) {
        this.countDownVisible = countDownVisible;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setSkipLeftTime(int skipLeftTime) {
        this.skipLeftTime = skipLeftTime;
    }

    public void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public void setWebViewType(String webViewType) {
        this.webViewType = webViewType;
    }

    /**
     * Source-retained annotation with no members; it is dropped at compile time and only marks
     * declarations in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CountDownTypeEnum {

    }
}
