/*
 * Performs a request through an HttpStack and turns I/O failures and non-2xx answers into
 * VolleyErrors.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.NetworkResponse;
import com.mivaro.newstatistics.ssanet.Request;
import com.mivaro.newstatistics.ssanet.VolleyError;

import java.io.IOException;

public class BasicNetwork {
    private final HttpStack stack;

    public BasicNetwork(HttpStack stack) {
        this.stack = stack;
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        NetworkResponse response;
        try {
            response = stack.performRequest(request);
        } catch (IOException e) {
            throw new VolleyError(e);
        }
        if (response.statusCode < 200 || response.statusCode > 299) {
            throw new VolleyError(response);
        }
        return response;
    }
}
