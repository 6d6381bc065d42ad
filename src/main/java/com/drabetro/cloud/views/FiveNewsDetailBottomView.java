package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.webview.CmsWebView;

import xunwu.jxtvcn.nortato.R;

/** The bar under a news detail: the item's comment count. */
public class FiveNewsDetailBottomView extends LinearLayout {

    public FiveNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_five_news_detail_bottom, this);
    }

    private CmsWebView webView;
    private boolean toggleState;

    public void setWebView(CmsWebView webView) {
        this.webView = webView;
    }

    /** The page the bar belongs to, whose address the share sheet copies. */
    public CmsWebView getWebView() {
        return webView;
    }

    /** True while the news shows as video; the share sheet's switch turns it. */
    public boolean getToggleState() {
        return toggleState;
    }

    public void onToggleClick() {
        toggleState = !toggleState;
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
