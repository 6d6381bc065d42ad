/* Stand-in for the app's Xiaomi MiPush wrapper: the vendor SDK isn't served and this is no such phone, so it
 * answers as a device the vendor never registered. */
package com.nortato.push.mi;

public class MiPushManager {
    private static MiPushManager instance;

    public static synchronized MiPushManager getInstance() {
        if (instance == null) instance = new MiPushManager();
        return instance;
    }

    /** Starts the vendor push; false: not registered. */
    public boolean initPush() {
        return false;
    }

    /** Binds the member to the push account; an unregistered device has none to bind. */
    public void bindAccount() {
    }
}
