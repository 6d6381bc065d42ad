package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A news item's row; its title is the first text view it holds. */
public class CmsRelativeLayout extends RelativeLayout {

    public CmsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTextView() {
        return findText(this);
    }

    private static TextView findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView text = findText((ViewGroup) child);
                if (text != null) return text;
            }
        }
        return null;
    }
}
