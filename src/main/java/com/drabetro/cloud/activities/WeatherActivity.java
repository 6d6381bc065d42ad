package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** The weather page: the web page at "url" under the title "天气". */
public class WeatherActivity extends BaseActivity {

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(getString(R.string.weather));
    }

    @Override
    protected void afterViewInit() {
        WebView webView = findView(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
    }
}
