package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xunwu.jxtvcn.nortato.R;

/** A screen's title bar: back on the left (closes the screen unless the screen sets its own click), the title, an action on the right. */
public class TitleView extends RelativeLayout {

    private final TextView titleText;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title, this);
        titleText = findViewById(R.id.title_middle);
        findViewById(R.id.title_left).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }
}
