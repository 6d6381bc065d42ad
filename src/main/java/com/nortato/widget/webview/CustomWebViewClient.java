package com.nortato.widget.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/** The web pages' client: cloudjs:// links go to the app's bridge, other links load in the page; the bar shows while a page loads. */
public class CustomWebViewClient extends WebViewClient {

    private final Activity activity;
    private final CloudJsBridge bridge;
    private final ProgressBar progressBar;

    public CustomWebViewClient(Activity activity, WebView webView, CloudJsBridge bridge, ProgressBar progressBar) {
        this.activity = activity;
        this.bridge = bridge;
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return !activity.isFinishing() && bridge.handleCloudJs(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }
}
