/*
 * Describes one entry in the array given to setMultiDataSource: its URL, duration, rate, volume
 * and start and end positions.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

public class MediaSourceBean {
    public String url;  // 视频地址
    public long duration;
    public float speed; // 视频播放速率
    public float volume;            // 视频声音
    public long startPos;
    public long endPos;
}
