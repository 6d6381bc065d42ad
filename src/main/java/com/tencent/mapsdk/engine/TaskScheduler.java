/*
 * The engine's main-thread task queue; PeriodicTask.start clears what is still queued on it.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Looper;

final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    static TaskScheduler getInstance() {
        return INSTANCE;
    }

    void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
