/*
 * Shows the signed-in member's collected news as a paged pull-to-refresh list, opens a tapped
 * item, and lets the user multi-select entries and remove them from the collection. Every load
 * goes through loadCollects, whose success path feeds showCollects and then updateLoadMoreState.
 * The shared fields reloadFirstPage and pageNo decide whether a response replaces the list or
 * extends it. Selection lives in each NewItem's check flag: EBDeleteNewsEntity events reach
 * afterItemCheckChange, and the select-all box drives onCheckedChanged. The ignoreCheckEvents and
 * batchSelecting flags stop those two paths from triggering each other. initData registers the
 * event handler and onDestroy unregisters it.
 */
package com.drabetro.cloud.ganyun.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.common.CollectionApi;

import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.ganyun.entity.EBDeleteNewsEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.IjkVideoPlayerManager;

import java.util.List;

import app.localdb.ReadedNewsUtils;
import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

/**
 * 我的收藏列表
 */

public class FiveCollectsNewsActivity extends BaseActivity implements BaseRecyclerViewAdapter.ListItemClickHelp, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    protected PullToRefreshRecyclerView refreshView;
    protected RecyclerViewWithHeaderFooter listView;
    protected FiveNewsItemAdapter adapter;
    protected LoadingView loadingView;
    /**
     * Time of the last successful load, in seconds since the epoch; afterViewInit multiplies it by
     * 1000 for the label and saveRefreshTime divides by 1000 when storing it.
     */
    protected long lastRefreshTime = 0;
    /**
     * Page to request next. It is reset to 1 on a first-page reload and advanced only by
     * updateLoadMoreState, so after page 1 reports a next page it becomes 2.
     */
    protected int pageNo = 1;
    protected int pageSize = 20;
    //下拉刷新标记
    private boolean reloadFirstPage = true;
    //多选模式按钮
    private TextView editButton;
    //标记是否为多选模式
    private boolean editMode = false;
    //底部多选操作条
    private View deleteBar;
    //全选复选框
    private CheckBox selectAllBox;
    //删除按钮
    private TextView cancelButton;
    //是否忽略复选框改变事件
    private boolean ignoreCheckEvents;
    //批量选择时忽略逐项选中回调
    private boolean batchSelecting;

    @Override
    protected int getLayoutId() {
        return R.layout.five_aty_collect;
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.my_collect);
        // The title bar's right-hand view is reused as the edit toggle, and its clicks reach
        // onClick through this activity.
        editButton = (TextView) titleView.findViewById(R.id.title_right);
        editButton.setText(R.string.contribution_edit);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
        editButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editButton.setTextColor(getResources().getColor(R.color.color_333333));
        refreshView = (PullToRefreshRecyclerView) findView(R.id.newslistview);
        // onTouch returns false, so touches on the list are never consumed here and scrolling and
        // pulling still work.
        refreshView.setOnTouchListener(this);
        refreshView.setPullLoadEnabled(false);
        // Pull-up is turned off, so further pages are requested by scrolling rather than by a
        // pull-up gesture.
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new RefreshListener());
        listView = refreshView.getRefreshableView();
        adapter = new FiveNewsItemAdapter(this, listView);
        adapter.setPageSource(0, "我的收藏");
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        // A failed first page leaves reloadFirstPage true, so this retry requests page 1 again.
        loadingView.setFailedClickListener(() -> loadCollects());
        deleteBar = findViewById(R.id.delete_bottom_view);
        selectAllBox = findViewById(R.id.select_all_view);
        selectAllBox.setOnCheckedChangeListener(this);
        cancelButton = findViewById(R.id.cancel_collect_view);
        // The remove button shares onClick with the edit toggle, which tells them apart by view
        // id.
        cancelButton.setOnClickListener(this::onClick);
        Drawable background = ShapeUtils.createRectangleGradientDrawableWithBorder(getResources().getDimensionPixelSize(R.dimen.DIMEN_16DP),
                getResources().getColor(R.color.color_d7010e), Color.WHITE, getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP));
        cancelButton.setBackground(background);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The handler is looked up by the method name afterItemCheckChange, so that method must
        // keep this exact name and its EBDeleteNewsEntity parameter.
        EventBus.getDefault().register(this, "afterItemCheckChange",
                EBDeleteNewsEntity.class);
    }

    @Override
    protected void afterViewInit() {
        // Falls back to 0 when no time has been saved yet.
        lastRefreshTime = XmlUtils.getInstance(this).getKeyLongValue("COLLECT_NEWS_LIST_REFRESH_KEY", 0);
        String updateTime = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
        refreshView.setLastUpdatedLabel(updateTime);
    }

    @Override
    public void onItemClick(int position, View view) {
        NewItem item = adapter.getItem(position);
        // In edit mode a tap only toggles the row's checkbox and never opens the item.
        if (editMode) {
            ReadedNewsUtils.toggleCheckBox(view);
        } else if (item.isPPTV()) {
            Intent intent = new Intent(this, PlayActivity.class);
            intent.putExtra("category", item.getCategory());
            if (item.isChaiSang()) {
                intent.putExtra("isChaiSang", "isChaiSang");
            }
            // contentid must be a decimal integer string, because Integer.parseInt throws on
            // anything else.
            intent.putExtra("contentid", Integer.parseInt(item.getContentid()));
            intent.putExtra("menuid", Integer.parseInt(item.getContentid()));
            intent.putExtra("share_menu_site_id", item.getSharesiteid());
            startActivity(intent);
        } else {
            ReadedNewsUtils.markItemReaded(this, view, item);
            item.setPageSource(getResources().getString(R.string.search));
            // The detail screen receives the whole list together with the tapped position.
            ActivityUtils.startNewsDetailActivity(this, position, adapter.getList());
        }
    }

    @Keep
    public void afterItemCheckChange(EBDeleteNewsEntity event) {
        // Events are dropped while batchSelecting is set, because onCheckedChanged then sets every
        // item itself and redraws the list.
        if (event != null && event.deleteType != null && !batchSelecting) {
            if (event.deleteType == EBDeleteNewsEntity.DeleteType.MY_COLLECT) {
                NewItem source = event.newItem;
                List<NewItem> items = adapter.getList();
                // Items are matched by equals, and only the first match is updated.
                for (NewItem item : items) {
                    if (item.equals(source)) {
                        item.setCheck(source.isCheck());
                        break;
                    }
                }
                int selected = getSelectedCount();
                // With 3 items checked the label reads the uncollect text followed by "(3)"; with
                // none checked the count is left off.
                cancelButton.setText(getString(R.string.uncollect) + (selected == 0 ? "" : "(" + selected + ")"));
                // The flag makes the box's own listener return early, so unticking one item of
                // five only clears select-all and leaves the other four checked.
                ignoreCheckEvents = true;
                // Select-all is ticked only when the checked count equals the item count, and an
                // empty list with 0 selected also ticks it.
                selectAllBox.setChecked(adapter.getDataSize() == selected);
                ignoreCheckEvents = false;
            }
        }
    }

    /**
     * 复选框状态变化
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ignoreCheckEvents) {
            return;
        }
        // Held across the loop so that any per-item events raised while every flag changes are
        // ignored by afterItemCheckChange.
        batchSelecting = true;
        //选中状态变化
        List<NewItem> items = adapter.getList();
        for (NewItem item : items) {
            item.setCheck(isChecked);
        }
        //更新底部按钮
        int selected = getSelectedCount();
        cancelButton.setText(getString(R.string.uncollect) + (selected == 0 ? "" : "(" + selected + ")"));
        // Redraws every row so that all checkboxes match the new flags.
        adapter.notifyDataSetChanged();
        batchSelecting = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            toggleEditMode();
        } else if (v.getId() == R.id.cancel_collect_view) {
            confirmDelete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.unregister();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1 and replaces the list.
        reloadFirstPage = true;
        loadCollects();
        IjkVideoPlayerManager.getInstance().onResume();
    }

    private class RefreshListener implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
            reloadFirstPage = true;
            loadCollects();
        }

        @Override
        public void onPullUpToLoadMore(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
            // reloadFirstPage is still false from the last successful load, so this appends the
            // pageNo that updateLoadMoreState advanced.
            loadCollects();
        }
    }

    /**
     * 更新加载更多状态
     */
    protected void updateLoadMoreState(NewsItemEntity data) {
        // This is the only place pageNo moves forward, and it does so only when the server reports
        // a next page.
        if (data.isNextpage()) {
            pageNo++;
            refreshView.setHasMoreData(true);
        } else {
            refreshView.setHasMoreData(false);
        }
    }

    /**
     * 加载收藏列表
     */
    private void loadCollects() {
        // A new request is skipped while the loading view reports a load already in progress.
        if (loadingView.isLoading()) {
            return;
        }
        if (reloadFirstPage) {
            pageNo = 1;
            loadingView.startLoading();
        } else {
            // When loading more, the list stays visible and the full-screen loading view is
            // hidden.
            loadingView.setVisibility(View.GONE);
        }
        CollectionApi.loadMyCollections(AccountUtils.getMemberId(this),
                pageNo, pageSize, new CmsSubscriber<NewsItemEntity>(this) {
                    @Override
                    public void onSuccess(NewsItemEntity data) {
                        // The animations are stopped and the refresh time is saved even when the
                        // response turns out to be empty.
                        stopRefreshing(true);
                        if (data == null || data.getLists() == null || data.getLists().size() == 0) {
                            // An empty page after the first changes nothing, leaving the list and
                            // pageNo as they were.
                            if (pageNo == 1) {
                                loadingView.showEmpty();
                                editButton.setVisibility(View.INVISIBLE);
                            }
                            return;
                        }
                        // Cleared so that the next scroll load appends instead of resetting to
                        // page 1.
                        reloadFirstPage = false;
                        loadingView.stopLoading();
                        // showCollects has to run before updateLoadMoreState, because it tests
                        // pageNo == 1 to choose between replacing and appending; incrementing
                        // first would make page 1 append onto the old list.
                        showCollects(data);
                        updateLoadMoreState(data);
                    }


                    @Override
                    public void onFailure(String error) {
                        // A failed first page shows the failure view with its retry action; a
                        // failed later page only stops the animations and does not save a refresh
                        // time.
                        if (reloadFirstPage) {
                            loadingView.showFailed();
                        } else {
                            stopRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 展示收藏数据
     */
    protected void showCollects(NewsItemEntity data) {
        // Page 1 replaces the whole list and later pages append to it.
        if (pageNo == 1) {
            if (data.getLists() != null) {
                adapter.clear();
                adapter.appendToList(data.getLists());
            } else {
                adapter.clear();
            }
        } else {
            if (data.getLists() != null) {
                adapter.appendToList(data.getLists());
            }
        }
        // The edit toggle is hidden whenever the list is empty, since toggleEditMode does nothing
        // then.
        editButton.setVisibility(adapter.getDataSize() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 停止刷新动画，保存刷新时间
     */
    private void stopRefreshing(boolean saveRefreshTime) {
        // Both completions are called because the caller does not know which gesture started the
        // load.
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        if (saveRefreshTime) {
            saveRefreshTime();
        }
    }

    /**
     * 切换批量删除状态
     */
    private void toggleEditMode() {
        // With no items, edit mode is never entered or left.
        if (adapter.getDataSize() == 0) {
            //无数据时点击按钮无效
            return;
        }
        editMode = !editMode;
        adapter.setDeleteType(editMode, EBDeleteNewsEntity.DeleteType.MY_COLLECT);
        editButton.setText(editMode ? com.zt.player.R.string.cancel : R.string.contribution_edit);
        deleteBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every check, resets the label and unticks select-all. It does
        // this under ignoreCheckEvents so that unticking does not run onCheckedChanged.
        if (!editMode) {
            //清空选中状态
            List<NewItem> items = adapter.getList();
            for (NewItem item : items) {
                item.setCheck(false);
            }
            cancelButton.setText(getString(R.string.uncollect));
            ignoreCheckEvents = true;
            selectAllBox.setChecked(false);
            ignoreCheckEvents = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 确认删除多选时
     */
    private void confirmDelete() {
        DialogUtils.showFiveAlertDialog(this, R.string.confirm_delete_my_my_footprint,
                R.string.delete,
                R.string.let_me_think_again, getResources().getColor(R.color.color_d7010e), new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        // The delete request is sent only after the positive button is pressed.
                        deleteSelectedCollects();
                    }
                });
    }

    /**
     * 删除选中的收藏
     */
    private void deleteSelectedCollects() {
        CollectionApi.cancelCollectIds2(AccountUtils.getMemberId(this), getSelectedIds(), new CmsSubscriber<String>(this) {
            @Override
            public void onSuccess(String ret) {
                // On success edit mode is left first, which also clears the checks, and then page
                // 1 is fetched again.
                toggleEditMode();
                reloadFirstPage = true;
                loadCollects();
            }

            @Override
            public void onFailure(String error) {
                // On failure edit mode and the current selection stay as they are, so the user can
                // try again.
                ToastUtils.show(activity, error);
            }
        });
    }

    /**
     * Counts checked items with a full pass over the adapter's list.
     */
    private int getSelectedCount() {
        int selected = 0;
        List<NewItem> items = adapter.getList();
        for (NewItem item : items) {
            if (item.isCheck()) {
                selected++;
            }
        }
        return selected;
    }

    /**
     * 获取选中的收藏ID，以逗号分隔
     */
    private String getSelectedIds() {
        // With items whose collection ids are 7 and 12 checked, the result is "7,12".
        String ids = "";
        List<NewItem> items = adapter.getList();
        for (NewItem item : items) {
            if (item.isCheck()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = "" + item.getCollection_id();
                } else {
                    ids += ("," + item.getCollection_id());
                }
            }
        }
        return ids;
    }

    /**
     * 记录刷新时间
     */
    private void saveRefreshTime() {
        String time = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds, matching the multiplication by 1000 in afterViewInit.
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(this).saveKey("COLLECT_NEWS_LIST_REFRESH_KEY", lastRefreshTime);
        refreshView.setLastUpdatedLabel(time);
    }
}
