/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: string checks, splitting and query strings. */
package com.cmstopcloud.librarys.utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /** Whether the text is null, empty or blank. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The text in pieces of at most maxLength characters. */
    public static List<String> splitStringToList(String text, int maxLength) {
        List<String> pieces = new ArrayList<>();
        for (int start = 0; start < text.length(); start += maxLength) {
            pieces.add(text.substring(start, Math.min(text.length(), start + maxLength)));
        }
        return pieces;
    }

    /** The url with the parameters appended as an encoded query string. */
    public static String getUrlWithQueryString(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder out = new StringBuilder(url).append(url.contains("?") ? "&" : "?");
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8")).append('&');
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out.substring(0, out.length() - 1);
    }
}
