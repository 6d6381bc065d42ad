/*
 * Implements every IPlayingCallback event as a no-op, so a subclass overrides only the events it
 * handles. Beyond the interface it declares extra hooks, such as recording results, looping,
 * prepare timeout, buffer progress and statistics. Those hooks are reachable only through this
 * class type. A few defaults write a line to the error log instead of staying silent.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.BaseStreamData;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 视频播放过程中的一些回调
 */

public abstract class AbsPlayingCallback implements IPlayingCallback {

    public void onStreamingDataUpdate(BaseStreamData data) {

    }

    @Override
    public void onStartPlay(PlayCallBackInfo info) {

    }

    @Override
    public void onFirstFramePrepare(int bufferingTime, SNStatsStartPlayParams snsStartPlayParams) {

    }

    @Override
    public void onCompletion(PlayCallBackInfo info) {

    }

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public void onError(ArrayList<ErrMsg> errMsgList) {

    }

    @Override
    public void onFtFinalPlay(int oriFt) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onFtChanged(int miniSnsFt) {

    }

    public void onRecordFail(int failType) {

    }

    public void onVideoLoop() {

    }

    public void onPrepareTimeout() {

    }

    public void onRealBufferDuration(long realDuration, long fileSize, long usedTime) {
    }

    /**
     * Logs the URL and the time value, labelled serialNum, at error level. An override loses this
     * log unless it calls super.
     */
    public void onGotPlayerUrl(String url, long time) {
        LogUtils.error("AbsPlayingCallback onGotPlayerUrl:" + url + "," + "serialNum:" + time);
    }

    public void onFullBufferComplete() {

    }

    public void onMaxBufferComplete(int height) {

    }


    /**
     * Logs whether the display shot succeeded and does nothing else with the result.
     */
    public void onGrabDisPlayShot(boolean success) {
        LogUtils.error("AbsPlayingCallback onGrabDisPlayShot: " + success);

    }

    public void onBoxplaySuccess() {

    }

    @Override
    public void onStartAndShowIndeed() {

    }

    /**
     * The default only logs the call; the width and height are not written out.
     */
    public void onVideoSizeChanged(int width, int height) {
        LogUtils.error("AbsPlayingCallback onVideoSizeChanged");
    }

    @Override
    public void onStartIndeed() {

    }

    /**
     * Logs only the call; neither startOrEnd nor skipEnable appears in the message.
     */
    public void onSkipTitlesOrTrailers(int startOrEnd, boolean skipEnable) {
        LogUtils.error("AbsPlayingCallback onSkipTitlesOrTrailers() ");
    }

    public void onRecordSuccess() {

    }

    public void onDownloadVideoPlay() {

    }

    public void onStatisticInfo(Map<String, String> statisticInfoSet, Map<String, String> extraMap, int playType) {

    }

}
