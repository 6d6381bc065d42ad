/*
 * Holds a visible flag and an enabled flag, set once by the constructor (visible first, then
 * enabled) and read through getters.
 */
package com.drabetro.cloud.gservice.a;

public class FlagPair {
    private boolean visible;
    private boolean enabled;

    public FlagPair(boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
