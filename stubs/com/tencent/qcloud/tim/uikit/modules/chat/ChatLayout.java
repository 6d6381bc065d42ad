/* Stand-in for the Tencent IM SDK and its UI kit (com.tencent.imsdk, com.tencent.qcloud.tim.uikit; not served): the chat panel: title bar, message list and input. There is no IM server here: each
 * conversation's messages are held in memory, by the conversation's id, for as long as the process runs. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatLayout extends LinearLayout {
    private static final Map<String, List<MessageInfo>> CONVERSATIONS = new HashMap<>();

    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private EditText input;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        titleBar = new TitleBarLayout(getContext());
        messageLayout = new MessageLayout(getContext());
        input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> sendMessage());
        addView(titleBar);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(input);
        addView(send);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        titleBar.setTitle(chatInfo.getChatName());
        messageLayout.setMessages(messages());
    }

    private List<MessageInfo> messages() {
        List<MessageInfo> list = CONVERSATIONS.get(chatInfo.getId());
        if (list == null) {
            list = new ArrayList<>();
            CONVERSATIONS.put(chatInfo.getId(), list);
        }
        return list;
    }

    private void sendMessage() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        messages().add(new MessageInfo(text, true));
        TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        conversation.setName(chatInfo.getChatName());
        conversation.sendMessage(new TIMMessage(text));
        input.setText("");
        messageLayout.setMessages(messages());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public void exitChat() {
    }
}
