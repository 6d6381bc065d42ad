/*
 * Runs a keyword search from a history-and-hot-words search box and shows the results as a
 * pull-to-refresh list with scroll-to-load paging. Intent extras read in initData pick the
 * backend: a non-empty pptv id searches media lists and opens PlayActivity on tap, otherwise news
 * lists are searched and open the news detail screen. Every search goes through loadNews, which
 * tracks currentPage and uses the loading view's busy flag to drop overlapping requests; its
 * callbacks then either fill the adapter through handleNewsResult or fall back to the empty,
 * failed or idle state.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.common.StatusBarUtils;
import app.localdb.ReadedNewsUtils;

import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.SearchHistoryHotView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import xunwu.jxtvcn.nortato.R;

public class SearchSelectionActivity extends BaseActivity implements SearchHistoryHotView.SearchViewListener, PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, LoadingView.OnFailedClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private SearchHistoryHotView searchHistoryView;
    private PullToRefreshRecyclerView refreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private LoadingView loadingView;
    private FiveNewsItemAdapter adapter;
    private View dividerLine;
    private String keyword;
    /**
     * Next page to request; reset to 1 for a refresh and advanced only after a non-empty page that
     * reports a next page.
     */
    private int currentPage = 1;
    /**
     * Set once any result is tapped and sent with the search report in onDestroy.
     */
    private boolean itemClicked;
    private String category;
    private int menuId;
    private String pptvId;
    private boolean isPptvSite=false;

    @Override
    protected int getLayoutId() {
        return R.layout.search_selection_aty;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing string extras become empty strings so later length checks and extras never see
        // null; a missing menuid becomes 0.
        isPptvSite= getIntent().getBooleanExtra("isPPTVSiteId",false);

        category = getIntent().getStringExtra("category");
        if (category == null) {
            category = "";
        }
        menuId = getIntent().getIntExtra("menuid", 0);
        pptvId = getIntent().getStringExtra("pptv");
        if (pptvId == null) {
            pptvId = "";
        }

        StatusBarUtils.setStatusBarStyle(this, -1, true);
    }

    @Override
    protected void initView() {
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(this);
        refreshView = (PullToRefreshRecyclerView) findView(R.id.pull_to_recyclerview);
        refreshView.setOnRefreshListener(this);
        // Paging is driven by scrolling to the end rather than a pull-up gesture, while pull-down
        // starts a fresh search.
        refreshView.setScrollLoadEnabled(true);
        refreshView.setPullLoadEnabled(false);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setLastUpdatedLabel("");
        recyclerView = refreshView.getRefreshableView();

        searchHistoryView = (SearchHistoryHotView) findView(R.id.search_history_hot_view);
        searchHistoryView.setSearchViewListener(this);
        dividerLine = findView(R.id.divider_line);
        adapter = new FiveNewsItemAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(refreshView.getRefreshableView(), imageLoader,
                true, true));
    }

    @Override
    protected void afterViewInit() {
        searchHistoryView.requestSearchFocus();
        // Focus goes to the search box and the soft keyboard is forced visible so the user can
        // type at once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is kept for the end-of-screen reports; each new search restarts from page 1.
        this.keyword = keyword;
        loadNews(true, false);
    }

    @Override
    public void onSearchFinish(boolean shouldExit) {
        if (shouldExit) {
            finishActi(this, 1);
        } else {
            // Otherwise the result list and loading view are hidden and the search history is
            // shown again.
            refreshView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            searchHistoryView.showHistoryView();
        }
    }

    @Override
    public void onSearchCancel() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadNews(true, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadNews(false, true);
    }

    @Override
    public void onFailedClick() {
        loadNews(true, false);
    }

    @Override
    public void onItemClick(int position, View view) {
        itemClicked = true;
        if (pptvId.length() > 0) {
            NewItem item = adapter.getItem(position);
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("category", category);
            if (isPptvSite){
                intent.putExtra("isChaiSang","isChaiSang");
            }
            // The content id must be a numeric string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            intent.putExtra("contentid", Integer.parseInt(item.getContentid()));
            intent.putExtra("menuid", menuId);
            intent.putExtra("share_menu_site_id", item.getSharesiteid());
            startActivity(intent);
        } else {
            NewItem item = adapter.getItem(position);
            // News results are marked as read and tagged with the search page as their source
            // before the detail screen opens with the whole list and the tapped position.
            ReadedNewsUtils.markItemReaded(this, view, item);
            item.setPageSource(getResources().getString(R.string.search));
            ActivityUtils.startNewsDetailActivity(this, position, adapter.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.unregister();
        }
        // keyword is still null here if no search ran on this screen.
        AnalyticsReporter.getInstance().reportSearch(this.keyword, "热播搜一搜", itemClicked);
        ClickTracker.getInstance().recordSearch(this.keyword, false);
    }

    protected void updatePagination(NewsItemEntity entity) {
        // Results arrived, so the list and divider become visible again after a refresh hid them.
        refreshView.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);
        // Example: a refresh sets currentPage to 1; if that page reports a next page it becomes 2,
        // so the next scroll-to-load asks for page 2. Without a next page the counter stays put
        // and further loading is turned off.
        if (entity.isNextpage()) {
            currentPage++;
            refreshView.setHasMoreData(true);
        } else {
            refreshView.setHasMoreData(false);
        }
    }

    private void loadNews(boolean isRefresh, boolean isLoadMore) {
        // A request already in flight makes this call do nothing, so a pull during a search is
        // dropped rather than queued.
        if (loadingView.isLoading()) {
            return;
        }
        // A refresh shows the full loading state and hides the list; a load-more only raises the
        // busy flag so the current rows stay on screen.
        if (isRefresh) {
            loadingView.showLoading();
            refreshView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        } else {
            loadingView.setIsLoading(true);
        }
        if (!isLoadMore) {
            currentPage = 1;
        }
        searchHistoryView.onSearchStart();
        // a non-empty pptv id searches media lists instead of news
        if (pptvId.length() > 0) {
            // Both requests ask for 15 items per page; isPptvSite is forwarded along with the pptv
            // id.
            CTMediaCloudRequest.getInstance().searchMediaListData(isPptvSite,currentPage, 15, keyword, pptvId, NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(this) {
                @Override
                public void onSuccess(NewsItemEntity entity) {
                    finishRefreshing();
                    // An empty page on refresh shows the no-result view; on load-more it only
                    // clears the busy state and leaves the list as it was.
                    if (entity == null || entity.getLists() == null || entity.getLists().size() == 0) {
                        if (isRefresh) {
                            showEmptyState();
                        } else {
                            loadingView.hideLoading();
                        }
                    } else {
                        loadingView.hideLoading();
                        handleNewsResult(entity, isRefresh, isLoadMore);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    finishRefreshing();
                    // A failed refresh shows the retry view, whose click runs onFailedClick; a
                    // failed load-more clears the busy state quietly.
                    if (isRefresh) {
                        loadingView.showLoadFailed();
                    } else {
                        loadingView.hideLoading();
                    }
                }
            });
        } else {
            CTMediaCloudRequest.getInstance().searchNewsListData(currentPage, 15, keyword, NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(this) {
                @Override
                public void onSuccess(NewsItemEntity entity) {
                    finishRefreshing();
                    if (entity == null || entity.getLists() == null || entity.getLists().size() == 0) {
                        if (isRefresh) {
                            showEmptyState();
                        } else {
                            loadingView.hideLoading();
                        }
                    } else {
                        loadingView.hideLoading();
                        handleNewsResult(entity, isRefresh, isLoadMore);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    finishRefreshing();
                    if (isRefresh) {
                        loadingView.showLoadFailed();
                    } else {
                        loadingView.hideLoading();
                    }
                }
            });
        }
    }

    private void finishRefreshing() {
        // Both pull states are completed whichever gesture started the load, so neither header nor
        // footer is left in its refreshing state.
        searchHistoryView.onSearchEnd();
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
    }

    private void handleNewsResult(NewsItemEntity entity, boolean isRefresh, boolean isLoadMore) {
        // Pagination runs before the adapter update so visibility and the next page number come
        // from this response.
        updatePagination(entity);
        highlightKeywords(entity);
        // A refresh replaces the rows; a load-more appends them.
        if (isRefresh) {
            adapter.replaceList(entity.getLists());
        } else if (isLoadMore) {
            adapter.appendToList(entity.getLists());
        }
    }

    private void highlightKeywords(NewsItemEntity entity) {
        if (entity != null && entity.getLists() != null) {
            for (NewItem item : entity.getLists()) {
                // The highlight word is read from the search view's current text when the response
                // arrives, not from the stored keyword.
                item.highlightWord = searchHistoryView.getSearchKeyWord();
            }
        }
    }

    private void showEmptyState() {
        refreshView.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        loadingView.hideLoading();
        // Empty results fall back to the history view with the no-result message shown on it.
        searchHistoryView.showHistoryView();
        searchHistoryView.showNoResult();
    }
}
