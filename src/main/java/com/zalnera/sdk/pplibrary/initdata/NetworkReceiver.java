/*
 * Broadcast receiver that passes connectivity changes on to registered listeners, with connect
 * notifications debounced by a 3-second window.
 */
package com.zalnera.sdk.pplibrary.initdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnera.sdk.pplibrary.utils.NetworkUtil;
import com.zalnera.sdk.pplibrary.utils.TLog;

import java.util.ArrayList;

public class NetworkReceiver extends BroadcastReceiver {

    private ArrayList<NetworkListener> mListeners = new ArrayList<NetworkListener>();
    private static final int NETWORK_CONNECTED_CHECK_UPDATE_TIME = 3 * 1000;
    private static final String TAG = "NetworkReceiver";
    private long mNetworkConnectedTimMillis;

    public void addNetworkListener(NetworkListener listener) {
        // The contains check keeps each listener registered once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void deleteNetworkListener(NetworkListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    public interface NetworkListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            long cur = System.currentTimeMillis();
            // Listeners hear onNetworkConnected only if more than 3000 ms have passed since the
            // last connected broadcast; the first one fires because the stored time starts at 0.
            if (cur - mNetworkConnectedTimMillis > NETWORK_CONNECTED_CHECK_UPDATE_TIME) {
                for (NetworkListener listener : mListeners) {
                    listener.onNetworkConnected();
                }
            }
            // The time is updated even when notifications are skipped, so connected broadcasts
            // arriving every 2 s keep suppressing each other.
            mNetworkConnectedTimMillis = cur;
            TLog.d(TAG, "网络已连接");
        } else {
            // Disconnection is reported on every broadcast, with no debouncing.
            for (NetworkListener listener : mListeners) {
                listener.onNetworkDisconnected();
            }
            TLog.d(TAG, "网络断开了");
        }
    }
}
