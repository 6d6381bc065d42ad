/*
 * The engine's overlays, camera pieces and map host go by this name; the members are MapDelegate's,
 * so an Overlay goes wherever a MapDelegate is asked for.
 */
package com.tencent.mapsdk.engine;

public interface Overlay extends MapDelegate {
}
