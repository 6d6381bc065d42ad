package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

/** The comment input's hold-to-talk panel: pressing starts dictation, letting go stops it. */
public class CommentVoiceView extends TextView {

    private CommentViewCallback callback;

    public CommentVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        reset();
    }

    public void setCommentViewCallback(CommentViewCallback callback) {
        this.callback = callback;
    }

    /** Back to the idle prompt. */
    public void reset() {
        setText(R.string.voice_hold_to_talk);
        setPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setText(R.string.voice_release_to_end);
                setPressed(true);
                if (callback != null) {
                    callback.onVoiceStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                if (callback != null) {
                    callback.onVoiceStop();
                }
                return true;
            default:
                return true;
        }
    }

    public interface CommentViewCallback {
        void onVoiceStart();

        void onVoiceStop();
    }
}
