// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// The projection that MapController hands out; the app converts no points through it.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.MapDelegate;

public final class Projection {

    public Projection(MapDelegate delegate) {
    }
}
