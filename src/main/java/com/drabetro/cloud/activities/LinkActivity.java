package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** A web page opened from a link: "url", with "title" in the bar unless "isNoTitle". */
public class LinkActivity extends BaseActivity {

    private String url;
    private String title;
    private boolean isNoTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_link;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isNoTitle = getIntent().getBooleanExtra("isNoTitle", false);
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setVisibility(isNoTitle ? View.GONE : View.VISIBLE);
        titleView.setTitle(title);
    }

    @Override
    protected void afterViewInit() {
        WebView webView = findView(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public String getPagePath() {
        return title == null ? url : title;
    }

    @Override
    public void onClick(View v) {
    }
}
