package com.nortato.view.vrvideo;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.utils.VideoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import xunwu.jxtvcn.nortato.R;


@RunWith(RobolectricTestRunner.class)
public class VrLiveActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 10));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static VrLiveActivity openTheLive() {
        NewItem item = new NewItem();
        item.setContentid("3031");
        item.setAppid(11);
        item.setSiteid("10027");
        item.setTitle("VR直播：江边全景");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VrLiveActivity.class).putExtra("newItem", item);
        return Robolectric.buildActivity(VrLiveActivity.class, intent).setup().get();
    }

    @Test
    public void theVrLivePlaysItsStream() throws Exception {
        VrLiveActivity activity = openTheLive();
        Field field = activity.binding.vrVideoPlayView.getClass().getDeclaredField("player");
        field.setAccessible(true);
        VideoPlayer player = (VideoPlayer) field.get(activity.binding.vrVideoPlayView);
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8765/live/3031.m3u8"), shadowOf(player.getPlayer()).getDataSource());
        assertEquals("5", activity.binding.zanCountText.getText().toString());
    }

    @Test
    public void anEndedLiveShowsItsCoverAndPlaysNothing() throws Exception {
        server.stop(0);
        JSONObject content = CmsTestServer.sampleContent();
        content.getJSONObject("content/live").getJSONObject("3031").put("status", 4);
        server = CmsTestServer.start(content.toJSONString());
        VrLiveActivity activity = openTheLive();
        await(() -> "5".equals(activity.binding.zanCountText.getText().toString()));
        View play = activity.binding.vrVideoPlayView;
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_thumb).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.iv_load_error).getVisibility());
        Field field = play.getClass().getDeclaredField("player");
        field.setAccessible(true);
        assertFalse(((VideoPlayer) field.get(play)).isPlaying());
    }
}
