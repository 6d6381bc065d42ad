// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// The default marker is a plain 40 x 60 red pin shape: no art is shipped.
package com.tencent.mapsdk.raster.model;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new BitmapDescriptor(bitmap);
    }
}
