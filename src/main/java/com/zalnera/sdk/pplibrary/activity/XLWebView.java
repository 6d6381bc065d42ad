/*
 * A WebView that, on construction, turns on JavaScript, keeps every link navigation inside itself
 * and loads a fixed page.
 */
package com.zalnera.sdk.pplibrary.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XLWebView extends WebView {

    public XLWebView(Context context) {
        super(context);
        init();
    }


    public XLWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // The current time in milliseconds is added as a query string, so each construction asks
        // for a different URL and does not get a cached copy.
        // The page's server comes from the setting pplibrary.h5.url (a system property).
        String url = System.getProperty("pplibrary.h5.url", "http://10.200.170.136:8080/") + "xl/index.html?" + System.currentTimeMillis();

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The URL is logged at error level on every init.
        Log.e("url==", url);
        this.loadUrl(url);
    }

    public void setUrl() {

    }


}
