/*
 * Bundles everything a player control is built from: the view container, the playback callback,
 * four ad callbacks (pre, mid, end and other), a carrier callback, the player config, the app info
 * provider and two stats flags. Values are collected through the chained setters of the nested
 * Builder. Builder.build() is the only way to get an instance, because the constructor is private.
 * It copies every builder field once. ControlCore registers the non-null callbacks from it, and it
 * reads the container's context while setting up stats, so a container is expected unless stats
 * are disabled.
 */
package com.mivaro.oneplayer.control.control;

import android.view.ViewGroup;

import com.mivaro.oneplayer.carrier.ICarrierCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.control.bridge.IAppInfoProvider;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class ControlParam {

    private ViewGroup container;
    private IPlayerCallBack playerCallBack;
    private IAdCallBack preAdCallBack;
    private IAdCallBack midAdCallBack;
    private IAdCallBack endAdCallBack;
    private IAdCallBack otherAdCallBack;
    private ICarrierCallBack carrierCallBack;
    private PlayerConfig playerConfig;
    private IAppInfoProvider appInfoProvider;
    /**
     * Handed to the stats helper as its enabled flag. It only matters when statsDisabled is false;
     * the value actually used comes from the builder through the constructor.
     */
    private boolean statsEnabled = true;
    /**
     * When true, ControlCore skips creating the stats helper entirely, so none of the stats
     * callbacks are added to its callback lists.
     */
    private boolean statsDisabled = false;

    public ICarrierCallBack getCarrierCallBack() {
        return carrierCallBack;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public IAdCallBack getEndAdCallBack() {
        return endAdCallBack;
    }

    public IAdCallBack getMidAdCallBack() {
        return midAdCallBack;
    }

    public IAppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public IAdCallBack getOtherAdCallBack() {
        return otherAdCallBack;
    }

    public IPlayerCallBack getPlayerCallBack() {
        return playerCallBack;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public IAdCallBack getPreAdCallBack() {
        return preAdCallBack;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public boolean isStatsDisabled() {
        return statsDisabled;
    }

    /**
     * Copies field by field, so setter calls made later on the same builder do not change an
     * already built instance. The callback objects themselves are shared by reference.
     */
    private ControlParam(Builder builder) {
        preAdCallBack = builder.preAdCallBack;
        endAdCallBack = builder.endAdCallBack;
        midAdCallBack = builder.midAdCallBack;
        otherAdCallBack = builder.otherAdCallBack;
        playerCallBack = builder.playerCallBack;
        container = builder.container;
        carrierCallBack = builder.carrierCallBack;
        appInfoProvider = builder.appInfoProvider;
        playerConfig = builder.playerConfig;
        statsEnabled = builder.statsEnabled;
        statsDisabled = builder.statsDisabled;
    }

    /**
     * Each setter stores one value and returns this for chaining. A value that is never set stays
     * null, or keeps the stats defaults below. ControlCore adds only non-null ad and player
     * callbacks, so leaving one unset just means nothing is registered for it.
     */
    public static class Builder {
        private ViewGroup container;
        private IPlayerCallBack playerCallBack;
        private IAdCallBack preAdCallBack;
        private IAdCallBack midAdCallBack;
        private IAdCallBack endAdCallBack;
        private IAdCallBack otherAdCallBack;
        private ICarrierCallBack carrierCallBack;
        private PlayerConfig playerConfig;
        private IAppInfoProvider appInfoProvider;
        /**
         * These builder defaults are the ones that reach ControlParam: stats are created and
         * enabled unless a caller changes either flag.
         */
        private boolean statsEnabled = true;
        private boolean statsDisabled = false;

        /**
         * 设置播放器配置类{@link PlayerConfig}
         * @param playerConfig 播放器配置
         */
        public Builder setPlayerConfig(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
            return this;
        }

        /**
         * 设置播放状态回调接口 {@link IPlayerCallBack}
         * @param callBack 播放状态回调器
         */
        public Builder setPlayerCallBack(IPlayerCallBack callBack) {
            this.playerCallBack = callBack;
            return this;
        }

        /**
         * 设置播放器View容器
         * @param container 播放器View容器
         */
        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * 设置片头广告回调器 {@link IAdCallBack}
         * @param callBack 回调器
         */
        public Builder setPreAdCallBack(IAdCallBack callBack) {
            this.preAdCallBack = callBack;

            return this;
        }

        /**
         * 设置片中广告回调器 {@link IAdCallBack}
         * @param callBack 回调器
         */
        public Builder setMidAdCallBack(IAdCallBack callBack) {
            this.midAdCallBack = callBack;
            return this;
        }

        /**
         * 设置片尾广告回调器 {@link IAdCallBack}
         * @param callBack 回调器
         */
        public Builder setEndAdCallBack(IAdCallBack callBack) {
            this.endAdCallBack = callBack;
            return this;
        }

        /**
         * 设置其他广告回调器 {@link IAdCallBack}
         * @param callBack 回调器
         */
        public Builder setOtherAdCallBack(IAdCallBack callBack) {
            this.otherAdCallBack = callBack;
            return this;
        }

        public Builder setCarrierCallBack(ICarrierCallBack carrierCallBack) {
            this.carrierCallBack = carrierCallBack;
            return this;
        }

        public Builder setAppInfoProvider(IAppInfoProvider appInfoProvider) {
            this.appInfoProvider = appInfoProvider;
            return this;
        }

        /**
         * Unlike setStatsDisabled, false here still creates the stats helper and hooks its
         * callbacks; the flag is only passed on to it.
         */
        public Builder setStatsEnabled(boolean enabled) {
            this.statsEnabled = enabled;
            return this;
        }

        /**
         * 设置为true时不初始化内部数据统计
         */
        public Builder setStatsDisabled(boolean disable) {
            this.statsDisabled = disable;
            return this;
        }

        public ControlParam build() {
            // A missing container is only logged, and an instance is still returned. ControlCore
            // then holds a weak reference to null, and getContainer and getContext return null.
            if (container == null) {
                LogUtils.error("Builder build() container必传");
            }
            return new ControlParam(this);
        }
    }
}
