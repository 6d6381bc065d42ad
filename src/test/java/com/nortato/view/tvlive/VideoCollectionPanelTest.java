package com.nortato.view.tvlive;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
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
public class VideoCollectionPanelTest {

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
    public void aSeriesVideoShowsItsSeriesAndAPickedEpisodeLoadsInPlace() throws Exception {
        NewItem item = new NewItem();
        item.setAppid(4);
        item.setContentid("6001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailNewsItemFiveActivity.class).putExtra("newItem", item);
        DetailNewsItemFiveActivity detail = Robolectric.buildActivity(DetailNewsItemFiveActivity.class, intent).setup().get();
        await(() -> detail.findViewById(R.id.recyclerView_about) != null
                && ((RecyclerView) detail.findViewById(R.id.recyclerView_about)).getChildCount() == 2);
        assertEquals("系列片 第1集", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        ((RecyclerView) detail.findViewById(R.id.recyclerView_about)).getChildAt(1).performClick();
        await(() -> "6002".equals(detail.getNewItem().getContentid())
                && "系列片 第2集".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
        assertEquals("系列片 第2集", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
