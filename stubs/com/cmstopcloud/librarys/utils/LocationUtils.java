/*
 * Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves:
 * the holder of the device's last location from the Tencent location service, and the area string
 * sent with content requests. The location service can't be had here, and the app starts none, so
 * the location stays unknown (null) and the areas empty.
 */
package com.cmstopcloud.librarys.utils;

import com.tencent.map.geolocation.TencentLocation;

public class LocationUtils {

    private static final LocationUtils INSTANCE = new LocationUtils();

    private TencentLocation location;

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    /** The last location, or null while none is known. */
    public TencentLocation getLocation() {
        return location;
    }

    /** Province, city and district of the last location, comma-separated, or "" while none is known. */
    public String getAreas() {
        TencentLocation at = location;
        return at == null ? "" : at.getProvince() + "," + at.getCity() + "," + at.getDistrict();
    }
}
