package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.webview.CmsWebView;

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

    public void bindNewsDetail(NewsDetailEntity entity, CmsWebView webView) {
        titleView.setText(entity.getTitle());
    }

    /** The page's script call for the reader's font size (the share sheet's font buttons set it). */
    public String getWebViewFontSizeString() {
        switch (SharePreferenceHelper.getNewsDetailFontSize(getContext())) {
            case 0:
                return "smallSize();";
            case 2:
                return "bigSize();";
            case 3:
                return "biggerSize();";
            default:
                return "middleSize();";
        }
    }
}
