package com.drabetro.cloud.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import com.drabetro.ctmediacloud.CmsTestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void switchingTabsShowsEachAndKeepsItsFragment() throws Exception {
        HttpServer server = CmsTestServer.start();
        try {
            HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
            LinearLayout bar = home.findViewById(R.id.home_tab_bar);
            Fragment first = home.getSupportFragmentManager().findFragmentByTag("tab0");
            assertTrue(first.isVisible());

            bar.getChildAt(1).performClick();
            Fragment second = home.getSupportFragmentManager().findFragmentByTag("tab1");
            assertTrue(second.isVisible());
            assertFalse(first.isVisible());
            assertTrue(bar.getChildAt(1).isSelected());
            assertFalse(bar.getChildAt(0).isSelected());

            bar.getChildAt(0).performClick();
            assertSame(first, home.getSupportFragmentManager().findFragmentByTag("tab0"));
            assertTrue(first.isVisible());
            assertFalse(second.isVisible());
        } finally {
            server.stop(0);
        }
    }
}
