package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.entity.PlatformMainEntity;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformTopView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

/** An official account's page ("accountid"): the account with its subscribe button, then its articles. */
public class PublicPlatformDetailActivity extends BaseActivity {

    protected String accountId;
    private PlatformMainEntity platformMain;
    private LoadingView loadingView;
    private LinearLayout accountLayout;
    private LinearLayout articleLayout;
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_platform_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        accountId = getIntent().getStringExtra("accountid");
    }

    @Override
    protected void initView() {
        findView(R.id.platform_detail_back).setOnClickListener(this);
        accountLayout = findView(R.id.platform_detail_account);
        articleLayout = findView(R.id.platform_detail_list);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::loadAccount);
    }

    @Override
    protected void afterViewInit() {
        loadAccount();
    }

    /** The account's name once its page has loaded, else empty. */
    public String getPlatformName() {
        return platformMain == null || platformMain.getAccount() == null ? "" : platformMain.getAccount().getAccountName();
    }

    protected OpenCmsClient requestAccount(CmsSubscriber<PlatformMainEntity> subscriber) {
        return CTMediaCloudRequest.getInstance().requestOAAccount(AccountUtils.getMemberId(this), accountId, 1, 20, PlatformMainEntity.class, subscriber);
    }

    private void loadAccount() {
        loadingView.startLoading();
        request = requestAccount(new CmsSubscriber<PlatformMainEntity>(this) {
            @Override
            public void onSuccess(PlatformMainEntity entity) {
                loadingView.stopLoading();
                showAccount(entity);
            }

            @Override
            public void onFailure(String msg) {
                loadingView.showFailedView();
            }
        });
    }

    private void showAccount(PlatformMainEntity entity) {
        platformMain = entity;
        ((TextView) findView(R.id.platform_detail_title)).setText(getPlatformName());
        accountLayout.removeAllViews();
        articleLayout.removeAllViews();
        if (entity.getAccount() != null) {
            NewPublicPlatformTopView accountView = new NewPublicPlatformTopView(this);
            accountView.bindData(entity.getAccount(), pageSource);
            accountLayout.addView(accountView);
        }
        if (entity.getList() == null || entity.getList().getData() == null) {
            return;
        }
        for (PlatformItem item : entity.getList().getData()) {
            TextView titleView = (TextView) getLayoutInflater().inflate(R.layout.platform_detail_article_item, articleLayout, false);
            titleView.setText(item.getTitle());
            titleView.setOnClickListener(v -> ActivityUtils.startNewsDetailActivity(this, item));
            articleLayout.addView(titleView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.platform_detail_back) {
            finishActi(this, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }
}
