package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformItemTopView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import xunwu.jxtvcn.nortato.R;

/** A news list's row that shows an official account (style 4), with its subscribe button. */
public class NewsListPlatformViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {

    private final NewPublicPlatformItemTopView platformView;

    public NewsListPlatformViewHolder(Context context, View itemView) {
        super(itemView);
        platformView = itemView.findViewById(R.id.public_platform_item_top);
    }

    public void bindData(NewItem item) {
        bindPlatformData(item, true);
    }

    public void bindPlatformData(NewItem item, boolean showAttention) {
        platformView.bindItem(item);
        platformView.setVisibleAttention(showAttention);
    }
}
