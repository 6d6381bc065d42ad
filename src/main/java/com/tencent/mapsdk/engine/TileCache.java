/*
 * The tiles loaded so far, by key, most recently used last; flush drops the oldest beyond 256.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Iterator;
import java.util.LinkedHashMap;

final class TileCache {
    private static final int CAPACITY = 256;
    private final LinkedHashMap<String, Bitmap> tiles = new LinkedHashMap<>(64, 0.75f, true);

    static TileCache getInstance() {
        return TileCacheHolder.cache;
    }

    static Bitmap get(TileInfo tile) {
        TileCache cache = getInstance();
        synchronized (cache.tiles) {
            return cache.tiles.get(tile.key());
        }
    }

    /** Keeps the tile's bitmap, decoding the downloaded bytes when it has none. */
    void store(byte[] data, TileInfo tile) {
        Bitmap bitmap = tile.bitmap != null ? tile.bitmap : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return;
        }
        synchronized (tiles) {
            tiles.put(tile.key(), bitmap);
        }
    }

    void flush() {
        synchronized (tiles) {
            Iterator<String> keys = tiles.keySet().iterator();
            while (tiles.size() > CAPACITY && keys.hasNext()) {
                keys.next();
                keys.remove();
            }
        }
    }
}
