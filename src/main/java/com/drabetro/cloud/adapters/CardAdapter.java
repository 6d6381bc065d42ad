package com.drabetro.cloud.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A list of cards for the slide views; a tap on a card goes to the CardItemClickListener. */
public abstract class CardAdapter<T> extends RecyclerView.Adapter<CardAdapter.BaseSlideViewHolder> {

    protected Context context;
    protected List<T> items = new ArrayList<>();

    public void setData(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface CardItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BaseSlideViewHolder extends RecyclerView.ViewHolder {

        public BaseSlideViewHolder(View itemView, final CardItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
