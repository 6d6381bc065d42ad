/* Stands in for cling's ServiceType: the service's type name. */
package org.fourthline.cling.model.types;

public class ServiceType {

    private final String type;

    public ServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
