/*
 * A geographic point in integer microdegrees (degrees times 1E6). Long.MIN_VALUE in a coordinate
 * marks it unset: ScaleState.convert fills it from the map centre.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

public final class ScreenPoint {
    public long latitudeE6;
    public long longitudeE6;

    public ScreenPoint(long latitudeE6, long longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    /**
     * A camera move to this point that keeps the zoom.
     */
    CameraState toCameraState() {
        CameraState state = new CameraState();
        state.updateType = 3;
        state.cameraPosition = new CameraPosition(new LatLng(latitudeE6 / 1E6, longitudeE6 / 1E6), 0);
        return state;
    }
}
