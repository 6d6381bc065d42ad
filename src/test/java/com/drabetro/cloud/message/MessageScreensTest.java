package com.drabetro.cloud.message;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabetro.cloud.activities.ChatActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpServer;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String text(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView title = row.findViewById(R.id.news_item_title);
        return (title != null ? title : (TextView) row).getText().toString();
    }

    @Test
    public void pushNoticesListedUnderTheirDays() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            PushNotifyFragment push = new PushNotifyFragment();
            host(push);
            RecyclerView[] found = new RecyclerView[1];
            await(() -> {
                found[0] = findList(push.getView());
                return found[0] != null && found[0].getAdapter().getItemCount() == 4;
            });
            assertEquals(4, found[0].getAdapter().getItemCount());
            assertEquals("今天", text(found[0], 0));
            assertEquals("城市新闻：新的公园今天开放", text(found[0], 1));
            assertEquals("更早", text(found[0], 2));
            assertEquals("图集：秋天的山", text(found[0], 3));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pullingDownShowsTheFreshFirstPageAlone() throws Exception {
        JSONObject content = CmsTestServer.sampleContent();
        JSONObject first = content.getJSONObject("news/important");
        JSONObject second = first.clone();
        first.put("page", 2);
        first.put("hasMore", true);
        first.put("past", new JSONArray());
        second.put("page", 2);
        second.put("today", new JSONArray());
        JSONObject pages = new JSONObject();
        pages.put("@by", "page");
        pages.put("1", first);
        pages.put("2", second);
        content.put("news/important", pages);
        HttpServer cms = CmsTestServer.start(content.toJSONString());
        try {
            PushNotifyFragment push = new PushNotifyFragment();
            host(push);
            RecyclerView[] found = new RecyclerView[1];
            await(() -> {
                found[0] = findList(push.getView());
                return found[0] != null && found[0].getAdapter().getItemCount() == 2;
            });
            push.onPullUpToRefresh(null);
            await(() -> found[0].getAdapter().getItemCount() == 4);
            assertEquals("图集：秋天的山", text(found[0], 3));
            push.onPullDownToRefresh(null);
            await(() -> found[0].getAdapter().getItemCount() == 2);
            assertEquals(2, found[0].getAdapter().getItemCount());
            assertEquals("城市新闻：新的公园今天开放", text(found[0], 1));
        } finally {
            cms.stop(0);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void privateMessagesListTheConversationsSentInAndOpenThem() {
        ChatInfo info = new ChatInfo();
        info.setId("9");
        info.setChatName("读者九");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("chatInfo", info)).setup().get();
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        ((EditText) ((android.view.ViewGroup) chatLayout).getChildAt(2)).setText("在吗");
        ((android.view.ViewGroup) chatLayout).getChildAt(3).performClick();

        PrivateMessageFragment messages = new PrivateMessageFragment();
        FragmentActivity activity = host(messages);
        RecyclerView list = ((ConversationLayout) messages.getView().findViewById(R.id.conversation_layout)).getConversationList();
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(list, i).equals("读者九: 在吗")) {
                row = i;
            }
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("9", ((ChatInfo) opened.getSerializableExtra("chatInfo")).getId());
    }
}
