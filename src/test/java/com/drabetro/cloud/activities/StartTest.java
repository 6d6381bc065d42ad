package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.fragments.SelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void startGoesFromSplashToHomeWithItsTabs() {
        SplashActivity splash = launch();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeAppFiveActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class, next).setup().get();
        LinearLayout bar = home.findViewById(R.id.home_tab_bar);
        assertEquals(home.getString(R.string.home_tab_selection), ((TextView) bar.getChildAt(0)).getText().toString());
        assertTrue(bar.getChildAt(0).isSelected());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        assertTrue(shown instanceof SelectionFragment);
        assertTrue(shown.isVisible());
    }

    @Test
    public void skipLeavesTheSplashOnceOnly() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.splash_skip).performClick();
        assertEquals(HomeAppFiveActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
