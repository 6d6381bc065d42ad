/* Stand-in for the app's OPPO push wrapper: the vendor SDK isn't served and this is no such phone, so it
 * answers as a device the vendor never registered. */
package com.nortato.push.oppo;

public class OppoPushManager {
    private static OppoPushManager instance;

    public static synchronized OppoPushManager getInstance() {
        if (instance == null) instance = new OppoPushManager();
        return instance;
    }

    /** Starts the vendor push; false: not registered. */
    public boolean initPush() {
        return false;
    }

    /** Sends the registration id to the CMS; an unregistered device has none. */
    public void uploadRegId() {
    }
}
