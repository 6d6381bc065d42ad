/* Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation), which no registry serves: a located position with its address parts. */
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();
}
