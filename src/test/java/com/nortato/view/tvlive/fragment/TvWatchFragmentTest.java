package com.nortato.view.tvlive.fragment;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.view.tvlive.widget.TVLiveVideoView;
import com.sun.net.httpserver.HttpServer;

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
public class TvWatchFragmentTest {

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
    }

    private static HomeAppFiveActivity openTvTab() {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if ("电视".equals(((TextView) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        return home;
    }

    @Test
    public void theTvTabListsChannelsAndPlaysTheFirstWithItsToken() throws Exception {
        HomeAppFiveActivity home = openTvTab();
        await(() -> home.findViewById(R.id.video_view) != null);
        TVLiveVideoView video = home.findViewById(R.id.video_view);
        await(video::isPlaying);
        assertTrue(video.getVideoUrl(), video.getVideoUrl().startsWith("http://127.0.0.1/live/1.m3u8?token=" + TvHandlers.issued.get("1") + "&t="));
        RecyclerView channels = home.findViewById(R.id.recyclerView_channel_indicator);
        assertEquals(1, channels.getAdapter().getItemCount());
        assertFalse(((TvShowLibraryFragment) libraryFragment(home)).isFragmentVisible());
    }

    @Test
    public void theLibraryListsCategoriesAndTheirPrograms() throws Exception {
        HomeAppFiveActivity home = openTvTab();
        await(() -> home.findViewById(R.id.viewPager) != null);
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> programs(home) != null && programs(home).getAdapter().getItemCount() == 2);
        assertEquals(2, programs(home).getAdapter().getItemCount());
        assertEquals(2, ((ViewPager) libraryFragment(home).getView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    private static Fragment libraryFragment(HomeAppFiveActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof TvShowLibraryFragment) {
                    return child;
                }
            }
        }
        return null;
    }

    private static RecyclerView programs(HomeAppFiveActivity home) {
        Fragment library = libraryFragment(home);
        if (library == null) {
            return null;
        }
        for (Fragment item : library.getChildFragmentManager().getFragments()) {
            if (item instanceof TvShowLibraryItemFragment && item.getUserVisibleHint() && item.getView() != null) {
                return item.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }
}
