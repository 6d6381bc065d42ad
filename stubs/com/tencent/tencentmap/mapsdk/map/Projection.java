// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// Screen pixels to geographic points and back, through the engine's projection (microdegrees).
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.engine.MapDelegate;
import com.tencent.mapsdk.engine.ScreenPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public final class Projection {
    private final MapDelegate delegate;

    public Projection(MapDelegate delegate) {
        this.delegate = delegate;
    }

    public LatLng fromScreenLocation(Point point) {
        ScreenPoint geo = delegate.fromScreenPoint(point.x, point.y);
        return new LatLng(geo.latitudeE6 / 1E6, geo.longitudeE6 / 1E6);
    }

    public Point toScreenLocation(LatLng latLng) {
        ScreenPoint geo = new ScreenPoint((int) Math.round(latLng.getLatitude() * 1E6), (int) Math.round(latLng.getLongitude() * 1E6));
        return delegate.toScreenPoint(geo, null);
    }
}
