/*
 * Collects per-play report values such as source, status, token, bit rate, and stall and drag
 * statistics. Counters and times accumulate rather than being assigned: each buffer or drag setter
 * adds to a running total and, through a private helper, to a matching Online total.
 * resetOnlineStuckData zeroes only the Online totals, resetPartData clears both sets, and
 * resetData clears everything after the inherited reset. The numeric getters return their values
 * as decimal strings.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import android.text.TextUtils;

public class StatsBaseParams extends StatsOtherParams {

    //播放流来源
    private String playSource;
    //播放时间(s) 播放的视频总时长
    private long playTime;
    //1成功 2失败 统计是否失败只计算开始播放后的，断点续播后开始播放成功不计算开始播放时失败。
    private String isPlaySuccess = "2";
    //播放状态 0结束，1暂停
    private String playStatus;
    //分配生成
    private String tokenId;
    //节目性质，点播或直播
    private String programNature;
    //缓冲次数(次) 保留（统计播放点击后的播放卡顿，为超过1000ms）
    private long playBufferCount = 0;
    //缓冲时间(s)（统计播放点击后的播放卡顿时间，为超过1000ms的卡顿时间）
    private long playBufferTime = 0;
    //码率 播放时盒子配置的码率（服务器能下发的）
    private String bitRatio;
    //平均下载速度
    private String avgDownloadSpeed;
    //播放延迟时长
    private long playDelay;
    /**
     * Grows through setPlayTimeEffective and is cleared together with playTime by resetPlayTime.
     */
    private long playTimeEffective = 0;
    //直播刷新userId
    private String videoId;
    private String charge;

    //保留（统计播放点击后拖动的次数） 保留SNA类型的sdk暂不上传
    private long dragCount = 0;
    //保留（统计播放点击后拖动的时长 SNA类型的sdk暂不上传）
    private long dragBufferTime = 0;
    private String carrierType;
    private String playType;
    private String playId;
    /**
     * The Online counters grow in step with the matching totals but can be cleared on their own.
     * They therefore cover only the span since the last resetOnlineStuckData or resetPartData
     * call.
     */
    private long dragCountOnline = 0;
    private long dragBufferTimeOnline = 0;
    private long playBufferCountOnline = 0;
    private long playBufferTimeOnline = 0;

    /**
     * The private helpers are called only from the public setters, so an Online total never
     * changes without its matching total changing by the same amount.
     */
    private void setDragBufferTimeOnline(long dragBufferTime) {
        this.dragBufferTimeOnline += dragBufferTime;
    }

    private void setDragCountOnline() {
        this.dragCountOnline += 1;
    }

    private void setPlayBufferCountOnline() {
        this.playBufferCountOnline += 1;
    }

    private void setPlayBufferTimeOnline(long playBufferTime) {
        this.playBufferTimeOnline += playBufferTime;
    }

    public String getAvgDownloadSpeed() {
        return avgDownloadSpeed;
    }

    public String getBitRatio() {
        // TextUtils.isEmpty is true for both null and "", so an unset or reset bit rate is
        // reported as "0" rather than null or empty text.
        if (TextUtils.isEmpty(bitRatio)) {
            return "0";
        }
        return bitRatio;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getCharge() {
        return charge;
    }

    public String getDragBufferTime() {
        return String.valueOf(dragBufferTime);
    }

    public String getDragBufferTimeOnline() {
        return String.valueOf(dragBufferTimeOnline);
    }

    public String getDragCount() {
        return String.valueOf(dragCount);
    }

    public String getDragCountOnline() {
        return String.valueOf(dragCountOnline);
    }

    public String getIsPlaySuccess() {
        return isPlaySuccess;
    }

    /**
     * 拖拽交互时，因为拖拽的缓冲，不计入缓冲次数，以便把拖拽的缓冲和缓冲统计区分开
     */
    public String getPlayBufferCount() {
        return String.valueOf(playBufferCount);
    }

    public String getPlayBufferCountOnline() {
        return String.valueOf(playBufferCountOnline);
    }

    public String getPlayBufferTime() {
        return String.valueOf(playBufferTime);
    }

    public String getPlayBufferTimeOnline() {
        return String.valueOf(playBufferTimeOnline);
    }

    public String getPlayDelay() {
        return String.valueOf(playDelay);
    }

    public String getPlayId() {
        return playId;
    }

    public String getPlaySource() {
        return playSource;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getPlayTime() {
        return String.valueOf(playTime);
    }

    public String getPlayTimeEffective() {
        return String.valueOf(playTimeEffective);
    }

    public String getPlayType() {
        return playType;
    }

    public String getProgramNature() {
        return programNature;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    void resetData() {
        super.resetData();
        playSource = "";
        playTime = 0;
        // isPlaySuccess goes back to its declared default "2", not to empty text; a caller must
        // set "1" explicitly after each reset.
        isPlaySuccess = "2";
        playStatus = "";
        tokenId = "";
        programNature = "";
        playBufferCount = 0;
        playBufferTime = 0;
        bitRatio = "";
        avgDownloadSpeed = "";
        playDelay = 0;
        playTimeEffective = 0;
        videoId = "";
        charge = "";
        dragCount = 0;
        dragBufferTime = 0;
        carrierType = "";
        playType = "";
        playId = "";
        dragCountOnline = 0;
        dragBufferTimeOnline = 0;
        playBufferCountOnline = 0;
        playBufferTimeOnline = 0;
    }

    /**
     * Example: two setPlayBufferTime(300) calls make both playBufferTime and playBufferTimeOnline
     * 600. This method brings only the Online value back to 0, so the total stays 600.
     */
    public void resetOnlineStuckData() {
        dragCountOnline = 0;
        dragBufferTimeOnline = 0;
        playBufferCountOnline = 0;
        playBufferTimeOnline = 0;
    }

    /**
     * Clears the stall and drag totals, then the Online ones, leaving play time, ids and status in
     * place.
     */
    public void resetPartData() {
        playBufferCount = 0;
        playBufferTime = 0;
        dragCount = 0;
        dragBufferTime = 0;
        resetOnlineStuckData();
    }

    public void resetPlayTime() {
        playTime = 0;
        playTimeEffective = 0;
    }

    public void setAvgDownloadSpeed(String avgDownloadSpeed) {
        this.avgDownloadSpeed = avgDownloadSpeed;
    }

    public void setBitRatio(String bitRatio) {
        this.bitRatio = bitRatio;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     * Adds rather than assigns. The argument's sign is not checked, so a negative value lowers
     * both the total and its Online counterpart.
     */
    public void setDragBufferTime(long dragBufferTime) {
        this.dragBufferTime += dragBufferTime;
        setDragBufferTimeOnline(dragBufferTime);
    }

    public void setDragCount() {
        this.dragCount += 1;
        setDragCountOnline();
    }

    public void setIsPlaySuccess(String isPlaySuccess) {
        this.isPlaySuccess = isPlaySuccess;
    }

    /**
     * 播放过程中的缓冲次数，交互拖拽时，不属于缓冲统计
     */
    public void setPlayBufferCount() {
        this.playBufferCount += 1;
        setPlayBufferCountOnline();
    }

    public void setPlayBufferTime(long playBufferTime) {
        this.playBufferTime += playBufferTime;
        setPlayBufferTimeOnline(playBufferTime);
    }

    public void setPlayDelay(long playDelay) {
        this.playDelay = playDelay;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setPlaySource(String playSource) {
        this.playSource = playSource;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Accumulates: calling setPlayTime(5) twice makes getPlayTime() return "10"; call
     * resetPlayTime to start again from 0.
     */
    public void setPlayTime(long playTime) {
        this.playTime += playTime;
    }

    public void setPlayTimeEffective(long playTimeEffective) {
        this.playTimeEffective += playTimeEffective;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setProgramNature(String programNature) {
        this.programNature = programNature;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
