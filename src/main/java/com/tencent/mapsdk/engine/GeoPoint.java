/*
 * A geographic point in degrees, filled by the renderer's screen-to-geo conversions.
 */
package com.tencent.mapsdk.engine;

final class GeoPoint {
    double latitude;
    double longitude;
}
