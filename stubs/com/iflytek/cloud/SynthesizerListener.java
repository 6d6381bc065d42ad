/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud): what a synthesis reports while it speaks. */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {

    void onSpeakBegin();

    void onSpeakPaused();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakResumed();

    void onEvent(int eventType, int param1, int param2, Bundle extras);

    void onCompleted(SpeechError error);
}
