package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** The row of accounts on top of the official-account lists; it scrolls sideways. */
public class AutoHorizontalScrollView extends HorizontalScrollView {

    public AutoHorizontalScrollView(Context context) {
        super(context);
    }

    public AutoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
