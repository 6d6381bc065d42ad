/*
 * Shows a paged list of members linked to a target member, either followers (type 1) or followed
 * members (type 2). Each row can open that member's page or toggle following. initData reads the
 * type and target id from the launching intent. initView maps the type to the listType string sent
 * to the server and wires the list and refresh layout. afterViewInit starts the first load.
 * loadFansList is the only request path, and the page and hasNextPage fields are shared state: l0
 * and v0 set them before calling it, and its success handler reads them to decide between
 * replacing and appending rows.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabetro.cloud.adapters.FansAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AttentionFansEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PersonalHomePageAttentionEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class FansActivity extends BaseActivity implements d_2, b_2 {
    private RecyclerView recyclerView;
    private ImageView backButton;
    private LoadingView loadingView;
    private FansAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private TextView titleView;

    /**
     * Comes from the "type" intent extra; any value other than 1 or 2 leaves the title unset and
     * listType empty, and requests are still sent with that listType.
     */
    private int type = 0;//1粉丝 2关注
    /**
     * One-based; page 1 makes a successful load replace the adapter data, and any higher page
     * appends to it.
     */
    private int page = 1;
    private int pageSize = 20;
    private String toMemberId = "";
    private String listType = "";//列表类型，粉丝：fans，关注:attention

    /**
     * Reassigned to the adapter's data list on every child click before it is indexed by the
     * clicked position.
     */
    List<NewItem> fansList = new ArrayList<>();
    int attentionStatus = 0; //默认0
    int attentionAction = 0;//1关注 2取消
    /**
     * Taken from the server's next-page flag on each non-empty page and cleared when a later page
     * comes back empty; l0 only advances page while it is true.
     */
    private boolean hasNextPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this, getResources().getColor(com.zt.player.R.color.color_ffffff),true);
        // Defaults to 0 when the extra is missing, which falls into neither title branch in
        // initView.
        type = getIntent().getIntExtra("type", 0);
        toMemberId = getIntent().getStringExtra("toMemberId");
        // A missing extra becomes an empty string, so the list request never receives a null
        // target id.
        if (toMemberId == null) {
            toMemberId = "";
        }
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.txt_title);
        if (type == 1) {
            titleView.setText("TA的粉丝");
            listType = "fans";
        } else if (type == 2) {
            titleView.setText("TA的关注");
            listType = "attention";
        }
        loadingView = findViewById(R.id.loading_view);
        // Retries with the current page value, which is above 1 if the failed request was a
        // load-more.
        loadingView.setFailedClickListener(() -> {
            loadingView.showLoading();
            loadingView.showLoading();
            loadFansList();
        });
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.M(this);
        refreshLayout.N(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshLayout.R(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.P(classicsFooter);
        backButton.setOnClickListener((View v) -> {
            finish();
        });
        recyclerView = findViewById(R.id.rv_fans);
        adapter = new FansAdapter(R.layout.fans_item_view, this);
        // The row's follow status is read from the adapter data at click time, so the position
        // indexes the rows actually shown.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            fansList = adapter.getData();
            attentionStatus = fansList.get(position).is_attention;
            switch (view.getId()) {
                case R.id.rl_item_layout: {
                    Intent intent = new Intent(this, PersonalHomePageActivity.class);
                    // A null or empty member id is passed on as an empty string.
                    String mid = TextUtils.isEmpty(fansList.get(position).getMemberid()) ? "" : fansList.get(position).getMemberid();
                    intent.putExtra("to_memberid", mid);
                    startActivity(intent);
                }
                break;
                case R.id.txt_attention: {
                    RoundTextView textView = (RoundTextView) view;
                    // Status 1 (following) and 2 (mutual) both map to action 2, so both are
                    // cancelled the same way.
                    if (attentionStatus == 0) {//未关注
                        attentionAction = 1;
                    } else if (attentionStatus == 1) {//已关注
                        attentionAction = 2;
                    } else if (attentionStatus == 2) {//互相关注
                        attentionAction = 2;
                    }
                    // The tapped button and the row position go to AttentionSubscriber along with
                    // the request.
                    CTMediaCloudRequest.getInstance().requestPersonalHomePageAttentionStatus(
                            AccountUtils.getMemberId(this),
                            fansList.get(position).getMemberid(),
                            attentionAction,
                            PersonalHomePageAttentionEntity.class, new AttentionSubscriber(this, this, textView, position));
                }
                break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void afterViewInit() {
        //展示loaddingView
        loadingView.showLoading();
        // First request uses page 1 with whatever listType initView chose.
        loadFansList();
    }

    /**
     * 加载粉丝列表/关注列表
     */
    private void loadFansList() {
        // Sends the viewer's id, the target id, listType, page and pageSize.
        CTMediaCloudRequest.getInstance().requestPersonalAttentionFansList(
                AccountUtils.getMemberId(this),
                toMemberId, listType,
                page,
                pageSize,
                AttentionFansEntity.class, new CmsSubscriber<AttentionFansEntity>(this) {
                    @Override
                    public void onSuccess(AttentionFansEntity attentionFansEntity) {
                        // finishRefresh runs first, so the null, empty and non-empty branches all
                        // end the refresh state.
                        finishRefresh();
                        if (attentionFansEntity == null) {
                            loadingView.showEmpty(R.drawable.five_no_data, R.string.load_fail);
                            return;
                        }
                        // Example: page 1 returning 20 rows calls setNewData; page 3 returning 20
                        // rows calls addData; page 3 returning no rows only clears hasNextPage and
                        // keeps the rows already shown.
                        if (attentionFansEntity.getList() != null && attentionFansEntity.getList().size() > 0) {
                            hasNextPage = attentionFansEntity.isNextpage();
                            if (page == 1) {
                                adapter.setNewData(attentionFansEntity.getList());
                            } else {
                                adapter.addData(attentionFansEntity.getList());
                            }
                            loadingView.hideLoading();
                        } else if (page > 1) {
                            hasNextPage = false;
                        } else {
                            // Only an empty first page shows the empty view.
                            loadingView.showEmpty(R.drawable.five_no_data, R.string.load_fail);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefresh();
                        // Any failure shows the failure state, whatever page was requested.
                        loadingView.showLoadFailed();
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void l0(RefreshLayout refreshLayout) {
        // Advances page only while the last non-empty page reported more; otherwise it only calls
        // finishRefresh.
        if (hasNextPage) {
            page++;
            loadFansList();
            return;
        }
        finishRefresh();
    }

    @Override
    public void v0(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next success replace the adapter data instead of appending.
        page = 1;
        loadFansList();

    }

    private void finishRefresh() {
        refreshLayout.w();
        refreshLayout.B();
    }
}
