package com.mivaro.oneplayer.utils.unionsdk.sdk;

/**
 * 统计结果回调
 */
public interface IOnCustomEventListener {

    /**
     * @param eventid   自定义时间名称
     * @param mapKey    key '-'
     * @param mapValue  value '-'
     * @param duration  毫秒
     * @param label     标签
     */
    void onStatisticsResponse(String eventid, int mapKey, int mapValue,
                              long duration, String label);
}
