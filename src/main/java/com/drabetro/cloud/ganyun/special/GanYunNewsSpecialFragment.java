/*
 * Shows a special topic page: a header with a title, a summary, an optional tag grid and a top
 * area, above a paged list of news items fetched one tag at a time. The top area is an image, a
 * slide carousel or a video stream. Loading starts in v0, which resets paging and calls
 * loadSpecialTop. That call's success binds the header through bindSpecialData, which requests the
 * first tag's items through loadSpecialList, and onTagListLoaded then adds group headers and
 * appends the items. l0 fetches the next page for currentTag, and a grid tap resets pageNo to 1
 * and loads that tag. pageNo, siteId and currentTag are shared across these calls, so siteId is
 * only set once loadSpecialTop has run.
 */
package com.drabetro.cloud.ganyun.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.NewsItemHolder;
import app.localdb.ReadedNewsUtils;
import app.upload.ActionLogger;

import com.drabetro.cloud.adapters.CategoryGridAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.nortato.utils.ScreenUtils;
import com.drabetro.cloud.views.BaseSlideNewsView;
import com.drabetro.cloud.views.DetailIjkVideoView;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.OldNewsDetailBottomView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * Acts as the refresh listener (v0 and l0), the slide touch listener, the SpecialViewCallback and
 * the row click listener for its own views, and its lifecycle hooks pause and resume the carousel
 * and video.
 */
public class GanYunNewsSpecialFragment extends BaseFragment implements com.scwang.smartrefresh.layout.c.e_2, SingleTouchListener, SpecialViewCallback, BaseRecyclerViewAdapter.OnItemClickListener {
    protected Context context;
    protected NewItem newsItem;
    /**
     * When true, a video top area is added but not started automatically.
     */
    private boolean fromLive = false;
    /**
     * Whether the video was playing at the last fragment pause; it starts true and decides whether
     * onFragmentResume restarts playback.
     */
    private boolean wasPlaying = true;
    /**
     * Stream of the player now in the header; bindTopArea rebuilds the player only when a top area
     * names a different stream.
     */
    private String streamUrl = "";
    LoadingView loadingView;
    private OldNewsDetailBottomView bottomView;
    SmartRefreshLayout refreshLayout;
    private RecyclerViewWithHeaderFooter recyclerView;
    /**
     * Set when header data is bound; onDestroy logs the time elapsed since then.
     */
    private long startTime;
    private OpenCmsClient listDataClient;
    private OpenCmsClient topDataClient;
    /**
     * Next page to request for currentTag; it is reset to 1 by v0 and by a tag tap, and it is
     * raised only while the server reports another page.
     */
    private int pageNo = 1;
    /**
     * Set in loadSpecialTop before its request and reused by every list request after it.
     */
    private String siteId;
    //头部View.
    protected View headerView;
    protected RelativeLayout topContainer;
    protected TextView summaryView;
    protected GridView categoryGridView;
    protected LinearLayout categoryLayout;
    protected ImageView topImageView;
    private TextView titleView;
    private CategoryGridAdapter categoryAdapter;
    private BaseSlideNewsView slideNewsView;
    private DetailIjkVideoView videoView;
    /**
     * Top area from the last bound response; its toptype gates the video callbacks, and onDestroy
     * logs only when it is non-null.
     */
    private SpecialItemListEntity.Toparea topArea;
    private SpecialNewsAdapter newsAdapter;
    private List<TagListEntity> tagList;
    /**
     * A value of 2 hides the grid and groups items by time; any other value puts the tag name as a
     * header on the first page.
     */
    private int specialType;
    /**
     * Tag being paged; l0 reloads from it, and it is null until a first list request, in which
     * case loadSpecialList only stops the loading indicators.
     */
    private TagListEntity currentTag;

    @Override
    public void onSlideClick(int position) {
        // Slide positions are used unshifted, because slides come first in the combined list that
        // openNewsDetailActivity builds.
        openNewsDetailActivity(false, position);
    }

