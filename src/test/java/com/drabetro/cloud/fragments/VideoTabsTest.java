package com.drabetro.cloud.fragments;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.FilterActivity;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.MoreActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static HomeAppFiveActivity openTab(int title) throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (home.getString(title).equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        await(() -> home.findViewById(R.id.rv) != null && ((RecyclerView) home.findViewById(R.id.rv)).getChildCount() > 1);
        return home;
    }

    /** The video and 电视剧 tabs list their modules; a module's title opens its list, which loads its next page at the end. */
    @Test
    public void theVideoAndSeriesTabsListTheirModulesAndAModuleLoadsMore() throws Exception {
        int[] tabs = {R.string.home_tab_video, R.string.home_tab_series};
        String[] lastModules = {"热播剧 >", "家庭剧场 >"};
        for (int t = 0; t < tabs.length; t++) {
            HomeAppFiveActivity home = openTab(tabs[t]);
            RecyclerView modules = home.findViewById(R.id.rv);
            assertEquals(3, modules.getAdapter().getItemCount());
            modules.scrollBy(0, 100000);
            View series = modules.getLayoutManager().findViewByPosition(2);
            assertEquals(lastModules[t], ((TextView) series.findViewById(R.id.tvTitle)).getText().toString());

            series.findViewById(R.id.rlTitle).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            MoreActivity more = Robolectric.buildActivity(MoreActivity.class, next).setup().get();
            RecyclerView list = more.findViewById(R.id.rvMore);
            await(() -> list.getAdapter().getItemCount() == 20);
            list.scrollBy(0, 100000);
            await(() -> list.getAdapter().getItemCount() == 24);
            assertEquals(24, list.getAdapter().getItemCount());
        }
    }

    /** The video tab's filter lists the movies, and a type picked narrows the list to the movies of that type. */
    @Test
    public void filterNarrowsTheList() throws Exception {
        HomeAppFiveActivity home = openTab(R.string.home_tab_video);
        home.findViewById(R.id.ll_Filter).performClick();
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = filter.findViewById(R.id.rvFilter);
        await(() -> results(rows) != null && results(rows).getChildCount() == 2);
        RecyclerView types = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.rvFilter);
        types.scrollToPosition(15);
        await(() -> types.getLayoutManager().findViewByPosition(15) != null);
        View drama = types.getLayoutManager().findViewByPosition(15);
        assertEquals("剧情", ((TextView) drama.findViewById(R.id.tvLabel)).getText().toString());
        drama.performClick();
        await(() -> results(rows).getChildCount() == 1);
        assertEquals("山间小路", ((TextView) results(rows).getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    /** A movie list without slides (the slide banner is optional) still lists the video tab's modules. */
    @Test
    public void theVideoTabListsItsModulesWhenTheListHasNoSlides() throws Exception {
        server.stop(0);
        JSONObject content = CmsTestServer.sampleContent();
        content.getJSONObject("pptv/list").getJSONObject("*").remove("slide");
        server = CmsTestServer.start(content.toJSONString());

        HomeAppFiveActivity home = openTab(R.string.home_tab_video);
        RecyclerView modules = home.findViewById(R.id.rv);
        assertEquals(3, modules.getAdapter().getItemCount());
    }

    /** A pull on the video tab (or the refresh event's auto refresh) loads its list again. */
    @Test
    public void aRefreshReloadsTheVideoTab() throws Exception {
        HomeAppFiveActivity home = openTab(R.string.home_tab_video);
        RecyclerView modules = home.findViewById(R.id.rv);
        RecyclerView.Adapter first = modules.getAdapter();
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).t();
        await(() -> modules.getAdapter() != first);
        assertNotSame(first, modules.getAdapter());
        assertEquals(3, modules.getAdapter().getItemCount());
    }

    private static RecyclerView results(RecyclerView rows) {
        View grid = rows.getLayoutManager().findViewByPosition(3);
        return grid == null ? null : grid.findViewById(R.id.rvFilter);
    }
}
