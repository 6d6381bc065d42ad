package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo ("isCamera") or picks up to "max" from the gallery for a web page, and hands the
 * chosen images' files to the page's bridge (message 202 to "messenger"), which uploads them.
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
                    copy(data.getClipData().getItemAt(i).getUri(), photos);
                }
            } else if (data.getData() != null) {
                copy(data.getData(), photos);
            }
        }
        if (!photos.isEmpty()) {
            try {
                ((Messenger) getIntent().getParcelableExtra("messenger")).send(Message.obtain(null, 202, photos));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** The uploader sends files: a picked picture is copied into the cache first. */
    private void copy(Uri uri, ArrayList<String> photos) {
        File file = new File(getCacheDir(), "pic_upload_" + photos.size() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            photos.add(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
