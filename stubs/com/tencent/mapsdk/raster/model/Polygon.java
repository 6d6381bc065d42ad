// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// A handle on the engine's polygon overlay.
package com.tencent.mapsdk.raster.model;

import com.tencent.mapsdk.engine.MapDelegate;

public final class Polygon {
    private final MapDelegate delegate;

    public Polygon(MapDelegate delegate) {
        this.delegate = delegate;
    }
}
