/*
 * Binds each MenuEntity in a BaseQuickAdapter list to one row layout, showing only the entity's
 * thumbnail image and ignoring its other data.
 */
package com.drabetro.cloud.ganyun.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.MenuEntity;
import com.nortato.utils.ImageLoaderUtils;

import xunwu.jxtvcn.nortato.R;

/**
 * 描述：listview菜单适配器
 */
public class ListMenuAdapter extends BaseQuickAdapter<MenuEntity, BaseViewHolder> {
    /**
     * Hands the row layout id to the base adapter, which inflates it for every item before convert
     * is called.
     */
    public ListMenuAdapter() {
        super(R.layout.ganyun_view_list_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuEntity item) {
        ImageView imageView = (ImageView) helper.getView(R.id.ganyun_list_menu_item_pic);
        // mContext is the context held by BaseQuickAdapter, and the thumbnail is loaded through
        // the caching image loader.
        ImageLoaderUtils.displayWithCache(mContext, item.getThumb(), imageView, ImageLoaderUtils.optionsForType(18));
    }
}
