package com.drabetro.cloud.fragments;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;
import com.viewpagerindicator.TabPageIndicatorNum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private HttpServer server;
    private HomeAppFiveActivity home;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        // the start data the splash keeps: one menu with two sub-menus
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("SplashMenuEntity",
                "{\"menu\":[{\"menuid\":100,\"name\":\"新闻\",\"haschild\":true,\"submenu\":[{\"menuid\":1,\"name\":\"本地\"},{\"menuid\":2,\"name\":\"要闻\"}]}]}").commit();
        home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private FiveNewsItemFragment page(int menuId) throws Exception {
        Fragment news = home.getSupportFragmentManager().findFragmentByTag("tab0");
        FiveNewsItemFragment[] found = new FiveNewsItemFragment[1];
        await(() -> {
            for (Fragment f : news.getChildFragmentManager().getFragments()) {
                if (f instanceof FiveNewsItemFragment && ((MenuChildEntity) f.getArguments().getSerializable("entity")).getMenuid() == menuId) {
                    found[0] = (FiveNewsItemFragment) f;
                }
            }
            return found[0] != null && list(found[0]).getAdapter().getItemCount() > 0;
        });
        return found[0];
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_view);
    }

    public static String title(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.news_item_title)).getText().toString();
    }

    @Test
    public void newsTabListsMenusPagesRefreshesAndOpensDetail() throws Exception {
        assertEquals(home.getString(R.string.home_tab_news), ((TextView) ((LinearLayout) home.findViewById(R.id.home_tab_bar)).getChildAt(0)).getText().toString());
        RecyclerView first = list(page(1));
        assertEquals(3, first.getAdapter().getItemCount());
        assertEquals("城市新闻：新的公园今天开放", title(first, 0));

        // the second menu's tab switches the list; it pages by 20 and has 22, the last a live
        TabPageIndicatorNum tabs = home.findViewById(R.id.page_indicator);
        ((LinearLayout) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        FiveNewsItemFragment second = page(2);
        RecyclerView list = list(second);
        assertEquals(20, list.getAdapter().getItemCount());
        second.onLoadMore(null);
        await(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("直播：江边音乐会", title(list, 21));
        list.findViewHolderForAdapterPosition(21).itemView.performClick();
        DetailLiveActivity live = Robolectric.buildActivity(DetailLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView liveTitle = live.findViewById(R.id.live_title);
        await(() -> liveTitle.length() > 0);
        assertEquals("今晚八点开始。", ((TextView) live.findViewById(R.id.live_desc)).getText().toString());
        second.onRefresh(null);
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());

        // tapping the first article opens its detail, which shows its content
        title(first, 0);
        first.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailNewsItemFiveActivity.class.getName(), detail.getComponent().getClassName());
        DetailNewsItemFiveActivity article = Robolectric.buildActivity(DetailNewsItemFiveActivity.class, detail).setup().get();
        TextView detailTitle = article.findViewById(R.id.detail_title);
        await(() -> detailTitle.length() > 0);
        assertEquals("城市新闻：新的公园今天开放", detailTitle.getText().toString());
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data
                .contains("<p>新的公园今天开放，占地二十公顷。</p>"));
    }
}
