package com.drabetro.cloud.officialaccount.fragment;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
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
public class OfficialAccountsTabTest {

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

    @Test
    public void tabListsAccountsAndArticlesAndSubscribes() throws Exception {
        HomeAppFiveActivity home = openTheTab();
        await(() -> home.findViewById(R.id.recommend_platform_ll) != null
                && ((ViewGroup) home.findViewById(R.id.recommend_platform_ll)).getChildCount() == 3);
        ViewGroup top = home.findViewById(R.id.recommend_platform_ll);
        assertEquals(3, top.getChildCount());
        TextView firstTitle = home.findViewById(R.id.news_item_top);
        assertEquals("市政服务号：本周停水通知", firstTitle.getText().toString());

        TextView subscribe = top.getChildAt(1).findViewById(R.id.platform_attention_state);
        subscribe.performClick();
        await(() -> subscribe.getText().toString().equals(context.getString(R.string.attentioned_label)));
        assertTrue(CmsServer.received.stream().anyMatch(r -> "oa/subscribe".equals(r.get("path")) && "502".equals(r.get("accountid"))));
    }

    @Test
    public void aLikedArticleShowsLikedWhenTheTabOpensAgain() throws Exception {
        HomeAppFiveActivity home = openTheTab();
        TextView zan = home.findViewById(R.id.tv_zan);
        assertEquals(ContextCompat.getColor(context, R.color.color_525252), zan.getCurrentTextColor());
        home.findViewById(R.id.ll_zan).performClick();

        HomeAppFiveActivity again = openTheTab();
        TextView zanAgain = again.findViewById(R.id.tv_zan);
        assertEquals(ContextCompat.getColor(context, R.color.color_C70606), zanAgain.getCurrentTextColor());
    }

    private HomeAppFiveActivity openTheTab() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        ViewGroup bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(context.getString(R.string.home_tab_platform))) {
                bar.getChildAt(i).performClick();
            }
        }
        await(() -> home.findViewById(R.id.ll_zan) != null);
        return home;
    }
}
