/*
 * A timer task that, on each tick, increments the service's sendCounter and then submits a send
 * task with argument 1.
 */
package com.mivaro.newstatistics.tools;

import java.util.TimerTask;

final class HeartbeatTimerTask extends TimerTask {
    final StatisticsService manager;

    HeartbeatTimerTask(StatisticsService manager) {
        this.manager = manager;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.manager.sendCounter++;
        this.manager.submitSendTask(1);
    }
}
