/*
 * Whether the device has a connected network.
 */
package com.galnetra.analytics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            Logger.warnWithCause("SHWNetwork", "no permission to read the network state", e);
            return false;
        }
    }
}
