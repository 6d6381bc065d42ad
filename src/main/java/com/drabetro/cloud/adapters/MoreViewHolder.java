package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A row of the "more" lists: inflates its layout and binds the row at an index of the data. */
public class MoreViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    public MoreViewHolder(int layoutId, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        context = parent.getContext();
    }

    public void bind(T data, int index) {
    }
}
