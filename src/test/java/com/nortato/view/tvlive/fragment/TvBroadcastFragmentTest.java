package com.nortato.view.tvlive.fragment;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.activities.TvBroadcastDetailActivity;
import com.drabetro.cloud.entities.TvBroadcastPlayBill;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.db.tvlive.CollectBroadcastManager;
import com.nortato.view.tvlive.BroadcastDetailActivity;
import com.nortato.view.tvlive.adapter.BroadcastAdapter;
import com.nortato.view.tvlive.adapter.ContentPagerAdapter;
import com.nortato.view.tvlive.service.BroadcastMusicService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class TvBroadcastFragmentTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static HomeAppFiveActivity openRadioTab() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("广播".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        await(() -> page(home, 2) != null && page(home, 2).getChildCount() == 2);
        return home;
    }

    /** The list of the pager's page at index (TV, radio, collected). */
    private static RecyclerView page(HomeAppFiveActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        if (pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() != 3) {
            return null;
        }
        View view = ((ContentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return view == null ? null : view.findViewById(R.id.recycler_view);
    }

    @Test
    public void theRadioTabListsChannelsAndACollectedRadioShowsUnderCollected() throws Exception {
        CollectBroadcastManager.getInstance().remove(3);
        HomeAppFiveActivity home = openRadioTab();
        assertEquals(1, page(home, 0).getChildCount());
        assertEquals(0, page(home, 2).getAdapter().getItemCount());

        page(home, 1).getChildAt(1).findViewById(R.id.tv_collect).performClick();
        assertTrue(CollectBroadcastManager.getInstance().isCollected(3));
        assertEquals(1, page(home, 2).getAdapter().getItemCount());

        page(home, 0).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TvBroadcastDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A radio row bound again to a channel without a playbill shows no time range of the channel before. */
    @Test
    public void aRecycledRadioRowDropsTheTimesOfTheChannelBefore() throws Exception {
        RecyclerView radios = page(openRadioTab(), 1);
        BroadcastAdapter adapter = (BroadcastAdapter) radios.getAdapter();
        TvBroadcastPlayBill bill = new TvBroadcastPlayBill();
        bill.setName("早间新闻");
        adapter.getData().get(0).setPlaybill(bill);
        BaseViewHolder row = (BaseViewHolder) radios.getChildViewHolder(radios.getChildAt(0));
        adapter.onBindViewHolder(row, 0);
        assertTrue(((TextView) row.getView(R.id.tv_audience)).getText().length() > 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.tv_audience)).getText().toString());
    }

    @Test
    public void aRadioLeftPlayingShowsInTheMiniControllerWhichPausesAndStopsIt() throws Exception {
        HomeAppFiveActivity home = openRadioTab();
        page(home, 1).getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(BroadcastDetailActivity.class.getName(), open.getComponent().getClassName());
        BroadcastDetailActivity radio = Robolectric.buildActivity(BroadcastDetailActivity.class, open).setup().get();
        radio.findViewById(R.id.tv_back).performClick();

        View controller = home.findViewById(R.id.broadcast_voice_control);
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals("新闻广播", ((TextView) controller.findViewById(R.id.audio_voice_title)).getText().toString());

        List<String> sent = new ArrayList<>();
        LocalBroadcastManager.getInstance(home).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, new IntentFilter("ACTION_OPT_MUSIC_PAUSE"));
        controller.findViewById(R.id.audio_voice_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());

        controller.findViewById(R.id.audio_voice_clear).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, controller.getVisibility());
        assertEquals(BroadcastMusicService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
    }
}
