/*
 * Carries the settings for an accurate recording: audio and video switches, encode size, bitrate
 * in kbps, frame rate, the longest keyframe gap in ms and the output URL.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

public class AccurateRecorderOptionsBean {
    /// 音频开关
    public boolean hasAudio;
    /// 视频开关
    public boolean hasVideo;
    /// 视频编码宽度
    public int publishVideoWidth;
    /// 视频编码高度
    public int publishVideoHeight;
    /// 视频编码码率
    public int publishBitrateKbps;
    /// 编码帧率
    public int publishFps;
    /// 最长I帧间隔时间（ms）
    public int publishMaxKeyFrameIntervalMs;
    /// 推流地址
    public String publishUrl;
}
