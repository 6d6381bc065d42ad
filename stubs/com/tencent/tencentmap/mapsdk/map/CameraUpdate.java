// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
// Carries one engine camera change.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.CameraState;

public final class CameraUpdate {
    private final CameraState delegate;

    public CameraUpdate(CameraState delegate) {
        this.delegate = delegate;
    }

    public CameraState getCameraUpdateFactoryDelegate() {
        return delegate;
    }
}
