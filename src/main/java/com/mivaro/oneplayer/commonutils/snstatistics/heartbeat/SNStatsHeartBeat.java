package com.mivaro.oneplayer.commonutils.snstatistics.heartbeat;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;

/** Sends heartbeat records: one per play event, and the periodic "hb" one. */
public class SNStatsHeartBeat {

    public static void onEvent(String action, SNStatsPlayParams params) {
        if (params == null) {
            return;
        }
        params.setActionevent(action);
        SNStatisticsManager.getInstance().setHeartBeatEvent(params);
    }

    public static void onHBEvent(Context context, long interval, SNStatsPlayParams params) {
        if (params == null) {
            return;
        }
        params.setHeartbeat(interval / 1000);
        params.setPlayseqid(params.getPlayseqid() + 1);
        onEvent(HeartBeatAction.HEART_BEAT, params);
    }
}
