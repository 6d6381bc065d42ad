/*
 * A Runnable that, when run, makes the given StatisticsService send its data through sendData.
 */
package com.mivaro.newstatistics.tools;

final class ReportTask implements Runnable {
    final StatisticsService manager;

    ReportTask(StatisticsService manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.sendData();
    }
}
