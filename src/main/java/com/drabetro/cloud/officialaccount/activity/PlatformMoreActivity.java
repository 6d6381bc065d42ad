package com.drabetro.cloud.officialaccount.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformTopView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** All official accounts, each with its subscribe button. */
public class PlatformMoreActivity extends BaseActivity {

    protected LoadingView loadingView;
    private LinearLayout accountLayout;
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.platform_more_title)).setText(getScreenTitle());
        findView(R.id.platform_more_back).setOnClickListener(this);
        accountLayout = findView(R.id.platform_more_list);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::loadAccounts);
    }

    @Override
    protected void afterViewInit() {
        loadAccounts();
    }

    protected String getScreenTitle() {
        return getString(R.string.platform_more_title);
    }

    protected OpenCmsClient requestAccounts(CmsSubscriber<PlatformEntity> subscriber) {
        return CTMediaCloudRequest.getInstance().requestOAAccountList(AccountUtils.getMemberId(this), 1, 50, PlatformEntity.class, subscriber);
    }

    private void loadAccounts() {
        loadingView.startLoading();
        request = requestAccounts(new CmsSubscriber<PlatformEntity>(this) {
            @Override
            public void onSuccess(PlatformEntity entity) {
                loadingView.stopLoading();
                showAccounts(entity.getRecommend());
            }

            @Override
            public void onFailure(String msg) {
                loadingView.showFailedView();
            }
        });
    }

    private void showAccounts(List<PlatformDetailEntity> accounts) {
        accountLayout.removeAllViews();
        if (accounts == null || accounts.isEmpty()) {
            loadingView.showEmptyView();
            return;
        }
        for (PlatformDetailEntity account : accounts) {
            NewPublicPlatformTopView view = new NewPublicPlatformTopView(this);
            view.bindData(account, pageSource);
            accountLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.platform_more_back) {
            finishActi(this, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }
}
