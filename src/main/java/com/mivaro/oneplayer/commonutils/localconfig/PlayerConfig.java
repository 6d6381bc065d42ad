package com.mivaro.oneplayer.commonutils.localconfig;

import android.content.Context;

public class PlayerConfig {

    protected int quality;            //清晰度
    protected int playbackMode;       // 播放模式

    protected int bitrate;
    protected int speed;
    protected long startPosition = -1;
    protected long duration;

    protected boolean muted = false;
    protected boolean looping;         //循环播放
    protected boolean fullScreen;      // 是否全屏
    protected boolean autoPlay;        // 是否自动播放

    protected String streamUrl;       // 直播地址
    private int lastPosition = -1;
    protected String videoUrl;        //视频播放地址
    protected String videoTitle;      //视频名称

    protected int screenHeight;
    protected int screenWidth;


    public void setStreamUrl(String url) {
        this.streamUrl = url;
    }

    public void setFullScreen(boolean fullscreenDefault) {
        this.fullScreen = fullscreenDefault;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setPlaybackMode(int mode) {
        this.playbackMode = mode;
    }

    public int getScreenHeight(Context context) {
        return screenHeight;
    }

    public int getScreenWidth(Context context) {
        return screenWidth;
    }

    public long getDuration() {
        return duration;
    }

    public int getSpeed() {
        return speed;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public int getBitrate(Context context) {
        return bitrate;
    }

    public int getQuality() {
        return quality;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public int getPlaybackMode(Context context) {
        return playbackMode;
    }


    public boolean isMuted() {
        return muted;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
}
