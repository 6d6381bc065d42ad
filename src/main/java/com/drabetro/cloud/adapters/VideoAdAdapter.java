/*
 * Binds each vote option of a video ad to a row with a title, a progress bar and a percentage. The
 * bar and the percentage stay hidden until showVoteProgress sets the flag and rebinds every row to
 * show the results.
 */
package com.drabetro.cloud.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.SplashStartEntity;

import xunwu.jxtvcn.nortato.R;

/**
 * 视频广告
 */
public class VideoAdAdapter extends BaseQuickAdapter<SplashStartEntity.Launch.Ad.VoteEntity, BaseViewHolder> {
    private boolean voteVisible = false;

    public VideoAdAdapter() {
        super(R.layout.item_view_video_ad);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SplashStartEntity.Launch.Ad.VoteEntity voteEntity) {
        ProgressBar bg_vote = baseViewHolder.getView(R.id.bg_vote);
        TextView tv_vote = baseViewHolder.getView(R.id.title_vote);
        TextView tv_percent = baseViewHolder.getView(R.id.tv_percent);

        tv_vote.setText(voteEntity.getTitle());
        // An alpha of 130 out of 255 makes the row background about half transparent.
        baseViewHolder.itemView.getBackground().setAlpha(130);

        if (voteVisible) {
            // The percent text is parsed as a float and scaled by ten, so "45.5" gives a progress
            // of 455 and the text "45.5%".
            bg_vote.setProgress((int) (Float.parseFloat(voteEntity.getPercent()) * 10));
            tv_percent.setText(String.format("%s%%", voteEntity.getPercent()));
            bg_vote.setVisibility(View.VISIBLE);
            bg_vote.getProgressDrawable().setAlpha(130);
            tv_percent.setVisibility(View.VISIBLE);
        } else {
            bg_vote.setVisibility(View.GONE);
            tv_percent.setVisibility(View.GONE);
        }
    }

    /**
     * 显示投票进度条
     */
    public void showVoteProgress() {
        // The flag never goes back to false, so once shown the results stay on for every rebind.
        voteVisible = true;
        notifyDataSetChanged();
    }
}
