/*
 * Shows a full-screen, portrait-only feed of videos, one page per screen, fetched page by page
 * from a search request keyed by the content id passed in the intent. The custom layout manager
 * reports page changes, and each selected page is played through the shared vertical player
 * singleton. The pagination state is shared between the initial load, pull-down refresh, scroll
 * loading and the failure retry: pageNumber, firstPage and the loading view. Item clicks toggle a
 * subscription to the video's account, with one request in flight at a time. On destroy, the
 * player is released, pending requests are cancelled and the viewing duration is logged for the
 * originating news item.
 */
package com.drabetro.cloud.blackvideoList.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.videolist.VideoListAdapter;
import app.upload.ActionLogger;

import com.drabetro.cloud.activities.FiveSearchNewsActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.blackvideoList.entity.VideoListEntity;
import com.drabetro.cloud.blackvideoList.manager.MyLayoutManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.zt.player.VerticalVideoPlayerManager;

import app.video.view.pager.listener.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * Acts as its own adapter item listener, pull-to-refresh listener and button click listener, so
 * all three routes come back into this class.
 */
public class VerticalVideoActivity extends BaseActivity implements VideoListAdapter.ItemClickListener, PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter> {

    private PullToRefreshRecyclerView refreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private LoadingView loadingView;
    // 刷新时间缓存
    private long lastUpdateTime = 0;
    // 分页信息
    private int pageNumber = 1;
    /**
     * Page size sent with each search; a returned page holding at least this many items is taken
     * to mean another page may follow.
     */
    private int pageSize = 15;

    /**
     * Set on the first non-empty successful load, and only while still zero; onDestroy subtracts
     * it from the current time to get the watch duration in milliseconds.
     */
    protected long playStartTime;
    private String contentId;
    private int shareSiteId;
    private VideoListAdapter adapter;
    private List<VideoListEntity.ListsBean> videoList = new ArrayList<>();
    private String keyword = "";
    /**
     * While true, the next load starts again at page 1, shows the full loading view, and shows
     * empty or failed states instead of toasts; cleared after the first non-empty result.
     */
    private boolean firstPage = true;
    private OpenCmsClient searchRequest;
    private OpenCmsClient subscribeRequest;
    private OpenCmsClient unsubscribeRequest;
    private NewItem newsItem;
    /**
     * Allows one subscribe or unsubscribe call at a time; every callback path clears it.
     */
    private boolean requesting;
    private ImageView closeButton;
    private ImageView searchButton;

    private MyLayoutManager layoutManager;

