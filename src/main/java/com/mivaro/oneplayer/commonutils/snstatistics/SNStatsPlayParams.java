/*
 * Extends StatsAdParams with three public timestamps; construction calls resetData, which only
 * delegates to the parent reset.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import com.mivaro.oneplayer.commonutils.snstatistics.params.StatsAdParams;

public class SNStatsPlayParams extends StatsAdParams {
    public long playClickTime;
    public long playStartTime;
    public long adFirstFrameTime;


    public SNStatsPlayParams() {
        resetData();
    }

    @Override
    public void resetData() {
        super.resetData();
    }

}
