package com.drabetro.common;

/** A status change told over the EventBus: which player (type) and its new status. */
public class StatusEvent {

    private final int type;
    private final int status;

    public StatusEvent(int type, int status) {
        this.type = type;
        this.status = status;
    }
}
