/*
 * Base for a timed task whose elapsed time grows by a fixed step of 10 per tick until it passes
 * its limit; subclasses supply the tick and stop actions. `start` clears the shared
 * `TaskScheduler` and runs the tick runnable once, directly on the calling thread.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;

public abstract class PeriodicTask {
    Handler handler = null;
    protected int step;
    boolean running = false;
    int elapsed = 0;
    int limit;
    Runnable tickRunnable = new TickRunnable(this);

    protected PeriodicTask(int limit) {
        super();
        this.limit = limit;
        step = 10;
    }

    // Adds one step to the elapsed time; a limit of -1 never stops the task
    static void advance(PeriodicTask task) {
        // Example: limit 25, step 10 gives elapsed values 10, 20, 30; only at 30 does the value
        // exceed 25 and stop the task.
        int elapsed = task.elapsed += task.step;
        int limit = task.limit;
        if (limit != -1 && elapsed > limit) {
            task.running = false;
        }
    }

    protected abstract void onTick();

    protected abstract void onStop();

    protected final void start() {
        TaskScheduler.getInstance().clear();
        running = false;
        tickRunnable.run();
    }

}
