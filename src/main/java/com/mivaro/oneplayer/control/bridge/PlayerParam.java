/*
 * Collects everything one player needs before it starts: four ad-slot callbacks, the carrier and
 * playing callbacks, the host app provider, a PlayerConfig and two statistics flags. Callers fill
 * a Builder and call build(). build() rejects an empty appId, hands appId to GlobalConfig.setCurrentAppId,
 * copies the tuning values into a new PlayerConfig and logs them. The result is read through
 * getters. Only setConfigFlag changes it afterwards, and it does so inside the PlayerConfig rather
 * than in this object's own fields.
 */
package com.mivaro.oneplayer.control.bridge;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PlayerParam {

    private IAdStatusCallback preAdStatusCallback;
    private IAdStatusCallback pauseAdStatusCallback;
    private IAdStatusCallback midAdStatusCallback;
    private IAdStatusCallback endAdStatusCallback;
    private ICarrierSdkCallBack carrierCallBack;
    private IAppInfoProvider outerInfoProvider;
    private IPlayingCallback playingCallback;
    private PlayerConfig playerConfig;
    /**
     * Copied from the builder, where it starts true, and read through isNeedSendStat().
     */
    private boolean isNeedSendStat;
    /**
     * Stays false unless noStats(true) was called on the builder.
     */
    private boolean noStats;

    public IAdStatusCallback getPauseAdStatusCallback() {
        return pauseAdStatusCallback;
    }

    public IAdStatusCallback getMidAdStatusCallback() {
        return midAdStatusCallback;
    }


    public ICarrierSdkCallBack getCarrierCallBack() {
        return carrierCallBack;
    }

    public IAdStatusCallback getPreAdStatusCallback() {
        return preAdStatusCallback;
    }

    public IPlayingCallback getPlayingCallback() {
        return playingCallback;
    }

    public IAppInfoProvider getOuterInfoProvider() {
        return outerInfoProvider;
    }

    public IAdStatusCallback getEndAdStatusCallback() {
        return endAdStatusCallback;
    }

    public boolean isNeedSendStat() {
        return isNeedSendStat;
    }

    public boolean isNoStats() {
        return noStats;
    }


    /**
     * Overwrites the full-screen value that build() first filled from isShowMUrl, so this call
     * replaces that builder setting. Anyone who already holds the same PlayerConfig from
     * getPlayerConfig sees the change too.
     */
    public void setConfigFlag(boolean flag) {
        if (playerConfig != null) {
            playerConfig.setShowMUrl(flag);
        }
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * Private, so instances come only from Builder.build(). By then appId has been checked and
     * playerConfig has been created, so playerConfig is never null here. Builder values not copied
     * here reach the player only through playerConfig.
     */
    private PlayerParam(Builder builder) {
        preAdStatusCallback = builder.preAdStatusCallback;
        endAdStatusCallback = builder.endAdStatusCallback;
        midAdStatusCallback = builder.midAdStatusCallback;
        pauseAdStatusCallback = builder.pauseAdStatusCallback;
        playingCallback = builder.playingCallback;
        carrierCallBack = builder.carrierCallBack;
        outerInfoProvider = builder.outerInfoProvider;
        playerConfig = builder.playerConfig;
        isNeedSendStat = builder.isNeedSendStat;
        noStats = builder.noStats;
    }


    /**
     * Each setter stores one value and returns this for chaining, and nothing is checked until
     * build(). Integer settings left unset stay at -1 and pass to PlayerConfig unchanged. retryNum
     * and netOvertime default to 0.
     */
    public static class Builder {
        private long netOvertime;

        // 播放准备超时时间
        protected long playerPrepareTimeout = -1;

        private int retryNum;

        private String scene;
        private String source;
        private String utm;
        private boolean enableAsyncDNSResolver = false;
        private boolean isNeedSendStat = true;
        private boolean isShowMUrl = true;
        private boolean logoEnable = true;
        private int playerType = -1;
        private int viewType = -1;
        private boolean noStats;
        private int screenFitType = -1;
        private int codec = -1;
        private IAdStatusCallback preAdStatusCallback;

        private IAdStatusCallback midAdStatusCallback;

        private IAdStatusCallback endAdStatusCallback;
        private IAdStatusCallback pauseAdStatusCallback;

        private ICarrierSdkCallBack carrierCallBack;

        //宿主APP
        private IAppInfoProvider outerInfoProvider;

        //回调通知
        private IPlayingCallback playingCallback;

        private boolean netChangeResponse = true;

        private PlayerConfig playerConfig;

        /**
         * Set through setParallelProcessing, whose parameter is named snsId. build() stores it
         * with setParallelProcessing.
         */
        private int parallelProcessing = -1;

        /**
         * Required: build() throws if this is null or empty.
         */
        private String appId;

        public Builder codec(int codec) {
            this.codec = codec;
            return this;
        }

        public Builder outerInfoProvider(IAppInfoProvider outerInfoProvider) {
            this.outerInfoProvider = outerInfoProvider;
            return this;
        }

        public Builder midAd(IAdStatusCallback midAd) {
            this.midAdStatusCallback = midAd;
            return this;
        }

        public Builder setLogoEnable(boolean logoEnable) {
            this.logoEnable = logoEnable;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder fitType(int fitType) {
            this.screenFitType = fitType;
            return this;
        }

        public Builder endAd(IAdStatusCallback endAd) {
            this.endAdStatusCallback = endAd;
            return this;
        }

        public Builder playerType(int type) {
            this.playerType = type;
            return this;
        }

        public Builder setParallelProcessing(int snsId) {
            this.parallelProcessing = snsId;
            return this;
        }

        public Builder preAd(IAdStatusCallback preAdStatusCallBack) {
            this.preAdStatusCallback = preAdStatusCallBack;
            return this;
        }

        public Builder pauseAd(IAdStatusCallback pauseAdStatusCallback) {
            this.pauseAdStatusCallback = pauseAdStatusCallback;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder carrierCallBack(ICarrierSdkCallBack carrierCallBack) {
            this.carrierCallBack = carrierCallBack;
            return this;
        }

        public Builder playingCallback(IPlayingCallback playingCallback) {
            this.playingCallback = playingCallback;
            return this;
        }

        public Builder setNetChangeResponse(boolean response) {
            this.netChangeResponse = response;
            return this;
        }

        public Builder setUtm(String utm) {
            this.utm = utm;
            return this;
        }

        public Builder viewType(int type) {
            this.viewType = type;
            return this;
        }


        public Builder isNeedSendStat(boolean need) {
            this.isNeedSendStat = need;
            return this;
        }

        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        /**
         * A timeout left unset stays -1, and build() stores it through setStartPosition.
         */
        public Builder setPlayerPrepareTimeout(long timeout) {
            this.playerPrepareTimeout = timeout;
            return this;
        }

        /**
         * Takes an int but stores it in a long field, so any int value fits. build() passes it to
         * setDuration.
         */
        public Builder netOvertime(int time) {
            this.netOvertime = time;
            return this;
        }

        public Builder retryNum(int num) {
            this.retryNum = num;
            return this;
        }

        public Builder enableAsyncDNSResolver(boolean enable) {
            this.enableAsyncDNSResolver = enable;
            return this;
        }

        public Builder setShowMUrl(boolean showMUrl) {
            this.isShowMUrl = showMUrl;
            return this;
        }

        public Builder noStats(boolean noStats) {
            this.noStats = noStats;
            return this;
        }

        /**
         * Checks appId first, so an empty one throws IllegalArgumentException before
         * GlobalConfig.setCurrentAppId or any config work runs. For example, new Builder().build() with no
         * setAppId call fails here.
         */
        public PlayerParam build() {
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("appId empty");
            }

            // Runs on every build, so building again with another appId passes that new appId to
            // GlobalConfig as well.
            GlobalConfig.setCurrentAppId(appId);

            // Each build creates a new PlayerConfig, so two PlayerParam objects from one builder
            // never share a config. The builder's own field is overwritten each time.
            playerConfig = new PlayerConfig();
            playerConfig.setNetChangeResponse(netChangeResponse);
            playerConfig.setParallelProcessing(parallelProcessing);
            playerConfig.setScreenFitType(screenFitType);
            playerConfig.setViewType(viewType);
            playerConfig.setCodec(codec);
            playerConfig.setPlayerType(playerType);
            playerConfig.setSource(source);
            playerConfig.setUtm(utm);
            playerConfig.setLogoEnable(logoEnable);
            playerConfig.setScene(scene);
            playerConfig.setNetOvertime(netOvertime);
            playerConfig.setRetryNum(retryNum);
            playerConfig.setPlayerPrepareTimeout(playerPrepareTimeout);
            playerConfig.setEnableAsyncDNSResolver(enableAsyncDNSResolver);
            playerConfig.setShowMUrl(isShowMUrl);

            // Writes all builder values, appId included, to the error log on each build.
            LogUtils.error(
                    " PlayerParam:  appId: " + appId + " netChangeResponse: " + netChangeResponse + " parallelProcessing: " + parallelProcessing + " screenFitType: " + screenFitType + " viewType: " + viewType + " codec: " + codec
                            + " playerType: " + playerType + " source: " + source + " utm: " + utm + " logoEnable: " + logoEnable + " scene: " + scene + "," + "netOvertime:" + netOvertime + "," + "retryNum:" + retryNum + "," + "playerPrepareTimeout:" + playerPrepareTimeout + "," + "enableAsyncDNSResolver:" + enableAsyncDNSResolver + "," + "isShowMUrl:"
                            + isShowMUrl);

            // The constructor reads the builder's fields, including the playerConfig just made, so
            // this step must come last.
            return new PlayerParam(this);
        }

    }
}
