/*
 * A point in whole pixels (or, for polylines, whole microdegrees: x longitude, y latitude).
 */
package com.tencent.mapsdk.engine;

final class PixelPoint {
    int x;
    int y;

    PixelPoint() {
    }

    PixelPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
