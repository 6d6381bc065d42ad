package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/** A list item's title; a read item's title is shown in the read colour (selected state). */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewsData(NewItem item) {
        setText(item.getTitle());
        setSelected(item.getIsReaded() == 1);
    }
}
