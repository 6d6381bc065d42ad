package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.ganyun.entity.EBDeleteNewsEntity;

import xunwu.jxtvcn.nortato.R;

/** The footprint list: the news items read, under title-only items that name the day they were read on. */
public class FootprintAdapter extends FiveNewsItemAdapter {
    private static final int SECTION = -1;

    public FootprintAdapter(Context context) {
        super(context, null);
    }

    public void setEditMode(boolean editMode, EBDeleteNewsEntity.DeleteType deleteType) {
        setDeleteType(editMode, deleteType);
    }

    private boolean isSection(int position) {
        return TextUtils.isEmpty(dataList.get(position).getContentid());
    }

    @Override
    public int getItemType(int position) {
        return isSection(position) ? SECTION : super.getItemType(position);
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION) {
            return new RecyclerViewWithHeaderFooter.ItemViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.footprint_section_item, parent, false));
        }
        return super.onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {
        if (isSection(position)) {
            ((TextView) holder.itemView).setText(dataList.get(position).getTitle());
        } else {
            super.onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public boolean isItemClickable(int position) {
        return !isSection(position) && super.isItemClickable(position);
    }
}
