package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.common.HistoryCache;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.HistoryEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.mivaro.oneplayer.utils.http.ServerHost;
import com.zalnera.sdk.pplibrary.mobile.init.SDKMgrHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import server.CmsServer;
import server.OnePlayerHandlers;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private HttpServer server;
    /** The requests' thread, run by the test: the details arrive once the screen is laid out, as over a network. */
    private final TestScheduler io = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        System.setProperty(ServerHost.SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        RxJavaHooks.setOnIOScheduler(s -> io);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ServerHost.SETTING);
        RxJavaHooks.reset();
    }

    private RecyclerView episodes(PlayActivity activity) {
        io.triggerActions();
        RecyclerView details = activity.findViewById(R.id.recyclerView);
        if (details == null || details.getChildCount() < 2) {
            return null;
        }
        return details.getChildAt(1).findViewById(R.id.rvDescription);
    }

    /** A series' details list its episodes; the one picked plays (the player asks for it; its SDK started as past the PP SDK's check) and lands in history; collecting it is confirmed. */
    @Test
    public void picksAnEpisodeCollectsAndKeepsHistory() throws Exception {
        SDKMgrHelper.initBridge(RuntimeEnvironment.getApplication(), "", "", "");
        Intent intent = new Intent().putExtra("contentid", 2002).putExtra("menuid", 3).putExtra("category", "tv");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        await(() -> episodes(activity) != null && episodes(activity).getChildCount() == 3);
        RecyclerView list = episodes(activity);
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tvEpisode)).getText().toString());

        int watched = HistoryCache.getHistoryList(activity).size();
        list.getChildAt(1).performClick();
        await(() -> ((TextView) episodes(activity).getChildAt(1).findViewById(R.id.tvEpisode)).getCurrentTextColor() == 0xFFF10707);
        await(() -> OnePlayerHandlers.requests.stream().anyMatch(r -> r.startsWith("/ups-service/play") && r.contains("cid=p2002-2")));
        assertTrue(OnePlayerHandlers.requests.stream().anyMatch(r -> r.startsWith("/ups-service/play") && r.contains("cid=p2002-2")));
        List<HistoryEntity> history = HistoryCache.getHistoryList(activity);
        assertEquals(watched + 1, history.size());
        assertEquals(2002, history.get(history.size() - 1).getContentid());
        assertEquals("海边的夏天", history.get(history.size() - 1).getTitle());

        AccountEntity me = new AccountEntity();
        me.setMemberid("77");
        AccountUtils.setAccountEntity(activity, me);
        activity.findViewById(R.id.tvCollect1).performClick();
        await(() -> {
            io.triggerActions();
            return activity.getString(R.string.collectsuccess).equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals(activity.getString(R.string.collectsuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(CmsServer.received.stream().anyMatch(p -> p.get("path").contains("collect") && p.toString().contains("2002")));
    }

    /** The details answer before the 视频 page exists: the page shows them and the episodes once it comes. */
    @Test
    public void showsDetailsThatCameBeforeThePage() throws Exception {
        Intent intent = new Intent().putExtra("contentid", 2002).putExtra("menuid", 3).putExtra("category", "tv");
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).create();
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().findViewById(R.id.recyclerView));

        PlayActivity activity = controller.start().resume().visible().get();
        await(() -> episodes(activity) != null && episodes(activity).getChildCount() == 3);
        assertEquals(3, episodes(activity).getChildCount());
    }

    /** Share tapped before the details came: nothing to share yet, the screen stays. */
    @Test
    public void shareBeforeTheDetailsCameKeepsTheScreen() throws Exception {
        Intent intent = new Intent().putExtra("contentid", 2002).putExtra("menuid", 3).putExtra("category", "tv");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        activity.findViewById(R.id.tvShare1).performClick();
        assertFalse(activity.isFinishing());
    }

    /** A volume key leaves the player open; back closes it. */
    @Test
    public void onlyBackClosesThePlayer() throws Exception {
        Intent intent = new Intent().putExtra("contentid", 2002).putExtra("menuid", 3).putExtra("category", "tv");
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
