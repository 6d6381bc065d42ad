/*
 * Downloads one tile missed by a CacheReadTask (TileDownloader keeps it in the TileCache) and
 * redraws the map when it arrived.
 */
package com.tencent.mapsdk.engine;

final class CacheWriteTask implements Runnable {
    private final CacheReadTask readTask;
    private final TileInfo tile;
    private final int generation;
    private final MapContext context;

    CacheWriteTask(CacheReadTask readTask, TileInfo tile, int generation, MapContext context) {
        this.readTask = readTask;
        this.tile = tile;
        this.generation = generation;
        this.context = context;
    }

    @Override
    public void run() {
        if (TileDownloader.downloadTile(tile, generation) != null) {
            context.view.postInvalidate();
        }
    }
}
