package com.drabetro.cloud.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechHelperTest {

    @Test
    public void readsEverySegmentThenCompletes() {
        SpeechHelper helper = new SpeechHelper(RuntimeEnvironment.getApplication());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < SpeechHelper.maxSegmentLength * 2 + 10; i++) {
            text.append('字');
        }
        helper.splitText(text.toString());
        helper.speakNext();
        assertTrue(helper.isPlaying());
        assertFalse(helper.isFinished());

        helper.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isCompleted());

        helper.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isFinished());
        assertTrue(helper.isCompleted());
        assertFalse(helper.isPlaying());
    }
}
