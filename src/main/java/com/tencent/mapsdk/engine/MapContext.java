/*
 * The parts of one map that its pieces reach each other through: the renderer view, the camera
 * (projection state, zoom controller and its state wrapper), the projection, the layers, the frame
 * drawer and the tile loading.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;

final class MapContext {
    final MapRenderer view;
    final ScaleState scaleState = new ScaleState();
    final MapController2 zoomController;
    final MapStateController stateController;
    final Projection projection;
    final MapSettings settings = new MapSettings();
    final LayerManager layerManager;
    final MapDrawer drawer;
    final RenderController renderer;
    final TileCache tileCache = TileCache.getInstance();

    MapContext(Context context, MapRenderer view) {
        this.view = view;
        this.zoomController = new MapController2(this);
        this.stateController = new MapStateController(zoomController);
        this.projection = new Projection(this);
        this.layerManager = new LayerManager(view);
        this.drawer = new MapDrawer(this);
        this.renderer = new RenderController(this);
    }

    void requestRender() {
        view.postInvalidate();
    }
}
