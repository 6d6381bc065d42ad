package com.nortato.view.tvlive.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;

import java.util.ArrayList;
import java.util.List;

/** The radio player's spinning disc: it holds the channel list and the current position, and tells each change. */
public class DiscView extends FrameLayout {

    private final View disc;
    private final ObjectAnimator rotation;
    private final List<TvBroadcastItemEntity> musicDataList = new ArrayList<>();
    private int position;
    private boolean playing;
    private PlayInfoListener playInfoListener;

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disc = new View(context);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFF222222);
        shape.setStroke(8, 0xFF888888);
        disc.setBackground(shape);
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        addView(disc, new LayoutParams(size, size, Gravity.CENTER));
        rotation = ObjectAnimator.ofFloat(disc, View.ROTATION, 0f, 360f);
        rotation.setDuration(20000);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setPlayInfoListener(PlayInfoListener listener) {
        this.playInfoListener = listener;
    }

    public void setMusicDataList(List<TvBroadcastItemEntity> list) {
        musicDataList.clear();
        musicDataList.addAll(list);
    }

    public void setInitPosition(int position) {
        this.position = position;
        playing = true;
        notifyChanged(MusicChangedStatus.PLAY);
        playDiscAnimation();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        rotation.pause();
        notifyChanged(MusicChangedStatus.PAUSE);
    }

    public void togglePlay() {
        if (playing) {
            pause();
        } else {
            playing = true;
            notifyChanged(MusicChangedStatus.PLAY);
            playDiscAnimation();
        }
    }

    public void playNext() {
        if (position + 1 < musicDataList.size()) {
            position++;
            notifyChanged(MusicChangedStatus.NEXT);
        }
    }

    public void playLast() {
        if (position > 0) {
            position--;
            notifyChanged(MusicChangedStatus.LAST);
        }
    }

    public void playDiscAnimation() {
        playing = true;
        if (rotation.isStarted()) {
            rotation.resume();
        } else {
            rotation.start();
        }
    }

    private void notifyChanged(MusicChangedStatus status) {
        if (playInfoListener != null && position < musicDataList.size()) {
            playInfoListener.onMusicInfoChanged(status, musicDataList.get(position), position);
        }
    }

    public enum MusicChangedStatus {
        NEXT, LAST, PLAY, PAUSE
    }

    public interface PlayInfoListener {
        void onMusicInfoChanged(MusicChangedStatus status, TvBroadcastItemEntity item, int position);
    }
}
