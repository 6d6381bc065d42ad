package com.drabetro.cloud.activities;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.views.TvPlayerView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;
import com.zt.player.dlna.TvSelectDLNAActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.CmsServer;
import server.TvHandlers;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class TvBroadcastDetailActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsServer.start(0, new String(Files.readAllBytes(Paths.get("stubs/server/cms-content.json")), StandardCharsets.UTF_8));
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, host + "/v2/");
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString("SplashStartEntity", "{\"config\":{\"live_auth_url\":\"" + host + "/tv/liveauth\"}}").commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 10));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("dlna.renderers");
    }

    @Test
    public void aChannelFromALinkPlaysWithItsToken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvBroadcastDetailActivity.class)
                .putExtra("is_boolean", true).putExtra("default_id", 1);
        TvBroadcastDetailActivity activity = Robolectric.buildActivity(TvBroadcastDetailActivity.class, intent).setup().get();
        TvPlayerView player = activity.findViewById(R.id.tv_player_view);
        await(player::isPlaying);
        assertTrue(player.getVideoUrl(), player.getVideoUrl().startsWith("http://127.0.0.1/live/1.m3u8?token=" + TvHandlers.issued.get("1") + "&t="));
        assertTrue(activity.getPagePath().endsWith("综合频道"));
    }

    /** The player's cast button opens the picker; the channel cast to a TV, the picker opened again marks that TV. */
    @Test
    public void theChannelCastsAndThePickerMarksTheTv() throws Exception {
        System.setProperty("dlna.renderers", "uuid-7=Kitchen TV");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvBroadcastDetailActivity.class)
                .putExtra("is_boolean", true).putExtra("default_id", 1);
        TvBroadcastDetailActivity activity = Robolectric.buildActivity(TvBroadcastDetailActivity.class, intent).setup().get();
        TvPlayerView player = activity.findViewById(R.id.tv_player_view);
        await(player::isPlaying);
        RecyclerView devices = picker(activity).findViewById(com.zt.player.R.id.recyclerView);
        devices.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        devices = picker(activity).findViewById(com.zt.player.R.id.recyclerView);
        assertEquals("Kitchen TV", ((TextView) devices.getChildAt(0).findViewById(com.zt.player.R.id.live_line_title)).getText().toString());
        assertEquals(View.VISIBLE, devices.getChildAt(0).findViewById(com.zt.player.R.id.iv_selected).getVisibility());
    }

    private static TvSelectDLNAActivity picker(TvBroadcastDetailActivity activity) throws Exception {
        activity.findViewById(com.zt.player.R.id.ijk_dlna).performClick();
        TvSelectDLNAActivity picker = Robolectric.buildActivity(TvSelectDLNAActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView devices = picker.findViewById(com.zt.player.R.id.recyclerView);
        await(() -> {
            devices.measure(0, 0);
            devices.layout(0, 0, 480, 800);
            return devices.getChildCount() == 1;
        });
        return picker;
    }
}
