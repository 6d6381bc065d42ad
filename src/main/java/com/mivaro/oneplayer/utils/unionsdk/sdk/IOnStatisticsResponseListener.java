package com.mivaro.oneplayer.utils.unionsdk.sdk;

/**
 * 首次缓冲结果回调
 */
public interface IOnStatisticsResponseListener {

    /**
     * @param key       string类型的key
     * @param mapKey    key '-'
     * @param mapValue value '-'
     */
    void onStatisticsResponse(String key, int mapKey, int mapValue);
}
