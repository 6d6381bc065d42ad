package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.news.list.AutoPlayNewsAdapter;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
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
    private AutoPlayNewsAdapter adapter;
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
        RecyclerViewWithHeaderFooter articleList = findView(R.id.platform_detail_list);
        articleList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AutoPlayNewsAdapter(this, articleList, pageSource);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ActivityUtils.startNewsDetailActivity(PublicPlatformDetailActivity.this, adapter.getItem(position));
            }
        });
        articleList.setAdapter(adapter);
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
        if (entity.getAccount() != null) {
            NewPublicPlatformTopView accountView = new NewPublicPlatformTopView(this);
            accountView.bindData(entity.getAccount(), pageSource);
            accountLayout.addView(accountView);
        }
        if (entity.getList() == null || entity.getList().getData() == null) {
            return;
        }
        adapter.replaceList(entity.getList().getData());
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
