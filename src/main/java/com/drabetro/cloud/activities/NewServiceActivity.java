package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** A service's page: its link ("url") in a web page under its "name"; a local service ("local", "from") has no link to show. */
public class NewServiceActivity extends BaseActivity {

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
        titleView.setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected void afterViewInit() {
        WebView webView = findView(R.id.webview);
        ActivityUtils.setWebViewSetting(webView);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
