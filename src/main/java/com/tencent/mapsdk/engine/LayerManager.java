/*
 * The map's shape layers (polylines, polygons, circles, ground images), drawn under the markers
 * in z-index order; equal z-indexes keep the order they were added in.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class LayerManager {
    private final MapRenderer view;
    private final CopyOnWriteArrayList<Overlay> layers = new CopyOnWriteArrayList<>();
    private volatile List<Overlay> drawOrder = new ArrayList<>();

    LayerManager(MapRenderer view) {
        this.view = view;
    }

    void add(Overlay layer) {
        layers.add(layer);
        refresh();
    }

    boolean hasLayer(String name) {
        for (Overlay layer : layers) {
            if (layer.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    void remove(String name) {
        for (Overlay layer : layers) {
            if (layer.getName().equals(name)) {
                layers.remove(layer);
            }
        }
        refresh();
    }

    void clear() {
        layers.clear();
        refresh();
    }

    void release() {
        layers.clear();
        drawOrder = new ArrayList<>();
    }

    /** Re-sorts by z-index and redraws. */
    void refresh() {
        List<Overlay> order = new ArrayList<>(layers);
        order.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        drawOrder = order;
        view.postInvalidate();
    }

    void draw(Canvas canvas) {
        for (Overlay layer : drawOrder) {
            if (layer.isVisible()) {
                layer.draw(canvas);
            }
        }
    }
}
