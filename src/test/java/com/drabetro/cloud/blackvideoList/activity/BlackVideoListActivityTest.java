package com.drabetro.cloud.blackvideoList.activity;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;
import com.zt.player.ShortVideoPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class BlackVideoListActivityTest {

    private HttpServer server;
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The feed lists the short videos and plays the one fully in view; a like is kept (shown liked when bound again); scrolling on plays the next. */
    @Test
    public void playsTheVideoInViewAsTheListScrolls() throws Exception {
        Intent intent = new Intent().putExtra("content_id", "5").putExtra("share_site_id", 10);
        BlackVideoListActivity activity = Robolectric.buildActivity(BlackVideoListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("短视频：晨跑", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        await(() -> !played.isEmpty());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/v/7301.mp4"), played.get(played.size() - 1));

        TextView digs = list.getChildAt(0).findViewById(R.id.tv_dig_count);
        list.getChildAt(0).findViewById(R.id.ll_dig).performClick();
        await(() -> "4".equals(digs.getText().toString()));
        list.getAdapter().notifyDataSetChanged();
        list.layout(0, 0, 480, 800);
        assertEquals(0xFFF5964F, ((TextView) list.getChildAt(0).findViewById(R.id.tv_dig_count)).getCurrentTextColor());

        list.scrollBy(0, list.getChildAt(0).getHeight());
        await(() -> ShortVideoPlayerManager.getInstance().getCurrPos() == 1 && played.size() > 1);
        assertEquals(DataSource.toDataSource("http://127.0.0.1/v/7302.mp4"), played.get(played.size() - 1));
    }

    /** Opened without a content id (no extras), the feed still loads. */
    @Test
    public void loadsTheListWithoutAContentId() throws Exception {
        BlackVideoListActivity activity = Robolectric.buildActivity(BlackVideoListActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
