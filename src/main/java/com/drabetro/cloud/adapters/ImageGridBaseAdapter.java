package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A grid adapter over a list of items whose cells the subclass builds. */
public abstract class ImageGridBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected void init(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<T> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(Context context, List<T> data) {
        this.context = context;
        setData(data);
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
