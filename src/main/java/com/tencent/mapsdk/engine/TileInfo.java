/*
 * One map tile (column x, row y at a zoom level) and, once loaded, its bitmap. Its URL is the
 * tile source's, read from the system property map.tile.url (default the stand-in server on
 * 127.0.0.1, which hands back blank tiles), with x, y and z as parameters.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;

final class TileInfo {
    /** Downloads that failed while reading or decoding, for all tiles. */
    static volatile int failures;
    final int x;
    final int y;
    final int zoom;
    volatile Bitmap bitmap;

    TileInfo(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    String key() {
        return zoom + "/" + x + "/" + y;
    }

    String getUrl() {
        return System.getProperty("map.tile.url", "http://127.0.0.1:8765/maptile") + "?x=" + x + "&y=" + y + "&z=" + zoom;
    }
}
