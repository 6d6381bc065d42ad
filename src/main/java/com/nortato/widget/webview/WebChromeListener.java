package com.nortato.widget.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** Told of a page's progress, title and icon by CustomWebChromeClient. */
public interface WebChromeListener {
    void onProgressChanged(WebView webView, int progress);

    void onReceivedTitle(WebView webView, String title);

    void onReceivedIcon(WebView webView, Bitmap icon);
}
