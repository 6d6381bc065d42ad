package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import xunwu.jxtvcn.nortato.R;

/** News search: the typed keyword's results from the CMS, 15 a page, again on pull; an empty keyword is refused. */
public class FiveSearchNewsActivity extends BaseActivity implements OnRefreshLoadMoreListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private FiveNewsItemAdapter adapter;
    private String keyword;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_five_search_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        searchEdit = findView(R.id.search_edit);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && search());
        findView(R.id.search_button).setOnClickListener(this);
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(() -> loadPage(1));
        RecyclerViewWithHeaderFooter recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FiveNewsItemAdapter(this, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
    }

    private boolean search() {
        if (searchEdit.getText().toString().trim().isEmpty()) {
            showToast(R.string.search_keyword_empty);
            return false;
        }
        keyword = searchEdit.getText().toString().trim();
        loadingView.startLoading();
        loadPage(1);
        return true;
    }

    private void loadPage(final int target) {
        CTMediaCloudRequest.getInstance().searchNewsListData(target, 15, keyword, NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(this) {
            @Override
            public void onSuccess(NewsItemEntity entity) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (entity == null || entity.getLists() == null || entity.getLists().isEmpty()) {
                    if (target == 1) {
                        adapter.clear();
                        loadingView.showEmpty();
                    }
                    return;
                }
                loadingView.stopLoading();
                page = target;
                if (target == 1) {
                    adapter.replaceList(entity.getLists());
                } else {
                    adapter.appendToList(entity.getLists());
                }
                refreshLayout.a(!entity.isNextpage());
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (target == 1) {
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
        ActivityUtils.startNewsDetailActivity(this, position, adapter.getList());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_button) {
            search();
        }
    }
}
