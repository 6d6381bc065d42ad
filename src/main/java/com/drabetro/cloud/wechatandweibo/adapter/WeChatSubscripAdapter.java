package com.drabetro.cloud.wechatandweibo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.entities.WeChatEntity;
import com.drabetro.cloud.wechatandweibo.views.WeChatSubscripItemVIew;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** The articles of a WeChat account, grouped by push: a header with the push's time, then its articles. */
public class WeChatSubscripAdapter extends RecyclerView.Adapter<WeChatSubscripAdapter.Holder> {

    private final Context context;
    private final List<WeChatEntity> list = new ArrayList<>();
    private String title;

    public WeChatSubscripAdapter(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(Context context, List<WeChatEntity> data) {
        list.clear();
        addData(data);
    }

    public void addData(List<WeChatEntity> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.wechat_subscrip_group_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WeChatEntity entity = list.get(position);
        holder.time.setText(entity.getTime());
        holder.items.removeAllViews();
        List<WeChatEntity.ListBean> items = entity.getList();
        for (int i = 0; items != null && i < items.size(); i++) {
            WeChatSubscripItemVIew itemView = new WeChatSubscripItemVIew(context);
            itemView.bind(items.get(i), items.size() - i);
            holder.items.addView(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final LinearLayout items;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            items = itemView.findViewById(R.id.ll_items);
        }
    }
}
