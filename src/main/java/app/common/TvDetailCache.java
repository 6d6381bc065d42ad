/*
 * Reads and writes a per-appId cache entry in local storage away from the calling thread. Each
 * call starts its own HandlerThread, sends it one empty message, does the work in handleMessage
 * and then quits that thread, so no thread outlives its single job. Both methods build the same
 * key, e.g. appId 7 gives tv_broadcast_detail_reversed_7, so a load reads what an earlier save
 * wrote. The two threads are not ordered against each other.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.cmstopcloud.librarys.utils.AppUtil;

import java.util.HashMap;

public class TvDetailCache {

    /**
     * 在后台线程读取缓存数据，结果以what为101的消息发送给handler
     * @param appId       用于区分缓存的ID
     * @param handler     消息处理器
     */
    public static void loadReversedCache(final Context context,final int appId, final Handler handler) {
        final HandlerThread reverseCacheThread = new HandlerThread("read_reversed_cache");
        reverseCacheThread.start();
        Handler loadReverseCacheHandler = new Handler(reverseCacheThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String cacheKeyReversed = "tv_broadcast_detail_reversed_" + appId;
                Message detailMsg = Message.obtain();
                // Receivers match on what 101. obj holds whatever loadDataFromLocate returned, and
                // the message is handled on the caller handler's thread.
                detailMsg.what = 101;
                detailMsg.obj = AppUtil.loadDataFromLocate(context, cacheKeyReversed);
                handler.sendMessage(detailMsg);
                reverseCacheThread.quit();
            }
        };
        loadReverseCacheHandler.sendEmptyMessage(0);
    }

    /**
     * 在后台线程保存缓存数据
     * @param appId 用于区分缓存的ID
     * @param reversedMap   缓存数据
     */
    public static void saveReversedCache(final Context context, final int appId, final HashMap<Long, Boolean> reversedMap){
        final HandlerThread saveReverseThread = new HandlerThread("save_reversed_cache_single");
        saveReverseThread.start();
        Handler saveReverseHandler = new Handler(saveReverseThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String cacheKeyReversed = "tv_broadcast_detail_reversed_" + appId;
                AppUtil.saveDataToLocate(context, cacheKeyReversed, reversedMap);
                saveReverseThread.quit();
            }
        };
        saveReverseHandler.sendEmptyMessage(0);
    }
}
