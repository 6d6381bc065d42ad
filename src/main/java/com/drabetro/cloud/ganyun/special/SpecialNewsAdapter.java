/*
 * Adapter for a special-topic list that mixes news rows with category divider rows. getItemStyle
 * sorts each item: a divider (non-empty title, empty content id) gets view type 12346, and any
 * other item gets the style chosen by FiveNewsItemUtils. onCreateItemViewHolder and
 * onBindItemViewHolder branch on that same value, so a divider always gets a CategoryViewHolder.
 * Dividers are also reported as disabled, so they cannot be clicked.
 */
package com.drabetro.cloud.ganyun.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import app.localdb.ReadedNewsUtils;
import xunwu.jxtvcn.nortato.R;

/**
 * 专题的adapter
 * 包含新闻样式和分类标题栏
 */
public class SpecialNewsAdapter extends BaseRecyclerViewAdapter<NewItem> {
    /**
     * Passed to FiveNewsItemUtils.bindItem so that shared news-row binding can reach the list it
     * belongs to.
     */
    private RecyclerViewWithHeaderFooter recyclerView;

    public SpecialNewsAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {

        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, final int position) {
        NewItem item = dataList.get(position);
        // 12346 为分类标题栏的样式
        if(getItemStyle(position) != 12346) {
            // News rows are bound by the shared helper; the false flag and empty string are passed
            // as they stand.
            FiveNewsItemUtils.bindItem(recyclerView, holder, item, position, false, "");
        } else {
            ((CategoryViewHolder) holder).bindTitle(item);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if(viewType != 12346) {
            return FiveNewsItemUtils.getViewHolder(parent,viewType);
        } else {
            // Divider rows use their own layout, which must contain news_item_category_title for
            // CategoryViewHolder.
            View view = LayoutInflater.from(context).inflate(R.layout.five_special_category_divider, parent, false);
            return new CategoryViewHolder(view);
        }
    }

    @Override
    public int getItemStyle(int position) {
        NewItem item = dataList.get(position);
        if (isCategoryDivider(item)) {
            return 12346;
        }
        return FiveNewsItemUtils.getNewsItemStyle(item);
    }

    @Override
    public boolean isItemEnabled(int position) {
        // A divider is never enabled; other rows keep the base class decision.
        return !isCategoryDivider(getItem(position)) && super.isItemEnabled(position);
    }

    /**
     * The cast in onBindItemViewHolder relies on this test matching the one used by getItemStyle
     * for the same item.
     */
    public boolean isCategoryDivider(NewItem item) {
        // 分类分割条 contentid = null || ""  title 非空
        return !TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getContentid());
    }

    private class CategoryViewHolder extends RecyclerViewWithHeaderFooter.ItemViewHolder {
        TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.news_item_category_title);
        }

        public void bindTitle(NewItem item) {
            titleView.setText(item.getTitle());
            // The title color depends on the item's read flag and app id, so dividers follow the
            // same read styling as news titles.
            ReadedNewsUtils.setTitleColor(SpecialNewsAdapter.this.context, item.getIsReaded(), item.getAppid(), titleView);
            titleView.setText(item.getTitle());
        }
    }
}
