package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drabetro.cloud.activities.VideoUploadActivity;
import com.drabetro.cloud.entities.VideoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MediaPermissionHelperTest {

    @Test
    public void aPickedVideoJoinsTheChosenOnesForUpload() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<VideoEntity> chosen = new ArrayList<>();
        chosen.add(new VideoEntity());
        MediaPermissionHelper.startVideoUpload(activity, chosen, false, false);
        ShadowActivity.IntentForResult upload = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, upload.requestCode);

        VideoUploadActivity screen = Robolectric.buildActivity(VideoUploadActivity.class, upload.intent).create().get();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/river.mp4")));
        assertTrue(screen.isFinishing());
        ArrayList<VideoEntity> result = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(2, result.size());
        assertEquals("/sdcard/DCIM/river.mp4", result.get(1).getPath());
    }
}