    /**
     * 绑定底部View.
     */
    private void bindBottomDetail(String contentId, String title, String shareUrl,
                                  String summary, String shareImage) {
        // The share image doubles as the thumbnail; the entity is handed to the bottom bar
        // together with the page's root view.
        NewsDetailEntity detailEntity = new NewsDetailEntity();
        detailEntity.setTitle(title);
        detailEntity.setContentid(contentId);
        detailEntity.setShare_url(shareUrl);
        detailEntity.setSummary(summary);
        detailEntity.setShare_image(shareImage);
        detailEntity.setThumb(shareImage);
        bottomView.bindData(null, detailEntity, findView(R.id.special_root_view));
    }

    protected NewItem getNewsItem(int position) {
        return newsAdapter.getItem(position);
    }

    protected List<NewItem> getNewsList() {
        return newsAdapter.getList();
    }

    protected SlideNewsEntity getSlideNewsEntity() {
        return slideNewsView.getSlideEntity();
    }

    protected BaseSlideNewsView createSlideView() {
        return new FiveSlideNewsView(currentActivity);
    }

    @Override
    protected void afterViewInit() {
        refreshLayout.t();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ganyun_fragment_special_new;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "entity" argument must hold a NewItem; when it is missing the method returns before
        // context is assigned.
        newsItem = (NewItem) getArguments().getSerializable("entity");
        fromLive = getArguments().getBoolean("isFromLive", false);
        if (newsItem == null) return;
        context = currentActivity;
    }

