/*
 * Two public long fields holding a P2P begin and end time.
 */
package com.zalnera.sdk.base.model;

public class PPTVPrePlayInfo {

    public long p2pBeginTime;
    public long p2pEndTime;
}
