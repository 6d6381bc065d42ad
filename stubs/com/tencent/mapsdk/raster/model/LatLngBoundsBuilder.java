// Stand-in for the Tencent raster map SDK (not served by any registry): only the members the engine calls.
package com.tencent.mapsdk.raster.model;

public final class LatLngBoundsBuilder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY;
    private double east = Double.NEGATIVE_INFINITY;

    public LatLngBoundsBuilder include(LatLng point) {
        south = Math.min(south, point.getLatitude());
        north = Math.max(north, point.getLatitude());
        west = Math.min(west, point.getLongitude());
        east = Math.max(east, point.getLongitude());
        return this;
    }

    public LatLngBounds build() {
        if (south > north) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
