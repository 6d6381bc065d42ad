/* Stand-in for the app's vivo push wrapper: the vendor SDK isn't served and this is no such phone, so it
 * answers as a device the vendor never registered. */
package com.nortato.push.vivo;

public class VivoPushManager {
    private static VivoPushManager instance;

    public static synchronized VivoPushManager getInstance() {
        if (instance == null) instance = new VivoPushManager();
        return instance;
    }

    /** Starts the vendor push; false: not registered. */
    public boolean initPush() {
        return false;
    }
}
