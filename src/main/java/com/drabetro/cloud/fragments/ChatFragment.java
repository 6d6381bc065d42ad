/*
 * Shows one chat conversation with the UI kit's ChatLayout. initData takes a ChatInfo from the
 * fragment arguments and initView hands it to the layout, so initView depends on initData having
 * run first. initView also styles the message list and wires the title bar and message clicks.
 * onPause stops the shared audio player, and onDestroy calls exitChat on the layout.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragment;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import xunwu.jxtvcn.nortato.R;

public class ChatFragment extends BaseFragment {
    private ChatLayout chatLayout;
    private TitleBarLayout titleBar;
    private ChatInfo chatInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The arguments must hold a serialized ChatInfo under "chatInfo"; without arguments
        // getArguments returns null and this line throws.
        chatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
    }

    @Override
    protected void initView(View view) {
        chatLayout = (ChatLayout) findView(R.id.chat_layout);
        // 初始化聊天面板
        chatLayout.initDefault();
        // 传入聊天信息
        chatLayout.setChatInfo(chatInfo);
        titleBar = chatLayout.getTitleBar();
        MessageLayoutUI messageLayout = chatLayout.getMessageLayout();
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.chat_bubble_myself));
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.chat_bubble_myself));
        // The avatar radius is read from a dimension resource as whole pixels.
        messageLayout.setAvatarRadius(getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP));

        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title-bar button closes the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        // The right title-bar listener is set only for one-to-one (C2C) conversations.
        if (chatInfo.getType() == TIMConversationType.C2C) {
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                chatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        chatLayout.exitChat();
    }

    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a process-wide singleton, so playback is stopped explicitly whenever this
        // fragment pauses.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    protected void afterViewInit() {
    }

}
