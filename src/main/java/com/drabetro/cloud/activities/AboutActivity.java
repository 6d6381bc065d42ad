package com.drabetro.cloud.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.about_us);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findView(R.id.about_version)).setText(getString(R.string.about_version, getString(R.string.app_name), versionName));
        findView(R.id.about_privacy).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
        } else if (v.getId() == R.id.about_privacy) {
            startActivity(new android.content.Intent(this, PrivacyActivity.class));
        }
    }
}
