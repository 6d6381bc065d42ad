package com.nortato.view.tvlive;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.db.tvlive.CollectBroadcastManager;
import com.nortato.view.tvlive.service.BroadcastMusicService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDetailActivityTest {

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
    public void aRadioOpensStartsItsServiceAndIsCollected() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastDetailActivity.class)
                .putExtra("is_boolean", true).putExtra("default_id", 3);
        BroadcastDetailActivity activity = Robolectric.buildActivity(BroadcastDetailActivity.class, intent).setup().get();
        await(() -> activity.getCurrentItem() != null);
        assertEquals("音乐广播", activity.getCurrentItem().getName());
        Intent service = shadowOf(activity).getNextStartedService();
        while (!BroadcastMusicService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(activity).getNextStartedService();
        }
        assertEquals(1, service.getIntExtra("init_position", -1));
        assertEquals(2, ((List<TvBroadcastItemEntity>) service.getSerializableExtra("music_data")).size());

        assertFalse(CollectBroadcastManager.getInstance().isCollected(3));
        activity.findViewById(R.id.tv_collect).performClick();
        assertTrue(CollectBroadcastManager.getInstance().isCollected(3));
    }

    @Test
    public void aTapAfterASidewaysSwipeLeavesThePageOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastDetailActivity.class)
                .putExtra("is_boolean", true).putExtra("default_id", 3);
        BroadcastDetailActivity activity = Robolectric.buildActivity(BroadcastDetailActivity.class, intent).setup().get();
        await(() -> activity.getCurrentItem() != null);

        // a sideways swipe low on the screen, then a tap higher up
        touch(activity, MotionEvent.ACTION_DOWN, 100, 900);
        touch(activity, MotionEvent.ACTION_MOVE, 400, 900);
        touch(activity, MotionEvent.ACTION_UP, 400, 900);
        touch(activity, MotionEvent.ACTION_DOWN, 400, 300);
        touch(activity, MotionEvent.ACTION_UP, 400, 300);

        assertFalse(activity.isFinishing());
    }

    private static void touch(BroadcastDetailActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }
}
