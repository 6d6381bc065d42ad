/*
 * Shared base for the VR video screens. It inflates the data-bound layout, sizes the player and a
 * collapsible comment panel as sevenths of the usable screen height, and wires the like, comment,
 * expand and player listeners. Both subclasses implement showDetail, which ends by calling
 * presenter.loadTopicComments; the presenter answers through showTopic, which pages comments into
 * commentAdapter and advances page. setListeners runs from onCreate after the base onCreate and
 * dereferences binding, so initViews must already have created it. The fields newItem, topicId,
 * page and expanded are shared by the listeners, the presenter callbacks and the subclasses.
 */
package com.nortato.view.vrvideo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import tv.presenter.NewsDetailPresenter;
import tv.view.NewsDetailView;

import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.nortato.base.XBaseActivity;
import com.nortato.utils.ViewAnimationUtil;
import com.nortato.utils.DeviceUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.view.vrvideo.adapter.LiveSelectAdapter;
import com.nortato.view.vrvideo.adapter.VrVideoCommendAdapter;
import com.nortato.view.vrvideo.widget.vr.VrVideoPlayView;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.calnolor.cj_yun.binding.VideoDetailBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import xunwu.jxtvcn.nortato.R;

public abstract class VrCommonActivity extends XBaseActivity<NewsDetailPresenter> implements NewsDetailView {

