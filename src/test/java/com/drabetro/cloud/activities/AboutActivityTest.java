package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyRowOpensPrivacyScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
