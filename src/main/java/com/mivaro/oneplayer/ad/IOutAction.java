/*
 * Defines the callbacks the ad layer raises toward the host player: playback start and end, stops,
 * stats events, policy updates, countdowns, clicks and view display. SimpleOutAction implements
 * each callback as a log line, except onAdEnd, which does nothing. Subclasses such as
 * MidAdBridgeImpl's listener override only the events they need and keep the rest as logging.
 */
package com.mivaro.oneplayer.ad;

import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 广告触发上层播放器的事件和action
 */

public interface IOutAction {
    /**
     * 广告播放器开始播放
     */
    void onAdPlayerStart();

    /**
     * 停止广告时回调
     */
    void onStop();

    /**
     * 发送跟踪打点事件的回调函数
     */
    void onStatsEvent(AdStatsEvent statsEvent);

    /**
     * 广告预加载完成的回调
     */
    void onAdApiPreLoadComplete();

    /**
     * 更新中插策略
     */
    void onAdPolicy(int count, VastMidRollAdPolicy policy);

    /**
     * 广告如果可以播放的话，执行该action
     */
    void onShowAdView(AdInfo adInfo);

    /**
     * 预告倒计时
     */
    void onPreCountDown(AdCountDownData adCountDownData);

    /**
     * 是否显示倒计时
     *
     * @param showCountDown
     */
    void preCountDown(boolean showCountDown);

    /**
     * 广告播放器的资源准备好了可以开始播放了
     *
     * @param isVideoReady 是否有视频
     */
    void onAdPlayerPrepared(boolean isVideoReady);

    /**
     * 倒计时事件
     */
    void onCountDown(AdCountDownData data);

    /**
     * 点击广告
     */
    void onClickAd(ClickMsg clickMsg);

    /**
     * 广告播放器播放了最后一个素材
     */
    void onLastAdWillEnd();

    /**
     * 广告播放完毕回调
     */
    void onAdEnd();

    /**
     * 简单action具体实现类
     */
    class SimpleOutAction implements IOutAction {

        @Override
        public void onLastAdWillEnd() {
            LogUtils.info("adlog: onLastAdWillEnd");
        }

        @Override
        public void onAdApiPreLoadComplete() {
            LogUtils.info("adlog: onAdApiPreLoadComplete");
        }

        @Override
        public void onClickAd(ClickMsg clickMsg) {
            LogUtils.info("adlog: onClickAd");
        }

        /**
         * data must be non-null, since its left time is read for the log.
         */
        @Override
        public void onCountDown(AdCountDownData data) {
            LogUtils.info("adlog: onCountDown: " + data.getLeftTime());
        }

        /**
         * isVideoReady is not included in the log.
         */
        @Override
        public void onAdPlayerPrepared(boolean isVideoReady) {
            LogUtils.info("adlog: onAdPlayerPrepared");
        }

        @Override
        public void onAdPlayerStart() {
            LogUtils.info("adlog: onAdPlayerStart");
        }

        /**
         * Only the count is logged; the policy object is ignored here.
         */
        @Override
        public void onAdPolicy(int count, VastMidRollAdPolicy policy) {
            LogUtils.info("adlog: preLoadAdSec: " + count);
        }

        /**
         * A null event is accepted and logs an empty code.
         */
        @Override
        public void onStatsEvent(AdStatsEvent event) {
            LogUtils.info("adlog: onStatsEvent " + (event == null ? "" : event.getErrorCode()));
        }

        /**
         * Left empty, so an ad end produces no log line.
         */
        @Override
        public void onAdEnd() {

        }

        @Override
        public void onStop() {
            LogUtils.info("adlog: onStop");
        }

        @Override
        public void onShowAdView(AdInfo adInfo) {
            LogUtils.info("adlog: onShowAdView");
        }

        /**
         * Logs under the name onAdShowCountDown together with the flag value.
         */
        @Override
        public void preCountDown(boolean isShow) {
            LogUtils.info("adlog: onAdShowCountDown: " + isShow);
        }

        /**
         * data must be non-null, since its left time is read for the log.
         */
        @Override
        public void onPreCountDown(AdCountDownData data) {
            LogUtils.info("adlog: onPreCountDown: " + data.getLeftTime());
        }
    }
}
