package com.drabetro.cloud.wechatandweibo;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.wechatandweibo.activity.WeChatActivity;
import com.drabetro.cloud.wechatandweibo.activity.WeChatSubscripActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class WeChatWeiboTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private GridView openTab(HomeAppFiveActivity home, int tab) throws Exception {
        ((LinearLayout) home.findViewById(R.id.home_tab_bar)).getChildAt(tab).performClick();
        GridView grid = home.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView().findViewById(R.id.weibo_name_grid);
        await(() -> grid.getCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weChatListOpensAccountThenArticle() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        GridView grid = openTab(home, 0);
        assertEquals("本地服务号", ((TextView) grid.getChildAt(0).findViewById(R.id.lgv_menu_name)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.lgv_menu_image).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        WeChatSubscripActivity account = Robolectric.buildActivity(WeChatSubscripActivity.class, next).setup().get();
        RecyclerView list = account.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        LinearLayout items = list.getChildAt(0).findViewById(R.id.ll_items);
        assertEquals("服务号：周末活动预告", ((TextView) items.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        items.getChildAt(0).performClick();

        WeChatActivity article = Robolectric.buildActivity(WeChatActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        await(() -> !text(article, R.id.title_middle).isEmpty());
        assertEquals("城市新闻：新的公园今天开放", text(article, R.id.title_middle));
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<p>新的公园今天开放，占地二十公顷。</p>"));
    }

    @Test
    public void weiboListOpensTheAccountsPage() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        GridView grid = openTab(home, 1);
        assertEquals("本地微博", ((TextView) grid.getChildAt(0).findViewById(R.id.lgv_menu_name)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.lgv_menu_image).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/weibo/local", next.getStringExtra("url"));
    }
}
