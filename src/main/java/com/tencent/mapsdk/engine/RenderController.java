/*
 * Hands the tiles a frame is missing to the TileDownloader (cache check on its disk thread, then
 * downloads on its fetch pool); each request gets a new token, so an older one stops.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;

final class RenderController {
    private final MapContext context;
    final TileDownloader downloader = new TileDownloader();

    RenderController(MapContext context) {
        this.context = context;
    }

    void load(ArrayList<TileInfo> tiles) {
        int token = ++downloader.currentToken;
        downloader.diskPool.execute(new CacheReadTask(downloader, tiles, token, context));
    }

    void destroy() {
        downloader.fetchPool.shutdownNow();
        downloader.diskPool.shutdownNow();
    }
}
