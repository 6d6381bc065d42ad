/*
 * Groups the setup choices passed to PlayerKernelWrapper.initialize: int codes that pick the
 * player, audio renderer, video decoder, external renderer and record mode, plus flags, a backup
 * directory and an HTTP proxy string.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

public class MediaPlayerOptionsBean {
    public int mediaPlayerMode;             // 播放器对象
    public int audioRenderMode;             // 音频渲染器
    public int videoDecodeMode;             // 视频解码器
    public int externalRenderMode;          // 视频渲染器
    public boolean isAccurateSeek;          // 是否准确seek
    public boolean isLoadMediaStreamer;     // 是否加载MediaStreamer
    public boolean isUseNewPrivateMediaPlayerCore;  // 是否启用新的播放器内核
    public String backupDir;                // 备份目录
    public String http_proxy;
    public boolean enableAsyncDNSResolver;  // 是否异步dns地址解析
    public int recordMode;
}
