package com.drabetro.cloud.ganyun;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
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
public class GanYunListTest {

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
    public void menuListLoadsPagesAndOpensItems() throws Exception {
        MenuChildEntity menu = new MenuChildEntity();
        menu.setMenuid(2);
        menu.setName("要闻");
        GanYunListActivity list = Robolectric.buildActivity(GanYunListActivity.class, new Intent().putExtra("MenuChildEntity", menu)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        await(() -> recycler.getAdapter().getItemCount() == 20);
        list.l0(null);
        await(() -> recycler.getAdapter().getItemCount() == 22);
        assertEquals(22, recycler.getAdapter().getItemCount());
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DetailNewsItemFiveActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
