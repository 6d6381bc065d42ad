/* Stand-in for the VR library's pinch-zoom settings (com.asha.vrlib.model.MDPinchConfig); the stand-in
 * renderer draws nothing, so nothing reads them. */
package com.asha.vrlib.model;

public class MDPinchConfig {

    public MDPinchConfig setMin(float min) {
        return this;
    }

    public MDPinchConfig setMax(float max) {
        return this;
    }

    public MDPinchConfig setDefaultValue(float value) {
        return this;
    }
}
