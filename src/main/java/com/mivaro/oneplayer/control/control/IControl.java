/*
 * Defines the full set of operations a player control offers: feeding play info (current, next, or
 * fetched via requestPlayInfo), lifecycle steps from preload and start through pause, stop,
 * destroy and reset, plain, accurate and live seeking, and quality switching. It also covers ad
 * handling keyed by an int ad type, volume and picture settings, clip, cache and recording
 * options, state and position queries, and statistics in and out. ControlFactory hands out
 * PrivateControl as the implementation.
 */
package com.mivaro.oneplayer.control.control;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;

import java.util.Map;

/**
 * <p>
 * 播放器Control接口
 * </p>
 */
public interface IControl {

    void setPlayInfo(PlayInfo playInfo);

    void setNextPlayInfo(PlayInfo playInfo);

    void requestPlayInfo(PlayInfo playInfo);

    void preLoadStart();

    void start();

    void resume();

    void pause(boolean autoPlay);

    void stop(int stopType);

    void destroy(int destroyType);

    void reset();

    void seekTo(int position);

    void seekWithAccuracy(int milliSecond, int connectTime, boolean isPlayingAfterSeek);

    void liveSeek(int position);

    void switchQuality(int formatType, String vtsSdtType, int seamless);

    /**
     * ControlCore in this package reads an int ad type as 0 for any ad, 1 pre-roll, 2 mid-roll, 3
     * other and 4 end-roll.
     */
    boolean isAdAvailable(int adType);

    void skipAd(int adType);

    void stopAd(int adType, int reason);

    void destroyAd(int adType, int reason);

    void resumeEndAd();

    void notifyAdEvent(int event);

    void onClickAdResult(boolean result, int adType);

    void setAdVolume(float volume);

    void setVolume(float volume);

    void setVideoVolume(float volume);

    void setVideoMute(boolean mute);

    void setLooping(boolean looping);

    void setPlayRate(float playRate);

    void setDisplayRatio(float ratio);

    void setVideoScaleRate(float scaleRate);

    void setVideoScalingMode(int scalingMode, int playerType);

    void setPlayerViewVisibility(int visibility);

    void setKeepLastFrame(boolean keepLastFrame);

    void setConcatClip(int start, int end);

    void setDataCacheTimeMs(int dataCacheTimeMs);

    void screenShot(String path);

    void setAccurateRecorderOptions(AccurateRecorderOptions recorderOptions);

    void accurateRecordStart(String recordPath);

    void accurateRecordStop(boolean save);

    int getFt();

    String getPlayUrl();

    String getVvid();

    int getDuration();

    int getCurrentPosition();

    /**
     * Returns long, unlike the int getCurrentPosition above, so the two are separate queries and
     * not interchangeable.
     */
    long getPlayPosition();

    int getStopPosition();

    int getVideoScalingMode();

    int getCurrentState();

    boolean isPlaying();

    long getBufferPercentage();

    long getLiveDelay();

    int getRetryCount();

    void setStatsParams(Map<String, String> statsParams);

    void setStatsInfo(SNStatsInfoBean info);

    SNStatsStartPlayParams getStatsStartPlayParams();

    SNStatsPlayParams getStatsPlayParams();

    SNStatsPlayParams getAdStatsPlayParams();
}
