// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor implements Cloneable {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public BitmapDescriptor clone() {
        return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false));
    }
}
