package com.drabetro.cloud.consult.activity;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.wechatandweibo.fragment.FiveWeiboWeChatFragment;

import xunwu.jxtvcn.nortato.R;

/** The WeChat and Weibo list ("两微列表") on its own screen: "type" (0 Weibo, else WeChat) and "title". */
public class ConsultTwoDetailActivity extends BaseFragmentActivity {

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
        titleView.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void afterViewInit() {
        Bundle args = new Bundle();
        args.putInt("type", getIntent().getIntExtra("type", 0));
        FiveWeiboWeChatFragment fragment = new FiveWeiboWeChatFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.news_containers, fragment).commit();
    }

    @Override
    public void onClick(View v) {
    }
}
