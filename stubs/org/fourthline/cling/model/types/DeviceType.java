/* Stands in for cling's DeviceType: the device type searched for; the stand-in search finds every renderer given. */
package org.fourthline.cling.model.types;

public class DeviceType {

    public DeviceType(String type) {
    }
}
