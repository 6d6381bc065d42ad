/*
 * The map renderers alive in the process, registered at construction and removed in onDestroy.
 */
package com.tencent.mapsdk.engine;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class ViewRegistry {
    private static final ViewRegistry INSTANCE = new ViewRegistry();
    private final Set<MapRenderer> renderers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    static ViewRegistry getInstance() {
        return INSTANCE;
    }

    void register(MapRenderer renderer) {
        renderers.add(renderer);
    }

    void unregister(MapRenderer renderer) {
        renderers.remove(renderer);
    }
}
