/*
 * Shows a three-column grid of items for one list, fetched a page at a time, with pull-down
 * refresh and load-more. The intent supplies the title, the category, the menu, list and share
 * site ids, and the isChaiSang marker. That marker chooses both the adapter constructor and which
 * variant of requestMoreMovieListData is called. Each successful response is stored as one entry
 * of pageList and its items are appended to the adapter, so the page just received sits at index
 * page - 1. The isNextpage flag of the last stored page decides whether load-more requests another
 * page.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.StatusBarUtils;

import com.drabetro.cloud.adapters.MoreAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.PPTVMoreEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zt.player.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements e_2,
        d_2 {

    private String title = "", category = "", chaiSang = "";
    /**
     * page is 1-based and pageSize fixes 20 items per request. menuId and listId are sent as
     * strings.
     */
    private int menuId = 0, page = 1, pageSize = 20, listId = 0, shareSiteId;

    private ImageView backView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listView;
    /**
     * One entry per page received since the last first-page load. Its size is what load-more uses
     * to compute the next page number.
     */
    private List<PPTVMoreEntity> pageList;
    private MoreAdapter adapter;
    private TextView titleView;
    private LoadingView loadingView;

    private void applyTextSize(TextView textView) {
        textView.setTextSize(TextSizeUtil.getLargeTextSize(this));
    }

    private void loadData() {
        // Both branches handle the response the same way. The isChaiSang branch differs only in
        // passing true as an extra first argument to the request.
        if (!chaiSang.equals("isChaiSang")) {
            CTMediaCloudRequest.getInstance().requestMoreMovieListData(page, pageSize, listId + "", menuId + "", shareSiteId, AccountUtils.getMemberId(this), LocationUtils.getInstance().getAreas(),
                    PPTVMoreEntity.class, new CmsSubscriber<PPTVMoreEntity>(this) {

                        @Override
                        public void onSuccess(PPTVMoreEntity data) {
                            finishRefresh();
                            // Only a null response stops here. A non-null one whose list is
                            // missing or empty still continues below and is recorded as a page.
                            if (data == null || data.getLists() == null || data.getLists().size() == 0) {
                                loadingView.showEmpty();
                                if (data == null) {
                                    return;
                                }
                            }
                            // Loading page 1, whether first load or pull-down refresh, drops every
                            // stored page and adapter item before the fresh one is added.
                            if (page == 1) {
                                pageList.clear();
                                adapter.clearItems();
                            }
                            pageList.add(data);
                            // Example: with two pages stored, load-more sets page to 3. After this
                            // add, pageList has three entries and index 2 is the new one.
                            adapter.addItems(pageList.get(page - 1).getLists());
                            loadingView.stopLoading();
                        }

                        @Override
                        public void onFailure(String message) {
                            // The failure view's click calls loadData again, still using the
                            // current page number.
                            finishRefresh();
                            loadingView.showFailed();
                        }
                    });
        } else {
            CTMediaCloudRequest.getInstance().requestMoreMovieListData(true, page, pageSize, listId + "", menuId + "", shareSiteId, AccountUtils.getMemberId(this), LocationUtils.getInstance().getAreas(),
                    PPTVMoreEntity.class, new CmsSubscriber<PPTVMoreEntity>(this) {

                        @Override
                        public void onSuccess(PPTVMoreEntity data) {
                            finishRefresh();
                            if (data == null || data.getLists() == null || data.getLists().size() == 0) {
                                loadingView.showEmpty();
                                if (data == null) {
                                    return;
                                }
                            }
                            if (page == 1) {
                                pageList.clear();
                                adapter.clearItems();
                            }
                            pageList.add(data);
                            adapter.addItems(pageList.get(page - 1).getLists());
                            loadingView.stopLoading();
                        }

                        @Override
                        public void onFailure(String message) {
                            finishRefresh();
                            loadingView.showFailed();
                        }
                    });
        }
    }

    /**
     * Called after every request outcome, and when load-more stops without sending a request.
     */
    private void finishRefresh() {
        refreshLayout.w();
        refreshLayout.B();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return xunwu.jxtvcn.nortato.R.layout.more_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pageList = new ArrayList<>();
        chaiSang = getIntent().getStringExtra("isChaiSang");
        // Normalised to an empty string so the equals checks in loadData and initView never see
        // null.
        if (chaiSang == null) {
            chaiSang = "";
        }
        title = getIntent().getStringExtra("title");
        category = getIntent().getStringExtra("category");
        menuId = getIntent().getIntExtra("menuid", 0);
        shareSiteId = getIntent().getIntExtra("share_site_id", 0);
        listId = getIntent().getIntExtra("listid", 0);
    }

    @Override
    protected void initView() {
        TextSizeUtil.registerTextSizeEvent(this);
        StatusBarUtils.setStatusBarStyle(this, getResources().getColor(R.color.color_ffffff), true);
        backView = (ImageView) findViewById(xunwu.jxtvcn.nortato.R.id.ivBack);
        backView.setOnClickListener(view -> finish());

        loadingView = (LoadingView) findViewById(xunwu.jxtvcn.nortato.R.id.loading_view);
        refreshLayout = (SmartRefreshLayout) findViewById(xunwu.jxtvcn.nortato.R.id.reFreshLayout);
        // This activity is handed to N and M. The methods v0 and l0 below implement the e_2 and
        // d_2 callbacks it declares.
        refreshLayout.N(this);
        refreshLayout.M(this);
        refreshLayout.R(new ClassicsHeader(this));
        refreshLayout.P(new ClassicsFooter(this));
        listView = (RecyclerView) findViewById(xunwu.jxtvcn.nortato.R.id.rvMore);
        titleView = (TextView) findViewById(xunwu.jxtvcn.nortato.R.id.tvMoreTitle);
        applyTextSize(titleView);
        // The title view keeps its layout text unless a non-empty title came with the intent.
        if (title.length() > 0) {
            titleView.setText(title);
        }

        if (chaiSang.equals("isChaiSang")) {
            adapter = new MoreAdapter(this, category, menuId, true, shareSiteId);
        } else {
            adapter = new MoreAdapter(this, category, menuId, shareSiteId);
        }
        setupRecyclerView();
    }

    @Override
    protected void afterViewInit() {
        loadingView.setFailedClickListener(this::loadData);
        loadData();
    }

    /**
     * Example: category movie and title Top give movie_Top. A null category becomes the text null,
     * as with any Java string concatenation.
     */
    public String buildCategoryKey() {
        String key = "";
        key = category + "_" + title;
        return key;
    }

    public void setupRecyclerView() {
        // Three columns per row, scrolling vertically.
        listView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
    }

    @Override
    public void v0(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes the success handler clear pageList and the adapter before
        // adding the new data.
        page = 1;
        loadData();
    }

    @Override
    public void l0(RefreshLayout refreshLayout) {
        // Load-more fetches page pageList.size() + 1 only when the last stored page reports a next
        // page. With nothing stored, or no next page, it just calls finishRefresh.
        if (pageList.size() > 0) {
            if (pageList.get(pageList.size() - 1).isNextpage()) {
                page = pageList.size() + 1;
                loadData();
                return;
            }
        }
        finishRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, then the adapter if it was created, before the base class's
        // teardown.
        unregisterEventBus();
        if (adapter != null) {
            adapter.unregister();
        }
        super.onDestroy();
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity textSizeEntity) {
        applyTextSize(titleView);
    }
}
