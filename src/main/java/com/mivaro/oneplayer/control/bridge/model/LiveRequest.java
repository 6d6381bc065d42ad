/*
 * Play request that adds a stream format and section and video identifiers to the shared request
 * fields.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class LiveRequest extends BaseRequest {
    /**
     * streamFormat starts at -1, following the same unset convention as ft in the base class.
     */
    public int streamFormat = -1;
    public String sectionId;
    public String videoId;

    @Override
    public String toString() {
        return super.toString()
                + " sectionId: " + sectionId
                + " videoId: " + videoId;
    }
}
