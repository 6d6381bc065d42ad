// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
package com.tencent.tencentmap.mapsdk.map;

public interface CancelableCallback {
    void onFinish();

    void onCancel();
}
