package com.mivaro.oneplayer.utils.unionsdk.sdk;

/**
 * unionsdk 监听器
 */
public interface UnionSdkListenter {
    /**
     * 累加回调
     * @param playerMetrics 播放器指标字符串
     * @param playEvent 播放事件（start,seek,exit等等）
     * @param playCode   （0：失败，1：成功）
     * @param playUrl  播放地址
     */
    public void onDrmStatisticsResponse(String playerMetrics,int playCode, int errorCode, int errortype,
                                        long playPosition, String playEvent, String playUrl);

    /**
     * p2p 或drm 初始化失败的错误返回
     * @param msg   错误信息
     */
    public void onDrmError(String msg);
}
