/*
 * Service page made of a search field, a recommended-services header and a list of service
 * categories. initData reads the menu entry from the intent, and initView builds a pull-to-refresh
 * ListView with ServiceRecommendView as its header. afterViewInit starts a pull refresh, whose
 * listener calls loadData. A successful request stores the full category list in serviceTypes and
 * fills the header. The search field filters serviceTypes locally through filterServices into the
 * adapter, and serviceTypes itself is never changed by filtering.
 */
package com.drabetro.cloud.gservice;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import app.common.StatusBarUtils;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.ServiceListEntity;
import com.drabetro.cloud.entities.ServiceNameEntity;
import com.drabetro.cloud.entities.ServiceRecommendEntity;
import com.drabetro.cloud.entities.ServiceTjEntity;
import com.drabetro.cloud.gservice.adapter.ServiceNameAdapter;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.ServiceRecommendView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.calnolor.cj_yun.binding.SearchResultBinding;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 服务页面
 * 包含搜索，分为推荐服务和分类服务两个部分
 */
public class GServiceActivity extends BaseActivity {
    private SearchResultBinding binding;
    private ListView listView;
    private ServiceRecommendView recommendView;
    private MenuEntity menuEntity;
    /**
     * The menu id and shared site id are the two keys sent with the service data request.
     */
    private int menuId;
    private int sharedSiteId;
    private List<ServiceTjEntity> recommendList;
    /**
     * The full, unfiltered category list; it starts empty so filtering before the first load
     * yields an empty list.
     */
    private List<ServiceNameEntity> serviceTypes = new ArrayList<>();
    private ServiceNameAdapter adapter;
    /**
     * Passed on to the recommend header with its data.
     */
    private String pageSource;

