/*
 * A marker drawn into map snapshots at x, y: its bitmap scaled by prepare to the size asked.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Paint;

final class CenterMarker {
    Bitmap bitmap;
    int markerType;
    int x;
    int y;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap prepared;

    void prepare(int markerType, int width, int height) {
        this.markerType = markerType;
        prepared = Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    Bitmap getBitmap() {
        return prepared;
    }
}
