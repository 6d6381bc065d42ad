/*
 * Lists service categories, each row showing a title over a GridView of that category's services.
 * getView reuses row views through a tag-held holder, but builds a new grid adapter and click
 * listener on every bind. A click on a grid cell looks up that service's name, source and local
 * flag and passes them to ServiceNavigator.openService. getItem returns the position rather than
 * the entity.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.common.ServiceNavigator;

import com.drabetro.cloud.entities.ServiceNameEntity;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ServiceNameListAdapter extends BaseAdapter {

	private List<ServiceNameEntity> serviceNames;
	private Activity activity;


	public ServiceNameListAdapter(List<ServiceNameEntity> serviceNames, Activity activity) {
		this.serviceNames = serviceNames;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getView still indexes serviceNames directly.
		return serviceNames == null ? 0 : serviceNames.size();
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
		ServiceNameViewHolder serviceNameViewHolder;
		View view;
		if (convertView == null) {
			serviceNameViewHolder = new ServiceNameViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.service_listview_item, null);
			serviceNameViewHolder.titleView = ((TextView) view.findViewById(R.id.tv_live));
			serviceNameViewHolder.gridView = (GridView) view.findViewById(R.id.gv);
			view.setTag(serviceNameViewHolder);
		} else {
			view = convertView;
			serviceNameViewHolder = (ServiceNameViewHolder) view.getTag();
		}
		serviceNameViewHolder.titleView.setText(serviceNames.get(position).getName());
		// The grid adapter is replaced on each bind, so a recycled row never keeps the previous
		// category's services.
		ServiceGridAdapter adapter = new ServiceGridAdapter(activity,serviceNames.get(position).getServices());
		serviceNameViewHolder.gridView.setAdapter(adapter);
		// A transparent ColorDrawable removes the grid's default selection highlight.
		serviceNameViewHolder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		serviceNameViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int servicePosition, long id) {
				// The outer position is captured as a final variable; clicks beyond that
				// category's service count, such as filler cells, are ignored.
				if(servicePosition>=serviceNames.get(position).getServices().size()){
					return;
				}
				String type = serviceNames.get(position).getServices().get(servicePosition).getFrom();
				boolean isNative = serviceNames.get(position).getServices().get(servicePosition).isLocal();
				String target = serviceNames.get(position).getServices().get(servicePosition).getName();

				// "Service" is passed as the source label for the opened page.
				ServiceNavigator.openService(activity,target,type,isNative,"Service");
			}
		});
		return view;
	}


	class ServiceNameViewHolder {
		private TextView titleView;
		private GridView gridView;
	}
}
