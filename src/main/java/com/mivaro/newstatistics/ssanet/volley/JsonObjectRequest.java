/*
 * Request whose answer is parsed as a JSON object; a JSON body, when given, is posted.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.NetworkResponse;
import com.mivaro.newstatistics.ssanet.Request;
import com.mivaro.newstatistics.ssanet.Response2;
import com.mivaro.newstatistics.ssanet.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject> {
    private final Response2.ResponseListener<JSONObject> listener;
    private final JSONObject jsonRequest;

    public JsonObjectRequest(String url, JSONObject jsonRequest, Response2.ResponseListener<JSONObject> listener, Response2.ErrorListener errorListener) {
        super(jsonRequest == null ? GET : POST, url, errorListener);
        this.listener = listener;
        this.jsonRequest = jsonRequest;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        try {
            return jsonRequest == null ? null : jsonRequest.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response2 parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response2.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response2.error(new VolleyError(e));
        }
    }

    @Override
    protected void dispatchResponse(Object response) {
        listener.onResponse((JSONObject) response);
    }
}
