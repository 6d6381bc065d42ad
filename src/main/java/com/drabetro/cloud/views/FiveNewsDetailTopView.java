package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import xunwu.jxtvcn.nortato.R;

/** The top of a news detail: the item's title. */
public class FiveNewsDetailTopView extends LinearLayout {

    protected TextView titleView;

    public FiveNewsDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, getLayoutId(), this);
        titleView = findViewById(R.id.detail_top_title);
    }

    protected int getLayoutId() {
        return R.layout.view_five_news_detail_top;
    }

    public void setNewItem(NewItem item) {
        titleView.setText(item.getTitle());
    }
}
