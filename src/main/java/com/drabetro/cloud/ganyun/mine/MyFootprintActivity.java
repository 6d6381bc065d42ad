/*
 * Shows a paged, section-grouped history of viewed items, either the signed-in member's own or,
 * when the intent passes isYourself false, another member's named by toMemberId. loadData picks
 * the request by that flag, and both branches hand non-empty pages to appendPage, which flattens
 * sections through buildItems, advances page and keeps lastSection so a header split across pages
 * is not repeated. An edit mode adds check boxes, a select-all box and a delete button; checks
 * arrive per item through the EventBus method afterItemCheckChange or in bulk from the select-all
 * box, and two flags stop those paths from triggering each other. Deleting sends the checked log
 * ids, then leaves edit mode and reloads from page 1.
 */
package com.drabetro.cloud.ganyun.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.adapters.FootprintAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.FooterprintEntity;
import com.drabetro.cloud.entities.FooterprintItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.entity.EBDeleteNewsEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.zt.player.R;

import app.localdb.ReadedNewsUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyFootprintActivity extends BaseActivity implements e_2,
        LoadingView.OnFailedClickListener, CompoundButton.OnCheckedChangeListener,
        BaseRecyclerViewAdapter.OnItemClickListener {
    TitleView titleView;
    SmartRefreshLayout refreshLayout;
    LoadingView loadingView;
    RecyclerView recyclerView;
    private FootprintAdapter adapter;
    /**
     * Next page number to request; it starts at 1, grows only after a page with items is appended,
     * and every full reload resets it to 1 together with lastSection.
     */
    private int page = 1;
    private boolean editMode = false;
    private TextView editButton;
    /**
     * Section of the last entry of the most recent page, compared in buildItems with the first
     * entry of the next page.
     */
    private String lastSection;
    private View deleteBottomView;
    private CheckBox selectAllView;
    private TextView deleteView;
    /**
     * True while onCheckedChanged rewrites every item, so afterItemCheckChange ignores events
     * during that pass.
     */
    private boolean updatingChecks;
    /**
     * True while afterItemCheckChange sets the select-all box, so the onCheckedChanged call that
     * follows does not rewrite every item.
     */
    private boolean ignoreCheckChange;
    /**
     * Read from the intent in initData; when false the list belongs to memberId and requests carry
     * both ids.
     */
    private boolean isYourself = true;
    private String memberId;

    @Override
    protected int getLayoutId() {
        return xunwu.jxtvcn.nortato.R.layout.aty_my_footerprint;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(xunwu.jxtvcn.nortato.R.id.title_view);
        titleView.setTitle(xunwu.jxtvcn.nortato.R.string.my_footprint);
        editButton = (TextView) titleView.findViewById(xunwu.jxtvcn.nortato.R.id.title_right);
        editButton.setText(xunwu.jxtvcn.nortato.R.string.contribution_edit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editButton.setTextColor(getResources().getColor(xunwu.jxtvcn.nortato.R.color.color_333333));

        refreshLayout = (SmartRefreshLayout) findViewById(xunwu.jxtvcn.nortato.R.id.smart_refresh_layout);
        refreshLayout.K(true);
        refreshLayout.O(this);
        loadingView = (LoadingView) findViewById(xunwu.jxtvcn.nortato.R.id.loading_view);
        loadingView.setFailedClickListener(this);

        recyclerView = (RecyclerView) findViewById(xunwu.jxtvcn.nortato.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FootprintAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        deleteBottomView = findViewById(xunwu.jxtvcn.nortato.R.id.delete_bottom_view);

        selectAllView = (CheckBox) findViewById(xunwu.jxtvcn.nortato.R.id.select_all_view);
        selectAllView.setOnCheckedChangeListener(this);
        deleteView = (TextView) findViewById(xunwu.jxtvcn.nortato.R.id.delete_view);
        deleteView.setOnClickListener(this);
        deleteView.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(
                getResources().getDimensionPixelSize(xunwu.jxtvcn.nortato.R.dimen.DIMEN_16DP),
                getResources().getColor(xunwu.jxtvcn.nortato.R.color.color_d7010e),
                Color.WHITE, getResources().getDimensionPixelSize(xunwu.jxtvcn.nortato.R.dimen.DIMEN_1DP)));
    }


    @Override
    protected void afterViewInit() {
        loadData();
    }

    @Override
    public void onFailedClick() {
        // Retrying starts over from page 1; stopLoading comes before loadData because loadData
        // returns at once while the loading view reports a load in progress.
        page = 1;
        lastSection = null;
        loadingView.stopLoading();
        loadData();
    }

    @Override
    public void l0(j refreshLayout) {
        // Requests the current page value, which appendPage already advanced, so this continues
        // after the last appended page; after an empty or failed page the same page is asked for
        // again.
        loadData();
    }

    @Override
    public void v0(j refreshLayout) {
        // Resetting paging makes the response replace the list instead of appending to it.
        page = 1;
        lastSection = null;
        loadData();
    }

    private void loadData() {
        // Skips the call while the loading view reports a load in progress, such as one started by
        // an earlier call.
        if (this.loadingView.isLoading()) {
            return;
        }
        // The full loading state is used only for a first load with nothing on screen; otherwise
        // only the busy flag is set and the current rows stay visible.
        if (page == 1 && adapter.getItemCount() == 0) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }

        // The signed-in member's id is sent in both branches; the other member's id is added only
        // when viewing someone else.
        final String userId = AccountUtils.getMemberId(this);

        if (isYourself) {
            CTMediaCloudRequest
                    .getInstance()
                    .requestMyFooterprint(userId, page, FooterprintEntity.class, new CmsSubscriber<FooterprintEntity>(this) {

                        @Override
                        public void onSuccess(FooterprintEntity entity) {
                            // finishRefreshing runs first in every callback, whatever the result.
                            finishRefreshing();
                            if (entity == null || entity.getLists() == null || entity.getLists().size() == 0) {

                                // An empty first page clears the list, shows the empty view and
                                // hides the edit button; an empty later page keeps the list and
                                // page is not advanced.
                                if (page == 1) {
                                    adapter.setList(new ArrayList<NewItem>());
                                    loadingView.showEmptyView();
                                    editButton.setVisibility(adapter.getDataSize() == 0 ? View.INVISIBLE
                                            : View.VISIBLE);
                                } else {
                                    loadingView.stopLoading();
                                }
                                return;
                            } else {
                                loadingView.stopLoading();
                            }

                            appendPage(entity);
                        }

                        @Override
                        public void onFailure(String error) {
                            finishRefreshing();
                            // The failure view replaces the screen only when nothing is shown yet;
                            // otherwise loaded rows stay and only the loading state stops.
                            if (page == 1 && adapter.getItemCount() == 0) {
                                loadingView.showFailedView();
                            } else {
                                loadingView.stopLoading();
                            }
                        }

                    });
        } else {
            CTMediaCloudRequest
                    .getInstance()
                    .requestMyFooterprintHome(userId, memberId, page, FooterprintEntity.class, new CmsSubscriber<FooterprintEntity>(this) {

                        @Override
                        public void onSuccess(FooterprintEntity entity) {
                            finishRefreshing();
                            if (entity == null || entity.getLists() == null || entity.getLists().size() == 0) {

                                // In this branch an empty first page shows the empty view without
                                // clearing items already held by the adapter.
                                if (page == 1) {
                                    loadingView.showEmptyView();
                                    editButton.setVisibility(adapter.getDataSize() == 0 ? View.INVISIBLE
                                            : View.VISIBLE);
                                } else {
                                    loadingView.stopLoading();
                                }
                                return;
                            } else {
                                loadingView.stopLoading();
                            }
                            appendPage(entity);
                        }

                        @Override
                        public void onFailure(String error) {
                            finishRefreshing();
                            if (page == 1 && adapter.getItemCount() == 0) {
                                loadingView.showFailedView();
                            } else {
                                loadingView.stopLoading();
                            }
                        }

                    });
        }
    }

    private void appendPage(final FooterprintEntity entity) {
        // Page 1 replaces the adapter's list, so a refresh drops old rows; later pages append.
        if (page == 1) {
            adapter.setList(buildItems(entity));
        } else {
            adapter.appendToList(buildItems(entity));
        }

        // Advancing only here means only non-empty pages move paging forward.
        ++page;

        // The isNextpage result is applied half a second later on the main thread and skipped if
        // activity or refreshLayout is null by then; the value is negated, so true is passed when
        // there is no next page.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || refreshLayout == null) {
                    return;
                }
                refreshLayout.a(!entity.isNextpage());
            }
        }, 500);

        // Hidden when the adapter holds no data, matching the guard in toggleEditMode.
        editButton.setVisibility(adapter.getDataSize() == 0 ? View.INVISIBLE
                : View.VISIBLE);
    }

    private void finishRefreshing() {
        refreshLayout.B();
        refreshLayout.w();
    }

    // Section headers become title-only items; a header repeating the previous page's last section is skipped
    private List<NewItem> buildItems(FooterprintEntity entity) {
        List<NewItem> items = new ArrayList<>();
        for (int i = 0; i < entity.getLists().size(); i++) {
            FooterprintItem child = entity.getLists().get(i);
            // Entries with a null section add no header row.
            if (child.getSection() != null) {
                // Only the first entry is compared with lastSection; e.g. if the previous page
                // ended in section A and this page lists A with 3 items then B with 2, the result
                // is 3 items, a B header and 2 items, and lastSection becomes B. After a reset
                // lastSection is null, so equals is false and the header is kept.
                if (i == 0 && child.getSection().equals(lastSection)) {

                } else {
                    NewItem section = new NewItem();
                    section.setTitle(child.getSection());
                    items.add(section);
                }
            }
            if (child.getData() != null) {
                items.addAll(child.getData());
            }
            // lastSection takes the last entry's section even when it is null, in which case the
            // next page's first header is always kept.
            if (i == entity.getLists().size() - 1) {
                lastSection = child.getSection();
            }
        }
        return items;
    }

    @Override
    public void onItemClick(int position, View view) {
        NewItem item = adapter.getItem(position);
        // In edit mode a tap only toggles the row's check box and opens nothing.
        if (editMode) {
            ReadedNewsUtils.toggleCheckBox(view);
            return;
        }
        // Items flagged isPPTV open PlayActivity; contentid is parsed as an int for both the
        // contentid and menuid extras, and Integer.parseInt throws NumberFormatException on a null
        // or non-numeric id.
        if (item.isPPTV()) {
            Intent intent = new Intent(activity, PlayActivity.class);
            intent.putExtra("category", item.getCategory());
            if(item.isChaiSang()){
                intent.putExtra("isChaiSang","isChaiSang");
            }
            intent.putExtra("contentid", Integer.parseInt(item.getContentid()));
            intent.putExtra("menuid", Integer.parseInt(item.getContentid()));
            intent.putExtra("share_menu_site_id", item.getSharesiteid());
            startActivity(intent);
        } else {
            // Other items are marked read in the row view, then the detail screen opens with the
            // whole list and the tapped position.
            ReadedNewsUtils.markItemReaded(this, view, item);
            ActivityUtils.startNewsDetailActivity(this, position, adapter.getList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The subscriber method is given here by name, which is why afterItemCheckChange carries
        // @Keep so shrinking keeps that name.
        EventBus.getDefault().register(this, "afterItemCheckChange",
                EBDeleteNewsEntity.class);
        isYourself = getIntent().getBooleanExtra("isYourself", true);
        memberId = getIntent().getStringExtra("toMemberId");
        lastSection = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // editButton and deleteView share this handler and are told apart by view id.
        if (id == xunwu.jxtvcn.nortato.R.id.title_right) {
            toggleEditMode();
        } else if (id == xunwu.jxtvcn.nortato.R.id.delete_view) {
            confirmDelete();
        }
    }

    private void confirmDelete() {
        DialogUtils.showFiveAlertDialog(this,
                xunwu.jxtvcn.nortato.R.string.confirm_delete_selected_footprint, xunwu.jxtvcn.nortato.R.string.delete,
                xunwu.jxtvcn.nortato.R.string.let_me_think_again,
                getResources().getColor(xunwu.jxtvcn.nortato.R.color.color_d7010e),
                new DialogUtils.OnAlertDialogListener() {

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        // Only the positive button deletes; the negative one just closes the
                        // dialog.
                        dialog.dismiss();
                        deleteSelected();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
    }

    private void toggleEditMode() {
        // Does nothing with an empty list, so edit mode is entered only when there is something to
        // select.
        if (adapter.getDataSize() == 0) {
            return;
        }
        editMode = !editMode;
        adapter.setEditMode(editMode,
                EBDeleteNewsEntity.DeleteType.MY_HISTORY);
        editButton.setText(
                editMode ? R.string.cancel
                        : xunwu.jxtvcn.nortato.R.string.contribution_edit);
        deleteBottomView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every check, so the next session starts with nothing selected
        // and no stale ids are sent later.
        if (!editMode) {
            Iterator<NewItem> iterator = adapter.getList()
                    .iterator();
            while (iterator.hasNext()) {
                NewItem item = iterator.next();
                item.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Keep
    public void afterItemCheckChange(EBDeleteNewsEntity event) {
        // Events are dropped while onCheckedChanged is updating all items, and only MY_HISTORY
        // events are handled.
        if (event == null || event.deleteType == null || updatingChecks) {
            return;
        }

        if (event.deleteType != EBDeleteNewsEntity.DeleteType.MY_HISTORY) {
            return;
        }

        NewItem selected = event.newItem;

        // Copies the event item's check state onto the first list item equal to it.
        for (NewItem item : adapter.getList()) {
            if (item.equals(selected)) {
                item.setCheck(selected.isCheck());
                break;
            }
        }

        // The label is the delete text alone at zero and the text followed by the count in
        // parentheses otherwise, e.g. (3) appended for three checked items.
        int count = getSelectedCount();
        deleteView.setText(getString(xunwu.jxtvcn.nortato.R.string.delete) + (count == 0 ? "" : "(" + count + ")"));

        // setChecked calls onCheckedChanged when the state changes, and ignoreCheckChange makes
        // that call return early so one item's change does not rewrite all others. The box ends
        // checked only when the count equals the adapter's data size.
        ignoreCheckChange = true;
        selectAllView.setChecked(adapter.getDataSize() == count);
        ignoreCheckChange = false;
    }


    private int getSelectedCount() {
        int count = 0;
        for (NewItem item : adapter.getList()) {
            if (item.isCheck()) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public void onCheckedChanged(CompoundButton pCompoundButton, boolean selectAll) {
        if (ignoreCheckChange) {
            return;
        }

        // Set for the whole pass so afterItemCheckChange ignores any events raised meanwhile.
        updatingChecks = true;

        for (NewItem item : adapter.getList()) {
            // Select all checks every item with a non-empty content id and leaves the rest
            // unchecked; clearing it unchecks every item.
            item.setCheck(selectAll && !TextUtils.isEmpty(item.getContentid()));
        }

        int count = getSelectedCount();
        deleteView.setText(getString(xunwu.jxtvcn.nortato.R.string.delete) + (count == 0 ? "" : "(" + count + ")"));

        adapter.notifyDataSetChanged();

        updatingChecks = false;
    }

    private void deleteSelected() {

        final String userId = AccountUtils.getMemberId(this);

        CTMediaCloudRequest
                .getInstance()
                .deleteLogids(userId, getSelectedIds(), new CmsSubscriber<String>(this) {

                    @Override
                    public void onSuccess(String msg) {
                        // The screen is still in edit mode here, so toggleEditMode leaves it and
                        // clears the checks, then the list reloads from page 1.
                        toggleEditMode();
                        page = 1;
                        lastSection = null;
                        loadData();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the server message is shown, and the selection and edit mode
                        // stay as they were.
                        ToastUtils.show(MyFootprintActivity.this
                                .activity, msg);
                    }
                });
    }

    private String getSelectedIds() {
        // Joins the log ids of checked items with commas, e.g. checked ids 11, 27 and 40 give
        // 11,27,40; with nothing checked the result is empty. The comma is left out while ids is
        // still empty.
        String ids = "";
        for (NewItem item : adapter.getList()) {
            if (item.isCheck()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = ids + item.getLogid();
                } else {
                    ids = ids + "," + item.getLogid();
                }
            }
        }
        return ids;
    }
}