    protected VideoDetailBinding binding;
    protected VrVideoCommendAdapter commentAdapter;
    protected LiveSelectAdapter liveSelectAdapter;
    /**
     * Local like state. showZanState sets it, and a like tap sets it to true, so any later tap is
     * ignored.
     */
    private boolean liked;
    /**
     * Whether the comment panel uses the tall 5/7 height. The expand button toggles it, and
     * updateCommentPanelHeight and the orientation slide duration read it.
     */
    private boolean expanded = false;
    /**
     * Next comment page to request, starting at 1. showTopic advances it only when a page returns
     * comments, and page 1 replaces the list instead of appending to it.
     */
    protected int page = 1;
    /**
     * Comment topic id. A subclass sets it in showDetail before the first comment load.
     */
    protected long topicId;
    protected int pageSize = 20;
    /**
     * Item being shown. It comes from the intent extra in handleIntent or from saved JSON in
     * restoreState, and most listeners and loads dereference it.
     */
    protected NewItem newItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vr_video_play;
    }

    @Override
    public void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        VrVideoPlayView vrVideoPlayView = binding.vrVideoPlayView;
        vrVideoPlayView.setZoomVisible(false);
        vrVideoPlayView.setResetVisionVisible(true);
        // The player gets 6/7 of the screen height minus the navigation bar. For example, 1920 -
        // 120 = 1800, and 1800 * 6 / 7 = 1542 px after integer division, which leaves the
        // collapsed panel the remaining seventh.
        vrVideoPlayView.setPlayerHeight((DeviceUtils2.getScreenHeight(this) - DeviceUtils2.getNavigationBarHeight(this)) * 6 / 7);
        presenter.setIconFont(this, binding.zanButton, R.string.txicon_zan, android.R.color.white);
        presenter.setIconFont(this, binding.shareButton, R.string.txicon_share_44, android.R.color.white);
        presenter.setIconFont(this, binding.commentButton, R.string.txicon_comment_btn_44, android.R.color.white);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal list for the stream selector. Only the live screen fills it.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.liveSelectList.setLayoutManager(layoutManager);
        binding.commentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new VrVideoCommendAdapter();
        binding.commentList.setAdapter(commentAdapter);
        // expanded starts false, so this applies the collapsed height.
        updateCommentPanelHeight();
        binding.refreshLayout.k(false);
        binding.refreshLayout.L(true);
        binding.refreshLayout.P(new ClassicsFooter(this).p(0));
    }

    @Override
    public void showTopic(TopicLoadResp topicLoadResp) {
        // A null response means the load failed. Only a first-page failure switches to the failed
        // state; failures on later pages are ignored.
        if (topicLoadResp == null) {
            if (page == 1) {
                showToastById(R.string.load_failed_please_retry);
                binding.loadingView.showLoadFailed();
            }
        } else {
            binding.commentCountText.setText(topicLoadResp.cmt_sum + "");
            // An empty page leaves page unchanged, so the next load asks for the same page again.
            if (topicLoadResp.comments.size() == 0) {
                binding.refreshLayout.a(true);
            } else {
                if (page == 1) {
                    // Page 1 replaces the list, which also covers a reload. Later pages append to
                    // the adapter's own list and then refresh it.
                    commentAdapter.setNewData(topicLoadResp.comments);
                } else {
                    commentAdapter.getData().addAll(topicLoadResp.comments);
                    commentAdapter.notifyDataSetChanged();
                }
                page++;
            }
            binding.refreshLayout.w();
            binding.loadingView.showLoadSuccess();
            binding.refreshLayout.w();
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LoadingView getLoadingView() {
        // Returns null until initViews has created the binding, so callers must handle null.
        return binding != null ? binding.loadingView : null;
    }

    @Override
    public void restoreState(Bundle extras) {
        super.restoreState(extras);
        try {
            // Rebuilds newItem from the JSON saved under "newItem". A parse failure is printed and
            // leaves newItem as it was.
            newItem = FastJsonTools.createJsonBean(extras.getString("newItem", ""), NewItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        // Without an item the screen closes, because every load and most listeners need newItem.
        if (null == newItem) finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached only after the base onCreate, since they use binding and
        // presenter.
        setListeners();
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void onLoadFailed() {
        finishLoading();
        binding.loadingView.loadFailed();
    }

    public NewItem getNewItem() {
        return newItem;
    }

    protected void updateCommentPanelHeight() {
        ViewGroup.LayoutParams layoutParams = binding.refreshLayout.getLayoutParams();
        if (!expanded) {
            // Collapsed height is one seventh of the usable height. For example, 1800 / 7 = 257
            // px.
            layoutParams.height = (DeviceUtils2.getScreenHeight(this) - DeviceUtils2.getNavigationBarHeight(this)) / 7;
            binding.expandButton.setImageResource(R.drawable.icon_up_more);
        } else {
            // Expanded height is five sevenths of the usable height. For example, 1800 * 5 / 7 =
            // 1285 px.
            layoutParams.height = (DeviceUtils2.getScreenHeight(this) - DeviceUtils2.getNavigationBarHeight(this)) * 5 / 7;
            binding.expandButton.setImageResource(R.drawable.icon_down_hide);
        }
        // Setting the params back on the view is what requests a relayout with the new height.
        binding.refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void showZanState(boolean liked) {
        this.liked = liked;
        // Shows the liked icon in red or the unliked icon in white, the same choice a like tap
        // makes in setListeners.
        presenter.setIconFont(this, binding.zanButton, liked ? R.string.txicon_yizan : R.string.txicon_zan, liked ? R.color.color_ff0000 : com.zt.player.R.color.color_ffffff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 500 is the request code used when the comment input opens ReplyCommentActivity. The
            // returned "draft" text is put back into the input box.
            if (requestCode == 500) {
                binding.commentInput.setText(data.getStringExtra("draft"));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Zoom is toggled on each configuration change. The comment panel is then hidden while the
        // player is full screen and shown otherwise.
        binding.vrVideoPlayView.toggleZoom();
        if (binding.vrVideoPlayView.isFullScreen()) binding.refreshLayout.setVisibility(View.GONE);
        else binding.refreshLayout.setVisibility(View.VISIBLE);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.vrVideoPlayView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is passed to the player, and super is not called, so the default activity back
            // handling does not run from here.
            binding.vrVideoPlayView.performBackClick();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it pauses here and resumes in onResume.
        binding.vrVideoPlayView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.vrVideoPlayView.resumePlayback();
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public void setListeners() {
        // Sends the item's ids, share url and topicId. The reply comes back to onActivityResult
        // under request code 500.
        binding.commentInput.setOnClickListener(view -> {
            Intent intent = new Intent(this, ReplyCommentActivity.class);
            intent.putExtra("app_id", newItem.getAppid());
            intent.putExtra("content_id", newItem.getContentid() + "");
            intent.putExtra("share_site_id", newItem.getSharesiteid() + "");
            intent.putExtra("topic_id", topicId);
            intent.putExtra("shareUrl", newItem.getShareurl());
            startActivityForResult(intent, 500);
        });
        // Loads the page currently held in page; showTopic advances it after a non-empty result.
        binding.refreshLayout.M(refreshLayout -> presenter.loadTopicComments(newItem, page, pageSize, topicId, this));
        // Retrying from the failed view reloads the news detail.
        binding.loadingView.setFailedClickListener(() -> presenter.loadNewsDetail(this, newItem));
        binding.zanButton.setOnClickListener(v -> {
            // Only an unliked item can be liked, and there is no unlike path, so repeated taps do
            // nothing.
            if (newItem != null && !liked) {
                presenter.diggItem(newItem);
                liked = !liked;
                ActivityUtils.getIntegarl(this, "SYS_LIKE");
                ToastUtils.show(this, getResources().getString(R.string.zan_success));
                // Bumps the shown count locally by parsing the displayed text. For example, "12"
                // becomes "13".
                binding.zanCountText.setText(String.valueOf((Integer.valueOf(binding.zanCountText.getText().toString()) + 1)));
                presenter.setIconFont(this, binding.zanButton, liked ? R.string.txicon_yizan : R.string.txicon_zan, liked ? R.color.color_ff0000 : com.zt.player.R.color.color_ffffff);
                // The label depends on whether liveSelectAdapter exists, and only the live
                // subclass creates it.
                AnalyticsReporter.getInstance().trackShare(newItem, liveSelectAdapter == null ? "VR视频详情" : "VR直播");
            }
        });
        binding.zanCountText.setOnClickListener(view -> binding.zanButton.performClick());
        // Drops taps that come within 500 ms of the last accepted one, the same length as the
        // slide animation.
        RxView.clicks(binding.expandButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            expanded = !expanded;
            if (expanded) {
                // Expanding resizes first, so the panel slides in at full height. Collapsing
                // resizes only in the end callback, so the tall panel stays visible while it
                // slides out.
                updateCommentPanelHeight();
                ViewAnimationUtil.slideInFromBottom(binding.refreshLayout, binding.commentPanel, 500, 0.8f, null);
            } else {
                ViewAnimationUtil.slideOutToBottom(binding.refreshLayout, binding.commentPanel, 500, 0.8f, this::updateCommentPanelHeight);
            }
        });
        binding.vrVideoPlayView.setVrListener(new VrVideoPlayView.PlayerListener2() {
            @Override
            public void onProgress(long progress) {
                // Treats progress as milliseconds and shows only its minute and second fields.
                SimpleDateFormat format = new SimpleDateFormat("mm分ss秒", Locale.CHINA);
                binding.timeText.setText(getString(R.string.video_time) + format.format(progress));
            }

            @Override
            public void onOrientationChanged(boolean expand) {
                // Leaving full screen slides the hidden panel back in and clears full screen when
                // the slide ends. Entering full screen sets it at once and slides the panel out.
                // Both slides take 500 ms when the panel is expanded and 250 ms when it is
                // collapsed.
                if (expand && binding.refreshLayout.getVisibility() == View.GONE) {
                    ViewAnimationUtil.slideInFromBottom(binding.refreshLayout, binding.refreshLayout, expanded ? 500 : 250, 1.0f, () -> binding.vrVideoPlayView.setFullScreen(false));
                } else if (!expand && binding.refreshLayout.getVisibility() == View.VISIBLE) {
                    binding.vrVideoPlayView.setFullScreen(true);
                    ViewAnimationUtil.slideOutToBottom(binding.refreshLayout, binding.refreshLayout, expanded ? 500 : 250, 1.0f, () -> {
                    });
                }
            }
        });
    }
}
