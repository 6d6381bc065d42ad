/* Stands in for cling's DeviceType: the device's type name. */
package org.fourthline.cling.model.types;

public class DeviceType {

    private final String type;

    public DeviceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
