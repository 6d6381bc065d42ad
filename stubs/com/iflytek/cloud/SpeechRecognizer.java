/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the dictation engine, whose recognition
 * service and microphone capture can't be had. A session is reported begun on the main thread;
 * stopping it ends the speech with nothing recognised (no result is delivered).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
        return new SpeechRecognizer();
    }

    /** Returns 0 (success), as the SDK does for a started session. */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        handler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        if (current != null) {
            handler.post(current::onEndOfSpeech);
        }
    }
}