    @Override
    protected void initData(Bundle savedInstanceState) {
        pageSource = getIntent().getStringExtra("pageSource");
        // The intent must carry "entity"; the next line calls getType on it without a null check.
        menuEntity = (MenuEntity) getIntent().getSerializableExtra("entity");
        if (TextUtils.equals(menuEntity.getType(), "share_menu")) {
            // For a shared menu, the shared menu id replaces the menu id, so the request targets
            // the shared menu.
            menuEntity.setMenuid(menuEntity.getShare_menu_id());
        }
        menuId = menuEntity.getMenuid();
        sharedSiteId = menuEntity.getShare_menu_site_id();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        StatusBarUtils.setStatusBarStyle(this, Color.WHITE, true);

        binding.pullRefreshListView.setOnRefreshListener(new RefreshListener());
        // Only pull-down refresh is enabled; the list has no paging.
        binding.pullRefreshListView.setPullLoadEnabled(false);
        binding.pullRefreshListView.setScrollLoadEnabled(false);
        listView = binding.pullRefreshListView.getRefreshableView();
        recommendView = new ServiceRecommendView(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(recommendView);
        binding.backView.setMargin(getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP));

        adapter = new ServiceNameAdapter(this);
        listView.setAdapter(adapter);

        // The retry control on the failed state reloads the data.
        binding.loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadData();
            }
        });

        //搜索栏处理
        BgTool.setTextColorAndIcon(this, binding.searchIcon, R.string.text_icon_search, R.color.color_6c6c6c, true);

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key on the keyboard or a hardware Enter key both trigger a search,
                // and event may be null for keyboard actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard();
                    // A blank query shows a toast and returns false, leaving the current list as
                    // it is.
                    if (binding.searchEdit.getText().toString().trim().equals("")) {
                        showToast("请输入搜索关键字");
                        return false;
                    }
                    filterServices();
                    return true;
                }
                return false;
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches filter on every edit, and only the clear button's visibility
                // differs; empty text restores the full list.
                if (binding.searchEdit.getText().toString().trim().equals("")) {
                    binding.clearView.setVisibility(View.GONE);
                    filterServices();
                } else {
                    binding.clearView.setVisibility(View.VISIBLE);
                    filterServices();
                }
            }
        });

        BgTool.setTextColorAndIcon(this, binding.clearView, R.string.text_icon_clear, R.color.color_19000000, true);
        binding.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this button and restores
                // the full list.
                binding.searchEdit.setText("");
            }
        });

        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.aty_left_in, R.anim.aty_left_out);
            }
        });
    }

    @Override
    protected void afterViewInit() {
        // This runs the pull-down listener, and that listener performs the first loadData.
        binding.pullRefreshListView.doPullRefreshing(true, 50);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_g_service;
    }

    @Override
    public void onClick(View v) {

    }


    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<ListView> {
        @Override
        public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
            loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {

        }
    }

    /**
     * Builds a filtered copy of serviceTypes for the adapter. Empty text copies every category.
     * Otherwise each category is rebuilt holding only the services whose name contains the trimmed
     * query, and it is dropped if none match. Example: the query "tax" over category A {"tax
     * filing", "bus card"} and category B {"bus card"} gives only A with "tax filing". The empty
     * check uses the untrimmed text, so all-space input reaches the loop with "" and every name
     * matches. An empty result, including clearing the field when nothing has loaded, shows a
     * toast.
     */
    private void filterServices() {
        List<ServiceNameEntity> filteredTypes = new ArrayList<>();

        if (StringUtils.isEmpty(binding.searchEdit.getText().toString())) {
            filteredTypes.addAll(serviceTypes);
        } else {
            for (int i = 0; i < serviceTypes.size(); i++) {
                ServiceNameEntity entity = new ServiceNameEntity();
                List<ServiceListEntity> services = new ArrayList<>();
                for (int j = 0; j < serviceTypes.get(i).getServices().size(); j++) {
                    if (serviceTypes.get(i).getServices().get(j).getName().contains(binding.searchEdit.getText().toString().trim())) {
                        services.add(serviceTypes.get(i).getServices().get(j));
                    }
                }
                if (services.size() > 0) {
                    entity.setName(serviceTypes.get(i).getName());
                    entity.setServices(services);
                    filteredTypes.add(entity);
                }

            }

        }
        adapter.replaceItems(filteredTypes);
        if (filteredTypes.size() == 0) {
            showToast("没有搜索到相关内容");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.aty_left_in, R.anim.aty_left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to backView's click handler, so onBackPressed is not
        // reached from this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.backView.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载分类服务和推荐服务列表
     */
    private void loadData() {
        // While the loading view is already in its loading state, another request is not started.
        if (binding.loadingView.isLoading()) {
            return;
        }
        binding.loadingView.startLoading();
        CTMediaCloudRequest.getInstance().requestServiceData(menuId, sharedSiteId, ServiceRecommendEntity.class,
                new CmsSubscriber<ServiceRecommendEntity>(this) {
                    @Override
                    public void onSuccess(ServiceRecommendEntity entity) {
                        // The refresh header is closed before the result is handled, on both
                        // success and failure.
                        finishRefresh(true);
                        if (entity == null) {
                            binding.loadingView.showEmpty();
                            return;
                        }
                        serviceTypes = entity.getService_type();
                        // A missing service_type list becomes empty, so filterServices and the
                        // adapter never get null.
                        if (serviceTypes == null) {
                            serviceTypes = new ArrayList<>();
                        }
                        recommendList = entity.getRecommends();
                        // Content is shown if either recommendations or categories are present;
                        // only when both are missing or empty is the empty state shown.
                        if ((recommendList != null && recommendList.size() > 0) || (serviceTypes != null && serviceTypes.size() > 0)) {
                            recommendView.setData(recommendList, pageSource);
                            adapter.replaceItems(serviceTypes);
                            binding.loadingView.stopLoading();
                            // Setting alpha 0 makes the title bar background fully transparent
                            // once content is shown.
                            binding.titleLayout.getBackground().setAlpha(0);
                        } else {
                            binding.loadingView.showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefresh(false);
                        binding.loadingView.showFailed();
                    }
                });
    }

    private void finishRefresh(boolean success) {
        // Both the pull-down and the pull-up indicators are completed, whichever was active.
        binding.pullRefreshListView.onPullDownRefreshComplete();
        binding.pullRefreshListView.onPullUpRefreshComplete();
        if (success) {
            // The "last updated" label changes only after a successful load.
            updateRefreshTime();
        }
    }

    private void updateRefreshTime() {
        String dateTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        binding.pullRefreshListView.setLastUpdatedLabel(dateTime);
    }
}
