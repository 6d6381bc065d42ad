/*
 * Play request that carries a playlist string on top of the shared request fields, printed after
 * them by toString.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class LocalSegmentRequest extends BaseRequest {
    public String playlist;

    @Override
    public String toString() {
        return super.toString()
                + ", playlist='" + playlist;
    }
}
