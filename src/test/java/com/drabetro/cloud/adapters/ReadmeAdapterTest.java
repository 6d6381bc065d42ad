package com.drabetro.cloud.adapters;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class ReadmeAdapterTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void partsMoreOpensItsNewsListedFromTheServer() throws Exception {
        server = CmsTestServer.startSample();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReadmeNewsItemEntity part = new ReadmeNewsItemEntity();
        part.setType("news");
        part.setPart_name("视频专区");
        part.setMenu_id(1);
        part.setLists(new ArrayList<>(Arrays.asList(new NewItem(), new NewItem())));
        ReadmeAdapter adapter = new ReadmeAdapter(activity, "readme");
        adapter.setMenuInfo(new ArrayList<>(), 5, 10027);
        adapter.setData(Collections.singletonList(part));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.onBindViewHolder((com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder) holder, 0);
        assertEquals("视频专区", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());

        holder.itemView.findViewById(R.id.more_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadmeVideoNewsActvity.class.getName(), opened.getComponent().getClassName());
        ReadmeVideoNewsActvity list = Robolectric.buildActivity(ReadmeVideoNewsActvity.class, opened).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        await(() -> recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("城市新闻：新的公园今天开放", ((ReadmeVideoNewsAdapter) recyclerView.getAdapter()).getData().get(0).getTitle());
    }
}
