package com.mivaro.oneplayer.commonutils.snstatistics;

import java.util.Map;

public interface StatsCallback {

    /**
     * @param params
     * @param extParams
     * @param paramType 1：播放统计，2：点播统计
     */
     void onStatisticInfo(Map<String, String> params, Map<String, String> extParams, int paramType);
}
