package com.drabetro.cloud.base;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps an activity's screen on while its video plays. */
public class WakeLockManager {

    private final Activity activity;

    public WakeLockManager(Activity activity) {
        this.activity = activity;
    }

    public void acquireWakeLock() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void releaseWakeLock() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
