package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import xunwu.jxtvcn.nortato.R;

/** A list item's bottom line: its source and time, and its comment count. */
public class FiveNewsItemBottomView extends LinearLayout {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindItem(NewItem item) {
        ((TextView) findViewById(R.id.news_item_source)).setText(item.getCategory());
        ((TextView) findViewById(R.id.news_item_time)).setText(item.getCreatedStr());
        ((TextView) findViewById(R.id.news_item_comments)).setText(String.valueOf(item.getComments()));
    }

    /** In a menu's list the source is the menu itself: the line keeps the time and comments. */
    public void adjustForListStyle() {
        findViewById(R.id.news_item_source).setVisibility(View.GONE);
    }
}
