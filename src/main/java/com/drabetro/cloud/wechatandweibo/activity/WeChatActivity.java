package com.drabetro.cloud.wechatandweibo.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

/** A WeChat account's article ("contentid"), loaded from the CMS and shown as its page. */
public class WeChatActivity extends BaseActivity {

    private int articleId;
    private String categoryName;
    private TitleView titleView;
    private LoadingView loadingView;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wechat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        articleId = getIntent().getIntExtra("contentid", 0);
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.title_view);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::loadArticle);
        webView = findView(R.id.webview);
    }

    @Override
    protected void afterViewInit() {
        loadArticle();
    }

    private void loadArticle() {
        loadingView.startLoading();
        CTMediaCloudRequest.getInstance().requestArticleContentData(String.valueOf(articleId), AccountUtils.getMemberId(this), null, null,
                NewsDetailEntity.class, new CmsSubscriber<NewsDetailEntity>(this) {
                    @Override
                    public void onSuccess(NewsDetailEntity entity) {
                        loadingView.stopLoading();
                        categoryName = entity.getAccount_name();
                        titleView.setTitle(entity.getTitle());
                        webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.showFailed();
                    }
                });
    }

    public int getArticleId() {
        return articleId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public void onClick(View v) {
    }
}
