package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.message.PushNotifyFragment;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** The pushed messages ("推送消息"): the list of PushNotifyFragment on its own screen. */
public class FiveImportNewsActivity extends BaseFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_news_containers;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(getString(R.string.push_message));
    }

    @Override
    protected void afterViewInit() {
        getSupportFragmentManager().beginTransaction().replace(R.id.news_containers, new PushNotifyFragment()).commit();
    }

    @Override
    public void onClick(View v) {
    }
}
