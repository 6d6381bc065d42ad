/*
 * Play request for a given url string, which toString appends after the shared fields.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class UrlPlayRequest extends BaseRequest {
    public String url;

    @Override
    public String toString() {
        return super.toString()
                + " url: " + url;
    }
}
