package com.nortato.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.drabetro.cloud.base.AppConfig;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    @Test
    public void aGalleryPictureIsCroppedToFifteenByElevenAndItsPathHandedBack() throws Exception {
        new File(AppConfig.IMAGE_FLODER_PATH).mkdirs();
        File picture = new File(AppConfig.IMAGE_FLODER_PATH, "source.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] path = new String[1];
        ImagePicker picker = new ImagePicker(activity, p -> path[0] = p);

        picker.onActivityResult(17, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());

        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        picker.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertEquals(UCrop.getOutput(shadowOf(cropScreen).getResultIntent()).getPath(), path[0]);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path[0], size);
        assertEquals(750, size.outWidth);
        assertEquals(550, size.outHeight);
    }
}
