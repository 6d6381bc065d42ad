package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabetro.cloud.entities.ServiceListEntity;
import com.nortato.utils.ImageLoaderUtils;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/** A service category's services in its grid: each one's icon over its name. */
public class ServiceGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ServiceListEntity> services;

    public ServiceGridAdapter(Activity activity, List<ServiceListEntity> services) {
        this.activity = activity;
        this.services = services;
    }

    @Override
    public int getCount() {
        return services == null ? 0 : services.size();
    }

    @Override
    public ServiceListEntity getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.view_g_service_detail_item, parent, false);
        ServiceListEntity service = services.get(position);
        ImageLoaderUtils.displayWithCache(activity, service.getIco(), (ImageView) view.findViewById(R.id.gd_iv), ImageLoaderUtils.optionsForType(0x11));
        ((TextView) view.findViewById(R.id.gd_title)).setText(service.getName());
        return view;
    }
}
