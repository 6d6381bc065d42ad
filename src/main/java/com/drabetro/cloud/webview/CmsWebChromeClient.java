package com.drabetro.cloud.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Shows a page's loading progress and hands it the files the user picks. */
public class CmsWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 0x3f1;

    private final Activity activity;
    private final ProgressBar progressBar;
    private ValueCallback<Uri[]> filePathCallback;

    public CmsWebChromeClient(Activity activity, ProgressBar progressBar, CmsWebView webView) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        onProgressChanged((CmsWebView) view, newProgress);
    }

    public void onProgressChanged(CmsWebView view, int newProgress) {
        if (progressBar != null) {
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    void onFileChosen(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }
}
