/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the text-to-speech engine, whose voice
 * service can't be had. It speaks silently: a started text is reported begun, fully buffered and
 * spoken, then completed, on the main thread; pausing holds the completion until resumed, stopping
 * drops it.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> parameters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private String text;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, Object initListener) {
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 (success), as the SDK does for an accepted text. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        this.text = text;
        this.listener = listener;
        paused = false;
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onBufferProgress(100, 0, text.length(), null);
            listener.onSpeakProgress(100, 0, text.length());
            complete();
        });
        return 0;
    }

    private void complete() {
        if (!paused && text != null) {
            text = null;
            listener.onCompleted(null);
        }
    }

    public void pauseSpeaking() {
        if (text != null && !paused) {
            paused = true;
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (text != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.post(this::complete);
        }
    }

    public void stopSpeaking() {
        text = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
