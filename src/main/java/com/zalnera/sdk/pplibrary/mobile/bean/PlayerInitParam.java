/*
 * Plain settings holder for starting a player: an app id, source and utm strings, integer options,
 * two boolean switches, an app-info provider and several callbacks. Nothing here reads the values
 * back or checks them. Each field has one getter and one setter, and a setter simply replaces the
 * stored value. The integer options start at -1 and the booleans start at true until a setter
 * changes them. The ad callbacks are kept in four separate slots, one each for pre, mid, pause and
 * end ads, so each phase can have its own listener.
 */
package com.zalnera.sdk.pplibrary.mobile.bean;

import com.mivaro.oneplayer.control.bridge.IAdStatusCallback;
import com.mivaro.oneplayer.control.bridge.IAppInfoProvider;
import com.mivaro.oneplayer.control.bridge.ICarrierSdkCallBack;
import com.mivaro.oneplayer.control.bridge.IPlayingCallback;

public class PlayerInitParam {
    /**
     * Null until setAppId is called; like every reference field here, a getter returns whatever
     * was last set, including null.
     */
    private String appId;
    private ICarrierSdkCallBack carrierCallBack;
    /**
     * Starts at -1 and stays -1 until setCodec is called; this class gives the value no other
     * meaning.
     */
    private int codec = -1;
    /**
     * End, mid, pause and pre ads each have their own callback field, so setting one phase's
     * callback leaves the other three as they were.
     */
    private IAdStatusCallback endAdStatusCallback;
    /**
     * Starts true, so the logo setting is on unless setLogoEnable(false) is called.
     */
    private boolean logoEnable = true;
    private IAdStatusCallback midAdStatusCallback;
    /**
     * Starts true, like logoEnable, so a caller has to switch it off explicitly.
     */
    private boolean netChangeResponse = true;
    /**
     * Typed as the IAppInfoProvider interface, so any provider can be stored here, such as an
     * AbsAppInfoProvider subclass.
     */
    private IAppInfoProvider outerInfoProvider;
    /**
     * parallelProcessing, playerType, screenFitType and viewType all start at -1 and keep it until
     * their setters run.
     */
    private int parallelProcessing = -1;
    private IAdStatusCallback pauseAdStatusCallback;
    private int playerType = -1;
    private IPlayingCallback playingCallback;
    private IAdStatusCallback preAdStatusCallback;
    private int screenFitType = -1;
    private String source;
    private String utm;
    private int viewType = -1;

    public String getAppId() {
        return this.appId;
    }

    public ICarrierSdkCallBack getCarrierCallBack() {
        return this.carrierCallBack;
    }

    public int getCodec() {
        return this.codec;
    }

    public IAdStatusCallback getEndAdStatusCallback() {
        return this.endAdStatusCallback;
    }

    public IAdStatusCallback getMidAdStatusCallback() {
        return this.midAdStatusCallback;
    }

    public IAppInfoProvider getOuterInfoProvider() {
        return this.outerInfoProvider;
    }

    public int getParallelProcessing() {
        return this.parallelProcessing;
    }

    public IAdStatusCallback getPauseAdStatusCallback() {
        return this.pauseAdStatusCallback;
    }

    public int getPlayerType() {
        return this.playerType;
    }

    public IPlayingCallback getPlayingCallback() {
        return this.playingCallback;
    }

    public IAdStatusCallback getPreAdStatusCallback() {
        return this.preAdStatusCallback;
    }

    public int getScreenFitType() {
        return this.screenFitType;
    }

    public String getSource() {
        return this.source;
    }

    public String getUtm() {
        return this.utm;
    }

    public int getViewType() {
        return this.viewType;
    }

    public boolean isLogoEnable() {
        return this.logoEnable;
    }

    public boolean isNetChangeResponse() {
        return this.netChangeResponse;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCarrierCallBack(ICarrierSdkCallBack carrierCallBack) {
        this.carrierCallBack = carrierCallBack;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public void setEndAdStatusCallback(IAdStatusCallback endAdStatusCallback) {
        this.endAdStatusCallback = endAdStatusCallback;
    }

    public void setLogoEnable(boolean logoEnable) {
        this.logoEnable = logoEnable;
    }

    public void setMidAdStatusCallback(IAdStatusCallback midAdStatusCallback) {
        this.midAdStatusCallback = midAdStatusCallback;
    }

    public void setNetChangeResponse(boolean netChangeResponse) {
        this.netChangeResponse = netChangeResponse;
    }

    public void setOuterInfoProvider(IAppInfoProvider outerInfoProvider) {
        this.outerInfoProvider = outerInfoProvider;
    }

    public void setParallelProcessing(int parallelProcessing) {
        this.parallelProcessing = parallelProcessing;
    }

    public void setPauseAdStatusCallback(IAdStatusCallback pauseAdStatusCallback) {
        this.pauseAdStatusCallback = pauseAdStatusCallback;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setPlayingCallback(IPlayingCallback playingCallback) {
        this.playingCallback = playingCallback;
    }

    public void setPreAdStatusCallback(IAdStatusCallback preAdStatusCallback) {
        this.preAdStatusCallback = preAdStatusCallback;
    }

    public void setScreenFitType(int screenFitType) {
        this.screenFitType = screenFitType;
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
}
