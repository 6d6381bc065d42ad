package com.drabetro.cloud.contribute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

/** 投稿: write a new contribution, or see the member's contributions. */
public class ContributeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_contribute;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(R.string.contribute);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        findView(R.id.contribute_new).setOnClickListener(this);
        findView(R.id.contribute_mine).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
        } else if (v.getId() == R.id.contribute_new) {
            startActivity(new Intent(this, ContributeEditActivity.class));
        } else if (v.getId() == R.id.contribute_mine) {
            startActivity(new Intent(this, MyContributionActivity.class));
        }
    }
}