    @Override
    protected void initView(View rootView) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        // Retry hides the failed view and calls refreshLayout.t() again.
        loadingView.setFailedClickListener(() -> {
            loadingView.hide();
            refreshLayout.t();
        });
        bottomView = (OldNewsDetailBottomView) findView(R.id.newsdetail_bottom_layout);
        bottomView.setNewItem(newsItem);
        bottomView.initLayout();
        setBottomListener();
        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_layout);
        refreshLayout.R(new ClassicsHeader(getContext()).p(100));
        refreshLayout.P(new ClassicsFooter(getContext()).p(100));
        refreshLayout.O(this);
        // The header view must exist before addHeaderView below attaches it to the list.
        initHeaderView();
        recyclerView = (RecyclerViewWithHeaderFooter) findView(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(currentActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addHeaderView(headerView);
        newsAdapter = new SpecialNewsAdapter(currentActivity, recyclerView);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, ImageLoader.getInstance(), true, true));
        findView(R.id.back_to_top).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_to_top:
                scrollToTop();
                break;

            default:
                break;
        }
    }

    //滚动到顶部
    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Marks the row as read and opens it with isTopTag true, so its index is shifted past the
        // slides.
        openNewsDetail(view, position);
    }

    protected void openNewsDetail(final View clickView, final int position) {
        NewItem item = getNewsItem(position);
        ReadedNewsUtils.markItemReaded(currentActivity, clickView, item);
        openNewsDetailActivity(true, position);
    }

    private boolean isEmptyData(SpecialItemListEntity listEntity) {
        boolean result = false;
        // Reports empty only when both parts are missing; for example, a response with a top area
        // and a null list still gets bound.
        boolean topAreaResult = listEntity == null || listEntity.getToparea() == null;
        boolean listResult = listEntity == null || listEntity.getList() == null || listEntity.getList().size() == 0;
        if (topAreaResult && listResult) {
            result = true;
        }
        return result;
    }

    private void bindSpecialData(SpecialItemListEntity listEntity) {
        // A null or empty title hides the title view instead of showing blank text.
        if (!TextUtils.isEmpty(listEntity.getTitle())) {
            titleView.setText(listEntity.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        ActivityUtils.getIntegarl(currentActivity, "SYS_READ");
        // Start of the viewing time that onDestroy reports.
        startTime = System.currentTimeMillis();
        bindTopArea(listEntity);
        // The summary is shown only for a non-empty description; otherwise the header layout's own
        // visibility is kept.
        if (listEntity.getDesc() != null && listEntity.getDesc().length() > 0) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(listEntity.getDesc());
        }
        specialType = listEntity.getType();
        // Type 1 shows the tag grid and type 2 hides it; other values keep the layout's default.
        if (specialType == 1) {
            categoryLayout.setVisibility(View.VISIBLE);
        } else if (specialType == 2) {
            categoryLayout.setVisibility(View.GONE);
        }
        bindBottomDetail(listEntity.getContentid(), listEntity.getTitle(), listEntity.getLink(),
                listEntity.getDesc(), listEntity.getThumb());
        tagList = listEntity.getList();
        if (specialType == 1 && tagList != null) {
            List<String> withMoreTab = new ArrayList<>();
            for (int i = 0; i < tagList.size(); i++) {
                withMoreTab.add(tagList.get(i).getTagname());
            }
            // With 8 or more tags, the grid shows the first 7 names plus the "more" label; for
            // example, 10 tags give 7 names and "more" in 2 rows of 4.
            if (tagList.size() >= 8) {

                withMoreTab = withMoreTab.subList(0, 7);
                withMoreTab.add(getResources().getString(R.string.more));
                setCategoryGridHeight(withMoreTab.size());
                categoryAdapter.setList(currentActivity, withMoreTab);
            } else {
                setCategoryGridHeight(withMoreTab.size());
                categoryAdapter.setList(currentActivity, withMoreTab);
            }

        }
        // With no tags there is nothing to list; otherwise the first tag loads with the current
        // pageNo, which v0 has set to 1.
        if (tagList == null || tagList.size() == 0) {
            return;
        }
        loadSpecialList(tagList.get(0));
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(
                R.layout.special_listview_header, null);
        topContainer = (RelativeLayout) headerView.findViewById(R.id.top_content);
        topImageView = (ImageView) headerView.findViewById(R.id.top_imageview);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) topImageView.getLayoutParams();
        // -1 is MATCH_PARENT; the height is a third of the screen width, so 1080 px wide gives 360
        // px.
        imageParams.width = -1;
        imageParams.height = ScreenUtils.getScreenWidth(currentActivity) / 3;
        topImageView.setLayoutParams(imageParams);
        titleView = (TextView) headerView.findViewById(R.id.special_title);
        // Created here, but added to the header only when a top area of type 2 is bound.
        slideNewsView = createSlideView();
        slideNewsView.setSingleTouchListener(this);
        summaryView = (TextView) headerView.findViewById(R.id.top_summary);
        categoryLayout = (LinearLayout) headerView.findViewById(R.id.category_layout);
        categoryGridView = (GridView) headerView.findViewById(R.id.category_gridview);
        // An empty BitmapDrawable as selector replaces the grid's default cell highlight.
        categoryGridView.setSelector(new BitmapDrawable());
        categoryAdapter = new CategoryGridAdapter(context);
        categoryGridView.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(position -> {
            List<String> withMoreTab;
            // Tapping the "more" cell refills the grid with every tag name and resizes it; any
            // other cell loads that tag from page 1.
            if (categoryAdapter.getList().get(position).equals(getResources().getString(R.string.more))) {
                withMoreTab = new ArrayList<>();
                for (int i = 0; i < tagList.size(); i++) {
                    withMoreTab.add(tagList.get(i).getTagname());

                    setCategoryGridHeight(withMoreTab.size());
                    categoryAdapter.setList(currentActivity, withMoreTab);
                }

            } else {
                pageNo = 1;
                // Cell positions equal tagList indices, because the names are listed in order and
                // "more" only follows the first 7.
                loadSpecialList(tagList.get(position));
            }
        });
    }

    private void bindTopArea(SpecialItemListEntity listEntity) {
        topArea = listEntity.getToparea();
        if (topArea == null) return;
        // Type 1 shows a single image, 2 a slide carousel and 3 a video stream; other values
        // change nothing.
        switch (topArea.getToptype()) {
            case 1:
                topContainer.setVisibility(View.GONE);
                topImageView.setVisibility(View.VISIBLE);
                ImageLoaderUtils.loadImage(getContext(), topArea.getThumb(), topImageView,
                        ImageLoaderUtils.optionsForType(3));
                break;
            case 2:
                // Clears any earlier video or carousel before the carousel is added.
                topContainer.removeAllViews();
                topContainer.addView(slideNewsView);
                topContainer.setVisibility(View.VISIBLE);
                topImageView.setVisibility(View.GONE);
                SlideNewsEntity slideNewsEntity = new SlideNewsEntity();
                slideNewsEntity.setQtime(listEntity.getQtime());
                slideNewsEntity.setLists(topArea.getThumbs());
                slideNewsEntity.setTotal(topArea.getThumbstotal());
                slideNewsView.setData(slideNewsEntity);
                break;
            case 3:
                // An unchanged stream skips the rebuild, so a refresh does not restart the player.
                if (!streamUrl.equals(topArea.getStream())) {
                    streamUrl = topArea.getStream();
                    topContainer.removeAllViews();
                    if (videoView != null) {
                        // Releases the previous player before a new one replaces it.
                        videoView.onDestroy(true);
                    }
                    videoView = new DetailIjkVideoView(context);
                    videoView.findView(videoView.getFullScreenBtnId()).setVisibility(View.GONE);
                    videoView.findView(videoView.getTopLayoutId()).setBackgroundColor(Color.TRANSPARENT);
                    videoView.setVideoPath(streamUrl);
                    int screen = ScreenUtils.getScreenWidth(currentActivity);
                    // 16:9 box at full screen width; 1080 px wide gives 1080*9/16 = 607 px high
                    // after integer division.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screen, screen * 9 / 16);
                    topContainer.setVisibility(View.VISIBLE);
                    topContainer.addView(videoView, params);
                    // Autoplay is skipped when the page was opened from a live screen.
                    if (!fromLive) {
                        videoView.handleStartBtnClick();
                    }
                }
                break;
        }
    }

    private void onTagListLoaded(TagListEntity listEntity) {
        // The first page replaces the list; later pages are appended.
        if (pageNo == 1) {
            newsAdapter.clear();
        }
        List<NewItem> itemList = listEntity.getList();
        if (specialType == 2) {
            // 时间分组变化处插入分组标题
            String timeGroup;
            // The response list is edited in place, and the loop bound is read on each pass: an
            // inserted header shifts the item it precedes by one, so that item is visited again on
            // the next pass.
            for (int i = 0; i < itemList.size(); i++) {
                NewItem item = itemList.get(i);
                if (i == 0) {
                    // The first item is compared with the last entry already in the adapter, so a
                    // group that continues from the previous page gets no new header; with an
                    // empty adapter, a header from the first item's group is always inserted.
                    if (newsAdapter.getList() != null && newsAdapter.getList().size() > 0) {
                        timeGroup = newsAdapter.getList().get(newsAdapter.getList().size() - 1)
                                .getTime_group();
                    } else {
                        itemList.add(i, new NewItem(item.getTime_group()));
                        continue;
                    }
                } else
                    timeGroup = itemList.get(i - 1).getTime_group();
                if (!TextUtils.isEmpty(timeGroup) && !timeGroup.equals(item.getTime_group())) {
                    itemList.add(i, new NewItem(item.getTime_group()));
                }
            }
        } else {
            if (pageNo == 1) {
                // Specials not grouped by time get one header with the tag name at the top of the
                // first page.
                itemList.add(0, new NewItem(currentTag.getTagname()));
            }
        }
        newsAdapter.appendToList(itemList);
        // pageNo only advances when another page exists, so l0 after the last page asks for the
        // same page number again.
        if (listEntity.isNextpage()) {
            pageNo++;
        }
        // Runs 500 ms later and is skipped once the fragment has no context; it passes whether no
        // further page exists.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getContext() != null && refreshLayout != null) {
                refreshLayout.a(!listEntity.isNextpage());
            }
        }, 500);
    }

    private void loadSpecialList(TagListEntity listEntity) {
        // A null tag, such as l0 before any tag has loaded, only stops the loading indicators.
        if (listEntity == null) {
            stopLoading();
            return;
        }
        // Stored before the request so that l0 keeps paging through this same tag.
        currentTag = listEntity;
        listDataClient = CTMediaCloudRequest.getInstance().requestSpecialListData(specialType, listEntity.getId(), newsItem.getContentid(), siteId, pageNo, TagListEntity.class,
                new CmsSubscriber<TagListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(TagListEntity listEntity) {
                        stopLoading();
                        // An empty result clears the list only on page 1, so an empty later page
                        // keeps what is already shown.
                        if (listEntity == null || listEntity.getList() == null || listEntity.getList().size() == 0) {
                            if (pageNo == 1) {
                                newsAdapter.clear();
                            }
                            return;
                        }
                        onTagListLoaded(listEntity);
                    }

                    @Override
                    public void onFailure(String error) {
                        stopLoading();
                    }
                });
    }

    private void stopLoading() {
        // Called from every request callback, on success or failure, and from showLoading.
        loadingView.hide();
        refreshLayout.B();
        refreshLayout.w();
    }

    private void loadSpecialTop() {
        // A positive share site id wins over the item's own site id, and the result is kept for
        // the list requests that follow.
        siteId = newsItem.getSharesiteid() > 0 ? "" + newsItem.getSharesiteid() : newsItem.getSiteid();
        topDataClient = CTMediaCloudRequest.getInstance().requestSpecialTopDataV2(newsItem.getContentid(), siteId, SpecialItemListEntity.class,
                new CmsSubscriber<SpecialItemListEntity>(context) {
                    @Override
                    public void onSuccess(SpecialItemListEntity specialItemListEntity) {
                        stopLoading();
                        boolean empty = isEmptyData(specialItemListEntity);
                        if (!empty) {
                            loadingView.hide();
                            bindSpecialData(specialItemListEntity);
                        } else {
                            loadingView.showNoData();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        stopLoading();
                        // Failure shows the retry view; its click hides that view and calls
                        // refreshLayout.t().
                        loadingView.showFailed();
                    }
                });
    }

    @Override
    public void v0(j j) {
        // Full reload from page 1: the header data is fetched again, and its success requests the
        // first tag's list.
        pageNo = 1;
        loadSpecialTop();
    }

    @Override
    public void l0(j j) {
        // Requests the current tag at the pageNo left by the last successful load.
        loadSpecialList(currentTag);
    }

    @Override
    public void showLoading() {
        // Tears down the video, cancels both pending requests and stops the loading indicators;
        // onDestroy relies on this.
        if (videoView != null) {
            videoView.onDestroy();
        }
        cancelApiRequest(topDataClient);
        cancelApiRequest(listDataClient);
        // refreshLayout stays null until initView has run.
        if (refreshLayout != null)
            stopLoading();
    }

    @Override
    public void hideLoading() {
        // Pauses a playing video, but only when the top area is a video.
        if (videoView != null && topArea != null && topArea.getToptype() == 3) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    @Override
    public void showError() {
        // Only refreshes the bottom bar.
        bottomView.update();
    }

    @Override
    public void showEmpty() {
        if (videoView != null && topArea != null && topArea.getToptype() == 3) {
            // Starts playback unless the player reports state 3, 4, 5 or 6.
            if (videoView.getCurrentState() != 4
                    && videoView.getCurrentState() != 3
                    && videoView.getCurrentState() != 5
                    && videoView.getCurrentState() != 6) {
                videoView.handleStartBtnClick();
            }
        }
    }

    @Override
    public void showContent() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void reloadData() {
        // After the base class work, hides the loading view and calls refreshLayout.t() again.
        super.reloadData();
        loadingView.hide();
        refreshLayout.t();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video and cancels requests after super.onDestroy.
        showLoading();
        if (topArea != null) {
            // Uses the same site id rule as loadSpecialTop, and logs the top area's content id
            // with the time since startTime only if header data was bound.
            String siteId = newsItem.getSharesiteid() > 0 ? "" + newsItem.getSharesiteid() : newsItem.getSiteid();
            ActionLogger.getInstance().logView(currentActivity, newsItem.getAppid(), "" + topArea.getContentid(),
                    newsItem.getTitle(), System.currentTimeMillis() - startTime,
                    siteId, newsItem.getPageSource(), "", "0");
        }
        if (slideNewsView != null) {
            slideNewsView.stopAutoPlay();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (videoView != null) {
            // Starts any existing video, whatever its previous state.
            videoView.start();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        if (slideNewsView != null) {
            slideNewsView.stopAutoPlay();
        }
        if (videoView != null) {
            // Remembers the playback state so that onFragmentResume restarts only a video that was
            // playing.
            wasPlaying = videoView.isPlaying();
            videoView.pause();
        }
    }

    @Override
    public void onTabPauseFragment() {
        // Tab pauses stop only the carousel; the video is left as it is.
        super.onTabPauseFragment();
        if (slideNewsView != null) {
            slideNewsView.stopAutoPlay();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (slideNewsView != null) {
            slideNewsView.startAutoPlay();
        }
        // wasPlaying starts true, so a resume before any pause starts an existing video.
        if (videoView != null && wasPlaying) {
            videoView.start();
        }
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        // Tab resumes restart the carousel only; the video is untouched.
        if (slideNewsView != null) {
            slideNewsView.startAutoPlay();
        }
    }

    protected void openNewsDetailActivity(boolean isTopTag, int position) {

        // Without a network connection a toast is shown and nothing opens.
        if (!AppUtil.isNetworkAvailable(context)) {
            ToastUtils.show(context, context.getString(R.string.nonet));
            return;
        }
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        List<NewItem> newsItemList = new ArrayList<>();
        SlideNewsEntity slideEntity = getSlideNewsEntity();
        // Slides come first in the combined list, and a list-row click (isTopTag true) is shifted
        // by the slide count; for example, 3 slides and row 2 give index 5.
        if (slideEntity != null && slideEntity.getLists() != null && slideEntity.getLists().size() > 0) {
            List<NewItem> slides = new ArrayList<>();
            slides.addAll(getSlideNewsEntity().getLists());
            if (isTopTag) {
                position += slides.size();
            }
            newsItemList.addAll(slides);
        }
        newsItemList.addAll(getNewsList());
        newsItemEntity.setPosition(position);
        newsItemEntity.setLists(newsItemList);
        // The chosen item gets this special's root menu id, and its title is appended to its page
        // source, so "A" becomes "A/Title"; an empty page source becomes just the title.
        NewItem item = newsItemList.get(position);
        item.setRootMenuId(newsItem.getRootMenuId());
        item.setPageSource(StringUtils.isEmpty(item.getPageSource()) ? item.getTitle() : item.getPageSource() + "/" + item.getTitle());
        // The combined list and position are stored in NewsItemHolder before the detail activity
        // starts.
        NewsItemHolder.getInstance().setNewsItem(newsItemEntity);
        ActivityUtils.startNewsDetailActivity(context, new Intent(), new Bundle(), item, true);
    }

    private void setCategoryGridHeight(int size) {
        // Rows of 4 cells, rounded up, so 8 or 5 cells both give 2 rows; the height is the row
        // count times the DIMEN_47DP size.
        int column = size % 4 == 0 ? size / 4 : (size / 4) + 1;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) categoryGridView.getLayoutParams();
        layoutParams.height = column * (getResources().getDimensionPixelSize(R.dimen.DIMEN_47DP));
        categoryGridView.setLayoutParams(layoutParams);
    }

    /**
     * Reload hook for the bottom bar; it hides the loading view and calls refreshLayout.t(), like
     * the failed view's retry.
     */
    class BottomViewListener extends OldNewsDetailBottomView.NewsDetailBottomViewListener {
        BottomViewListener(OldNewsDetailBottomView view) {
            // view.super() is required because the base class is an inner class of
            // OldNewsDetailBottomView and needs an enclosing instance.
            view.super();
        }

        @Override
        public void onReload() {
            loadingView.hide();
            refreshLayout.t();
        }
    }

    private void setBottomListener() {
        // Called from initView once bottomView has been found.
        BottomViewListener listener = new BottomViewListener(bottomView);
        bottomView.setNewsDetailBottomViewListener(listener);
    }
}
