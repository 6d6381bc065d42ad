package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.nortato.utils.StringUtils2;

import xunwu.jxtvcn.nortato.R;

/** The template-5 news item's bottom bar: its source and time, and its comment count. */
public class FiveNewsItemBottomView extends LinearLayout {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A play, like or comment count as the bar shows it: "1.2万" from ten thousand on. */
    public static String formatCount(Context context, int count) {
        return StringUtils2.formatCount(count);
    }

    public void bindItem(NewItem item) {
        ((TextView) findViewById(R.id.news_item_source)).setText(item.getCategory());
        ((TextView) findViewById(R.id.news_item_time)).setText(item.getCreatedStr());
        ((TextView) findViewById(R.id.news_item_comments)).setText(formatCount(getContext(), item.getComments()));
    }

    /** In a menu's list the source is the menu itself: the line keeps the time and comments. */
    public void adjustForListStyle() {
        findViewById(R.id.news_item_source).setVisibility(View.GONE);
    }
}
