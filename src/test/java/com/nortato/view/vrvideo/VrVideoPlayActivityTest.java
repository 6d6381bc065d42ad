package com.nortato.view.vrvideo;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class VrVideoPlayActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 10));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void theVrVideoPlaysAndIsLiked() throws Exception {
        NewItem item = new NewItem();
        item.setContentid("1002");
        item.setAppid(4);
        item.setSiteid("10027");
        item.setTitle("视频：江边的清晨");
        item.setVideo("http://127.0.0.1/vr/1002.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VrVideoPlayActivity.class).putExtra("newItem", item);
        VrVideoPlayActivity activity = Robolectric.buildActivity(VrVideoPlayActivity.class, intent).setup().get();
        await(() -> activity.binding.titleText.getText().length() > 0);
        assertEquals("视频：江边的清晨", activity.binding.titleText.getText().toString());
        java.lang.reflect.Field field = activity.binding.vrVideoPlayView.getClass().getDeclaredField("player");
        field.setAccessible(true);
        com.nortato.utils.VideoPlayer player = (com.nortato.utils.VideoPlayer) field.get(activity.binding.vrVideoPlayView);
        await(player::isPlaying);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/vr/1002.mp4"), org.robolectric.Shadows.shadowOf(player.getPlayer()).getDataSource());
        assertEquals("0", activity.binding.zanCountText.getText().toString());
        activity.binding.zanButton.performClick();
        assertEquals("1", activity.binding.zanCountText.getText().toString());

        VrVideoPlayActivity again = Robolectric.buildActivity(VrVideoPlayActivity.class, intent).setup().get();
        assertEquals(again.getString(R.string.txicon_yizan), again.binding.zanButton.getText().toString());
    }
}
