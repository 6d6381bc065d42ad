package com.drabetro.cloud.officialaccount.activity;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class PlatformAccountsTest {

    private HttpServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        AccountEntity account = new AccountEntity();
        account.setMemberid("7");
        AccountUtils.setAccountEntity(context, account);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static ViewGroup list(Activity activity, int id, int size) throws Exception {
        ViewGroup list = activity.findViewById(id);
        await(() -> list.getChildCount() == size);
        assertEquals(size, list.getChildCount());
        return list;
    }

    private static TextView attention(ViewGroup list, int index) {
        return list.getChildAt(index).findViewById(R.id.platform_attention_state);
    }

    @Test
    public void subscribingAndUnsubscribingChangeTheMembersAccounts() throws Exception {
        PlatformMoreActivity more = Robolectric.buildActivity(PlatformMoreActivity.class).setup().get();
        TextView first = attention(list(more, R.id.platform_more_list, 3), 0);
        assertEquals(context.getString(R.string.platform_attention_label), first.getText().toString());
        first.performClick();
        await(() -> first.getText().toString().equals(context.getString(R.string.attentioned_label)));

        MySubscriptionActivity mine = Robolectric.buildActivity(MySubscriptionActivity.class,
                new Intent().putExtra("title", "我的关注")).setup().get();
        ViewGroup subscribed = list(mine, R.id.platform_more_list, 1);
        assertEquals("市政服务号", ((TextView) subscribed.getChildAt(0).findViewById(R.id.platform_name)).getText().toString());
        assertEquals("我的关注", ((TextView) mine.findViewById(R.id.platform_more_title)).getText().toString());
        TextView button = attention(subscribed, 0);
        button.performClick();
        await(() -> button.getText().toString().equals(context.getString(R.string.platform_attention_label)));

        MySubscriptionActivity again = Robolectric.buildActivity(MySubscriptionActivity.class).setup().get();
        list(again, R.id.platform_more_list, 0);
        assertTrue(CmsServer.received.stream().anyMatch(r -> "oa/unsubscribe".equals(r.get("path")) && "501".equals(r.get("accountid"))));
    }

    @Test
    public void accountPageListsItsArticlesAndOpensThem() throws Exception {
        PublicPlatformDetailActivity page = Robolectric.buildActivity(PublicPlatformDetailActivity.class,
                new Intent().putExtra("accountid", "501")).setup().get();
        RecyclerView articles = page.findViewById(R.id.platform_detail_list);
        await(() -> articles.getAdapter().getItemCount() == 2);
        assertEquals("市政服务号", page.getPlatformName());
        articles.measure(0, 0);
        articles.layout(0, 0, 480, 4000);
        View first = articles.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("市政服务号：本周停水通知", ((TextView) first.findViewById(R.id.news_item_top)).getText().toString());
        first.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OAArticleDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
