/*
 * HttpStack over HttpURLConnection: GET, or POST with the request's form body.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.NetworkResponse;
import com.mivaro.newstatistics.ssanet.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HurlStack implements HttpStack {
    private static final int TIMEOUT_MS = 10000;

    @Override
    public NetworkResponse performRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            byte[] body = request.getBody();
            if (request.getMethod() == Request.POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                out.write(body != null ? body : new byte[0]);
                out.close();
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                in.close();
            }
            return new NetworkResponse(status, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
