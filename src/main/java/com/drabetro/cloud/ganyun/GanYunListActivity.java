/*
 * Shows a paged news list for the menu passed in the intent, first from a local cache and then
 * from the server. initData reads the MenuChildEntity and builds the cache key, initView wires the
 * views and adapter, and afterViewInit reads the cache on an io thread and hands it to
 * onDataLoaded. Server requests go through requestNewsList with the shared page counter, and their
 * answers come back through createListSubscriber. Cached and server data both go through
 * handleListResult, which on page 1 clears the list and re-saves the cache, then appends items and
 * advances page. Item clicks mark the item read and open a detail screen with the whole list.
 */
package com.drabetro.cloud.ganyun;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import app.localdb.ReadedNewsUtils;

import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

import xunwu.jxtvcn.nortato.R;

/**
 * 普通列表模板 包含：视频，新闻列表 Function 功能 具体的点击响应，可重写onItemClick，由于每种模板都不同，可重写 具体的下载请求，可重写requestNewsList
 * 具体的Cache，可重写saveCache
 */
public class GanYunListActivity extends BaseActivity
        implements e_2, LoadingView.OnFailedClickListener, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Page number sent to the server. It starts at 0, v0 sets it to 1, and handleListResult adds
     * one each time a response reports another page.
     */
    private int page;
    private String menuId;
    private MenuChildEntity menuChild;
    private TitleView titleView;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerViewWithHeaderFooter recyclerView;
    private FiveNewsItemAdapter adapter;
    /**
     * Number of items asked for in each server request.
     */
    private int pageSize = 20;
    private String cacheKey;
    /**
     * Stays 0 when no MenuChildEntity was passed, and then also appears as 0 in the cache key.
     */
    private int listId = 0;

    /**
     * Called from both the success and failure callbacks of a server request, so the refresh
     * layout gets the same two calls whatever the outcome.
     */
    private void finishRefresh() {
        refreshLayout.B();
        refreshLayout.w();
    }

    /**********************************************************************************************************************
     * 封装的方法，派生类根据需要重写
     ***********************************************************************************************************************/

    /**
     * 读取传入的栏目信息并生成缓存key
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            menuChild = (MenuChildEntity) getIntent().getSerializableExtra("MenuChildEntity");
        }
        if (menuChild != null) {
            menuId = menuChild.getMenuid() + "";
            listId = menuChild.getListid();
        }
        // Example: menuid 12 and listid 3 give a key ending in "GanYunListActivity_12_3_10027".
        // With no menu the key contains "null" for menuId and 0 for listId.
        cacheKey = "xunwu.jxtvcn.nortato" + GanYunListActivity.class.getName() + "_" + menuId + "_" + listId + "_10027";
    }

    /**
     * 控件初始化
     */
    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.title_view);
        // Falls back to an empty title when no menu was passed.
        titleView.setTitleText(menuChild == null ? "" : menuChild.getName());
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        loadingView.setFailedClickListener(this);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_layout);
        // Registers this activity as the layout's listener, so the layout calls l0 and v0 below.
        refreshLayout.O(this);
        refreshLayout.K(true);
        recyclerView = (RecyclerViewWithHeaderFooter) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FiveNewsItemAdapter(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(
                new RecyclerViewVideoOnScrollListener(recyclerView, ImageLoader.getInstance(), true, true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ganyun_list_activity;
    }

    /**
     * 控件更新完成,开始加载数据
     */
    @Override
    protected void afterViewInit() {
        loadingView.startLoading();
        // The cache read runs on an io thread and its result is delivered on the main thread. A
        // failure shows the failed state, and a null result is handled in onDataLoaded.
        Observable.create(new Observable.OnSubscribe<MenuListEntity>() {
            @Override
            public void call(Subscriber<? super MenuListEntity> subscriber) {
                subscriber.onNext(loadCachedData());
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MenuListEntity>() {
                    @Override
                    public void onNext(MenuListEntity menuList) {
                        onDataLoaded(menuList);
                    }

                    @Override
                    public void onCompleted() {
                        loadingView.stopLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.showFailed();
                    }
                });
    }

    /**
     * cache和成功的回调数据都需要走，这里处理一下
     */
    protected void handleListResult(MenuListEntity listEntities) {
        // Page 1 marks a fresh first page, so old items are dropped and this response becomes the
        // new cache. When cached data is loaded, page is still 0, so items are appended without
        // clearing or saving again.
        if (page == 1) {
            adapter.clear();
            saveCache(listEntities);
        }
        if (listEntities.getList() != null) {
            adapter.appendToList(listEntities.getList().getLists());
            // Example: page 1 with nextpage true makes the next l0 request ask for page 2. Without
            // a next page, page stays put.
            if (listEntities.getList().isNextpage()) {
                page++;
            }
            // Passes true when the server reports no further page.
            refreshLayout.a(!listEntities.getList().isNextpage());
        }
    }

    /**
     * Receives the cache-load result. Null means nothing was cached and leaves the list untouched,
     * but the layout still gets its t call.
     */
    protected void onDataLoaded(MenuListEntity listEntities) {
        loadingView.stopLoading();
        if (listEntities == null) {
            refreshLayout.t();
            return;
        }
        handleListResult(listEntities);
        refreshLayout.t();
    }

    /**
     * 拿到数据后，显示完成
     */
    protected CmsSubscriber createListSubscriber() {
        return new CmsSubscriber<MenuListEntity>(this) {
            @Override
            public void onSuccess(MenuListEntity listEntities) {
                loadingView.stopLoading();
                finishRefresh();
                // An empty first page clears the list, saves the non-null empty response so a
                // later cache load also shows nothing, and shows the empty state. An empty later
                // page changes nothing and does not advance page.
                if (isEmptyResult(listEntities)) {
                    if (page == 1) {
                        adapter.clear();
                        if (listEntities != null) {
                            saveCache(listEntities);
                        }
                        loadingView.showEmpty();
                    }
                    return;
                }
                handleListResult(listEntities);
            }

            @Override
            public void onFailure(String message) {
                // The failed state is shown only when nothing is displayed yet, so cached or
                // earlier items stay visible after a failed refresh.
                if (page == 1 && adapter.getItemCount() == 0) {
                    loadingView.showFailed();
                }
                finishRefresh();
            }
        };
    }

    protected void onItemClick(View v, int position) {
        ReadedNewsUtils.markItemReaded(this, v, adapter.getItem(position));
        openNewsDetail(this, position);
    }

    /**
     * 判断请求回来的数据是否为空
     *
     * @return 单个的list请求 判断
     */
    protected boolean isEmptyResult(MenuListEntity listEntities) {
        return isEmptyMenu(listEntities);
    }

    /**
     * 单列表判断数据是否为空
     */
    protected boolean isEmptyMenu(MenuListEntity listEntities) {
        // A null entity, a null list wrapper, and a null or zero-size item list all count as
        // empty.
        return (listEntities == null || listEntities.getList() == null || isEmptyList(
                listEntities
                        .getList()
                        .getLists()));
    }

    protected boolean isEmptyList(List<NewItem> lists) {
        return lists == null || lists.size() == 0;
    }

    /**
     * netWork module to get list of data from server. 获取数据
     */
    protected void requestNewsList() {
        // menuChild must be non-null here because it is dereferenced. The slider and content ids
        // are sent as strings, or as null when those objects are absent.
        CTMediaCloudRequest.getInstance().requestNewsListData(menuId, menuChild.getShare_menu_site_id(), page, pageSize,
                menuChild.getSiteid(),
                menuChild.getSlider() == null ? null : menuChild.getSlider().getId() + "",
                menuChild.getContent() != null ? menuChild.getContent().getId() + "" : null,
                AccountUtils.getMemberId(this), LocationUtils.getInstance().getAreas(), listId, MenuListEntity.class,
                createListSubscriber());
    }

    /**
     * 页面打开时，获取本地缓存数据
     */
    protected MenuListEntity loadCachedData() {
        return (MenuListEntity) AppUtil.loadDataFromLocate(this, cacheKey);
    }

    /**
     * 缓存当前数据
     */
    protected void saveCache(final MenuListEntity lists) {
        // TextUtils.isEmpty also returns true for null, so a key not yet built by initData skips
        // saving.
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        // Each save starts its own thread named after the key. The handler writes once on that
        // thread and then quits its looper, so the thread ends after the write and the disk work
        // stays off the main thread.
        final HandlerThread handlerThread = new HandlerThread(cacheKey);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AppUtil.saveDataToLocate(activity, cacheKey, lists);
                handlerThread.quit();
            }
        };
        handler.sendEmptyMessage(0);
    }

    protected void openNewsDetail(Context context, int position) {
        // Without a network connection only a toast is shown and no detail screen opens.
        if (!AppUtil.isNetworkAvailable(context)) {
            ToastUtils.show(this, getString(R.string.nonet));
            return;
        }
        // open news detail
        List<NewItem> items = adapter.getList();
        // The clicked item is tagged with the menu's parent id, and then the whole list and
        // position are passed on so the detail screen knows the item's neighbours.
        items.get(position).setRootMenuId(menuChild.getParentid());
        ActivityUtils.startNewsDetailActivity(this, position, items);
    }

    /**********************************************************************************************************************
     * 系统回调函数
     ***********************************************************************************************************************/

    @Override
    public void onClick(View v) {

    }

    /**
     * Requests the current page without resetting it, so the response is appended to the list.
     */
    @Override
    public void l0(j refreshLayout) {
        requestNewsList();
    }

    /**
     * Resetting page to 1 makes the response replace the list and the cache.
     */
    @Override
    public void v0(j refreshLayout) {
        page = 1;
        requestNewsList();
    }

    /**
     * Stops the loading view and calls t on the refresh layout. It makes no request of its own.
     */
    @Override
    public void onFailedClick() {
        loadingView.stopLoading();
        refreshLayout.t();
    }

    @Override
    public void onItemClicked(int i, View view) {
        onItemClick(view, i);
    }

    /**
     * Releases the app-wide player manager used by the video scroll listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IjkVideoPlayerManager.getInstance().destory();
    }
}
