/*
 * Video-on-demand variant of the VR screen. Its setListeners requests the news detail and like
 * state, and showDetail stores the returned NewsDetailEntity and takes the topic id from it.
 * showDetail then fills the header texts and play count, starts the item's video, and loads
 * comments. Sharing reuses the loaded detail, tagged with the item's app id.
 */
package com.nortato.view.vrvideo;

import android.view.View;

import app.common.ShareDialogs;

import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.FiveNewsItemBottomView;

import xunwu.jxtvcn.nortato.R;

public class VrVideoPlayActivity extends VrCommonActivity {

    /**
     * Set by showDetail; sharing is ignored until it is non-null.
     */
    private NewsDetailEntity newsDetail;

    @Override
    public void setListeners() {
        super.setListeners();
        // The loads start once the listeners are attached. A missing item closes the screen
        // instead.
        if (null != newItem) {
            presenter.loadNewsDetail(this, newItem);
            presenter.checkZanState(newItem);
        } else {
            finishWithAnimation();
        }
        binding.shareButton.setOnClickListener(v -> {
            if (newItem == null || newsDetail == null) return;
            newsDetail.appId = newItem.getAppid();
            ShareDialogs.showShareDialogFromFive(this, newsDetail, null);
        });
        binding.shareArea.setOnClickListener(view -> binding.shareButton.performClick());
    }

    @Override
    public void showDetail(Object detail) {
        newsDetail = (NewsDetailEntity) detail;
        // The topic id must be set before the comment load at the end of this method.
        topicId = newsDetail.getTopicid();
        binding.titleText.setText(newItem.getTitle());
        binding.summaryText.setText(newItem.getSummary());
        String pvText = getString(R.string.video_play) + FiveNewsItemBottomView.formatCount(this, newItem.getPv());
        binding.playCountText.setText(pvText);
        String diggText = FiveNewsItemBottomView.formatCount(this, newsDetail.getDigg());
        binding.zanCountText.setText(diggText);
        binding.vrVideoPlayView.playWithoutWifiCheck(newItem.getVideo());
        binding.vrVideoPlayView.setVisibility(View.VISIBLE);
        presenter.loadTopicComments(newItem, page, pageSize, topicId, this);
    }
}
