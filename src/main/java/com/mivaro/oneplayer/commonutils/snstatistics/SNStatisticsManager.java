/*
 * Routes playback statistics to an SDK wrapper and to an optional StatsCallback listener through
 * one shared instance. init stores the context and the enabled flag that gates all SDK sends. Play
 * and on-demand reports build key-value maps with SNStatisticsHelper and pass them to the
 * listener. They then send the maps with a numeric data type through setTypeParams, which logs
 * each send.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.sastatistic.SaStatisticHelper;
import com.mivaro.oneplayer.utils.sastatistic.sdk.SaStatisticWrapper;

import java.util.Map;

public class SNStatisticsManager {

    /**
     * Created lazily by getInstance; the lint suppression covers the Context this singleton keeps.
     */
    @SuppressLint("StaticFieldLeak")
    private static SNStatisticsManager instance;
    private final SaStatisticWrapper    saWrapper = SaStatisticHelper.getSaStatisticWrapper();
    private Context            context;
    private StatsCallback      callback;
    /**
     * False until init runs, so every SDK send is dropped before init, while listener delivery
     * still happens.
     */
    private boolean            enabled;

    private SNStatisticsManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the inner check
     * stops two racing callers from each creating one.
     */
    public static SNStatisticsManager getInstance() {
        if (instance == null) {
            synchronized (SNStatisticsManager.class) {
                if (instance == null) {
                    instance = new SNStatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, boolean traceViewEnabled) {
        this.context = context;
        this.enabled = traceViewEnabled;
    }

    public void setAdParams(String eventId,
                            SNStatsPlayParams mSNStatsPlayParams) {
        // Sends with an empty label through setCustomEvent, so it is dropped while reporting is
        // disabled.
        setCustomEvent(eventId, "", SNStatisticsHelper.getAdParams(mSNStatsPlayParams));
    }

    public void setCustomEvent(String eventId, String eventLabel,
                               Map eventMap) {
        if (!enabled) {
            return;
        }
        // Wrapper failures are swallowed without logging, unlike in setTypeParams.
        try {
            saWrapper.setCustomEvent(eventId, eventLabel, eventMap);
        } catch (Exception e) {
        }
    }

    /**
     * 发送心跳数据
     *
     * @param mSNStatsPlayParams
     */
    public void setHeartBeatEvent(SNStatsPlayParams mSNStatsPlayParams) {
        // Heartbeats go only to the SDK, as data type 23; no listener receives them.
        setTypeParams(23,
                SNStatisticsHelper.getHeartBeatParams(mSNStatsPlayParams),
                SNStatisticsHelper.getHeartBeatExtMapParams
                        (mSNStatsPlayParams));
    }

    /**
     * 点播统计数据
     *
     * @param mSNStatsPlayParams
     */
    public void setPlayOnlineParams(
            SNStatsPlayParams mSNStatsPlayParams) {
        // The listener is notified before the enabled check, so it receives type 2 data even when
        // SDK reporting is off.
        if (callback != null) {
            callback.onStatisticInfo(
                    SNStatisticsHelper.getPlayOnlineParams
                            (mSNStatsPlayParams),
                    SNStatisticsHelper.getPlayOnlineExtMapParams
                            (mSNStatsPlayParams),
                    2);
        }
        if (!enabled) {
            return;
        }
        // The helper methods run again here, so the SDK receives maps built separately from those
        // given to the listener.
        setTypeParams(16,
                SNStatisticsHelper.getPlayOnlineParams(mSNStatsPlayParams),
                SNStatisticsHelper.getPlayOnlineExtMapParams
                        (mSNStatsPlayParams));
    }

    /**
     * 播放统计数据
     *
     * @param mSNStatsPlayParams
     */
    public void setPlayParams(SNStatsPlayParams mSNStatsPlayParams) {
        if (callback != null) {
            callback.onStatisticInfo(
                    SNStatisticsHelper.getPlayParams(mSNStatsPlayParams),
                    SNStatisticsHelper.getPlayExtMapParams
                            (mSNStatsPlayParams),
                    1);
        }
        if (!enabled) {
            return;
        }
        // Type 1 goes to the listener and data type 15 to the SDK.
        setTypeParams(
                15,
                SNStatisticsHelper.getPlayParams(mSNStatsPlayParams),
                SNStatisticsHelper.getPlayExtMapParams(mSNStatsPlayParams));
    }


    private void setTypeParams(int dataType, Map<String, String> typeMaps,
                               Map<String, String> typeExtMapMaps) {
        if (!enabled) {
            return;
        }

        try {
            saWrapper.setTypeParams(context, dataType, "oneplayer",
                    typeMaps, typeExtMapMaps);
            LogUtils.debug("SNStats sdk dataType = " + dataType + ",map:" + typeMaps
                    + "=============extMap:" + typeExtMapMaps);
        } catch (Exception e) {
            // Failures are logged and not rethrown.
            LogUtils.error("SNStatisticsManager Exception:" + e);
        }
    }

    /**
     * kpi统计回调
     */
    public void setStatsCallback(StatsCallback callback) {
        // Passing null stops listener notification.
        this.callback = callback;
    }

}
