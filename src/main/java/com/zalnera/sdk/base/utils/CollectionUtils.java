package com.zalnera.sdk.base.utils;

import android.net.Uri;

import java.util.Map;

public class CollectionUtils {

    /** The map as a query string: k1=v1&k2=v2, values URL-encoded. */
    public static String flatMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : Uri.encode(e.getValue()));
            }
        }
        return sb.toString();
    }
}
