/*
 * Hosts a chat screen. initData reads the launch intent's extras and the serialized chatInfo.
 * initView passes those same extras to a new ChatFragment placed in the empty_view container, so
 * initData must run before initView.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.fragments.ChatFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import xunwu.jxtvcn.nortato.R;

public class ChatActivity extends BaseActivity {

    private Bundle extras;
    private ChatInfo chatInfo;
    private ChatFragment fragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw a NullPointerException.
        extras = getIntent().getExtras();
        chatInfo = (ChatInfo) extras.getSerializable("chatInfo");
    }

    @Override
    protected void initView() {
        fragment = new ChatFragment();
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.empty_view, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat;
    }
}
