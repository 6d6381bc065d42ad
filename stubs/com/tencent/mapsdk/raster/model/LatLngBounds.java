// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
package com.tencent.mapsdk.raster.model;

public final class LatLngBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static LatLngBoundsBuilder builder() {
        return new LatLngBoundsBuilder();
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return southwest.hashCode() * 31 + northeast.hashCode();
    }
}
