/*
 * Shows a paged, pull-to-refresh list of items for one category, whose id and title arrive as the
 * intent extras "id" and "title". After the views are wired, afterViewInit starts the first
 * request. Every request goes through requestData and uses the shared page counter. Refresh and
 * the failure retry reset the counter to 1, load-more increments it, and a failed later page rolls
 * it back. handleResult replaces the adapter contents for page 1 and appends them for later pages.
 */
package com.drabetro.cloud.wechatandweibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabetro.cloud.wechatandweibo.adapter.WeChatSubscripAdapter;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.WeChatEntity;
import com.drabetro.cloud.entities.WeChatSubscripEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 公众号链接界面
 */
public class WeChatSubscripActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private WeChatSubscripAdapter adapter;
    private String categoryId;
    /**
     * Page number sent with each request. Because the counter is changed before the request and
     * only undone on failure, a failed load-more from page 2 to 3 leaves it at 2, so the next
     * load-more asks for page 3 again.
     */
    private int page = 1;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.act_wechat_subscrip;
    }

    @Override
    protected void afterViewInit() {
        loadingView.startLoading();
        requestData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle(title);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Retrying after a failure starts over from the first page rather than the page
                // that failed.
                page = 1;
                requestData();
            }
        });
        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new WeChatSubscripAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setTitle(title);


    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before requesting; onFailure steps it back if this page fails.
        page++;
        requestData();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestData() {
        CTMediaCloudRequest.getInstance().requestWeChatSubscrip(this.categoryId, page, WeChatSubscripEntity.class, new CmsSubscriber<WeChatSubscripEntity>(activity) {
            @Override
            public void onSuccess(WeChatSubscripEntity weChatSubscripEntity) {
                // Both the refresh and load-more indicators are stopped, whichever gesture
                // triggered the request.
                finishRefreshing();
                handleResult(weChatSubscripEntity);
            }

            @Override
            public void onFailure(String errorCode) {
                finishRefreshing();
                // A failed first page shows the failure view, whose click retries. A failed later
                // page keeps the items already shown and only undoes the page increment.
                if (page == 1) {
                    loadingView.showFailed();
                } else {
                    page--;
                    loadingView.stopLoading();
                }
            }
        });
    }

    private void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void handleResult(WeChatSubscripEntity entity) {
        // A null entity, a null list and an empty list are all treated as "no items".
        if (entity != null && entity.getList() != null && entity.getList().size() != 0) {
            loadingView.stopLoading();
            List<WeChatEntity> list = entity.getList();
            // Page 1 (first load, refresh or retry) replaces the list; later pages are appended to
            // it.
            if (page == 1) {
                adapter.setData(this,list);
            }else{
                adapter.addData(list);
            }
        } else {
            // An empty first page clears stale items and shows the empty view. An empty later page
            // just stops the indicator, leaving page at its incremented value.
            if (page == 1) {
                adapter.clearData();
                loadingView.showEmpty();
            } else {
                loadingView.stopLoading();
            }
        }
    }
}
