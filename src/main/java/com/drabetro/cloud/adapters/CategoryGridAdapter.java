package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** A special topic's category names in its grid; the category tapped is marked and told to the listener. */
public class CategoryGridAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<String> list = new ArrayList<>();
    private int selected;
    private OnItemClickListener listener;

    public CategoryGridAdapter(Context context) {
        this.context = context;
    }

    public void setList(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.DIMEN_47DP)));
        }
        textView.setText(list.get(position));
        textView.setTextColor(context.getResources().getColor(position == selected
                ? R.color.special_category_selected : R.color.special_title_text));
        textView.setOnClickListener(v -> {
            selected = position;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        return textView;
    }
}
