/*
 * Renders the tab strip of broadcast pager titles, colouring the selected tab's text and indicator
 * with the theme colour and the rest grey. selectedPosition starts at 0, so the first tab stays
 * highlighted until setSelectedPosition is called, which redraws every row.
 */
package com.nortato.view.tvlive.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class BroadcastPagerTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public BroadcastPagerTitleAdapter(List<String> list) {
        super(R.layout.view_broadcast_pager_title, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTitle = helper.getView(R.id.tv_pager_title);
        View mIndicator = helper.getView(R.id.view_indicator);
        mTitle.setText(item);
        mTitle.setTextSize(TextSizeUtil.getSmallTextSize(mContext));
        if (selectedPosition == helper.getLayoutPosition()) {
            mTitle.setTextColor(ActivityUtils.getThemeColor(mContext));
            mIndicator.setBackgroundColor(ActivityUtils.getThemeColor(mContext));
        }else {
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            mIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        View mFirstView = helper.getView(R.id.view_first);
        View mLastView = helper.getView(R.id.view_last);
        // Position 0 is checked before the last-item case, so with a single title only view_first
        // shows. With three titles, positions 0, 1 and 2 show view_first, neither, and view_last.
        if (helper.getLayoutPosition() == 0) {
            mFirstView.setVisibility(View.VISIBLE);
            mLastView.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            mFirstView.setVisibility(View.GONE);
            mLastView.setVisibility(View.VISIBLE);
        } else {
            mFirstView.setVisibility(View.GONE);
            mLastView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds all rows because both the previously selected tab and the new one need recolouring.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
