/*
 * Carries loading strategy settings: request headers, several cache and tolerance durations named
 * in ms, an iteration period, a reconnect count and a dynamic play rate.
 */
package com.mivaro.oneplayer.utils.playerkernel.sdk;

import java.util.Map;

public class StrategyOptionsBean {

    public Map<String, String> headerInfo;  // 请求头部，header的信息
    public int maxDataCacheTimeMs;          // 播放所需最大的缓存
    public int standardDataCacheTimeMs;
    public int bufferingEndCacheTimeMs;
    public int maxToleranceAsyncDurationMs;
    public int iterationTimeMs;
    public int reConnectTimes;
    public float dynamicPlayRate;
}