    /**
     * Stays false until the first search response, success or failure, arrives, so page selections
     * before then start no playback.
     */
    private boolean canPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_douyin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            newsItem = (NewItem) getIntent().getSerializableExtra("newItem");
            // Defaults to "0" because every load passes contentId through Integer.valueOf, which
            // throws on null or non-numeric text.
            contentId = getIntent().getStringExtra("content_id") != null ? getIntent().getStringExtra("content_id") : "0";
            shareSiteId = getIntent().getIntExtra("share_site_id", 0);
        }
        // Locks portrait orientation and hides the status bar for the full-screen feed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        ScreenUtils.setupStatusBar(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        refreshView = (PullToRefreshRecyclerView) findView(R.id.rv);
        recyclerView = refreshView.getRefreshableView();
        loadingView = (LoadingView) findView(R.id.loading_view);
        closeButton = (ImageView) findView(R.id.douyin_iv_close);
        searchButton = (ImageView) findView(R.id.iv_search);
        // 1 = vertical orientation
        layoutManager = new MyLayoutManager(activity, 1, false);
        // The page change listener is attached to this same instance later in setupScrollListener.
        refreshView.setLinearLayoutManager(layoutManager);
    }

    /**
     * Ends both the header and footer indicators, because loadVideos serves both pull-down and
     * scroll loading. Only a successful load updates the stored refresh time.
     */
    private void finishRefresh(boolean success) {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        // 每一次刷新成功，修改缓存刷新时间信息
        if (success) {
            saveRefreshTime();
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null result or null list leaves the
     * list unchanged. This relies on pageNumber still being the page just fetched, which holds
     * because onSuccess calls this before updateHasMore increments it.
     */
    private void appendVideos(VideoListEntity result) {
        if (result == null) {
            return;
        }
        List<VideoListEntity.ListsBean> lists = result.getLists();
        if (lists == null) return;
        // 解析的内容列表添加到显示List
        if (pageNumber == 1) {
            videoList.clear();
        }
        videoList.addAll(lists);
        adapter.setData(videoList);
    }

    private void loadLastUpdateTime() {
        // The stored value is in seconds, as saveRefreshTime writes it, and defaults to 0 if it
        // was never saved.
        lastUpdateTime = XmlUtils.getInstance(activity).
                getKeyLongValue("Video_Time_Key_VERTICAL", 0L);
        if (refreshView != null) {
            // Converts seconds to milliseconds for formatting: a stored 1000 becomes 1000000.
            refreshView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(lastUpdateTime * 1000));
        }
    }

    private void setupScrollListener() {
        // Release only records the direction in scrollEdge. Selection starts playback once canPlay
        // is set.
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageRelease(boolean next, final int pos) {
                Log.e("douyin", "释放位置:" + pos + " 是否下一页:" + next);
                if (next) {
                    scrollEdge = 0;
                } else {
                    scrollEdge = 1;
                }

            }

            @Override
            public void onPageSelected(int pos, boolean isControlToPlay) {
                Log.e("douyin", "选择位置:" + pos + " 是否到达底部:" + isControlToPlay);
                if (canPlay) {
                    playVideo(pos);
                }
            }
        });
    }

    /**
     * pos indexes videoList directly, so adapter positions must match the list order. Each played
     * page also reports one visit to analytics.
     */
    private void playVideo(int pos) {
        VerticalVideoPlayerManager.getInstance().videoPlayerbyVertical(
                null,
                recyclerView,
                R.id.vertical_surface_container,
                pos,
                videoList.get(pos).getVideo_url(),
                "",
                videoList.get(pos).getThumb(),
                imageLoader,
                false);
        VideoListEntity.ListsBean videoListEntity = videoList.get(pos);

        AnalyticsReporter.getInstance().trackVisit("竖视频", String.valueOf(videoListEntity.getContentid()), videoListEntity.getTitle(), ""
                , videoListEntity.getAccount_name(), videoListEntity.getAppid(), videoListEntity.getShare_url(), videoListEntity.getVideo_url(), false);
    }

    private void loadVideos(String keyword, int columnType, int columnId) {
        // Drops the call while the full-screen loading state is active, so a refresh or retry
        // cannot overlap the first load.
        if (loadingView.isLoading()) {
            return;
        }
        if (firstPage) {
            pageNumber = 1;
            loadingView.startLoading();
        } else {
            // Later pages rely on the footer indicator, so the full-screen view is hidden.
            loadingView.setVisibility(View.GONE);
        }

        searchRequest = CTMediaCloudRequest.getInstance().search(keyword, columnType, columnId, pageNumber, pageSize, VideoListEntity.class,
                new CmsSubscriber<VideoListEntity>(activity) {
                    @Override
                    public void onSuccess(VideoListEntity data) {
                        finishRefresh(true);
                        canPlay = true;
                        // Only a non-empty page counts as progress. It records the play start
                        // time, leaves first-page mode, and appends before the page counter
                        // advances.
                        if (data != null && data.getLists() != null && data.getLists().size() > 0) {
                            if (playStartTime == 0) playStartTime = System.currentTimeMillis();
                            firstPage = false;
                            loadingView.stopLoading();
                            appendVideos(data);
                            updateHasMore(data);
                        } else {
                            // An empty first page shows the empty state. An empty later page shows
                            // a toast and stops further scroll loading.
                            if (firstPage) {
                                loadingView.showEmpty();
                            } else {
                                showToast(getString(R.string.load_fail_null));
                                refreshView.setHasMoreData(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Playback is enabled even on failure, so any pages already loaded stay
                        // playable.
                        canPlay = true;
                        if (firstPage) {
                            loadingView.showFailed();
                        }
                        finishRefresh(false);
                    }
                });
    }

    private void saveRefreshTime() {
        if (refreshView != null) {
            // Stored in seconds, while the label is formatted straight from milliseconds.
            XmlUtils.getInstance(activity).saveKey("Video_Time_Key_VERTICAL", System.currentTimeMillis() / 1000);
            refreshView.setLastUpdatedLabel(TimerUtils.formatFreshDateTime(System.currentTimeMillis()));
        }
    }

    private void openSearch() {
        startActivity(new Intent(this, FiveSearchNewsActivity.class));
    }

    @Override
    protected void afterViewInit() {
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(com.zt.player.R.color.color_000000));
        refreshView.setFooterBackgroundColor(getResources().getColor(com.zt.player.R.color.color_000000));
        refreshView.getFooterLoadingLayout().setBackgroundColor(getResources().getColor(com.zt.player.R.color.color_000000));
        // More pages are requested through scroll loading rather than a pull-up gesture.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        adapter = new VideoListAdapter(activity, shareSiteId, 1);
        adapter.setItemClickListener(this);
        // Both buttons go to onClick, which tells them apart by view id.
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        setupScrollListener();
        recyclerView.setAdapter(adapter);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Retry uses the same parameters. Since firstPage is still true after a failed
                // first load, the retry starts again at page 1.
                loadVideos(keyword, 2, Integer.valueOf(contentId));
            }
        });
        // 加载数据
        loadLastUpdateTime();

        // The first page of the feed is requested once the views and listeners are ready.
        loadVideos(keyword, 2, Integer.valueOf(contentId));
    }

    /**
     * The caller guarantees getLists() is non-null. With pageSize 15, a page of 15 items moves
     * pageNumber from 1 to 2 and keeps loading enabled. A page of 9 items leaves pageNumber
     * unchanged and disables further loading.
     */
    protected void updateHasMore(VideoListEntity result) {
        if (result.getLists().size() >= pageSize) {  // 检查分页信息
            pageNumber++;
            refreshView.setHasMoreData(true);
        } else {
            refreshView.setHasMoreData(false);
        }
    }

    public String getContentId() {
        return contentId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.douyin_iv_close:
                finish();
                break;
            case R.id.iv_search:
                openSearch();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VerticalVideoPlayerManager.getInstance().destory();
        // Cancels every outstanding search and subscription request held by the activity.
        cancelApiRequest(searchRequest);
        cancelApiRequest(subscribeRequest);
        cancelApiRequest(unsubscribeRequest);
        //提交播放时长
        if (newsItem != null) {
            String siteid;
            // Uses the share site id when it is positive, otherwise the item's own site id.
            if (newsItem.getSharesiteid() > 0) {
                siteid = newsItem.getSharesiteid() + "";
            } else {
                siteid = newsItem.getSiteid();
            }
            ActionLogger.getInstance().logViewWithSize(this, newsItem.getAppid(), newsItem.getContentid() + "",
                    newsItem.getTitle(),
                    System.currentTimeMillis() - playStartTime, siteid, newsItem.getPageSource(), "", "0",
                    newsItem.getVideo_type(), newsItem.getThumb_ratio());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if playing. onRestart resumes through onPlay when the activity comes back.
        if (VerticalVideoPlayerManager.getInstance().isPlaying()) {
            VerticalVideoPlayerManager.getInstance().onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VerticalVideoPlayerManager.getInstance().onPlay();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stops if a login is needed. An account with is_sub 0 is subscribed; any other value is
        // unsubscribed.
        if (ActivityUtils.isNeedToLogin()) return;
        if (videoList.get(position).getIs_sub() == 0) subscribe(position);
        else unsubscribe(position);
    }

    private void subscribe(final int position) {
        if (videoList == null || videoList.isEmpty()) return;
        final VideoListEntity.ListsBean item = videoList.get(position);
        // A second tap while a request is running is ignored, which prevents duplicate subscribe
        // or unsubscribe calls.
        if (requesting || item == null) return;
        requesting = true;

        subscribeRequest = CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(activity), item.getAccountId() + "",
                PlatformCommon.class, new CmsSubscriber<PlatformCommon>(this) {
                    @Override
                    public void onSuccess(PlatformCommon platformCommon) {
                        // A data value of 1 means a new subscription, and other values are shown
                        // as already subscribed. Either way the item is marked as subscribed.
                        if (platformCommon.getData() == 1) {
                            showToast(R.string.attention_success);
                            item.setIs_sub(1);
                        } else {
                            item.setIs_sub(1);
                            showToast(R.string.attentioned_label);
                        }
                        // The "UPDATE_ATTENTION" payload lets the adapter rebind just the follow
                        // state of that row.
                        adapter.notifyItemChanged(position, "UPDATE_ATTENTION");
                        requesting = false;
                        ClickTracker.getInstance().reportSubscribe(newsItem, true);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(R.string.attention_fail);
                        // On failure the item is put back to unsubscribed and the row is
                        // refreshed.
                        item.setIs_sub(0);
                        adapter.notifyItemChanged(position, "UPDATE_ATTENTION");
                        requesting = false;
                        ClickTracker.getInstance().reportSubscribe(newsItem, false);
                    }
                });
    }

    private void unsubscribe(final int position) {
        if (videoList == null || videoList.isEmpty()) return;
        final VideoListEntity.ListsBean item = videoList.get(position);
        if (requesting || item == null) return;
        requesting = true;
        unsubscribeRequest = CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(activity),
                item.getAccountId() + "", PlatformCommon.class, new CmsSubscriber<PlatformCommon>(this) {
                    @Override
                    public void onSuccess(PlatformCommon platformCommon) {
                        // A null response leaves the item and row unchanged but still releases the
                        // request guard.
                        if (platformCommon != null) {
                            // Only data 1 counts as unsubscribed. Any other value keeps the item
                            // marked as subscribed.
                            if (platformCommon.getData() == 1) {
                                showToast(R.string.attention_cancel_success);
                                item.setIs_sub(0);
                            } else {
                                item.setIs_sub(1);
                                showToast(R.string.attention_cancel_fail);
                            }
                            adapter.notifyItemChanged(position, "UPDATE_ATTENTION");
                        }
                        requesting = false;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(R.string.attention_cancel_fail);
                        item.setIs_sub(1);
                        adapter.notifyItemChanged(position, "UPDATE_ATTENTION");
                        requesting = false;
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Resets to page 1, so the response replaces the whole list.
        firstPage = true;
        loadVideos(keyword, 2, Integer.valueOf(contentId));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Continues from pageNumber, which updateHasMore has already advanced past the last full
        // page.
        loadVideos(keyword, 2, Integer.valueOf(contentId));
    }

    /**
     * Written by onPageRelease: 0 after releasing a page toward the next one, 1 otherwise.
     */
    int scrollEdge;
}
