package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

import xunwu.jxtvcn.nortato.R;

/** The bar under a news detail: the item's comment count. */
public class FiveNewsDetailBottomView extends LinearLayout {

    public FiveNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_five_news_detail_bottom, this);
    }

    /** Hears whether the item was collected or its collection cancelled. */
    public interface OnCollectListener {
        void onCollectChanged(boolean collected);
    }

    public void setNewItem(NewItem item) {
        ((TextView) findViewById(R.id.detail_comment_count)).setText(getResources().getString(R.string.detail_comments, item.getComments()));
    }

    /** What a screen hears of the comment bar: it may take a tap on the comment count itself; a comment is being written. */
    public interface OnBottomActionListener {
        boolean interceptCommentClick();

        void onWriteComment();
    }
}
