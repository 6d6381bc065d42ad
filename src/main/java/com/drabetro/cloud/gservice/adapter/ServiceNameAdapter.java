/*
 * Lists named service categories, each row showing a title above a four-column grid of that
 * category's services. replaceItems swaps the contents of the adapter's own list and refreshes,
 * and getView then builds a fresh grid adapter for each row from that category's service list.
 * Tapping a grid cell opens the service through ServiceNavigator and reports its name to
 * analytics, and the bottom divider is hidden on the last row only.
 */
package com.drabetro.cloud.gservice.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.ServiceNavigator;

import com.drabetro.cloud.entities.ServiceNameEntity;
import com.nortato.utils.analytics.AnalyticsReporter;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ServiceNameAdapter extends BaseAdapter {
    private List<ServiceNameEntity> items = new ArrayList<>();
    private Activity context;

    public ServiceNameAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Copies the entries into the owned list instead of keeping the caller's list, then refreshes;
     * a null argument makes addAll throw.
     */
    public void replaceItems(List<ServiceNameEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row inflates its layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_g_service_listview_item, null);
            holder.titleView = convertView.findViewById(R.id.tv_live);
            holder.recyclerView = convertView.findViewById(R.id.gft_recyclerView);
            holder.divider = convertView.findViewById(com.zt.player.R.id.bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getName());

        // A new four-column layout manager and inner adapter are set on every bind, because a
        // recycled row may still hold another category's services.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.getBackground().setAlpha(255);
        holder.recyclerView.setLayoutManager(layoutManager);
        GServiceDetailAdapter adapter = new GServiceDetailAdapter(items.get(position).getServices());
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            // Skips taps past the end of this row's service list, e.g. pos 4 when the list holds 4
            // services.
            if (pos >= items.get(position).getServices().size()) return;
            String from = items.get(position).getServices().get(pos).getFrom();
            boolean isLocal = items.get(position).getServices().get(pos).isLocal();
            String name = items.get(position).getServices().get(pos).getName();
            ServiceNavigator.openService(context, name, from, isLocal, "Service");
            AnalyticsReporter.getInstance().reportEvent(name);
        });
        // Divider visibility is set both ways because recycled rows keep their last state; with 3
        // items, only position 2 hides it.
        if (position == (items.size() - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView titleView;
        private RecyclerView recyclerView;
        private View divider;
    }
}
