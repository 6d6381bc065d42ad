package com.nortato.widget.webview;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.core.lib.jssdk.JsBridge;

/** Hands a page's cloudjs:// calls to its CloudJsBridge; other links open in the same view. */
public class CustomWebViewClient extends WebViewClient {
    private final JsBridge jsBridge;
    private final ProgressBar progressBar;

    public CustomWebViewClient(Activity activity, WebView webView, JsBridge jsBridge, ProgressBar progressBar) {
        this.jsBridge = jsBridge;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return jsBridge.handleCloudJs(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
