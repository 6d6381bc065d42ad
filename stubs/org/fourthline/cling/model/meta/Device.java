/* Stands in for cling's Device (cling is not on a registry served here): only findService. */
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Device {

    private final boolean avTransport;

    public Device(boolean avTransport) {
        this.avTransport = avTransport;
    }

    /** The renderer's service of that type, or null. */
    public Object findService(ServiceType type) {
        return avTransport && "AVTransport".equals(type.getType()) ? type : null;
    }
}
