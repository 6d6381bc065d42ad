/*
 * Shows a black-themed vertical list of short videos, loaded page by page from a CMS search for
 * one content id, and plays whichever row is first completely visible. initData reads the intent
 * extras. initView builds the refresh layout, the adapter and a footer, and afterViewInit then
 * sets up retry, the scroll player and the volume state before the first load. loadVideoList
 * shares page, firstLoad and videoList with the scroll listener, which picks rows from videoList
 * for the shared ShortVideoPlayerManager. Follow and unfollow taps share one busy flag, and
 * onDestroy cancels pending requests and logs viewing time for the passed NewItem.
 */
package com.drabetro.cloud.blackvideoList.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.StatusBarUtils;
import app.upload.ActionLogger;
import app.videolist.VideoListAdapter;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.blackvideoList.entity.VideoListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zt.player.RecyclerViewVideoOnScrollListener;
import com.zt.player.ShortVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 短视频沉浸式列表
 */
public class BlackVideoListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, VideoListAdapter.ItemClickListener {


    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerViewWithHeaderFooter recyclerView;

    /**
     * 接口相关
     */
    private int page = 1;
    /**
     * Sent with every search; updateLoadMoreState also treats a reply of at least this many items
     * as a full page, the only case that advances page.
     */
    private int pageSize = 15;
    /**
     * Rows from all loaded pages; the scroll listener and the follow handlers use indexes here
     * directly as adapter positions.
     */
    private List<VideoListEntity.ListsBean> videoList = new ArrayList<>();
    /**
     * 固定值
     */
    private String keyword = "";
    private VideoListAdapter adapter;
    /**
     * True until the first non-empty page arrives; while true, each load restarts at page 1 and
     * results go through the loading view rather than a toast.
     */
    private boolean firstLoad = true;
    private int firstVisiblePosition = -1;
    /**
     * Row last handed to the player, -1 before any; compared on each scroll so a video is not
     * restarted while it stays first fully visible.
     */
    private int playingPosition = -1;
    private OpenCmsClient listRequest;
    private OpenCmsClient subscribeRequest;
    private OpenCmsClient unsubscribeRequest;
    /**
     * Set while a follow or unfollow request is in flight; both handlers return early while it is
     * set and every callback clears it, so only one such request runs at a time.
     */
    private boolean attentionBusy;
    /**
     * Mirrors the stored button preference; setVolumeState turns true into the volume-on icon and
     * setMute(false).
     */
    private boolean volumeMuted;
    private ImageView volumeView;
    private TextView backView;
    private AudioManager audioManager;
    private NewItem newItem;
    protected long viewStartTime;
    private String contentId;
    private int shareSiteId;

    @Override
    protected int getLayoutId() {
        return R.layout.black_vodeo_black;
    }

