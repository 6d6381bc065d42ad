/* Stand-in for the app's Huawei HMS push wrapper: the vendor SDK isn't served and this is no such phone, so it
 * answers as a device the vendor never registered. */
package com.nortato.push.hms;

public class HmsPushManager {
    private static HmsPushManager instance;

    public static synchronized HmsPushManager getInstance() {
        if (instance == null) instance = new HmsPushManager();
        return instance;
    }

    /** Starts the vendor push; false: not registered. */
    public boolean initPush() {
        return false;
    }

    /** The push token; an unregistered device has none. */
    public String getToken2() {
        return "";
    }
}
