/*
 * Reads long text aloud in chunks through a cloud speech synthesizer. splitText cuts the text into
 * segments using maxSegmentLength, and speakNext starts one segment and advances segmentIndex. The
 * listener's onCompleted then starts the next segment until none remain, and after the last one it
 * posts a StatusEvent on EventBus. The speaking, playing and completed flags record this progress
 * for callers, and pause, resume and stop act on the synthesizer while updating them. splitText
 * must be called before speakNext, or speakNext finds no segments and returns.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.os.Bundle;

import com.drabetro.common.StatusEvent;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SpeechHelper {
    private SpeechSynthesizer synthesizer;

    /**
     * speaking turns true when a segment starts and is cleared only by stop. playing follows pause
     * and resume, and completed is set once the last segment finishes.
     */
    private boolean speaking = false,playing=false,completed=false;

    private List<String> segments=new ArrayList<>();

    /**
     * Index of the next segment to speak rather than the current one, because speakNext increments
     * it after starting a segment.
     */
    private int segmentIndex=0;

    public SpeechHelper(Context context) {
        init(context);
    }

    public void init(Context context) {
        // createUtility runs before createSynthesizer. If no synthesizer is created the field
        // stays null and the playback methods skip their synthesizer calls.
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
        synthesizer = SpeechSynthesizer.createSynthesizer(context, null);
        if (null == synthesizer)
            return;
        //在线合成引擎
        synthesizer.setParameter("engine_type", "cloud");
        //合成语音的音色
        synthesizer.setParameter("voice_name", "xiaoyu");
        //设置合成音频的语速
        synthesizer.setParameter("speed", "50");
        //设置合成音频的语调
        synthesizer.setParameter("pitch", "50");
        //设置合成音频的音量
        synthesizer.setParameter("volume", "50");
        //合成音频播放的音频流类型
        synthesizer.setParameter("stream_type", "3");
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFinished() {
        // True once all segments are used: with 3 segments, after 3 speakNext calls segmentIndex
        // is 3, and 3 >= 3.
        return segments==null||segmentIndex>=segments.size();
    }

    public void stop() {
        if(synthesizer!=null){
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            speaking=false;
            playing=false;
        }
        // Rewinds to the first segment, so a later speakNext starts the text over.
        reset();
    }

    public void pause() {
        if(synthesizer!=null){
            synthesizer.pauseSpeaking();
            playing=false;
        }
    }

    public void reset() {
        segmentIndex=0;
    }

    public void resume() {
        // Acts only after some segment has started, so calling resume before any speakNext leaves
        // playing false.
        if(synthesizer!=null&&speaking){
            synthesizer.resumeSpeaking();
            playing=true;
        }
    }

    public void splitText(String text) {
        segments= StringUtils.splitStringToList(text,maxSegmentLength);
    }

    public void speakNext() {
        // Returns without speaking when there is no synthesizer, no segments, or the segment at
        // segmentIndex is empty. In that case onCompleted gets no further segment to chain from.
        if(synthesizer==null||segments==null||segments.size()<=0||StringUtils.isEmpty(segments.get(segmentIndex)))
            return;
        // The result code from startSpeaking is only logged, and segmentIndex advances whatever
        // its value.
        int code=synthesizer.startSpeaking(segments.get(segmentIndex), listener);
        speaking=true;
        playing=true;
        completed=false;
        DebugLog.errorWithTag("speech","code="+code);
        segmentIndex++;
    }


    private SynthesizerListener listener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override public void onBufferProgress(int percent, int beginPos, int endPos,
                String info) {
        }

        @Override public void onSpeakProgress(int percent, int beginPos,
                int endPos) {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override public void onEvent(int eventType, int param1, int param2, Bundle extras) {
        }

        // Runs when one segment ends. After the last segment it settles the flags and posts
        // StatusEvent(3,102) for subscribers; otherwise it starts the following segment.
        @Override public void onCompleted(SpeechError error) {
            if(isFinished()){
                playing=false;
                completed=true;
                EventBus.getDefault().post(new StatusEvent(3,102));
                return;
            }
            speakNext();
            playing = true;
        }
    };

    /**
     * Segment size used by splitText. Because it is static, changing it affects every instance.
     */
    public static int maxSegmentLength=500;
}
