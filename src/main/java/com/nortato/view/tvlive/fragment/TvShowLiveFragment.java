/*
 * Runs a live-TV screen: a header with a video player, a horizontal channel strip, a now-playing
 * label, a popular-programs grid and a slide banner sits above a scrolling news feed. The
 * presenter answers through the view callbacks. showStreamList picks the current channel and
 * requests its schedule, popular list and auth token. showAuthUrl appends the token to the
 * channel's first stream URL and starts playback. showProgramList caches the schedule and starts a
 * 30-second label timer. The flags userPaused, isResumed and authPending are shared by the
 * lifecycle callbacks, the parent's tab switches and EventBus events to decide when the header
 * plays and when watch time is recorded. initViews creates the bindings and adapters that every
 * later callback uses.
 */
package com.nortato.view.tvlive.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.presenter.TvShowPresenter;
import tv.view.TvShowView;

import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.RefreshFragmentEvent;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.base.XBaseFragment;
import com.nortato.utils.AuthManager;
import com.nortato.utils.SpaceItemDecoration;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.adapter.PopularProgramAdapter;
import com.nortato.view.tvlive.adapter.TvLiveIndicatorAdapter;
import com.nortato.view.tvlive.entity.PopularProgramMoreEvent;
import com.nortato.view.tvlive.entity.VideoListClickEvent;
import com.nortato.view.tvlive.util.ScrollCenterLayoutManager;
import com.nortato.view.tvlive.widget.TVLiveVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.e_2;
import com.calnolor.cj_yun.binding.FragmentTvShowLiveTopBinding;
import com.calnolor.cj_yun.binding.FragmentTvShowLiveBinding;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;
import com.drabetro.cloud.entities.TvBroadcastItemEntity.VideoQuality;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import xunwu.jxtvcn.nortato.R;

public class TvShowLiveFragment extends XBaseFragment<TvShowPresenter> implements TvShowView {
    private FragmentTvShowLiveBinding binding;
    private FragmentTvShowLiveTopBinding topBinding;
    private TvLiveIndicatorAdapter indicatorAdapter;
    private ScrollCenterLayoutManager indicatorLayoutManager;
    private TvBroadcastItemEntity currentTvItem;
    private Subscription programTimer;
    private PopularProgramAdapter popularAdapter;
    private TvProgramListDialogFragment programListDialog;

    private MenuChildEntity menuChild;
    private FiveNewsItemAdapter newsAdapter;

    /**
     * Set when a feed video event pauses the header player. While true, resume paths leave the
     * header stopped and feed scrolls play inline feed videos; it is cleared when the header
     * scrolls back at least half into view.
     */
    private boolean userPaused = false;
    /**
     * Preferred channel id from the arguments; 0 means no preference, so showStreamList falls back
     * to the first channel.
     */
    private int defaultTvId;

    /**
     * Schedules keyed by channel id, filled by showProgramList, so reselecting a channel in
     * playItem reuses its schedule without another request.
     */
    private HashMap<Integer, List<TvLivesDetailEntity.ContentItem>> programCache = new HashMap<>();

    /**
     * Completely visible adapter positions from the scroll listener, header rows included; they
     * stay -1 until the first scroll state change, and users subtract the header count.
     */
    private int firstVisiblePos = -1;
    private int lastVisiblePos = -1;

    /**
     * Total from the last non-null popular list, sent with the "more" event.
     */
    private int popularTotal;
    /**
     * True while AuthManager.checkAuth reports authorization outstanding; updateWatchState does
     * nothing meanwhile, and onAuthorized or onPause (after onRequested) clears it.
     */
    private boolean authPending = false;
    private boolean authCallbackReceived = false;
    /**
     * Tab-level visibility set by onPauseFragment/onResumeFragment, separate from
     * Fragment.isResumed(); onResume only touches playback while it is true.
     */
    private boolean isResumed = true;

    /**
     * Starts or ends the ClickTracker watch record for currentTvItem and reports the visit with
     * the inverse flag (false on start, true on end). Calls made with no channel or while
     * authorization is pending are dropped, not deferred.
     */
    private void updateWatchState(boolean startWatch) {
        if (currentTvItem == null || authPending) {
            return;
        }
        if (startWatch) {
            ClickTracker.getInstance().onTvWatchStart(currentTvItem);
        } else {
            ClickTracker.getInstance().onTvWatchEnd(currentTvItem);
        }
        AnalyticsReporter.getInstance().trackTvVisit(currentTvItem, !startWatch);
    }

