package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabetro.cloud.entities.NewItem;

/** The mark over a list item that the user has read: shown for read items only. */
public class NewsItemReadedMarkView extends View {

    public NewsItemReadedMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateReadMark(NewItem item) {
        setVisibility(item.getIsReaded() == 1 ? VISIBLE : GONE);
    }
}
