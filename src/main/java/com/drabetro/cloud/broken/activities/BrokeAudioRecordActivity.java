package com.drabetro.cloud.broken.activities;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.base.BaseActivity;

import java.io.File;
import java.io.IOException;

import xunwu.jxtvcn.nortato.R;

/** Records a voice clip for a web page: a tap starts, the next stops and hands the file and its seconds to the page's bridge (message 203 to "messenger"). */
public class BrokeAudioRecordActivity extends BaseActivity {
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private TextView recordButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        file = new File(getCacheDir(), "broke_audio.aac");
    }

    @Override
    protected void initView() {
        recordButton = findView(R.id.audio_record_button);
        recordButton.setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        if (recorder == null) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            startedAt = SystemClock.elapsedRealtime();
            recordButton.setText(R.string.audio_record_stop);
        } catch (IOException e) {
            recorder.release();
            recorder = null;
        }
    }

    private void stop() {
        recorder.stop();
        recorder.release();
        recorder = null;
        int duration = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        try {
            ((Messenger) getIntent().getParcelableExtra("messenger")).send(Message.obtain(null, 203, duration, 0, file.getAbsolutePath()));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        finish();
    }
}
