/*
 * Layout parameters of a view in the map's container: a view with a position sits at that
 * geographic point's screen position, offset by x and y, centred above it; one without fills the
 * container.
 */
package com.tencent.mapsdk.engine;

import android.view.ViewGroup;

import com.tencent.mapsdk.raster.model.LatLng;

final class MapLayoutParams extends ViewGroup.LayoutParams {
    LatLng position;
    int x;
    int y;

    MapLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    MapLayoutParams(int width, int height, LatLng position, int x, int y) {
        super(width, height);
        this.position = position;
        this.x = x;
        this.y = y;
    }
}
