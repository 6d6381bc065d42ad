/*
 * Binds a list of service entries to grid cells, showing each entry's icon and name;
 * ServiceNameAdapter uses it as the inner adapter of each category row.
 */
package com.drabetro.cloud.gservice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.nortato.utils.ImageLoaderUtils;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 公共服务内层适配器
 */

public class GServiceDetailAdapter extends BaseQuickAdapter<ServiceListEntity, BaseViewHolder> {

    public GServiceDetailAdapter(List<ServiceListEntity> services) {
        super(R.layout.view_g_service_detail_item, services);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListEntity item) {
        // mContext comes from the base adapter; the icon URL is loaded through the shared cached
        // image loader with the options returned for type 0x11.
        ImageLoaderUtils.displayWithCache(mContext, item.getIco(), (ImageView) helper.getView(R.id.gd_iv), ImageLoaderUtils.optionsForType(0x11));
        helper.setText(R.id.gd_title, item.getName());
    }
}
