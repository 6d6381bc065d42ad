package com.drabetro.cloud.webview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.drabetro.cloud.base.ActivityUtils;

/** The app's web view: its settings, scripts run on the page, and the page's life with the screen's. */
public class CmsWebView extends WebView {

    private boolean urlLoaded;
    private WebChromeClient chromeClient;

    public CmsWebView(Context context) {
        this(context, null);
    }

    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActivityUtils.setWebViewSetting(this);
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            urlLoaded = true;
        }
        super.loadUrl(url);
    }

    /** True once a page was loaded from an address rather than from data. */
    public boolean isUrlLoaded() {
        return urlLoaded;
    }

    public void loadScript(String script) {
        super.loadUrl(script);
    }

    public void loadHtmlData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        urlLoaded = false;
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void loadDataWithBaseUrl(String baseUrl, String data) {
        loadHtmlData(baseUrl, data, "text/html", "UTF-8", null);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
        super.setWebChromeClient(client);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient instanceof CmsWebChromeClient) {
            ((CmsWebChromeClient) chromeClient).onFileChosen(requestCode, resultCode, data);
        }
    }

    public void onWebViewPause() {
        onPause();
    }

    public void onWebViewResume() {
        onResume();
    }

    public void clearWebView() {
        stopLoading();
        clearHistory();
        removeAllViews();
    }

    public void destroyWebView() {
        setWebChromeClient(null);
        destroy();
    }
}
