package com.zt.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FloatVideoTest {

    private FloatVideoService service;

    @After
    public void tearDown() {
        if (service != null) {
            service.onDestroy();
        }
    }

    /** A playing video goes into the floating window and back into its place, still playing. */
    @Test
    public void videoGoesIntoFloatingWindowAndBack() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        service = Robolectric.setupService(FloatVideoService.class);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout place = new FrameLayout(activity);
        activity.setContentView(place);
        StandardIjkVideoView video = new StandardIjkVideoView(activity);
        place.addView(video);

        video.setVideoPath("http://127.0.0.1/v.mp4");
        video.handleStartBtnClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, video.mCurrentState);
        assertTrue(video.isPlaying());

        video.findViewById(R.id.ijk_tiny_window).performClick();
        assertTrue(video.isTinyWindow());
        assertSame(video, service.videoView);
        assertEquals(0, place.getChildCount());

        video.findViewById(R.id.ijk_tiny_window).performClick();
        assertFalse(video.isTinyWindow());
        assertSame(place, video.getParent());
        assertTrue(video.isPlaying());

        video.handleStartBtnClick();
        assertEquals(4, video.mCurrentState);
    }
}
