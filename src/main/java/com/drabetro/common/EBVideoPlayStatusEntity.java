package com.drabetro.common;

/** Posted on the EventBus when something else takes the sound (voice input): playing videos are to stop; source is who took it. */
public class EBVideoPlayStatusEntity {

    public final Object source;

    public EBVideoPlayStatusEntity(Object source) {
        this.source = source;
    }
}
