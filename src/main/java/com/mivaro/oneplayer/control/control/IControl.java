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

    /***************************api*****************************/

    /**
     * 准备
     *
     * @param info 播放信息
     */
    void prepare(PlayInfo info);

    /**
     * 开始播放
     */
    void start();

    /**
     * 播放器恢复播放
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 重置
     */
    void reset();

    /**
     * 设置播放器显示模式
     */
    void setDisplayRatio(float mode) ;

    /**
     * 常规seek
     *
     * @param msec seek位置，毫秒为单位
     */
    void seekTo(int msec);

    /**
     * 精准seek
     *
     * @param isAccuracy 是否是精准seek
     */
    void seekWithAccuracy(int type, int position, boolean isAccuracy);

    /**
     * 获取播放总时长
     *
     * @return 播放总时长，单位毫秒,直播时返回-1
     */
    int getDuration();

    /**
     * 获取播放进度
     *
     * @return 播放进度，单位毫秒
     */
    int getCurrentPosition();

    /**
     * 指定类型的广告是否可用
     */
    boolean isAdAvailable(int adType);

    /**
     * 设置、循环
     *
     * @param looping 循环
     */
    void setLooping(boolean looping);

    /**
     * 获取画面宽
     */
    int getVideoWidth();

    /**
     * <p>
     * 动态设置播放器窗口大小
     * </p>
     *
     * @param width  窗口宽
     * @param height 窗口高
     */
    void setVideoSize(int width, int height);

    /**
     * <p>
     * 设置画面比例缩放模式
     * </p>
     */
    void setVideoScaleRate(float scaleMode);

    /**
     * <p>
     * 设置声音
     * </p>
     *
     * @param volume 左右声道 0-1f
     */
    void setVolume(float volume);

    /**
     * <p>
     * 是否静音
     * </p>
     *
     * @param isMute 左右声道统一设置
     */
    void setVideoMute(boolean isMute);

    void setAccurateRecorderOptions(AccurateRecorderOptions recorderOptions);

    /**
     * 精准截图
     *
     * @param path 保存路径
     */
    void accurateRecordStart(String path);

    /**
     * 停止精准截图
     *
     * @param immediate true/false 立即停止/缓存结束停止
     */
    void accurateRecordStop(boolean immediate);


    /**
     * 获取播放器当前状态
     *
     * @return 状态码
     */
    int getCurrentState();

    /**
     * 是否正在播放
     */
    boolean isPlaying();

    /**
     * <p>
     * 获取流量速率
     * </p>
     *
     * @return bytes/s
     */
    long getNetworkSpeed();

    /**
     * <p>
     * 获取精准截图视频帧缓冲百分比
     * </p>
     *
     * @return 0-100
     */
    long getBufferPercentage();

    /**
     * <p>
     * 设置播放速度
     * </p>
     */
    void setPlayRate(float speed);

    /**
     * <p>
     * 设置音调
     * </p>
     *
     * @param pitch 音调因子
     */
    void setPitch(float pitch);

    /**
     * <p>
     * 设置音轨
     * </p>
     *
     * @param trackPosition 音轨所在位置
     */
    void setAudioTrack(int trackPosition);

    /**
     * <p>
     * 设置字幕轨道
     * </p>
     *
     * @param trackPosition 字幕所在轨道位置
     */
    void setSubtitleTrack(int trackPosition);

    /**
     * <p>
     * 设置网络重连
     * </p>
     */
    void setAutoReconnect(boolean isReconnect, int retryCount);

    /**
     * <p>
     * 设置亮度
     * </p>
     */
    void setBrightness(float brightness);

    /**
     * <p>
     * 设置截图区域
     * </p>
     */
    void setCropRegion(int x, int y);

    /**
     * <p>
     * Media Data Cache
     * </p>
     */
    void setDataCacheTimeMs(int cacheTime);

    /**
     * <p>
     * 设置播放起点时间
     * </p>
     */
    void setStartTime(int startTime);

    /**
     * 设置发送数据统计
     */
    void setStatsParams(Map<String, String> statsMap);

    /**
     * <p>
     * 获取结束位置
     * </p>
     */
    int getStopPosition();

    /**
     * <p>
     * 获取播放器状态
     * </p>
     */
    int getPlayerStatus();

    void setUserAgent(String userAgent);

    /**
     * 清晰度切换
     */
    void setDefinition(int definition);

    /**
     * 设置是否允许全屏
     */
    void setFullScreen(boolean isFullScreen);

    /**********预览视频设置****************/

    /**
     * 设置预览视频播放时间
     */
    void setPlayRange(int start, int duration);

    void setNextPlayInfo(PlayInfo info);

    void updatePlayInfo(PlayInfo info);

    /**
     * 设置统计数据
     */
    void setStatsInfo(SNStatsInfoBean statsInfo);

    SNStatsStartPlayParams getStatsStartPlayParams();

    /**
     * 获取主媒体起播参数
     */
    SNStatsPlayParams getStatsPlayParams();

    /**
     * 获取广告媒体起播参数
     */
    SNStatsPlayParams getAdStatsPlayParams();

    void setDecodeMode(int decodeMode);

    void setBitrate(int bitrate);

    void setAutoPlay(boolean isAutoPlayEnable);

    long getLiveDelay();

    void setConcatClip(int clipCount, int type);

    void reportEvent(int eventType, String eventName, int bufferLength);

    String getVid();

    String getSid();

}
