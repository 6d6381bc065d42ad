package com.zt.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener the network's kind whenever connectivity changes: 1 none, 2 wifi, 3 mobile (not wifi). */
public class NetworkChangeHelper {

    public interface OnNetworkChangeListener {
        void onChange(int status);
    }

    public NetworkChangeHelper(Context context, OnNetworkChangeListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    listener.onChange(1);
                } else {
                    listener.onChange(info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 3);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
