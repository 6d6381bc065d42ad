/*
 * Helpers of the engine: overlay ids, great-circle distance, and the little-endian ints of a
 * nine-patch chunk (the renderer builds the info window's chunk from its guide pixels).
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.LatLng;

import java.io.ByteArrayOutputStream;

final class GeoUtil {
    private static final double EARTH_RADIUS = 6378137.0D;
    private static int idCounter = 0;

    private GeoUtil() {
    }

    /** "Polyline1", "Polyline2", ... one counter for all prefixes. */
    static synchronized String createId(String prefix) {
        idCounter++;
        return prefix + idCounter;
    }

    /** Haversine distance in metres. */
    static double calculateDistance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0D, Math.sqrt(h)));
    }

    static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
        out.write((value >> 16) & 0xFF);
        out.write((value >> 24) & 0xFF);
    }

    static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8
                | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    /**
     * Writes the content padding into the chunk (left, right, top, bottom at offsets 12 to 24)
     * from the black runs of the bitmap's bottom row and right column guides.
     */
    static void updateChunk(Bitmap bitmap, byte[] chunk) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] bottom = new int[width - 2];
        bitmap.getPixels(bottom, 0, width, 1, height - 1, width - 2, 1);
        int[] right = new int[height - 2];
        bitmap.getPixels(right, 0, 1, width - 1, 1, 1, height - 2);
        int[] horizontal = blackRun(bottom);
        int[] vertical = blackRun(right);
        putInt(chunk, 12, horizontal[0]);
        putInt(chunk, 16, bottom.length - horizontal[1]);
        putInt(chunk, 20, vertical[0]);
        putInt(chunk, 24, right.length - vertical[1]);
    }

    /** First black index and one past the last; the whole line when there is none. */
    private static int[] blackRun(int[] pixels) {
        int first = -1;
        int last = pixels.length;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == 0xFF000000) {
                if (first < 0) {
                    first = i;
                }
                last = i + 1;
            }
        }
        return first < 0 ? new int[]{0, pixels.length} : new int[]{first, last};
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
