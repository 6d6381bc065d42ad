/*
 * Binds live TV channel rows: thumbnail, name, a red rounded "live" tag with an animated dot, and
 * the current program with its time when a named playbill exists. Tapping a row opens
 * TvBroadcastDetailActivity with the item and type 1. Taps are throttled so a quick burst opens
 * the screen only once.
 */
package com.nortato.view.tvlive.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.activities.TvBroadcastDetailActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.cmstopcloud.librarys.utils.CalendarUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.nortato.utils.ImageLoaderUtils;

import java.util.concurrent.TimeUnit;

import xunwu.jxtvcn.nortato.R;

public class TvAdapter extends BaseQuickAdapter<TvBroadcastItemEntity, BaseViewHolder> {
    public TvAdapter() {
        super(R.layout.view_tv_type_item);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, TvBroadcastItemEntity item) {
        ImageLoaderUtils.displayNoCache(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_broadcast_thumb), ImageLoaderUtils.optionsForType(4));
        TextView mName = helper.getView(R.id.tv_broadcast_name);
        mName.setText(item.getName());
        mName.setTextSize(TextSizeUtil.getLargeTextSize(mContext));

        TextView mShow = helper.getView(R.id.tv_broadcast_show);
        if (item.getPlaybill() != null && !TextUtils.isEmpty(item.getPlaybill().getName())){
            mShow.setVisibility(View.VISIBLE);
            mShow.setText("正在直播：" + item.getPlaybill().getName());
            helper.setText(R.id.tv_audience, CalendarUtils.getStartEndTimeStr(item.getPlaybill().getStarttime(), item.getPlaybill().getEndtime()));
            // setGone(id, true) makes the time line visible; without a named playbill it is set
            // GONE.
            helper.setGone(R.id.tv_audience, true);
        }else {
            mShow.setText(R.string.excellent_bill);
            helper.setGone(R.id.tv_audience, false);
        }

        // The tag background is rebuilt on each bind as a rectangle with a 2dp corner radius in
        // the given red.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
        int color = mContext.getResources().getColor(R.color.color_c80404);
        helper.getView(R.id.ll_live_tag).setBackground(ShapeUtils.createRectangleGradientDrawable(radius, color));
        // The dot's background must be an AnimationDrawable or this cast fails. Starting it on
        // each bind restarts the frames on recycled rows.
        AnimationDrawable mAnim = (AnimationDrawable) helper.getView(R.id.tv_live_dot).getBackground();
        mAnim.start();
        // throttleFirst keeps only the first click in each 500 ms window; taps at 0, 200 and 600
        // ms open the detail screen twice.
        RxView.clicks(helper.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            Intent intent = new Intent(mContext, TvBroadcastDetailActivity.class);
            intent.putExtra("itemEntity", item);
            intent.putExtra("type", 1);
            ActivityUtils.startActivityWithAnimation(mContext, intent, 0, true);
        });
    }
}
