/*
 * A failed request: the server's response when there was one, else the cause.
 */
package com.mivaro.newstatistics.ssanet;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
