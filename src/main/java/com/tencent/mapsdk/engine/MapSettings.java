/*
 * Map-wide settings: mapType 1 for the satellite layer, 0 for the plain map.
 */
package com.tencent.mapsdk.engine;

final class MapSettings {
    int mapType;
}
