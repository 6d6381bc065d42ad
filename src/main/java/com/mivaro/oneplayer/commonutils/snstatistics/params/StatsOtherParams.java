/*
 * Keeps one map of extra key/value pairs supplied from outside and merges later maps into it until
 * resetData sets it back to null.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import java.util.Map;

public class StatsOtherParams extends StatsBaseCommonParams{
    private Map<String, String> fromOutExtMap;

    public Map<String, String> getFromOutExtMap() {
        return fromOutExtMap;
    }

    @Override
    void resetData() {
        super.resetData();
        fromOutExtMap = null;
    }

    public void setFromOutExtMap(Map<String, String> extMap) {
        // The first map is kept by reference, so later putAll calls change the caller's original
        // map in place.
        if (fromOutExtMap == null) {
            fromOutExtMap = extMap;
        } else {
            fromOutExtMap.putAll(extMap);
        }
    }
}
