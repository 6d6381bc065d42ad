package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

/** The points mall ("name"): the signed-in member's points from the CMS; without a member it asks for the sign-in. */
public class IntegarlMallActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integarl_mall;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected void afterViewInit() {
        if (ActivityUtils.isNeedToLogin()) {
            ActivityUtils.startLoginActivity(this, LoginType.LOGIN);
            finish();
            return;
        }
        final TextView credits = findView(R.id.integral_credits);
        CTMediaCloudRequest.getInstance().requestMemberIntegral(AccountUtils.getMemberId(this), GoodsDetailEntityData.class,
                new CmsSubscriber<GoodsDetailEntityData>(this) {
                    @Override
                    public void onSuccess(GoodsDetailEntityData data) {
                        credits.setText(getString(R.string.integral_credits, data == null ? "0" : data.getCredits()));
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
    }
}
