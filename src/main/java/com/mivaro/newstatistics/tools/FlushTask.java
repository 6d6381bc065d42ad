/*
 * A Runnable that, when run, calls loadAppConfig on the given StatisticsService and ignores its
 * return value.
 */
package com.mivaro.newstatistics.tools;

final class FlushTask implements Runnable {
    final StatisticsService manager;

    FlushTask(StatisticsService manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.loadAppConfig();
    }
}
