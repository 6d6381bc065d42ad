package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class DetailGuideHelperTest {

    @Test
    public void showsTheGuideOnceVoiceTipThenEmojiTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetailGuideHelper.showDetailGuide(activity);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.guide_voice_know).performClick();
        assertEquals(View.GONE, guide.findViewById(R.id.guide_voice_layout).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_emoji_layout).getVisibility());
        guide.findViewById(R.id.guide_emoji_know).performClick();
        assertFalse(guide.isShowing());

        ShadowDialog.reset();
        DetailGuideHelper.showDetailGuide(activity);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
