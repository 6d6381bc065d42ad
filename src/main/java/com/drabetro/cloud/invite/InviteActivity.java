package com.drabetro.cloud.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import xunwu.jxtvcn.nortato.R;

public class InviteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_invite;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        String name = getIntent().getStringExtra("name");
        titleView.setTitle(TextUtils.isEmpty(name) ? getString(R.string.invite_friends) : name);
        titleView.findViewById(R.id.title_left).setOnClickListener(this);
        findView(R.id.invite_share).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left) {
            finishActi(this, 1);
        } else if (v.getId() == R.id.invite_share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text, getString(R.string.app_name)));
            startActivity(Intent.createChooser(send, getString(R.string.invite_friends)));
        }
    }
}
