/* Stand-in for the VR library's lens distortion settings (com.asha.vrlib.model.BarrelDistortionConfig); the
 * stand-in renderer draws nothing, so nothing reads them. */
package com.asha.vrlib.model;

public class BarrelDistortionConfig {

    public BarrelDistortionConfig setDefaultEnabled(boolean enabled) {
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        return this;
    }
}
