/*
 * A mutable bag of per-playback settings, filled through setters and read by player code through
 * getters. The fields are protected, so subclasses can assign them directly or override the
 * getters. The Context taken by getScreenFitType, getCodec, getPlayerType and getViewType is not
 * used here. Numeric fields default to 0 and booleans to false, except playerPrepareTimeout and
 * lastPosition, which start at -1.
 */
package com.mivaro.oneplayer.commonutils.localconfig;

import android.content.Context;

public class PlayerConfig {

    protected int retryNum;
    protected int viewType;

    protected int playerType;
    protected int parallelProcessing;
    /**
     * -1 keeps an unset timeout distinct from an explicit 0 until setPlayerPrepareTimeout
     * overwrites it.
     */
    protected long playerPrepareTimeout = -1;
    protected long netOvertime;

    protected boolean enableAsyncDNSResolver = false;
    protected boolean logoEnable;
    protected boolean showMUrl;
    protected boolean netChangeResponse;

    protected String scene;
    /**
     * Private with no setter, so only this initializer gives it a value, and getLastPosition
     * returns -1.
     */
    private int lastPosition = -1;
    protected String source;
    protected String utm;

    protected int screenFitType;
    protected int codec;


    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setShowMUrl(boolean showMUrl) {
        this.showMUrl = showMUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUtm(String utm) {
        this.utm = utm;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The Context is ignored here; a subclass that overrides this getter receives it.
     */
    public int getScreenFitType(Context context) {
        return screenFitType;
    }

    public int getCodec(Context context) {
        return codec;
    }

    public long getNetOvertime() {
        return netOvertime;
    }

    public int getParallelProcessing() {
        return parallelProcessing;
    }

    public long getPlayerPrepareTimeout() {
        return playerPrepareTimeout;
    }

    public int getPlayerType(Context context) {
        return playerType;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public String getScene() {
        return scene;
    }

    public String getSource() {
        return source;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public String getUtm() {
        return utm;
    }

    public int getViewType(Context context) {
        return viewType;
    }


    public boolean isEnableAsyncDNSResolver() {
        return enableAsyncDNSResolver;
    }

    public boolean isLogoEnable() {
        return logoEnable;
    }

    public boolean isNetChangeResponse() {
        return netChangeResponse;
    }

    public boolean isShowMUrl() {
        return showMUrl;
    }

    public void setScreenFitType(int screenFitType) {
        this.screenFitType = screenFitType;
    }

    public void setEnableAsyncDNSResolver(boolean enableAsyncDNSResolver) {
        this.enableAsyncDNSResolver = enableAsyncDNSResolver;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public void setLogoEnable(boolean logoEnable) {
        this.logoEnable = logoEnable;
    }

    public void setNetChangeResponse(boolean netChangeResponse) {
        this.netChangeResponse = netChangeResponse;
    }

    public void setNetOvertime(long netOvertime) {
        this.netOvertime = netOvertime;
    }

    public void setParallelProcessing(int parallelProcessing) {
        this.parallelProcessing = parallelProcessing;
    }

    public void setPlayerPrepareTimeout(long playerPrepareTimeout) {
        this.playerPrepareTimeout = playerPrepareTimeout;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }
}
