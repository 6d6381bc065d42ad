/*
 * Declares the events a player reports to its client: stream data and preparation, video size,
 * info and buffering, errors, seek and completion, state and ft changes, statistics, first key
 * frame, carrier status, recording, looping and frame grabs. onError receives a list of ErrMsg,
 * and onError and onInfo are the only methods returning a boolean. SimpleIPlayerCallBack supplies
 * empty bodies and returns false from both, so listeners override only what they need.
 */
package com.mivaro.oneplayer.commonutils.control.callback;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlaySource;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;

import java.util.ArrayList;
import java.util.Map;

/**
 * 播放器回调接口
 */
public interface IPlayerCallBack {
    /**
     * PlayerStr数据准备完毕
     */
    void onPlayerStrPrepared(BoxPlayInfo boxPlayInfo, Map<String, String> downLoadMap, String clientIP, long estimatedProxyStreamBitrate);

    /**
     * 视频准备完毕（boxsdk和播放器准备完毕）
     */
    void onPrepared();

    /**
     * 当前视频获取宽高的回调
     */
    void onVideoSizeChanged(int width, int height);

    /**
     * The boolean answer goes back to the caller; the empty adapter below answers false.
     */
    boolean onInfo(int what, int extra);

    /**
     * Receives the percent as a plain int; the interface enforces no range on it.
     */
    void onBufferingUpdate(int percent);

    /**
     * 视频播放错误的回调
     */
    boolean onError(ArrayList<ErrMsg> errMsgs);

    /**
     * 视频缓冲完毕（播放器跟box）
     */
    void onFullBufferComplete();

    /**
     * seekTo完成
     */
    void onSeekComplete();

    /**
     * 某个视频达到播放完毕的标志回调，如果只是播放单个视频，或者播放列表的最后一个视频的时候，
     * 你可以在这个位置去做一些收尾工作。
     */
    void onCompletion(PlaySource source);


    /**
     * 播放状态变化回调
     */
    void onStateChange(int mPlayState);

    /**
     * Receives the PlaySource that started together with a string options map.
     */
    void onStarted(PlaySource source, Map<String, String> options);

    /**
     * Delivers BoxPlayInfo and PlayInfo together, so a listener gets both objects in one call.
     */
    void onPlayInfo(BoxPlayInfo boxPlayInfo, PlayInfo playInfo);

    /**
     * 换码率回调
     */
    void onFtChanged(int ft);

    /**
     * Reports an ft value as its own event, separate from onFtChanged.
     */
    void onFtFinalPlay(int ft);

    /**
     * Takes no ft argument, so a listener that needs the requested value must have kept it from
     * earlier.
     */
    void onFtChangedFail();

    /**
     * 发送缓冲时间，段时间内多次缓冲，则该消息多次发送。用来统计缓冲次数和时长
     */
    void onRealBufferDuration(int bufferEventTag, int bufferCount, int durationInsecond);

    /**
     * 发送统计信息回调
     */
    void onStatisticInfo(Map<String, String> statisticInfo, Map<String, String> otherInfo, int playSource);

    void onMaxBufferComplete(int index);

    /**
     * fromUser is an int rather than a boolean, while the pending-complete flag is a boolean.
     */
    void onSkipTitlesOrTrailers(int fromUser, boolean mPendingComplete);

    void onRequestPlayInfoStart();

    /**
     * Passes the time as an int together with the SNStatsStartPlayParams for start-play
     * statistics.
     */
    void onGotFirstKeyFrame(int time, SNStatsStartPlayParams snStatsStartPlayParams);

    /**
     * Rate arrives as a float.
     */
    void onPlayRate(float realRate);

    /**
     * 准备超时回调
     */
    void onPrepareTimeout();

    /**
     * Forwards the carrier SDK's ConfirmStatus as received.
     */
    void onCarrierStatusChanged(ConfirmStatus confirmStatus);

    void onStartAndShowIndeed();

    void onStartIndeed();

    void onDownloadVideoPlay();

    /**
     * boxplay返回的第一视频播放成功
     */
    void onBoxplaySuccess();

    void onRecordSuccess();

    void onRecordFail(int what);

    /**
     * 视频循环播放
     */
    void onVideoLoop();


    /**
     * 是否需要抓取最后一帧数据
     */
    void onGrabDisPlayShot(boolean success);

    /**
     * Adapter where each void method does nothing and the two boolean callbacks answer false.
     */
    class SimpleIPlayerCallBack implements IPlayerCallBack {

        @Override
        public void onPlayerStrPrepared(BoxPlayInfo boxPlayInfo, Map<String, String> downLoadMap, String clientIP, long estimatedProxyStreamBitrate) {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public boolean onError(ArrayList<ErrMsg> errMsgs) {
            // False is the default answer when a subclass does not handle errors.
            return false;
        }

        @Override
        public void onFullBufferComplete() {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onCompletion(PlaySource source) {

        }

        @Override
        public void onStateChange(int mPlayState) {

        }

        @Override
        public void onStarted(PlaySource source, Map<String, String> options) {

        }

        @Override
        public void onPlayInfo(BoxPlayInfo boxPlayInfo, PlayInfo playInfo) {

        }

        @Override
        public void onFtChanged(int ft) {

        }

        @Override
        public void onFtFinalPlay(int ft) {

        }

        @Override
        public void onFtChangedFail() {

        }

        @Override
        public void onRealBufferDuration(int bufferEventTag, int bufferCount, int durationInsecond) {

        }

        @Override
        public void onStatisticInfo(Map<String, String> statisticInfo, Map<String, String> otherInfo, int playSource) {

        }

        @Override
        public void onMaxBufferComplete(int index) {

        }

        @Override
        public void onSkipTitlesOrTrailers(int fromUser, boolean mPendingComplete) {

        }

        @Override
        public void onRequestPlayInfoStart() {

        }

        @Override
        public void onGotFirstKeyFrame(int time, SNStatsStartPlayParams snStatsStartPlayParams) {

        }

        @Override
        public boolean onInfo(int what, int extra) {
            // False is the default answer for info events a subclass does not handle.
            return false;
        }

        @Override
        public void onPlayRate(float realRate) {

        }

        @Override
        public void onPrepareTimeout() {
        }


        @Override
        public void onCarrierStatusChanged(ConfirmStatus confirmStatus) {

        }

        @Override
        public void onStartAndShowIndeed() {

        }

        @Override
        public void onStartIndeed() {

        }

        @Override
        public void onDownloadVideoPlay() {

        }

        @Override
        public void onBoxplaySuccess() {

        }

        @Override
        public void onRecordSuccess() {

        }

        @Override
        public void onRecordFail(int what) {

        }

        @Override
        public void onVideoLoop() {

        }

        @Override
        public void onGrabDisPlayShot(boolean success) {

        }
    }

}
