package com.drabetro.cloud.webview;

/** Told when a CmsWebViewClient's page has finished loading. */
public class CmsWebViewListener {
    public void onPageFinished(CmsWebView webView, String url) {
    }
}
