package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FiveNewsDetailVideoViewTest {

    private static final String URL = "http://127.0.0.1/video.mp4";

    @Test
    public void aCommentDialogPausesThePlayingVideo_itsDismissalResumes_theEndAsksForTheNext() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FiveNewsDetailVideoView view = new FiveNewsDetailVideoView(activity);
        activity.setContentView(view);
        int[] next = new int[1];
        view.setCompeteListener(v -> next[0]++);
        view.setVideoPath(URL);
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());

        view.pauseOrResumeForDialog(false);
        assertFalse(view.isPlaying());
        view.pauseOrResumeForDialog(true);
        assertTrue(view.isPlaying());

        view.pause();
        view.pauseOrResumeForDialog(false);
        view.pauseOrResumeForDialog(true);
        assertFalse(view.isPlaying());

        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, next[0]);
        view.setNeedPlayNext(true);
        view.seekTo(0);
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, next[0]);
    }
}
