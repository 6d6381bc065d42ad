package com.zalnera.sdk.pplibrary.mobile.ppbox;

import android.content.Context;

import com.zalnera.sdk.MediaSDK;

/**
 * The P2P engine (PPBox) as the player glue sees it: the ports of its local proxy.
 */
public class Helpers {
    private static Helpers instance;

    private Helpers() {
    }

    public static synchronized Helpers getInstance(Context context) {
        if (instance == null) {
            instance = new Helpers();
        }
        return instance;
    }

    public int getPort(String protocol) {
        return MediaSDK.getPort(protocol);
    }
}
