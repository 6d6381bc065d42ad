package com.drabetro.cloud.blackvideoList.activity;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.blackvideoList.view.DateListVideoView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;
import com.zt.player.FloatVideoService;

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
public class DateListActivityTest {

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

    /** A day's videos are listed and the first plays; picking the day before lists its videos and plays them. */
    @Test
    public void listsAndPlaysTheVideosOfTheChosenDay() throws Exception {
        Intent intent = new Intent().putExtra("title", "节目").putExtra("year", 2024).putExtra("month", 5).putExtra("day", 1);
        DateListActivity activity = Robolectric.buildActivity(DateListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_recyclerview);
        RecyclerView days = activity.findViewById(R.id.date_recyclerview);
        DateListVideoView video = activity.findViewById(R.id.video_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("早间新闻 5月1日", ((TextView) list.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
        await(video::isPlaying);
        assertEquals(DataSource.toDataSource("http://127.0.0.1/v/7101.mp4"), played.get(played.size() - 1));

        list.getChildAt(1).performClick();
        await(video::isPlaying);
        assertEquals(DataSource.toDataSource("http://127.0.0.1/v/7102.mp4"), played.get(played.size() - 1));

        days.measure(0, 0);
        days.layout(0, 0, 480, 200);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("30", ((TextView) days.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());
        days.getChildAt(1).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        await(video::isPlaying);
        assertEquals(DataSource.toDataSource("http://127.0.0.1/v/7201.mp4"), played.get(played.size() - 1));
    }

    /** The playing video goes into the floating window and back into its place, still playing. */
    @Test
    public void videoGoesIntoFloatingWindowAndBack() throws Exception {
        FloatVideoService service = Robolectric.setupService(FloatVideoService.class);
        Intent intent = new Intent().putExtra("year", 2024).putExtra("month", 5).putExtra("day", 1);
        DateListActivity activity = Robolectric.buildActivity(DateListActivity.class, intent).setup().get();
        DateListVideoView video = activity.findViewById(R.id.video_view);
        ViewGroup place = (ViewGroup) video.getParent();
        await(video::isPlaying);

        video.findViewById(R.id.ijk_tiny_window).performClick();
        assertTrue(video.isTinyWindow());
        assertSame(video, service.videoView);
        assertEquals(-1, place.indexOfChild(video));

        video.findViewById(R.id.ijk_tiny_window).performClick();
        assertFalse(video.isTinyWindow());
        assertSame(place, video.getParent());
        assertTrue(video.isPlaying());
        service.onDestroy();
    }
}
