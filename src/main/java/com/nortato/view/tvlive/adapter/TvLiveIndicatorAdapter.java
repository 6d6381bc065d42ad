/*
 * Binds one row per broadcast channel with its name and thumbnail, and highlights the single row
 * whose id equals selectedId. The selected row shows its image in full colour and opacity, with
 * red text and a visible underline. All other rows are greyed out and dimmed. setSelectedId
 * changes the selection and rebinds every row, so callers never refresh rows themselves.
 */
package com.nortato.view.tvlive.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.nortato.base.RecyclerViewBaseAdapter;
import com.nortato.utils.ImageLoaderUtils;

import xunwu.jxtvcn.nortato.R;

public class TvLiveIndicatorAdapter extends RecyclerViewBaseAdapter<TvBroadcastItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, so before any setSelectedId call a channel whose id is 0 renders as selected.
     */
    private int selectedId = 0;

    public TvLiveIndicatorAdapter() {
        super(R.layout.view_tv_channel_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TvBroadcastItemEntity item) {
        ImageView imageView = helper.getView(R.id.iv_channel);
        TextView   tvName    = helper.getView(R.id.tv_channel_name);
        tvName.setText(item.getName());
        ImageLoaderUtils.displayNoCache(mContext, item.getThumb(), imageView, ImageLoaderUtils.optionsForType(1));
        View     line         = helper.getView(R.id.line);
        // A fresh matrix is built on every bind because recycled views keep their last filter and
        // both branches must overwrite it. Saturation 1 leaves the colours unchanged, while 0
        // turns the thumbnail greyscale.
        ColorMatrix saturationMatrix = new ColorMatrix();
        if (selectedId == item.getId()) {
            saturationMatrix.setSaturation(1.0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
            imageView.setImageAlpha(255);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_E12735));
            line.setVisibility(View.VISIBLE);
        } else {
            saturationMatrix.setSaturation(0.0f);
            imageView.setColorFilter(new ColorMatrixColorFilter(saturationMatrix));
            // Alpha is on a 0–255 scale, so 50 dims unselected thumbnails to about a fifth of full
            // opacity.
            imageView.setImageAlpha(50);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_a9a9a9));
            // INVISIBLE rather than GONE keeps the underline's space in the layout, so moving the
            // selection does not shift the row's contents.
            line.setVisibility(View.INVISIBLE);
        }
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectId) {
        selectedId = selectId;
        notifyDataSetChanged();
    }
}
