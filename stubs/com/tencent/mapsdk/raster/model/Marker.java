// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// A handle on the engine's marker overlay.
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.MapDelegate;

public final class Marker {
    private final MapDelegate delegate;

    public Marker(MapDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        return delegate.getName();
    }

    public LatLng getPosition() {
        return delegate.getPosition();
    }

    public void setPosition(LatLng position) {
        delegate.setPosition(position);
    }
}
