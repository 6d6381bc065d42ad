/*
 * Turns a raw network response into a String and hands it to a single success listener, while
 * errors go through the base Request.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.NetworkResponse;
import com.mivaro.newstatistics.ssanet.Request;
import com.mivaro.newstatistics.ssanet.Response2;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {
    private final Response2.ResponseListener listener;

    public StringRequest(int method, String url, Response2.ResponseListener responseListener, Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
    }

    @Override // com.mivaro.newstatistics.ssanet.Request
    protected Response2 parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset named in the response headers. If that name is unsupported,
            // it falls back to the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response2.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void deliverResponse(String response) {
        this.listener.onResponse(response);
    }

    @Override // com.mivaro.newstatistics.ssanet.Request
    protected void dispatchResponse(Object response) {
        // parseNetworkResponse builds its success result from a String, and this cast relies on
        // that.
        deliverResponse((String) response);
    }
}
