/* Stand-in for the VR library's lens distortion settings (com.asha.vrlib.model.BarrelDistortionConfig). */
package com.asha.vrlib.model;

public class BarrelDistortionConfig {
    public boolean defaultEnabled;
    public float scale;

    public BarrelDistortionConfig setDefaultEnabled(boolean enabled) {
        this.defaultEnabled = enabled;
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
