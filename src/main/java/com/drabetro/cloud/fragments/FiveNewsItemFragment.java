package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.common.ContentRequestHelper;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import xunwu.jxtvcn.nortato.R;

/** A sub-menu's news list ("entity"): pages of 20 from the CMS, refreshed on pull, the next page on scroll. */
public class FiveNewsItemFragment extends BaseFragment implements OnRefreshLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private static final int PAGE_SIZE = 20;
    private MenuChildEntity menu;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private FiveNewsItemAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_five_news_item;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menu = (MenuChildEntity) getArguments().getSerializable("entity");
    }

    @Override
    protected void initView(View contentView) {
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(() -> loadPage(1));
        RecyclerViewWithHeaderFooter recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        adapter = new FiveNewsItemAdapter(currentActivity, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        loadingView.startLoading();
        loadPage(1);
    }

    private void loadPage(final int target) {
        ContentRequestHelper.getInstance().loadMenuList(currentActivity, menu, target, PAGE_SIZE, new ContentRequestHelper.ListCallback<MenuListEntity>() {
            @Override
            public void onSuccess(MenuListEntity entity) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                NewsItemEntity list = entity.getList();
                if (list == null || list.getLists() == null || list.getLists().isEmpty()) {
                    if (target == 1) {
                        adapter.clear();
                        loadingView.showEmpty();
                    }
                    refreshLayout.a(true);
                    return;
                }
                loadingView.stopLoading();
                page = target;
                if (target == 1) {
                    adapter.replaceList(list.getLists());
                } else {
                    adapter.appendToList(list.getLists());
                }
                refreshLayout.a(!list.isNextpage());
            }

            @Override
            public void onListFailure(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (adapter.getDataSize() == 0) {
                    loadingView.showFailed();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(page + 1);
    }

    @Override
    public void onItemClick(int position, View view) {
        ActivityUtils.startNewsDetailActivity(currentActivity, position, adapter.getList());
    }

    @Override
    public void onClick(View v) {
    }
}
