package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.special.GanYunNewsSpecialFragment;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** A special topic ("newItem", appid 10): its news lists in GanYunNewsSpecialFragment. */
public class SpecialItemActivity extends BaseFragmentActivity {

    private NewItem newItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_news_containers;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(getString(R.string.special));
    }

    @Override
    protected void afterViewInit() {
        Bundle args = new Bundle();
        args.putSerializable("entity", newItem);
        args.putBoolean("isFromLive", getIntent().getBooleanExtra("isFromLive", false));
        GanYunNewsSpecialFragment fragment = new GanYunNewsSpecialFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.news_containers, fragment).commit();
    }

    @Override
    public void onClick(View v) {
    }
}
