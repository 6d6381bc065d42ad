/*
 * Sends one PLAYONLINE statistics record for a play id on whatever thread runs it, and does
 * nothing when the id is null or empty.
 */
package com.mivaro.newstatistics.tools;

import android.text.TextUtils;

import java.util.Map;

final class PlayOnlineTask implements Runnable {
    final StatisticsService manager;
    final String playId;

    PlayOnlineTask(StatisticsService manager, String playId) {
        this.manager = manager;
        this.playId = playId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (TextUtils.isEmpty(this.playId)) {
            return;
        }
        // Config loading comes first because it yields the bucket id used for sending, and system
        // data is built before the business parameters.
        String bucketid = this.manager.loadAppConfig();
        this.manager.buildSysData();
        String bizbodysPlayOnline = StatisticsService.wrapAsJsonArray(this.playId);
        Map<String, String> bizDatas = StatisticsService.buildPendingData(this.manager, StatisticConstant.DataType.PLAYONLINE, bizbodysPlayOnline);
        StatisticsService.sendPendingData(this.manager, bucketid, bizDatas);
    }
}
