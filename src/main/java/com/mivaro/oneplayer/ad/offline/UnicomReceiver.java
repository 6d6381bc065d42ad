/*
 * Watches connectivity broadcasts. It pauses ad preloading while on mobile data, and whenever a
 * network is connected it flushes pending offline tracking records and saved monitor URLs. Each
 * broadcast creates a new StatisticsInfoManager and AdMonitorManager, both of which queue their
 * work on ThreadPool. The registered flag keeps register from registering twice.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.oneplayer.ad.monitor.AdMonitorManager;
import com.mivaro.oneplayer.ad.preload.AdPreloadManager;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

public class UnicomReceiver extends BroadcastReceiver {
    
    private boolean registered;
    
    public void register(Context context) {
        try {
            if(!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(this, filter);
                registered = true;
            }
        } catch (Exception e) {
            LogUtils.error( "UnicomReceiver registerReceiver " + e);
        }
    }
    
    public void unregister(Context context) {
        try {
            if(registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        } catch (Exception e) {
            LogUtils.error("UnicomReceiver unregisterReceiver " + e);
            registered = false;
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        if(intent == null) {
            return;
        }
       
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isMobile = NetworkUtils.isMobileNetwork(context);
            // Gets the current mobile state on every connectivity broadcast, whether the network
            // connected or dropped.
            AdPreloadManager.getInstance(context).setMobilePaused(isMobile);
            
            // EXTRA_NETWORK_INFO describes the network the broadcast concerns, and its connected
            // state alone decides whether stored data is flushed.
            NetworkInfo networkInfo = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            
            if(networkInfo != null) {
                LogUtils.error( networkInfo.toString());
            }
            
            if(networkInfo != null && networkInfo.isConnected()) {
                LogUtils.error("网络连接，不通知");
                StatisticsInfoManager manager = new StatisticsInfoManager();
                // The application context is passed because the queued task outlives this
                // onReceive call.
                manager.sendLogToServer(context.getApplicationContext());

                AdMonitorManager monitorManager = new AdMonitorManager(context);
                monitorManager.sendSavedMonitors();
                
            } else {

                LogUtils.error( "网络断开，不通知");
            }
        }
    }
}
