/*
 * Sends one request over HTTP and returns the raw response.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.NetworkResponse;
import com.mivaro.newstatistics.ssanet.Request;

import java.io.IOException;

public interface HttpStack {
    NetworkResponse performRequest(Request<?> request) throws IOException;
}
