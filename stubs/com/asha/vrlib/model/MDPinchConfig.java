/* Stand-in for the VR library's pinch-zoom settings (com.asha.vrlib.model.MDPinchConfig). */
package com.asha.vrlib.model;

public class MDPinchConfig {
    public float min;
    public float max;
    public float defaultValue;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float value) {
        this.defaultValue = value;
        return this;
    }
}
