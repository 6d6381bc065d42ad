package com.drabetro.common;

/** A status change told over the EventBus: the new state (1 reading, 2 paused, 3 finished) of a player (type, 102 read-aloud). */
public class StatusEvent {

    public final int state;
    public final int type;

    public StatusEvent(int state, int type) {
        this.state = state;
        this.type = type;
    }
}
