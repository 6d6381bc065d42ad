package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static ChatLayout open(ChatInfo info) {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat.findViewById(R.id.chat_layout);
    }

    @Test
    public void sentMessageIsListedAndKeptForTheConversation() {
        ChatInfo info = new ChatInfo();
        info.setId("2");
        info.setChatName("邻居");
        ChatLayout layout = open(info);
        ((EditText) ((android.view.ViewGroup) layout).getChildAt(2)).setText("你好");
        ((android.view.ViewGroup) layout).getChildAt(3).performClick();
        assertEquals(1, layout.getMessageLayout().getChildCount());
        assertEquals("你好", ((TextView) layout.getMessageLayout().getChildAt(0)).getText().toString());

        ChatLayout again = open(info);
        assertEquals(1, again.getMessageLayout().getChildCount());
    }
}
