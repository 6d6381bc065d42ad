package com.drabetro.cloud.activities;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class IndicatorSelectAtyTest {

    @Test
    public void aNewSubMenuMarksTheAddIconWhichOpensTheMenusMorePage() throws Exception {
        HttpServer server = CmsTestServer.startSample();
        try {
            // the last start kept the news menu with one sub-menu; the server now has two
            RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("SplashMenuEntity",
                    "{\"menu\":[{\"menuid\":100,\"name\":\"新闻\",\"haschild\":true,\"submenu\":[{\"menuid\":1,\"name\":\"本地\"}]}]}").commit();
            SharePreferenceHelper.setShowGuide(RuntimeEnvironment.getApplication());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

            TextView add = home.findViewById(R.id.add_menu_icon);
            assertNotNull(add.getCompoundDrawables()[2]);
            add.performClick();
            assertNull(add.getCompoundDrawables()[2]);
            ShadowActivity.IntentForResult more = shadowOf(home).getNextStartedActivityForResult();
            IndicatorSelectAty select = Robolectric.buildActivity(IndicatorSelectAty.class, more.intent).setup().get();
            assertEquals("新闻", select.getCategoryName());
            ListView list = select.findViewById(R.id.indicator_list);
            assertEquals("要闻", list.getAdapter().getItem(1));
            list.performItemClick(null, 1, 1);
            shadowOf(home).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
            assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        } finally {
            server.stop(0);
        }
    }
}
