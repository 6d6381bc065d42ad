package com.drabetro.cloud.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.common.WebResCache;
import app.core.lib.jssdk.JsBridge;

/**
 * Hands the page's cloudjs:// calls to the JS bridge, serves the article scripts and styles from
 * WebResCache and tells its listener when the page is loaded.
 */
public class CmsWebViewClient extends WebViewClient {
    private final Context context;
    private final JsBridge jsBridge;
    private final ProgressBar loadProgressBar;
    private CmsWebViewListener webViewListener;

    public CmsWebViewClient(Context context, JsBridge jsBridge, ProgressBar loadProgressBar) {
        this.context = context;
        this.jsBridge = jsBridge;
        this.loadProgressBar = loadProgressBar;
    }

    public void setWebViewListener(CmsWebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadProgressBar != null) {
            loadProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        onPageFinished((CmsWebView) view, url);
    }

    public void onPageFinished(CmsWebView webView, String url) {
        if (loadProgressBar != null) {
            loadProgressBar.setVisibility(View.GONE);
        }
        if (webViewListener != null) {
            webViewListener.onPageFinished(webView, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return WebResCache.interceptRequest(context, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading((CmsWebView) view, url);
    }

    public boolean shouldOverrideUrlLoading(CmsWebView webView, String url) {
        return jsBridge != null && jsBridge.handleCloudJs(url);
    }
}
