/*
 * Play request that adds vid and sid strings to the shared fields, which toString appends in that
 * order.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class VodRequest extends BaseRequest {
    public String vid;
    public String sid;

    @Override
    public String toString() {
        return super.toString()
                + " vid: " + vid
                + " sid: " + sid;
    }
}
