/*
 * Declares the player kernel API as a base class whose methods do nothing: void calls return at
 * once, and queries return 0, false, an empty string or a null View. A subclass overrides only the
 * calls it supports, and any call it leaves alone is silently skipped rather than failing. Inputs
 * come as the option beans in this package: MediaPlayerOptionsBean for initialize,
 * StrategyOptionsBean and MediaSourceBean for data sources, and AccurateRecorderOptionsBean for
 * recording. Events go out through VideoViewListener.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

import android.view.View;

import java.util.Map;

/**
 * Abstract yet with no abstract method, so a subclass compiles without overriding anything, and
 * the base itself can't be created directly.
 */
public abstract class PlayerKernelWrapper {

    public void preLoadDataSource(String url) {
    }

    public void preLoadDataSource(String url, int fd) {
    }

    public void setDataSource(String filePath, int type, String strCustomVulformationJsonStr, StrategyOptionsBean strategyOptionsBean) {
    }

    public void setDataSource(String headUrl, int fd, int startPos, int playtime) {
    }

    public void setDataSource(String headUrl, int fd, String segmentUrl,
                              int segmentFd, Map<String, String> headerInfo) {
    }

    public void setDataSource(String filePath, int type, int startPos, Map<String, String> headerInfo) {
    }

    public void setDataSource(String filePath, int type, StrategyOptionsBean strategyOptionsBean) {
    }

    public void setDataSource(String filePath, int type) {
    }

    public void setDataSource(String filePath, int type, int startPos) {
    }

    public void setDataSource(String headUrl, int type, String segmentUrl,
                              int segmentFd) {
    }

    /**
     * Each MediaSourceBean entry brings its own URL, start and end positions, rate and volume.
     */
    public void setMultiDataSource(MediaSourceBean[] mediaSourcesBean, int indexOfPlay) {
    }

    public void initialize() {
    }

    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean) {
    }

    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean, int optType, boolean isNetWrok) {
    }

    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean, int recordMode) {
    }

    public void prepareAsyncWithStartPos(int startPos) {
    }

    public void prepareAsyncWithStartPos(int startPos, boolean isNextPlay) {
    }

    public void prepareAsync() {
    }

    public void prepare() {
    }

    public void start() {
    }

    public void pause() {
    }

    /**
     * This is 0 both when no subclass overrides it and at the very start of a clip, so the value
     * alone can't show whether a real kernel is behind it.
     */
    public int getCurrentPosition() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public int getDuration() {
        return 0;
    }

    public long getTcpSpeed(int optType) {
        return 0;
    }

    /**
     * Empty string rather than null, so callers can log or compare it without a null check.
     */
    public String getSourceRemoteAddr() {
        return "";
    }

    public void setDataCacheTimeMs(int dataCacheTimeMs) {
    }

    public void release() {
    }

    public void stop(boolean clearFrame) {
    }

    public void seekTo(int msec, boolean isAccurate) {
    }

    public void seekTo(int msec) {
    }

    public void seekToSource(int index) {
    }

    public long getDownLoadSize() {
        return 0;
    }

    /**
     * The base drops the listener, so no VideoViewListener callback fires unless a subclass keeps
     * it and calls it.
     */
    public void setListener(VideoViewListener listener) {
    }

    public void setConcatClip(int startPos, int endPos, boolean isInplayStatus) {
    }

    public void setConcatClip(int startPos, int endPos) {
    }

    public void setVolume(float volume) {
    }

    public void setPlayRate(float playRate) {
    }

    public void setLooping(boolean isLooping) {
    }

    public void setVariablePlayRateOn(boolean isOn) {
    }

    public void setVideoScaleRate(float videoScaleRate) {
    }

    public void setVideoRotationMode(int videoRotateMode) {
    }

    public void setVideoScalingMode(int videoScaleMode) {
    }

    public void setFilter(int type, String para) {
    }

    public void backWardForWardRecordStart() {
    }

    public void backWardForWardRecordEndAsync(String filePath) {
    }

    public void backWardRecordAsync(String filePath) {
    }

    public void accurateRecordStart(AccurateRecorderOptionsBean options) {
    }

    public void accurateRecordStop(boolean sync) {
    }

    public void accurateRecordStart(String filePath) {
    }

    public void grabDisplayShot(String filePath) {
    }

    /**
     * Null in the base, so check it before adding it to a layout, because adding a null child view
     * throws.
     */
    public View getView() {
        return null;
    }
}
