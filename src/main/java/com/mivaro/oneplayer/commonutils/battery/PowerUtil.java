package com.mivaro.oneplayer.commonutils.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Follows the battery level while a player is open. */
public class PowerUtil {

    private static int level = -1;
    private static BroadcastReceiver receiver;

    public static synchronized void registerPowerReceiver(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (scale <= 0 ? 100 : scale);
            }
        };
        Intent sticky = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            receiver.onReceive(context, sticky);
        }
    }

    public static synchronized void unregisterPowerReceiver(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
        receiver = null;
    }

    /** Battery level in percent, -1 when unknown. */
    public static int getLevel() {
        return level;
    }
}