    @Override
    protected void afterViewInit() {
        // Retry reloads with the same content id; firstLoad is still true after a failed first
        // load, so the full loading view shows again.
        loadingView.setFailedClickListener(() -> loadVideoList(keyword, Integer.parseInt(contentId)));
        initScrollPlayer();
        // The saved preference is applied to the player before the first load.
        volumeMuted = SharePreferenceHelper.getBlackVideoListVolumeBtn(activity);
        setVolumeState(volumeMuted);
        // Integer.parseInt throws NumberFormatException if contentId is not numeric.
        loadVideoList(keyword, Integer.parseInt(contentId));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            newItem = (NewItem) getIntent().getSerializableExtra("newItem");
            // A missing content_id falls back to "0" so the parseInt calls get a number.
            contentId = getIntent().getStringExtra("content_id") != null ? getIntent().getStringExtra("content_id") : "0";
            // Read here because initView passes it to the VideoListAdapter constructor.
            shareSiteId = getIntent().getIntExtra("share_site_id", 0);
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        com.nortato.utils.SystemBarUtils.initWindow(BlackVideoListActivity.this);
        backView = findView(R.id.balack_back);
        volumeView = findView(R.id.iv_black_list_volume);
        backView.setOnClickListener(this);
        volumeView.setOnClickListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(com.zt.player.R.color.color_000000));
        /**初始化刷新控件 */
        refreshLayout = findView(R.id.refresh_layout);
        ClassicsHeader headerView = new ClassicsHeader(this);
        headerView.setBackgroundColor(ContextCompat.getColor(this, com.zt.player.R.color.color_000000));
        ClassicsFooter footerView = new ClassicsFooter(this);
        footerView.setBackgroundColor(ContextCompat.getColor(this, com.zt.player.R.color.color_000000));
        refreshLayout.R(headerView);
        refreshLayout.P(footerView);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoListAdapter(activity, shareSiteId, 2);
        adapter.setItemClickListener(this);
        addFooter();
        recyclerView.setAdapter(adapter);
        refreshLayout.t();
        refreshLayout.O(new e_2() {

            @Override
            public void l0(j refreshLayout) {
                loadVideoList(keyword, Integer.parseInt(contentId));
            }

            @Override
            public void v0(j refreshLayout) {
                page = 1;
                loadVideoList(keyword, Integer.parseInt(contentId));
            }
        });
    }

    /**添加footer */
    private void addFooter() {
        TextView textView = new TextView(this);
        int width = ScreenUtils.getScreenWidth(this);
        // Fills what is left after the status bar and two rows of width*9/16 plus DIMEN_100DP
        // each, then adds DIMEN_20DP. Example: width 1080, screen 2340, status bar 80, 300 and 60
        // px for the dimens: 1080*9/16 = 607, and 2340 - 80 - (607 + 300) * 2 + 60 = 506.
        int height = ScreenUtils.getScreenHeight(this) - StatusBarUtils.getStatusBarHeight(this) - (width * 9 / 16 + getResources().getDimensionPixelSize(R.dimen.DIMEN_100DP)) * 2 + getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.DIMEN_128DP);
        // On short screens the subtraction can come out small or negative, so the footer never
        // drops below DIMEN_128DP.
        if (height < minHeight) height = minHeight;
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // Splits the space left after DIMEN_12DP and DIMEN_15DP evenly, then adds DIMEN_15DP to
        // the top. With 506, 36 and 45 px: (506 - 36 - 45) / 2 = 212, giving 257 px above and 212
        // below.
        int top = (height - getResources().getDimensionPixelSize(R.dimen.DIMEN_12DP) - getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP)) / 2;
        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.DIMEN_15DP) + top, 0, top);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setBackgroundColor(Color.BLACK);
        textView.setTextColor(getResources().getColor(R.color.color_66ffffff));
        textView.setText(R.string.footer_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setIncludeFontPadding(false);
        adapter.addFooterView(textView);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.balack_back) {
            finish();
        } else if (i == R.id.iv_black_list_volume) {
            toggleVolume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShortVideoPlayerManager.getInstance().destory();
        cancelApiRequest(listRequest);
        cancelApiRequest(subscribeRequest);
        cancelApiRequest(unsubscribeRequest);
        // Leaves the shared player with setMute(false) when the screen closes; the stored
        // preference is untouched.
        setVolumeState(true);
        if (newItem != null){
            // Uses the share site id when positive, otherwise the item's own site id.
            String sharesiteId = newItem.getSharesiteid() > 0 ? newItem.getSharesiteid() + "" : newItem.getSiteid();
            ActionLogger.getInstance().logViewWithSize(this, newItem.getAppid(), newItem.getContentid() + "", newItem.getTitle(), System.currentTimeMillis() - viewStartTime, sharesiteId, newItem.getPageSource(), "", "0", newItem.getVideo_type(), newItem.getThumb_ratio());
        } }

    private void toggleVolume() {
        // Re-reads the stored flag, writes its inverse back, then applies the inverted value to
        // the field and the player.
        volumeMuted = SharePreferenceHelper.getBlackVideoListVolumeBtn(activity);
        SharePreferenceHelper.setBlackVideoListVolumeBtn(activity, !volumeMuted);
        if (volumeMuted) {
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        setVolumeState(volumeMuted = !volumeMuted);
    }

    private void loadVideoList(String keyword, int contentId) {
        // Returns at once while loadingView reports loading, so a retry cannot start a second
        // request on top of one in progress.
        if (loadingView.isLoading())
            return;
        if (firstLoad) {
            page = 1;
            loadingView.startLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
        // The request is kept so onDestroy can cancel it; page and pageSize decide which slice
        // comes back.
        listRequest = CTMediaCloudRequest.getInstance().search(keyword, 1, contentId, page, pageSize, VideoListEntity.class, new CmsSubscriber<VideoListEntity>(activity) {

            @Override
            public void onSuccess(VideoListEntity data) {
                finishLoading();
                // Only a non-empty list counts: an empty first page shows the empty state, an
                // empty later page just a toast, and page does not move in either case.
                if (data != null && data.getLists() != null && data.getLists().size() > 0) {
                    if (firstLoad) viewStartTime = System.currentTimeMillis();
                    firstLoad = false;
                    loadingView.loadSuccess();
                    appendVideoList(data);
                    updateLoadMoreState(data);
                } else {
                    if (firstLoad) {
                        loadingView.loadEmpty();
                    } else {
                        showToast(getString(R.string.load_fail_null));
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (firstLoad) {
                    // On the first load the failure view is shown and finishLoading is not called.
                    loadingView.loadFailed();
                } else {
                    finishLoading();
                }
            }
        });
    }

    /**
     * 播放器
     */
    private void initScrollPlayer() {
        recyclerView.addOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = ((LinearLayoutManager) BlackVideoListActivity.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // This second value replaces the first, so a video starts only once its whole row
                // is on screen.
                firstVisiblePosition = ((LinearLayoutManager) BlackVideoListActivity.this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Skips when the row is unchanged, when no row is fully visible (-1), or when the
                // position lies past the loaded videos.
                if (playingPosition != firstVisiblePosition && firstVisiblePosition != -1 && firstVisiblePosition < videoList.size()) {
                    playingPosition = firstVisiblePosition;
                    VideoListEntity.ListsBean listsBean = videoList.get(playingPosition);

                    ShortVideoPlayerManager.getInstance().videoPlayerByBlack(null, BlackVideoListActivity.this.recyclerView, R.id.video_container, playingPosition, listsBean.getVideo_url(), listsBean.getTitle(), listsBean.getThumb(), ImageLoader.getInstance(), false);
                    // Each newly started video is reported as a visit with its content id, title,
                    // account name and URLs.
                    AnalyticsReporter.getInstance().trackVisit("黑幕布视频", String.valueOf(listsBean.getContentid()), listsBean.getTitle(), "", listsBean.getAccount_name(), listsBean.getAppid(), listsBean.getShare_url(), listsBean.getVideo_url(), false);
                    // Exactly one row, the playing one, carries the white flag; the full rebind
                    // clears it from the previous row.
                    for (int i = 0; i < videoList.size(); i++) {
                        if (i == playingPosition) {
                            videoList.get(i).setWhite(true);
                        } else {
                            videoList.get(i).setWhite(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setVolumeState(boolean volumeMuted) {
        ShortVideoPlayerManager.getInstance().setMute(!volumeMuted);
        // true gives the volume-on icon and setMute(false); false gives volume-off and
        // setMute(true).
        volumeView.setImageResource(volumeMuted ? com.qq.e.R.drawable.gdt_ic_volume_on : com.qq.e.R.drawable.gdt_ic_volume_off);
    }

    private void subscribeAccount(int position) {
        if (videoList == null || videoList.isEmpty())
            return;
        // position comes straight from the adapter click.
        final VideoListEntity.ListsBean item = videoList.get(position);
        if (attentionBusy || item == null)
            return;
        attentionBusy = true;
        subscribeRequest = CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(activity), item.getAccountId() + "", PlatformCommon.class, new CmsSubscriber<PlatformCommon>(this) {
            @Override
            public void onFailure(String error) {
                showToast(R.string.attention_fail);
                // On failure the row goes back to unfollowed and only its follow control is
                // rebound, through the UPDATE_ATTENTION payload.
                item.getCtmedia_info().setIs_subscribe(false);
                adapter.notifyItemChanged(position,"UPDATE_ATTENTION");
                attentionBusy = false;
            }

            @Override
            public void onSuccess(PlatformCommon platformCommon) {
                // data 1 shows the success toast, any other value the already-followed toast; both
                // mark the row followed.
                if (platformCommon.getData() == 1){
                    showToast(R.string.attention_success);
                    item.getCtmedia_info().setIs_subscribe(true);
                }else {
                    item.getCtmedia_info().setIs_subscribe(true);
                    showToast(R.string.attentioned_label);
                }
                adapter.notifyItemChanged(position,"UPDATE_ATTENTION");
                attentionBusy = false;
            }
        });
    }

    private void unsubscribeAccount(int position) {
        if (videoList == null || videoList.isEmpty())
            return;
        final VideoListEntity.ListsBean item = videoList.get(position);
        if (attentionBusy || item == null)
            return;
        attentionBusy = true;
        unsubscribeRequest = CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(activity), item.getAccountId() + "", PlatformCommon.class, new CmsSubscriber<PlatformCommon>(this) {
            @Override
            public void onFailure(String error) {
                showToast(R.string.attention_cancel_fail);
                item.getCtmedia_info().setIs_subscribe(true);
                adapter.notifyItemChanged(position,"UPDATE_ATTENTION");
                attentionBusy = false;
            }

            @Override
            public void onSuccess(PlatformCommon platformCommon) {
                // A null reply changes nothing on the row but still clears the busy flag.
                if (platformCommon != null) {
                    // Only data 1 marks the row unfollowed; any other value keeps it followed and
                    // shows the cancel-failure toast.
                    if (platformCommon.getData() == 1) {
                        showToast(R.string.attention_cancel_success);
                        item.getCtmedia_info().setIs_subscribe(false);
                    } else {
                        item.getCtmedia_info().setIs_subscribe(true);
                        showToast(R.string.attention_cancel_fail);
                    }
                    adapter.notifyItemChanged(position,"UPDATE_ATTENTION");
                }
                attentionBusy = false;
            }
        });
    }


    private void finishLoading() {
        refreshLayout.w();
        refreshLayout.B();
    }

    private void appendVideoList(VideoListEntity data) {
        if (data == null)
            return;
        List<VideoListEntity.ListsBean> list = data.getLists();
        if (list == null || list.isEmpty())
            return;
        // page still holds the number just requested, since updateLoadMoreState runs after this. A
        // first page replaces the list and marks its top row white before any scroll picks a row.
        if (page == 1) {
            videoList.clear();
            list.get(0).setWhite(true);
        }
        videoList.addAll(list);
        adapter.refreshList(videoList);
    }


    protected void updateLoadMoreState(VideoListEntity data) {
        int recordSize = data.getLists().size();
        // Example with pageSize 15: a reply of 15 items moves page from 1 to 2 and passes false to
        // a; a reply of 9 leaves page as it is and passes true.
        if (recordSize >= pageSize) {
            page++;
            refreshLayout.a(false);
        } else {

            refreshLayout.a(true);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // When isNeedToLogin returns true, the tap does nothing here.
        if (ActivityUtils.isNeedToLogin()) {
            return;
        }
        // The row's current follow flag picks the request: unfollowed rows subscribe, followed
        // rows unsubscribe.
        if (!videoList.get(position).getCtmedia_info().isIs_subscribe()){
            subscribeAccount(position);
        }else {
            unsubscribeAccount(position);
        }
    }

    @Override
    public void onRecyclerItemClick(int reason, View content) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        ShortVideoPlayerManager.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Playback resumes in onRestart, so it happens only when returning from the stopped state,
        // not on first start.
        ShortVideoPlayerManager.getInstance().onPlay();
    }
}
