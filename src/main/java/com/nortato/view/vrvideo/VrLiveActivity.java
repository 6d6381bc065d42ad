/*
 * Live-stream variant of the VR screen. initViews requests the live detail and like state, and the
 * presenter answers through showDetail with a LiveDetailItem. showDetail fills the header texts,
 * uses the live status to choose what the player shows, then loads comments with topicId 0. When
 * there is more than one stream, a horizontal selector lets the user switch streams, and sharing
 * builds its entity from the stored liveDetail.
 */
package com.nortato.view.vrvideo;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.common.ShareDialogs;

import com.drabetro.cloud.entities.LiveCommonEntity;
import com.drabetro.cloud.entities.LiveDetailItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nortato.view.vrvideo.adapter.LiveSelectAdapter;

import java.util.List;

public class VrLiveActivity extends VrCommonActivity {

    /**
     * Set by showDetail; sharing is ignored until it is non-null.
     */
    protected LiveDetailItem liveDetail;

    @Override
    public void initViews() {
        super.initViews();
        if (null != newItem) {
            presenter.loadLiveDetail(this, newItem);
            presenter.checkZanState(newItem);
        } else {
            finishWithAnimation();
        }
        binding.headerView.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.liveSelectList.setLayoutManager(manager);
        // This must exist before setListeners runs, because that method attaches the adapter's
        // click listener.
        liveSelectAdapter = new LiveSelectAdapter();
        binding.liveSelectList.setAdapter(liveSelectAdapter);
    }

    /**
     * Returns null while no live detail has loaded. Otherwise it copies the title, content id,
     * share url and thumbnail, and adds the given summary.
     */
    private NewsDetailEntity buildShareEntity(String summary) {
        NewsDetailEntity detailEntity = null;
        if (liveDetail != null) {
            detailEntity = new NewsDetailEntity();
            detailEntity.setTitle(liveDetail.getTitle());
            detailEntity.setContentid(liveDetail.getContentid());
            detailEntity.setShare_url(liveDetail.getShareurl());
            detailEntity.setSummary(summary);
            detailEntity.setShare_image(liveDetail.getThumb());
        }
        return detailEntity;
    }

    @Override
    public void showDetail(Object detail) {
        liveDetail = (LiveDetailItem) detail;
        // Live items load their comments with topic id 0.
        topicId = 0;
        binding.titleText.setText(newItem.getTitle());
        binding.summaryText.setText(newItem.getSummary());
        String diggText = FiveNewsItemBottomView.formatCount(this, liveDetail.getDigg());
        binding.zanCountText.setText(diggText);
        binding.commentCountText.setText(String.valueOf(newItem.getComments()));

        List<LiveCommonEntity> stream = liveDetail.getStream();
        // Status 1 shows a cover with the start time, whose callback reloads the detail. Status 4
        // shows the thumbnail cover, status 5 plays a replay, and statuses 3 and 6 play the live
        // m3u8 stream. Other statuses leave the player alone, but comments still load.
        switch (liveDetail.getStatus()) {
            case 1:
                binding.vrVideoPlayView.showCoverWithCallback(liveDetail.getStarttime(), liveDetail.getStarttimeformat(), liveDetail.getThumb(),
                        () -> presenter.loadLiveDetail(this, newItem));
                DebugLog.errorWithTag("hhw", "未开始:");
                break;
            case 4:
                binding.vrVideoPlayView.showAudioCover(liveDetail.getThumb());
                DebugLog.errorWithTag("hhw", "直播结束:");
                break;
            case 5:
                // play the first stream that has a replay video
                int index = 0;
                for (; index < stream.size(); index++) {
                    if (!StringUtils.isEmpty(stream.get(index).getVideo())) {
                        break;
                    }
                }
                // If no stream has a video, index ends equal to size and the first stream is used.
                // For example, videos [empty, "a.mp4"] stop at index 1.
                String url = stream.get(index < stream.size() ? index : 0).getVideo();
                binding.vrVideoPlayView.playWithoutWifiCheck(url);
                DebugLog.errorWithTag("hhw", "直播回放:" + url);
                break;
            case 3:
            case 6:
                // The selector appears only when there are several streams to choose from.
                if (stream.size() > 1) {
                    liveSelectAdapter.setNewData(stream);
                    binding.liveSelectContainer.setVisibility(View.VISIBLE);
                    binding.liveSelectList.setVisibility(View.VISIBLE);
                }
                // The first stream plays by default, so this case needs a non-empty stream list.
                String defaultUrl = stream.get(0).getM3u8();
                binding.vrVideoPlayView.playWithWifiCheck(defaultUrl);
                DebugLog.errorWithTag("hhw", "视频直播:" + defaultUrl);
                break;
        }
        presenter.loadTopicComments(newItem, page, pageSize, topicId, this);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        binding.shareButton.setOnClickListener(v -> {
            if (newItem == null || liveDetail == null) return;
            NewsDetailEntity detailEntity = buildShareEntity(liveDetail.getDesc());
            // buildShareEntity cannot return null here because liveDetail was checked above. Live
            // shares always use app id 11.
            detailEntity.appId = 11;
            ShareDialogs.showShareDialogFromFive(this, detailEntity, null);
        });
        binding.shareArea.setOnClickListener(view -> binding.shareButton.performClick());
        liveSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the stream already selected does nothing. Any other stream starts playing
            // without the Wi-Fi check and becomes the selection.
            if (position != liveSelectAdapter.getSelectedPosition()) {
                binding.vrVideoPlayView.playWithoutWifiCheck(liveSelectAdapter.getData().get(position).getM3u8());
                DebugLog.error(liveSelectAdapter.getData().get(position).getM3u8());
                liveSelectAdapter.setSelectedPosition(position);
            }
        });
    }
}
