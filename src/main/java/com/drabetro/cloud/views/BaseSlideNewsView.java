package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.SingleTouchListener;

/** A slide (carousel) of news: filled from a SlideNewsEntity, pages by itself, reports taps. */
public abstract class BaseSlideNewsView extends RelativeLayout {

    public BaseSlideNewsView(Context context) {
        super(context);
    }

    public BaseSlideNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSlideNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setData(SlideNewsEntity slideEntity);

    public abstract boolean hasData();

    public abstract void clearAdapter();

    public abstract void stopAutoPlay();

    public abstract void startAutoPlay();

    public abstract SlideNewsEntity getSlideEntity();

    public abstract void setSingleTouchListener(SingleTouchListener singleTouchListener);
}
