/*
 * Keeps the last camera state the renderer handed on without applying it itself.
 */
package com.tencent.mapsdk.engine;

final class MapState {
    CameraState last;

    void apply(CameraState state) {
        this.last = state;
    }
}
