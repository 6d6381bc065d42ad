package com.drabetro.cloud.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void inviteSharesTheAppAsText() {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, new Intent().putExtra("name", "邀请有礼")).setup().get();
        invite.findViewById(R.id.invite_share).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(invite.getString(R.string.app_name)));
    }
}
