package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A ViewHolder that inflates its own layout and binds one item of type T. */
public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected int viewType;

    public BaseViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public BaseViewHolder2(int layoutId, ViewGroup parent, int viewType) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        this.viewType = viewType;
    }

    public void bindData(T item, int position, int format) {
    }

    /** bindData under the other name the adapters call. */
    public void bind(T item, int position, int format) {
        bindData(item, position, format);
    }
}