    /**
     * Returns the first program whose start and end times (seconds, scaled to milliseconds)
     * strictly enclose the current time, or "" for a null list or no match. Example: start 3600
     * and end 7200 match only while the clock reads between 3,600,000 and 7,200,000 ms.
     */
    private String getCurrentProgramName(List<TvLivesDetailEntity.ContentItem> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                long current = System.currentTimeMillis();
                if (list.get(i).getStarttime() * 1000L < current && current < list.get(i).getEndtime() * 1000L) {
                    return list.get(i).getName();
                }
            }
        }
        return "";
    }

    /**
     * Switches to the channel at position in the strip, returning early if it is already selected.
     */
    private void playItem(int position) {
        if (indicatorAdapter.getSelectedId() == indicatorAdapter.getData().get(position).getId()) {
            return;
        }
        // The shared player is released and the old channel's watch record ended before
        // currentTvItem is replaced, so the end event is logged against the channel being left.
        IjkVideoPlayerManager.getInstance().release();
        System.currentTimeMillis();
        updateWatchState(false);
        currentTvItem = indicatorAdapter.getData().get(position);
        indicatorAdapter.setSelectedId(currentTvItem.getId());
        // Asks the strip's layout manager to smooth-scroll to the newly selected position.
        indicatorLayoutManager.smoothScrollToPosition(topBinding.indicatorList, new RecyclerView.State(), position);
        // A cached schedule restarts the label timer at once; otherwise showProgramList does it
        // when the schedule arrives.
        if (programCache.get(currentTvItem.getId()) != null) {
            startProgramTimer(programCache.get(currentTvItem.getId()));
        } else {
            presenter.loadProgramList(currentTvItem.getId());
        }
        // The token is requested for the first stream entry, the same URL showAuthUrl later
        // appends the token to.
        presenter.loadAuthToken(currentTvItem.getVideo().get(0).getUrl(), currentTvItem.getId());
        presenter.loadPopularList(currentTvItem.getId());
        ClickTracker.getInstance().onTvSelected(currentTvItem.getName(), currentTvItem.getId());
    }

    /**
     * Packs the menu id, page source and preferred channel into the arguments; onArgumentsReady
     * reads "tvId" back with 0 as the default.
     */
    public static TvShowLiveFragment newInstance(int tempid, String pagesource, int defaultTvId) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_menu_id", tempid);
        bundle.putString("pageSource", pagesource);
        bundle.putInt("tvId", defaultTvId);
        TvShowLiveFragment fragment = new TvShowLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts the stored visible range to feed indices by subtracting the header count (first
     * clamped to 0). It marks each item in range as not yet exposed, with the current time as its
     * new exposure start. Example: one header row, positions 0 to 3 reset items 0 to 2. Nothing
     * happens when the feed is empty or the last index is negative or past the end.
     */
    private void resetExposure() {
        int firstVisiblePosition = Math.max(firstVisiblePos - binding.newsList.getHeaderCount(), 0);
        int lastVisiblePosition = lastVisiblePos - binding.newsList.getHeaderCount();
        if (newsAdapter.getList() == null || newsAdapter.getList().size() == 0 ||
                lastVisiblePosition >= newsAdapter.getList().size() || lastVisiblePosition < 0) {
            return;
        }
        while (firstVisiblePosition <= lastVisiblePosition) {
            newsAdapter.getList().get(firstVisiblePosition).setExplosured(false);
            newsAdapter.getList().get(firstVisiblePosition).setExplosureTime(System.currentTimeMillis());
            firstVisiblePosition++;
        }
    }

    /**
     * Cancels any previous timer first, so at most one schedule drives the label; a null list
     * leaves no timer running.
     */
    private void startProgramTimer(final List<TvLivesDetailEntity.ContentItem> programs) {
        if (programTimer != null) {
            programTimer.unsubscribe();
            programTimer = null;
        }
        if (programs == null) {
            return;
        }
        // Emits immediately and then every 30 seconds; observing on the main thread lets onNext
        // touch the header views. Errors and completion are ignored.
        programTimer = Observable.interval(0L, 30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        String program = getCurrentProgramName(programs);
                        // When nothing airs now, the label is hidden and the timer stops itself;
                        // it starts again only through another startProgramTimer call.
                        if (StringUtils2.isEmpty(program)) {
                            topBinding.playingText.setText("");
                            topBinding.playingLayout.setVisibility(View.GONE);
                            if (programTimer != null) {
                                programTimer.unsubscribe();
                                programTimer = null;
                            }
                        } else {
                            topBinding.playingLayout.setVisibility(View.VISIBLE);
                            topBinding.playingText.setText(String.format("正在播出：%s", program));
                        }
                    }
                });
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    /**
     * Resets the player so the previous stream stops, then plays the current channel's first
     * stream URL with the token suffix appended; the watch record starts unless authorization is
     * pending.
     */
    @Override
    public void showAuthUrl(String url) {
        topBinding.videoView.resetPlayer();
        topBinding.videoView.changeVideoPath(currentTvItem.getVideo().get(0).getUrl() + url);
        updateWatchState(true);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void showLiveList(List<NewItem> list, boolean isRefresh) {
        // On refresh, exposure is reported for the items on screen before they are cleared,
        // because their positions are gone afterwards.
        if (isRefresh) {
            ClickTracker.getInstance().reportExposure(newsAdapter.getList(), firstVisiblePos, lastVisiblePos, binding.newsList.getHeaderCount(), false);
            newsAdapter.clear();
        }
        // The shared player is released on every page delivered, which stops any inline feed
        // video.
        IjkVideoPlayerManager.getInstance().release();
        newsAdapter.appendToList(list);
    }

    @Override
    public void initViews() {
        // Registered first and unregistered in onDestroy; the onEventMainThread handlers depend on
        // it.
        EventBus.getDefault().register(this);

        // The header is inflated on its own and added as the feed's header view, so it scrolls
        // with the feed and feed positions are offset by the header count.
        View headerView = ((LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_tv_show_live_top, null);

        topBinding = (FragmentTvShowLiveTopBinding) DataBindingUtil.c(headerView);

        // Enables DLNA mode with a callback that reports a DLNA event labelled with the TV tab's
        // title.
        topBinding.videoView.setDLNAMode(true, false, () -> AnalyticsReporter.getInstance().reportDlnaEvent("电视"));
        topBinding.videoView.setup();

        indicatorLayoutManager = new ScrollCenterLayoutManager(getContext());
        indicatorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorAdapter = new TvLiveIndicatorAdapter();
        topBinding.indicatorList.setLayoutManager(indicatorLayoutManager);
        topBinding.indicatorList.setAdapter(indicatorAdapter);

        // Two-column grid for popular programs, with matching spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);

        topBinding.popularList.addItemDecoration(new SpaceItemDecoration(2, 3.0F, false, false));
        topBinding.popularList.setLayoutManager(gridLayoutManager);
        popularAdapter = new PopularProgramAdapter();
        topBinding.popularList.setAdapter(popularAdapter);


        //轮播图
        topBinding.slideView.init(menuChild, pageSource);

        binding.newsList.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new FiveNewsItemAdapter(getActivity(), binding.newsList);
        newsAdapter.configure(2, pageSource);
        binding.newsList.setAdapter(newsAdapter);
        binding.newsList.addHeaderView(headerView);
        // Called last because the listeners reach into every adapter and binding created above.
        bindListeners();
    }

    @Override
    public void onLoadFailed() {
        finishLoading();
        binding.loadingView.loadFailed();
    }

    /**
     * Showing loading releases and tears down the header player, so no stream plays while data
     * reloads.
     */
    @Override
    public void showLoading() {
        topBinding.videoView.release(true);
        topBinding.videoView.teardown();
    }

    /**
     * menuChild is built only once, from menuId, and reused by every loadLiveList call.
     */
    @Override
    public void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        defaultTvId = bundle.getInt("tvId", 0);
        if (menuChild == null) {
            menuChild = new MenuChildEntity();
            menuChild.setMenuid(menuId);
        }
    }

    /**
     * Requests the first feed page, then picks a channel only when none is selected yet: the one
     * matching defaultTvId, else the first entry. On a refresh the existing selection is kept.
     * Example: defaultTvId 12 with ids [5, 12, 20] picks 12; defaultTvId 99 falls back to 5.
     */
    @Override
    public void showStreamList(List<TvBroadcastItemEntity> list) {
        presenter.loadLiveList(menuChild, true);
        if (currentTvItem == null) {
            if (defaultTvId != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == defaultTvId) {
                        currentTvItem = list.get(i);
                        break;
                    }
                }
            }
            if (currentTvItem == null) {
                currentTvItem = list.get(0);
            }
            ClickTracker.getInstance().onTvSelected(currentTvItem.getName(), currentTvItem.getId());
        }
        indicatorAdapter.setSelectedId(currentTvItem.getId());
        presenter.loadProgramList(currentTvItem.getId());
        presenter.loadPopularList(currentTvItem.getId());
        presenter.loadAuthToken(currentTvItem.getVideo().get(0).getUrl(), currentTvItem.getId());
        // The strip receives the new list after the selected id is set, and setSelectedId matches
        // by id rather than by position.
        indicatorAdapter.setNewData(list);
    }

    /**
     * A null list hides the title, the "more" button and the grid; a non-null list, even an empty
     * one, shows all three and stores the total.
     */
    @Override
    public void showPopularList(List<TvBroadcastEntity.PopularProgram> list, int total) {
        if (list == null) {
            topBinding.popularTitle.setVisibility(View.GONE);
            topBinding.popularMore.setVisibility(View.GONE);
            topBinding.popularList.setVisibility(View.GONE);
        } else {
            this.popularTotal = total;
            popularAdapter.setNewData(list);
            topBinding.popularList.setVisibility(View.VISIBLE);
            topBinding.popularMore.setVisibility(View.VISIBLE);
            topBinding.popularTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {
        // The return value marks authorization as pending, which blocks watch tracking until
        // onAuthorized clears it and starts the watch record; stream loading below begins either
        // way.
        authPending = AuthManager.getInstance().checkAuth(getContext(), menuId, pageSource, new AuthManager.AuthCallback() {
            @Override
            public void onRequested() {
                authCallbackReceived = true;
            }

            @Override
            public void onAuthorized() {
                authPending = false;
                updateWatchState(true);
            }
        });

        presenter.loadStreamList();
    }

    /**
     * Called by the parent on tab or outer-tab switches. Clearing isResumed keeps onResume from
     * restarting the header while another tab is shown; the watch record ends and visible exposure
     * is reported.
     */
    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        if (topBinding != null && topBinding.videoView != null) {
            topBinding.videoView.setForeground(false);
            isResumed = false;
            topBinding.videoView.pause();
            topBinding.slideView.stopAutoScroll();
        }
        updateWatchState(false);
        ClickTracker.getInstance().reportExposure(newsAdapter.getList(), firstVisiblePos, lastVisiblePos, binding.newsList.getHeaderCount(), false);
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
        if (topBinding != null && topBinding.videoView != null) {
            topBinding.videoView.setForeground(true);
            isResumed = true;
            // This isResumed() is the Fragment method, not the field just set; the header restarts
            // only if the user did not pause it and a channel exists.
            if (isResumed() && !userPaused && currentTvItem != null) {
                topBinding.videoView.start();
                updateWatchState(true);
            }
            topBinding.slideView.startAutoScroll();
        }
        // Exposure timestamps restart so time spent on another tab is not counted.
        resetExposure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling the timer keeps onNext from touching views after destruction.
        if (programTimer != null) {
            programTimer.unsubscribe();
            programTimer = null;
        }
        topBinding.slideView.destroy();
    }


    /**
     * Ignored when not visible. Type 1 records the feed click and then pauses like any other type.
     * Type 4 pauses without setting userPaused, so the header can restart on the next resume.
     * userPaused is set only once, so a repeat event does not pause again.
     */
    public void onEventMainThread(VideoListClickEvent event) {
        if (!isFragmentVisible())
            return;
        switch (event.getVideoClickType()) {
            case 1:
                ClickTracker.getInstance().onVideoItemClick(event.getNewItem());
                break;
            case 4:
                topBinding.videoView.pause();
                return;
        }
        if (!userPaused) {
            userPaused = true;
            topBinding.videoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused on every pause; tracking happens only if this tab is visible.
        topBinding.videoView.setForeground(false);
        topBinding.videoView.pause();
        if (isFragmentVisible()) {
            updateWatchState(false);
            ClickTracker.getInstance().reportExposure(newsAdapter.getList(), firstVisiblePos, lastVisiblePos, binding.newsList.getHeaderCount(), false);
            // If an auth prompt was requested, leaving the screen clears authPending, so tracking
            // can start on return even without onAuthorized.
            if (authCallbackReceived) {
                authPending = false;
                authCallbackReceived = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        topBinding.videoView.setForeground(true);
        // With this tab active, the header restarts unless the user paused it or no channel
        // exists; otherwise the shared player manager is resumed.
        if (isResumed) {
            if (!userPaused && currentTvItem != null) {
                topBinding.videoView.start();
            } else {
                IjkVideoPlayerManager.getInstance().onResume();
            }
        }
        if (isFragmentVisible() && currentTvItem != null) {
            updateWatchState(true);
            resetExposure();
        }
    }

    public void bindListeners() {
        indicatorAdapter.setOnItemClickListener((adapter, view, position) -> playItem(position));

        // Opens the detail screen for a popular program, using fixed appid and siteid values plus
        // the program's content id, name and title. currentTvItem is set here because popular
        // lists are only requested after a channel is chosen.
        popularAdapter.setOnItemClickListener((adapter, view, position) -> {
            TvBroadcastEntity.PopularProgram entity = popularAdapter.getData().get(position);
            NewItem newItem = new NewItem();
            newItem.setAppid(4);
            newItem.setContentid(entity.getContentid());
            newItem.setSiteid("10027");
            newItem.setCategory(entity.getName());
            newItem.setTitle(entity.getTitle());
            ActivityUtils.startNewsDetailActivity(getContext(), newItem);
            ClickTracker.getInstance().onPopularProgramClick(entity, currentTvItem.getName(), currentTvItem.getId());
        });

        topBinding.programListButton.setOnClickListener(view -> {
            if (currentTvItem != null) {
                //限制弹窗的底部高度
                Rect rect = new Rect();
                topBinding.programListButton.getGlobalVisibleRect(rect);

                Rect contentRect = new Rect();
                binding.newsList.getGlobalVisibleRect(contentRect);
                //显示高度=列表底部Y值 - 节目列表底部Y值+ （标题的高度+标题上边距）
                int height = contentRect.bottom - rect.bottom + getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_35DP);


                programListDialog = TvProgramListDialogFragment.newInstance(currentTvItem.getShift_day()
                        , currentTvItem.getPlaybill_day(), currentTvItem.getId(), height);

                // While the dialog is open, system rotation is disabled on the active player: the
                // shared manager if the user paused the header, else the header view. The dismiss
                // listener re-enables it on the target chosen by userPaused at that moment.
                if (userPaused) {
                    IjkVideoPlayerManager.getInstance().isRotateWithSystem(false);
                } else {
                    topBinding.videoView.isRotateWithSystem(false);
                }
                programListDialog.show(getChildFragmentManager(), "tvProgramList");
                programListDialog.setDismissListener(() -> {
                    if (userPaused) {
                        IjkVideoPlayerManager.getInstance().isRotateWithSystem(true);
                    } else {
                        topBinding.videoView.isRotateWithSystem(true);
                    }
                });
                ClickTracker.getInstance().onProgramListClick();
            }
        });

        // The parent TvWatchFragment receives this event and switches to the library tab.
        topBinding.popularMore.setOnClickListener(v -> EventBus.getDefault().post(new PopularProgramMoreEvent(popularTotal)));

        RecyclerViewVideoOnScrollListener onScrollListener = new RecyclerViewVideoOnScrollListener(binding.newsList, ImageLoader.getInstance());
        onScrollListener.setonScrolledPositionListener(new RecyclerViewVideoOnScrollListener.onScrolledPositionListener() {
            @Override
            public void onScrollStateChanged(int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition) {
                // Stored positions feed exposure reporting in onPause, onPauseFragment,
                // showLiveList and resetExposure.
                firstVisiblePos = firstCompletelyVisibleItemPosition;
                lastVisiblePos = lastCompletelyVisibleItemPosition;

                // While the user has paused the header, any scroll plays the visible feed videos.
                if (userPaused) { //只要发生了滚动就播放
                    newsAdapter.playVisibleVideo(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                }
                //自动播放
                if (!topBinding.videoView.isPlaying()
                        && !StringUtils2.isEmpty(topBinding.videoView.getVideoUrl())) {
                    // Auto-restarts the header when it is stopped, has a URL, its top edge is
                    // below 0 and at least half its height is visible. Example: 600 px high with
                    // 320 px visible restarts it. userPaused is cleared and the shared player
                    // released so only the header plays.
                    Rect rect = new Rect();
                    if (topBinding.videoView.getGlobalVisibleRect(rect)) {
                        if (rect.top > 0 && rect.bottom - rect.top >= topBinding.videoView.getHeight() / 2) {
                            userPaused = false;
                            IjkVideoPlayerManager.getInstance().release();
                            topBinding.videoView.start();
                        }
                    }
                }
            }

            @Override
            public void onItemEnter(int position) {

            }

            @Override
            public void onItemExit(int position) {
                // Converts the adapter position to a feed index; header rows give a negative index
                // and are skipped.
                int current = position - binding.newsList.getHeaderCount();
                if (current >= 0) {
                    ClickTracker.getInstance().onItemExit(newsAdapter.getList().get(current), false);
                }
            }
        });
        binding.newsList.addOnScrollListener(onScrollListener);

        // The first callback reloads the stream list, which also requests feed page one through
        // showStreamList; the second appends the next feed page with isRefresh false.
        binding.refreshLayout.O(new e_2() {
            @Override
            public void v0(RefreshLayout refreshLayout) {
                presenter.loadStreamList();
            }

            @Override
            public void l0(RefreshLayout refreshLayout) {
                presenter.loadLiveList(menuChild, false);
            }
        });

        // Retrying after a failure restarts from the stream list.
        binding.loadingView.setFailedClickListener(() -> presenter.loadStreamList());

        topBinding.videoView.setPlayStateListener(new TVLiveVideoView.PlayStateListener() {
            @Override
            public void start() {

            }

            @Override
            public void pause() {

            }

            @Override
            public void onEnterFullWindow() {
                // Entering the full window closes the program dialog if one was created.
                if (programListDialog != null) {
                    programListDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showSlides(SlideNewsEntity slideNewsEntity) {
        // A null entity or null slide list hides the banner; otherwise it is shown, filled and its
        // display tracked.
        if (slideNewsEntity == null || slideNewsEntity.getLists() == null) {
            topBinding.slideView.setVisibility(View.GONE);
            return;
        }
        topBinding.slideView.setVisibility(View.VISIBLE);
        topBinding.slideView.setData(slideNewsEntity, false);
        ClickTracker.getInstance().onSlidesShown(slideNewsEntity, pageSource);
    }

    @Override
    public void showProgramList(List<TvLivesDetailEntity.ContentItem> list) {
        if (list != null) {
            // The schedule is cached under the channel current at arrival time.
            programCache.put(currentTvItem.getId(), list);
        } else {
            topBinding.playingText.setText("");
            topBinding.playingLayout.setVisibility(View.GONE);
        }
        // A null list also cancels the running timer, so the previous channel's schedule stops
        // updating the label.
        startProgramTimer(list);
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup mContainer) {
        // Inflates without attaching to the container and keeps the binding for all later view
        // access.
        binding = (FragmentTvShowLiveBinding) DataBindingUtil.inflate(inflater, getLayoutId(), mContainer, false);
        return binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_show_live;
    }

    /**
     * Praise events match items by content id: a count of -1 adds one to the local value (7
     * becomes 8), any other count replaces it. Follow events match by account id, skipping null
     * ids, and set is_attention to 1 or 0. The whole adapter is then redrawn.
     */
    public void onEventMainThread(AttentionStateEntity entity) {
        for (int i = 0; i < newsAdapter.getList().size(); i++) {
            if (entity.isPriseChange()) {
                if (newsAdapter.getList().get(i).getContentid().equals(entity.getAccountId())) {
                    int praiseCount = entity.getPriseCount() == -1 ?
                            newsAdapter.getList().get(i).getPraise() + 1 : entity.getPriseCount();
                    newsAdapter.getList().get(i).setPraise(praiseCount);

                }
            } else {
                if (newsAdapter.getList().get(i).getAccountId() != null &&
                        newsAdapter.getList().get(i).getAccountId().equals(entity.getAccountId())) {
                    newsAdapter.getList().get(i).setIs_attention(entity.isAttention() ? 1 : 0);
                }
            }

        }

        newsAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(RefreshFragmentEvent event) {
        if (event == null) {
            return;
        }
        // A refresh request scrolls to the top and drives the refresh layout, but only when
        // visible and not loading; refresh events never reach the channel-selection part below.
        if (isFragmentVisible() && !binding.loadingView.isLoading()) {
            if (event.isNeedRefresh()) {
                binding.newsList.scrollToPosition(0);
                binding.refreshLayout.k(true);
                binding.refreshLayout.t();
            }
        }

        if (event.isNeedRefresh()) {
            return;
        }
        // Otherwise the event selects a channel: the current one is ignored. A different id
        // scrolls the feed to the top and plays the matching strip entry; an unknown id only
        // scrolls.
        if (currentTvItem != null && currentTvItem.getId() == event.getSelectTvId()) {
            return;
        }
        binding.newsList.scrollToPosition(0);
        for (int i = 0; i < indicatorAdapter.getData().size(); i++) {
            if (indicatorAdapter.getData().get(i).getId() == event.getSelectTvId()) {
                playItem(i);
                break;
            }
        }
    }
}
