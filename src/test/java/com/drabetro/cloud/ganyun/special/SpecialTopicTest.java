package com.drabetro.cloud.ganyun.special;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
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
public class SpecialTopicTest {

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
    public void aSpecialItemOpensItsTopicWithItsCategoriesNews() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewItem item = new NewItem("7001", 10);
        item.setSiteid("10027");
        ActivityUtils.startNewsDetailActivity(host, item);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SpecialItemActivity.class.getName(), opened.getComponent().getClassName());

        SpecialItemActivity special = Robolectric.buildActivity(SpecialItemActivity.class, opened).setup().get();
        RecyclerView list = special.findViewById(R.id.recyclerView);
        SpecialNewsAdapter adapter = (SpecialNewsAdapter) list.getAdapter();
        await(() -> adapter.getDataSize() == 3);
        assertEquals("专题：城市公园", ((TextView) special.findViewById(R.id.special_title)).getText().toString());
        assertEquals("最新", adapter.getItem(0).getTitle());
        assertEquals("1001", adapter.getItem(1).getContentid());

        // the second category replaces the list with its news
        GridView categories = special.findViewById(R.id.category_gridview);
        categories.getAdapter().getView(1, null, categories).performClick();
        await(() -> adapter.getDataSize() == 2);
        assertEquals("评论", adapter.getItem(0).getTitle());
        assertEquals("3001", adapter.getItem(1).getContentid());
    }
}
