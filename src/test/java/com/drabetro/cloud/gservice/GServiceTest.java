package com.drabetro.cloud.gservice;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class GServiceTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void listsTheServiceCategoriesAndFiltersThemByName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GServiceActivity.class).putExtra("entity", new MenuEntity());
        GServiceActivity activity = Robolectric.buildActivity(GServiceActivity.class, intent).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_list)).getRefreshableView();
        // the recommended services are the list's header
        await(() -> list.getAdapter().getCount() == 3);
        ((EditText) activity.findViewById(R.id.et_search)).setText("积分");
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("会员服务", ((android.widget.TextView) row.findViewById(R.id.tv_live)).getText().toString());
    }

    @Test
    public void showsTheRecommendedServicesWhenNoCategoryIsSent() throws Exception {
        JSONObject content = CmsTestServer.sampleContent();
        content.getJSONObject("service/list").remove("service_type");
        server.stop(0);
        server = CmsTestServer.start(content.toJSONString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GServiceActivity.class).putExtra("entity", new MenuEntity());
        GServiceActivity activity = Robolectric.buildActivity(GServiceActivity.class, intent).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pull_list)).getRefreshableView();
        android.view.ViewGroup grid = list.getAdapter().getView(0, null, list).findViewById(R.id.recommend_grid);
        await(() -> grid.getChildCount() == 2 && !((com.drabetro.cloud.views.LoadingView) activity.findViewById(R.id.loading_view)).isLoading());
        assertEquals(2, grid.getChildCount());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        ((EditText) activity.findViewById(R.id.et_search)).setText("积分");
        assertEquals(1, list.getAdapter().getCount());
    }
}
