package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.ImportantNews;

import xunwu.jxtvcn.nortato.R;

/** The pushed news: the items under the day rows (today, yesterday, past) that carry only a category name. */
public class ImportantNewsAdapter extends BaseRecyclerAdapter<ImportantNews> {
    private static final int CATEGORY = -1;
    private final RecyclerViewWithHeaderFooter recyclerView;

    public ImportantNewsAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    private boolean isCategory(int position) {
        return mList.get(position).getCategoryName() != null;
    }

    @Override
    public int getItemType(int position) {
        return isCategory(position) ? CATEGORY : FiveNewsItemUtils.getNewsItemStyle(mList.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CATEGORY) {
            return new RecyclerViewWithHeaderFooter.ItemViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.footprint_section_item, parent, false));
        }
        return FiveNewsItemUtils.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        if (isCategory(position)) {
            ((TextView) holder.itemView).setText(mList.get(position).getCategoryName());
        } else {
            FiveNewsItemUtils.bindItem(recyclerView, holder, mList.get(position), position, false, null);
        }
    }

    @Override
    public boolean isItemClickable(int position) {
        return !isCategory(position);
    }
}
