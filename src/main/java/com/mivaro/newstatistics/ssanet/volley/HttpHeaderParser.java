/*
 * Reads the charset and the cache lifetime from response headers.
 */
package com.mivaro.newstatistics.ssanet.volley;

import com.mivaro.newstatistics.ssanet.Cache;
import com.mivaro.newstatistics.ssanet.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {
    /** The charset named in Content-Type, else ISO-8859-1 as HTTP says. */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "ISO-8859-1";
    }

    /** An entry that stays fresh for Cache-Control's max-age; null for no-cache or no-store. */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long maxAge = 0;
        String cacheControl = response.headers == null ? null : response.headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (NumberFormatException e) {
                        maxAge = 0;
                    }
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = response.headers == null ? null : response.headers.get("ETag");
        entry.ttl = System.currentTimeMillis() + maxAge * 1000;
        entry.responseHeaders = response.headers;
        return entry;
    }
}
