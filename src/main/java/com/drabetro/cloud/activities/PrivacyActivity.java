package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import xunwu.jxtvcn.nortato.R;

/** Privacy settings: the account's own entries; "delete account" leads to the two logout confirmation screens. */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitle(R.string.privacy_settings);
        View logout = findView(R.id.privacy_logout_account);
        logout.setVisibility(getIntent().getBooleanExtra("isShowLogout", true) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.privacy_logout_account) {
            startActivity(new Intent(this, LogoutAccount1Activity.class));
            AnimationUtil.setActivityAnimation(this, 0);
        }
    }
}
