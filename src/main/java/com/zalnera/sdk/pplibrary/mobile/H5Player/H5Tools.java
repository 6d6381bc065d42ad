/*
 * Calls named JavaScript functions in a WebView, passing either one value or a two-entry map as a
 * single-quoted string argument. Each call is posted to the WebView so that loadUrl runs on its
 * thread, and string content is escaped so quotes and line breaks stay inside the literal.
 */
package com.zalnera.sdk.pplibrary.mobile.H5Player;

import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class H5Tools {

    public static boolean getIsManLooper(){
        return Looper.getMainLooper() == Looper.myLooper() ? true : false;
    }

    // 转义字符串，使其可安全放入 JS 单引号字面量中
    private static String escapeJsString(String value) {
        // Backslashes are doubled first so the escapes added afterwards are not escaped again;
        // e.g. it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public static void onAssembleData(WebView mWebView, String key, Object s) {
        Log.e("sdsdsdd",getIsManLooper() + "===" + (mWebView == null));
        mWebView.post(() -> {
            // null calls the function with no argument; numbers and booleans are passed as quoted
            // text, e.g. 5 gives key('5'); any other object goes through Gson and is then escaped.
            if (s == null) {
                mWebView.loadUrl("javascript:" + key + "()");
            } else if (s instanceof String) {
                mWebView.loadUrl("javascript:" + key + "('" + escapeJsString(s.toString()) + "')");
            } else if (s instanceof Integer || s instanceof Float || s instanceof Long) {
                mWebView.loadUrl("javascript:" + key + "('" + s + "')");
            } else if (s instanceof Boolean) {
                mWebView.loadUrl("javascript:" + key + "('" + s + "')");
            } else {
                Gson gson = new Gson();
                mWebView.loadUrl("javascript:" + key + "('" + escapeJsString(gson.toJson(s)) + "')");
            }

        });
    }

    /**
     * ss must hold at least two names, for s1 and s2; if the two names are equal, the second value
     * replaces the first. The JSON is built on the caller's thread and only loadUrl is posted.
     */
    public static void onAssembleMapData(WebView mWebView, String key, Object s1, Object s2, String... ss) {
        Map objectMap = new HashMap(2);
        objectMap.put(ss[0], s1);
        objectMap.put(ss[1], s2);
        Gson gson = new Gson();
        String data = escapeJsString(gson.toJson(objectMap));
        mWebView.post(() -> {
            mWebView.loadUrl("javascript:" + key + "('" + data + "')");
        });

    }
}
