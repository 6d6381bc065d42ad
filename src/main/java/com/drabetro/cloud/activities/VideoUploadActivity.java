package com.drabetro.cloud.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.drabetro.cloud.entities.VideoEntity;

import java.util.ArrayList;

/**
 * Adds a video to the ones chosen for upload ("list", at most "videoCount"): recorded with the camera
 * ("isRecord") or picked from the gallery; hands the list back, or nothing when no video came.
 */
public class VideoUploadActivity extends Activity {

    private static final int REQUEST_VIDEO = 1;
    private ArrayList<VideoEntity> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videos = getIntent().getParcelableArrayListExtra("list");
        if (videos == null) {
            videos = new ArrayList<>();
        }
        if (videos.size() >= getIntent().getIntExtra("videoCount", 3)) {
            finish();
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra("isRecord", false)) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
        }
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            VideoEntity video = new VideoEntity();
            video.setPath(pathOf(data.getData()));
            videos.add(video);
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("list", videos));
        }
        finish();
    }

    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.toString();
    }
}
