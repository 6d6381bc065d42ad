/*
 * The process-wide state of report uploading, so that only one upload runs at a time.
 */
package com.galnetra.analytics.report;

public final class ReportState {
    public enum State {
        IDLE,
        UPLOADING,
        UPLOAD_FINISHED
    }

    private static final ReportState INSTANCE = new ReportState();
    private volatile State state = State.IDLE;

    private ReportState() {
    }

    public static ReportState getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
