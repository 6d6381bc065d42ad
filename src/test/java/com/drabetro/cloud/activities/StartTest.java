package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.fragments.FiveHomeNewsContainers;
import com.drabetro.cloud.wechatandweibo.fragment.FiveWeiboWeChatFragment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.CmsServer;
import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A later start: the guide was shown on the first. */
    public static SplashActivity launch() {
        SharePreferenceHelper.setShowGuide(RuntimeEnvironment.getApplication());
        return firstLaunch();
    }

    private static SplashActivity firstLaunch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Lets the splash time pass, then waits for the start data; returns the screen it opened. */
    public static HomeAppFiveActivity next(SplashActivity splash) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeAppFiveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(HomeAppFiveActivity.class, next).setup().get();
    }

    private static String tab(HomeAppFiveActivity home, int index) {
        return ((TextView) ((LinearLayout) home.findViewById(R.id.home_tab_bar)).getChildAt(index)).getText().toString();
    }

    @Test
    public void startFetchesTheMenusThenHomeOpensOnTheNewsTab() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            HomeAppFiveActivity home = next(launch());
            assertEquals("新闻", AppData.getInstance().getSplashMenuEntity(home).getMenu().get(0).getName());
            assertEquals(home.getString(R.string.home_tab_news), tab(home, 0));
            assertTrue(((LinearLayout) home.findViewById(R.id.home_tab_bar)).getChildAt(0).isSelected());
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
            assertTrue(shown instanceof FiveHomeNewsContainers);
            assertTrue(shown.isVisible());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheServerTheStartStillReachesHome() throws Exception {
        HttpServer closed = CmsServer.start(0, "{}");
        closed.stop(0);
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getAddress().getPort() + "/v2/");
        HomeAppFiveActivity home = next(launch());
        assertNull(AppData.getInstance().getSplashMenuEntity(home));
        assertEquals(home.getString(R.string.home_tab_wechat), tab(home, 0));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof FiveWeiboWeChatFragment);
    }

    @Test
    public void theFirstStartGoesThroughTheGuideToHome() {
        SplashActivity splash = firstLaunch();
        splash.findViewById(R.id.splash_skip).performClick();
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_slide_view).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_enterapp).getVisibility());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(HomeAppFiveActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theSecondStartSkipsTheGuide() {
        firstLaunch().findViewById(R.id.splash_skip).performClick();
        SplashActivity again = firstLaunch();
        shadowOf(again).clearNextStartedActivities();
        again.findViewById(R.id.splash_skip).performClick();
        assertEquals(HomeAppFiveActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // the splash time passing after the skip opens nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
