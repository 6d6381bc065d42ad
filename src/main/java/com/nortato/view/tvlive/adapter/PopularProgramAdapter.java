/*
 * Binds popular-program cards, each with a title, description, publish-date badge and cached
 * thumbnail.
 */
package com.nortato.view.tvlive.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.nortato.base.RecyclerViewBaseAdapter;
import com.nortato.utils.ImageLoaderUtils;
import com.ruffian.library.widget.RTextView;

import xunwu.jxtvcn.nortato.R;

public class PopularProgramAdapter extends RecyclerViewBaseAdapter<TvBroadcastEntity.PopularProgram, BaseViewHolder> {
    public PopularProgramAdapter() {
        super(R.layout.view_popular_program);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, TvBroadcastEntity.PopularProgram item) {
        helper.setText(R.id.tv_program_title, item.getName())
                .setText(R.id.tv_program_description, item.getDescription());
        RTextView mTime = helper.getView(R.id.tv_time_published);
        // Alpha 120 out of 255 makes the badge background about 47% opaque.
        mTime.getBackground().setAlpha(120);
        mTime.setText(item.getDate_text());
        ImageLoaderUtils.displayWithCache(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_program_thumb), ImageLoaderUtils.optionsForType(1));
    }
}
