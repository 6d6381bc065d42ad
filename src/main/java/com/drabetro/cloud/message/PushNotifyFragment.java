/*
 * Shows a paged list of important push news grouped under Today, Yesterday and Past headers, with
 * pull-down refresh, scroll-to-end loading, a sticky category title and a banner prompting the
 * user to enable notifications. loadImportantNews requests the current page, and its success path
 * goes through handleNewsResult. That method replaces or merges the accumulated importantNews,
 * flattens it with buildItemList and hands the rows to the adapter. Each successful load stores
 * the refresh time shown in the pull-down label, and scrolling recomputes the sticky title from
 * the header rows.
 */
package com.drabetro.cloud.message;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.NewsItemHolder;
import app.localdb.ReadedNewsUtils;

import com.drabetro.cloud.adapters.ImportantNewsAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.ImportantNews;
import com.drabetro.cloud.entities.ImportantNewsEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.utils.NotificationUtils;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class PushNotifyFragment extends BaseFragment implements
        BaseRecyclerAdapter.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter> {
    private PullToRefreshRecyclerView pullToRefreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private ImportantNewsAdapter adapter;
    private OpenCmsClient requestClient;
    private LoadingView loadingView;
    private long lastRefreshTime;
    /**
     * Page number sent with each request. It is reset to 1 for any non-append load; otherwise it
     * is replaced by the page value of the last response that reported more data.
     */
    private int page = 1;
    private TextView categoryTitle;
    /**
     * Server data accumulated across appended pages. buildItemList rebuilds the whole adapter list
     * from it after every non-empty load.
     */
    private ImportantNewsEntity importantNews;

    @Override
    protected int getLayoutId() {
        return R.layout.message_push_fragment;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SharePreferenceHelper.setPushListReaded(currentActivity, true);
        // Opening this page marks the push list as read and records the open time in seconds.
        SharePreferenceHelper.setPushListStartDate(currentActivity, System.currentTimeMillis() / 1000L);
    }

    @Override
    protected void initView(View parentView) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Retrying after a failure does a full refresh with the full-screen loading state.
                loadImportantNews(true, false);
            }
        });
        categoryTitle = (TextView) findView(R.id.category_title);
        pullToRefreshView = (PullToRefreshRecyclerView) findView(R.id.pull_to_recyclerview);
        // More pages load by scrolling to the end rather than by a pull-up gesture.
        pullToRefreshView.setScrollLoadEnabled(true);
        pullToRefreshView.setPullLoadEnabled(false);
        recyclerView = pullToRefreshView.getRefreshableView();
        // The sticky category title is hidden while the list is pulled down and shown again when
        // the pull resets.
        pullToRefreshView.setOnViewPullDownListener(new PullToRefreshBases.OnViewPullDownListener() {
            @Override
            public void onPullDownReset() {
                categoryTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPullDownStart() {
                categoryTitle.setVisibility(View.GONE);
            }
        });

        pullToRefreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // Recomputes the sticky title on every scroll step, using the fragment's own
                // recycler view.
                updateStickyHeader(PushNotifyFragment.this.recyclerView);
            }
        });
        pullToRefreshView.setOnRefreshListener(this);
        adapter = new ImportantNewsAdapter(currentActivity, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        updateRefreshLabel();
        // The first load is a full refresh: it shows the loading screen and requests page 1.
        loadImportantNews(true, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelApiRequest(requestClient);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The banner is refreshed on each resume because its turn-on link sends the user to system
        // settings, where notification permission may change.
        refreshNotifyBanner();
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        refreshNotifyBanner();
    }

    @Override
    public void onItemClick(int realPosition, View view) {
        NewItem newsItem = (NewItem) adapter.getList().get(realPosition);
        ReadedNewsUtils.markItemReaded(currentActivity, view, newsItem);
        newsItem.setPageSource(getResources().getString(R.string.importantnews));

        NewsItemEntity itemEntity = new NewsItemEntity();
        // The same default position 0 is stored in the holder entity and passed to the detail
        // screen, together with a one-item list holding only the tapped news.
        itemEntity.setPosition(getDefaultPosition());

        List<NewItem> items = new ArrayList<>();
        items.add(newsItem);
        itemEntity.setLists(items);
        NewsItemHolder.getInstance().setNewsItem(itemEntity);
        ActivityUtils.startNewsDetailActivity(currentActivity,
                new Intent(),
                new Bundle(),
                newsItem,
                getDefaultPosition(),
                realPosition);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Append load: page is kept and the results are merged into the existing data.
        loadImportantNews(false, true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Pull-down refresh: page resets to 1 and the results replace the data, without the
        // full-screen loading state.
        loadImportantNews(false, false);
    }

    private void finishRefresh(boolean isSuccess) {
        // Both pull states are completed whichever gesture started the load; only a successful
        // response updates the stored refresh time.
        pullToRefreshView.onPullDownRefreshComplete();
        pullToRefreshView.onPullUpRefreshComplete();
        if (isSuccess) {
            saveRefreshTime();
        }
    }

    private void updatePagination(ImportantNewsEntity entity) {
        if (hasMoreData(entity)) {
            page = entity.getPage();
            pullToRefreshView.setHasMoreData(true);
        } else {
            pullToRefreshView.setHasMoreData(false);
        }
    }

    /**
     * Flattens the three buckets into one adapter list, inserting a header row that holds only a
     * category name before each non-empty bucket. For 2 today, 0 yesterday and 3 past items, the
     * result is a Today header, 2 items, a Past header and 3 items, 7 rows in all. A null entity
     * gives an empty list.
     */
    private List<ImportantNews> buildItemList(ImportantNewsEntity entity) {
        List<ImportantNews> list = new ArrayList<>();
        if (entity == null) {
            return list;
        }
        List<ImportantNews> today = entity.getToday();
        List<ImportantNews> yesterday = entity.getYesterday();
        List<ImportantNews> past = entity.getPast();
        if (today.size() > 0) {
            ImportantNews categoryModel = new ImportantNews();
            categoryModel.setCategoryName(getString(R.string.today));
            list.add(categoryModel);
            list.addAll(today);
        }
        if (yesterday.size() > 0) {
            ImportantNews categoryModel = new ImportantNews();
            categoryModel.setCategoryName(getString(R.string.yesterday));
            list.add(categoryModel);
            list.addAll(yesterday);
        }
        if (past.size() > 0) {
            ImportantNews categoryModel = new ImportantNews();
            categoryModel.setCategoryName(getString(R.string.past));
            list.add(categoryModel);
            list.addAll(past);
        }
        return list;
    }

    private void mergeNews(ImportantNewsEntity entity) {
        // The first merge adopts the new entity itself; later merges append each bucket of the new
        // page to the matching accumulated bucket.
        if (importantNews == null) {
            importantNews = entity;
        } else {
            if (entity.getPast().size() > 0) {
                importantNews.getPast().addAll(entity.getPast());
            }
            if (entity.getToday().size() > 0) {
                importantNews.getToday().addAll(entity.getToday());
            }
            if (entity.getYesterday().size() > 0) {
                importantNews.getYesterday().addAll(entity.getYesterday());
            }
        }
    }

    private boolean hasMoreData(ImportantNewsEntity entity) {
        // An empty page ends pagination even if the server reports more data.
        if (isEmptyNews(entity)) {
            return false;
        }
        return entity.isHasMore();
    }

    private void refreshNotifyBanner() {
        final View closedView = findView(R.id.notification_close_layout);
        // With notifications enabled, the banner is hidden and nothing else is set up.
        if (NotificationUtils.isNotificationEnabled(currentActivity)) {
            closedView.setVisibility(View.GONE);
            return;
        } else {
            closedView.setVisibility(View.VISIBLE);
        }
        int color = TemplateManager.getGradientThemeColor(currentActivity)[1];

        TextView descView = (TextView) findView(R.id.notification_desc);
        descView.setTextColor(color);

        TextView turnOnView = (TextView) findView(R.id.notification_turn_on);
        turnOnView.setTextColor(color);
        turnOnView.setText(getString(R.string.turn_on_immediately));
        turnOnView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        turnOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationUtils.openNotificationSettings(currentActivity);
            }
        });

        TextView clearView = (TextView) findView(R.id.notification_clear);
        BgTool.setTextColorAndIcon(currentActivity, clearView, R.string.text_icon_clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only hides the banner until the next resume, when
                // refreshNotifyBanner shows it again if notifications are still off.
                closedView.setVisibility(View.GONE);
            }
        });
    }

    private void handleNewsResult(ImportantNewsEntity entity, boolean isRefresh, boolean isPullAndLoad) {
        // Pagination is updated from this page before the data is replaced or merged.
        updatePagination(entity);
        if (!isPullAndLoad) {
            importantNews = entity;
        } else {
            if (isPullAndLoad) {
                mergeNews(entity);
            }
        }
        List<ImportantNews> list = buildItemList(importantNews);
        if (isRefresh) {
            // On a full refresh, the sticky title starts with the first row's category. That row
            // is always a header, because buildItemList puts one before the first non-empty bucket
            // and this method is only reached with a non-empty result.
            categoryTitle.setText(list.get(0).getCategoryName());
        }
        adapter.setList(list);
    }

    private boolean isEmptyNews(ImportantNewsEntity entity) {
        // A bucket counts as empty when it is null or has no items. The entity is empty only when
        // all three buckets are.
        boolean past = entity == null || entity.getPast() == null || entity.getPast().size() == 0;
        boolean today = entity == null || entity.getToday() == null || entity.getToday().size() == 0;
        boolean yesterday = entity == null || entity.getYesterday() == null || entity.getYesterday().size() == 0;
        return past && today && yesterday;
    }

    private void loadImportantNews(final boolean isRefresh, final boolean isPullAndLoad) {
        // A load already in progress blocks a new one, using the loading view's flag as the lock.
        if (loadingView.isLoading()) {
            return;
        }
        if (isRefresh) {
            loadingView.showLoading();
        } else {
            // Non-refresh loads set the flag without showing the loading screen, so the list stays
            // visible.
            loadingView.setIsLoading(true);
        }
        if (!isPullAndLoad) {
            page = 1;
        }
        requestClient = CTMediaCloudRequest.getInstance().requestImportantNews(page,
                ImportantNewsEntity.class,
                new CmsSubscriber<ImportantNewsEntity>(currentActivity) {
                    @Override
                    public void onSuccess(ImportantNewsEntity newsEntity) {
                        finishRefresh(true);
                        // An empty page shows the empty screen only on a full refresh. For a
                        // pull-down or append load it just clears the loading flag and leaves the
                        // current list untouched.
                        if (newsEntity == null || isEmptyNews(newsEntity)) {
                            if (isRefresh) {
                                loadingView.showEmpty();
                            } else {
                                loadingView.stopLoading();
                            }
                        } else {
                            loadingView.stopLoading();
                            handleNewsResult(newsEntity, isRefresh, isPullAndLoad);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        finishRefresh(false);
                        // A failure shows the retryable failed screen only on a full refresh;
                        // other loads keep the current list.
                        if (isRefresh) {
                            loadingView.showFailed();
                        } else {
                            loadingView.stopLoading();
                        }
                    }
                });
    }

    private void saveRefreshTime() {
        // Stored in seconds; updateRefreshLabel multiplies it by 1000 before formatting.
        lastRefreshTime = System.currentTimeMillis() / 1000L;
        XmlUtils.getInstance(currentActivity).saveKey("important_news_refresh_time_key", lastRefreshTime);
        updateRefreshLabel();
    }

    private void updateRefreshLabel() {
        // The saved time is read from preferences only while the field is still 0, as it is before
        // the first successful load. With nothing saved, it stays 0.
        if (lastRefreshTime == 0) {
            lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue("important_news_refresh_time_key", 0);
        }
        String lable = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
        pullToRefreshView.setLastUpdatedLabel(lable);
    }

    /**
     * The title names the section being read. If the row after the first visible one is the
     * Yesterday or Past header, the title becomes the section ending there, Today or Yesterday.
     * When the first visible row is past 0, the nearest header at or above the row before it
     * overrides that.
     */
    private void updateStickyHeader(RecyclerView rv) {
        if (rv == null || adapter == null || adapter.getDataSize() == 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition < 0) {
            return;
        }
        categoryTitle.setVisibility(View.VISIBLE);
        ImportantNews newItem = adapter.getItem(firstVisibleItemPosition + 1);
        String today = getString(R.string.today);
        String yesterday = getString(R.string.yesterday);
        String past = getString(R.string.past);
        if (yesterday.equals(newItem.getCategoryName())) {
            categoryTitle.setText(today);
        }
        if (past.equals(newItem.getCategoryName())) {
            categoryTitle.setText(yesterday);
        }
        if (firstVisibleItemPosition > 0) {
            int index = firstVisibleItemPosition - 1;
            // Walks up to the nearest header row, stopping at row 0. Take rows Today header, t1,
            // t2, Yesterday header, y1, y2. With y1 first visible, the walk stops at once at row 3
            // and the title is Yesterday. With t2 first visible, row 3 first sets Today, then the
            // walk reaches row 0 and keeps Today.
            while (index > 0 && TextUtils.isEmpty(adapter.getItem(index).getCategoryName())) {
                index--;
            }
            ImportantNews preItem = adapter.getItem(index);
            if (today.equals(preItem.getCategoryName())) {
                categoryTitle.setText(today);
            } else if (yesterday.equals(preItem.getCategoryName())) {
                categoryTitle.setText(yesterday);
            } else {
                // Any header other than Today or Yesterday, or a non-header row 0, gives Past.
                categoryTitle.setText(past);
            }
        }
    }

    private int getDefaultPosition() {
        return 0;
    }
}
