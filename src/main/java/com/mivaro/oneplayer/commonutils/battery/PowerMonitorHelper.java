package com.mivaro.oneplayer.commonutils.battery;

import android.content.Context;

/** Battery percent spent since the play started. */
public class PowerMonitorHelper {

    private static PowerMonitorHelper instance;

    private final Context context;
    private int startLevel = -1;

    private PowerMonitorHelper(Context context) {
        this.context = context;
    }

    public static synchronized PowerMonitorHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PowerMonitorHelper(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }

    public void startMonitor() {
        PowerUtil.registerPowerReceiver(context);
        startLevel = PowerUtil.getLevel();
    }

    public int getPowerExpend() {
        int now = PowerUtil.getLevel();
        return startLevel < 0 || now < 0 ? 0 : Math.max(0, startLevel - now);
    }
}
