package com.zalnera.sdk.base.utils;

import android.os.Bundle;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class HttpUtils {

    /** Socket factory whose server check is {@link HttpTrustManager} (the platform's). */
    static final class TrustingSocketFactory {
        final SSLSocketFactory factory;

        TrustingSocketFactory() throws GeneralSecurityException {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new HttpTrustManager(this)}, null);
            factory = context.getSocketFactory();
        }
    }

    public static String generateQuery(Bundle params) {
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object value = params.get(key);
            sb.append(Uri.encode(key)).append('=').append(value == null ? "" : Uri.encode(value.toString()));
        }
        return sb.toString();
    }

    public static HttpURLConnection openConnection(URL url, boolean trusting, Proxy proxy, int timeout,
            Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) (proxy == null ? url.openConnection() : url.openConnection(proxy));
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        if (trusting && conn instanceof HttpsURLConnection) {
            try {
                ((HttpsURLConnection) conn).setSSLSocketFactory(new TrustingSocketFactory().factory);
                ((HttpsURLConnection) conn).setHostnameVerifier(new AllowAllHostnameVerifier());
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        return conn;
    }

    /** GET host?query; the body, or null when the answer isn't 200. */
    public static String httpGet(String host, String query, int timeout, boolean trusting) throws IOException {
        String sep = host.contains("?") ? "&" : "?";
        HttpURLConnection conn = openConnection(new URL(host + sep + query), trusting, null, timeout, null);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
