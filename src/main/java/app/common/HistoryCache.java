/*
 * Keeps one process-wide history list. It is loaded lazily from local storage under a fixed key on
 * the first request, and setHistoryList replaces it wholesale.
 */
package app.common;

import android.content.Context;

import com.drabetro.cloud.entities.HistoryEntity;
import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.ArrayList;

/**
 * 历史缓存类
 */
public class HistoryCache {
    public static ArrayList<HistoryEntity> historyList;

    public static ArrayList<HistoryEntity> getHistoryList(Context context) {
        if (historyList != null) {
            return historyList;
        }
        // If the load returns null, an empty list is used, so callers never get null. Passing null
        // to setHistoryList makes the next call reload from storage.
        historyList = (ArrayList<HistoryEntity>) AppUtil.loadDataFromLocate(context, "pptv_history_data");
        if (historyList == null) {
            historyList = new ArrayList<HistoryEntity>();
        }
        return historyList;
    }

    public static void setHistoryList(ArrayList<HistoryEntity> historyList) {
        HistoryCache.historyList = historyList;
    }
}
