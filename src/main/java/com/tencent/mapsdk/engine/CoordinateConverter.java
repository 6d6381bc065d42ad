/*
 * Converts a GPS (WGS-84) position to the offset coordinates the map tiles are drawn in (GCJ-02),
 * with the public approximation formula. Positions outside China are returned unchanged.
 */
package com.tencent.mapsdk.engine;

final class CoordinateConverter {
    private static final double A = 6378245.0D;
    private static final double EE = 0.00669342162296594323D;

    private CoordinateConverter() {
    }

    /** Returns {longitude, latitude}. */
    static double[] convert(double longitude, double latitude) {
        if (longitude < 72.004D || longitude > 137.8347D || latitude < 0.8293D || latitude > 55.8271D) {
            return new double[]{longitude, latitude};
        }
        double dLat = transformLat(longitude - 105.0D, latitude - 35.0D);
        double dLon = transformLon(longitude - 105.0D, latitude - 35.0D);
        double radLat = latitude / 180.0D * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0D) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0D) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{longitude + dLon, latitude + dLat};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x * y + 0.2D * Math.sqrt(Math.abs(x));
        ret += (20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(y * Math.PI) + 40.0D * Math.sin(y / 3.0D * Math.PI)) * 2.0D / 3.0D;
        ret += (160.0D * Math.sin(y / 12.0D * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0D)) * 2.0D / 3.0D;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x));
        ret += (20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(x * Math.PI) + 40.0D * Math.sin(x / 3.0D * Math.PI)) * 2.0D / 3.0D;
        ret += (150.0D * Math.sin(x / 12.0D * Math.PI) + 300.0D * Math.sin(x / 30.0D * Math.PI)) * 2.0D / 3.0D;
        return ret;
    }
}
