package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Takes a photo ("isCamera") or picks up to "max" from the gallery for a web page, and hands the
 * chosen images back as "photoList".
 */
public class PicUploadActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick;
        if (getIntent().getBooleanExtra("isCamera", false)) {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1);
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = getIntent().getIntExtra("max", 1);
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount() && photos.size() < max; i++) {
                    photos.add(data.getClipData().getItemAt(i).getUri().toString());
                }
            } else if (data.getData() != null) {
                photos.add(data.getData().toString());
            }
        }
        setResult(photos.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putStringArrayListExtra("photoList", photos));
        finish();
    }
}
