package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.EBAudioVoiceVisiEntity;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

/** The read-aloud bar over an article: its title, and a button that pauses or resumes the reading. */
public class AudioVoiceControlView extends LinearLayout implements View.OnClickListener {
    private final TextView playView;
    private final TextView titleView;
    private boolean enableClick = true;
    private boolean expanded;
    private int type;

    public AudioVoiceControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_audio_voice_control, this);
        playView = findViewById(R.id.audio_voice_play);
        titleView = findViewById(R.id.audio_voice_title);
        playView.setOnClickListener(this);
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void bindEntity(EBAudioVoiceVisiEntity entity) {
        titleView.setText(entity.newItem != null ? entity.newItem.getTitle() : "");
    }

    public void expand(boolean animate) {
        expanded = true;
        titleView.setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        titleView.setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setAudioPlayTextColor(boolean playing) {
        playView.setTextColor(getResources().getColor(playing ? R.color.color_web_voice_playing : R.color.color_web_text));
    }

    public void setVoiceReadRootMarginLeft(int margin) {
        setPadding(margin, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void onClick(View v) {
        if (enableClick) {
            EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, type));
        }
    }
}
