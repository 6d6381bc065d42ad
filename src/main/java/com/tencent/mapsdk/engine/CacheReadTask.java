/*
 * Checks each requested tile against TileCache and hands misses to the downloader's fetch pool as
 * CacheWriteTasks tagged with a new generation, then flushes the MapContext's tile cache. The
 * token captured at construction lets a newer request stop this one between tiles.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;

/**
 * 读取SD卡缓存：未命中的瓦片交给下载线程池
 * @see TileDownloader
 */
final class CacheReadTask implements Runnable {
    // Fields
    final TileDownloader downloader;
    private final ArrayList tiles;
    private final int token;
    private final MapContext tileTask;

    CacheReadTask(TileDownloader downloader, ArrayList tilesList, int currentToken, MapContext tileTaskList) {
        super();
        this.downloader = downloader;
        this.tiles = tilesList;
        this.token = currentToken;
        this.tileTask = tileTaskList;
    }

    @Override
    public final void run() {
        // The fetchQueue clear that follows drops earlier fetches that have not started, and the
        // raised generation makes running ones stop at their next attempt check.
        long startTime = System.currentTimeMillis();

        // 清空downloader中的fetchQueue
        downloader.fetchQueue.clear();
        // 获取TileDownloader的generation变量的值 同时追加1，即++
        final int gen = ++TileDownloader.generation;

        int hitCount = 0;
        int hitInvalid = 0;
        for (int i = 0; i < this.tiles.size(); ++i) {
            // 口令不一致，跳出循环
            if (this.token != downloader.currentToken) {
                // A token mismatch returns at once, skipping the flush and the summary log.
                return;
            }
            TileInfo tile = ((TileInfo) this.tiles.get(i));
            TileCache.getInstance();
            // 从TileCache中获取瓦片数据
            // 从缓存中找到了，则增加命中次数
            if (TileCache.get(tile) != null) {
                ++hitCount;
            } else {
                // 从缓存中没有找到
                ++hitInvalid;
                // Misses are only queued here, so hitCount and hitInvalid count lookups, not
                // finished downloads.
                downloader.fetchPool.execute(new CacheWriteTask(this, tile, gen, this.tileTask));
                Logger.log("num...." + downloader.fetchQueue.size());
            }
        }
        // 瓦片存储缓冲
        this.tileTask.tileCache.flush();
        Logger.log("num...." + downloader.fetchQueue.size());
        long elapsed = System.currentTimeMillis() - startTime;
        // 主要记录
        Logger.log("read SD cahe time:...." + elapsed + "..."
                + "HitCount:" + hitCount
                + "miss:" + hitInvalid);
    }
}
