/*
 * Options of a ground image: the image, the bounds it covers, its anchor, transparency and
 * visibility.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class ImageOverlayOptions {
    BitmapDescriptor image;
    LatLngBounds bounds;
    float anchorU = 0.5f;
    float anchorV = 0.5f;
    float transparency;
    boolean visible = true;
}
