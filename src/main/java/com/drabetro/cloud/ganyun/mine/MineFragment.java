/*
 * Builds the "mine" tab: a recycler list whose header shows the user's name, avatar, points and
 * verified badge above a grid of shortcut cells, and whose footer holds a logout button. After the
 * views exist, afterViewInit reads the unread state, fills the header from AccountUtils and
 * requests the settings lists. The first list fills the grid, the rest become rows through
 * buildItems, and then the cache size is queried and written into one row. Login and logout reset
 * the header and reload the lists with the current memberId. Row clicks and grid clicks both go
 * through handleItemClick.
 */
package com.drabetro.cloud.ganyun.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.drabetro.cloud.activities.EditAccountActivity;
import com.drabetro.cloud.activities.MyCommentListActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.BaseMemberEntity;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.LogoutAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.CacheManager;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.OneKeyLoginManager;
import com.nortato.utils.UserInfoManager2;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * Acts as its own listener for header clicks, load-failure retry, row clicks, grid clicks and
 * incoming IM messages.
 */
public class MineFragment extends BaseFragment implements
        LoadingView.OnFailedClickListener, BaseRecyclerViewAdapter.OnItemClickListener, AdapterView.OnItemClickListener, TIMMessageListener {

    protected TextView userNameView;
    protected ImageView userIconView;
    protected TextView integralView;
    protected TextView verifiedView;
    protected Button logoutButton;
    protected RelativeLayout userLayout;
    private RecyclerViewWithHeaderFooter recyclerView;
    private LoadingView loadingView;
    private MineAdapter adapter;
    private GridView topGridView;
    private MineGridAdapter topAdapter;
    private AccountEntity accountEntity;
    /**
     * Empty string when nobody is logged in; sent with the settings, points and logout requests,
     * and refreshed by onResume and updateUserInfo.
     */
    private String memberId;
    /**
     * Avatar URL last displayed, so updateUserInfo reloads the image only when the URL changes;
     * reset to empty or null on logout.
     */
    private String thumb;
    /**
     * Shared by logout and cache clearing; clearCache refuses to start while it is showing.
     */
    private Dialog progressDialog;
    /**
     * True unless both the push list and the system list are marked read; buildItems copies it
     * onto the first row of typename 5.
     */
    private boolean hasUnreadMessages;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        pageSource = "我";
        accountEntity = AccountUtils.getAccountEntity(currentActivity);
        memberId = accountEntity == null ? "" : accountEntity.getMemberid();
        // The named registration routes LoginAccountEntity events to afterLogin, while the plain
        // registration picks up onEventMainThread for logout events.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        EventBus.getDefault().register(this);
        progressDialog = DialogUtils.getInstance(currentActivity).createProgressDialog(null);
    }

    @Override
    protected void initView(View contentView) {
        // The listener is removed again in onDestroy.
        TIMManager.getInstance().addMessageListener(this);
        loadingView = (LoadingView) findView(R.id.loading_view);
        loadingView.setFailedClickListener(this);
        recyclerView = (RecyclerViewWithHeaderFooter) findView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        recyclerView.setLayoutManager(layoutManager);
        initTopView();
        initBottomView();
        adapter = new MineAdapter(currentActivity);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Must run before loadMineData, because buildItems reads hasUnreadMessages when the rows
        // are built.
        loadReadState();
        updateUserInfo();
        loadMineData(true);
    }

    @Override
    public void onClick(View v) {
        boolean login = AccountUtils.isLogin(currentActivity);
        int id = v.getId();
        // Logout asks for confirmation first; the avatar and the name open the login screen when
        // logged out, and the account editor otherwise.
        if (id == R.id.my_logout) {    //退出登录

            showLogoutDialog(AccountUtils.getMemberId(currentActivity));

        } else if (id == R.id.my_user_icon || id == R.id.my_user_name) {   //编辑资料
            if (!login) {
                ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
            } else {
                startActivityWithAnimation(EditAccountActivity.class);
            }
        }
    }

    @Override
    public void onFailedClick() {
        // Clears the failed state before the retry shows the spinner again.
        loadingView.stopLoading();
        loadMineData(true);
    }

    @Override
    public void onItemClick(int position, View view) {
        handleItemClick(adapter.getItem(position));
    }

    protected void hideIntegral() {
        integralView.setVisibility(View.INVISIBLE);
    }

    protected void startActivityWithAnimation(Class<?> target) {
        Intent intent = new Intent(currentActivity, target);
        startActivity(intent);
        AnimationUtil.setActivityAnimation(currentActivity, 0);
    }

    /**
     * Reached through the named EventBus registration; a failed login changes nothing. A login
     * started from the comment entry continues straight to the comment list.
     */
    public void afterLogin(LoginAccountEntity entity) {
        if (entity.isSuccess) {
            updateUserInfo();
            if (entity.loginType == LoginType.MYCOMMENT) {
                Intent intent = new Intent(currentActivity, MyCommentListActivity.class);
                startActivity(intent);
                AnimationUtil.setActivityAnimation(currentActivity, 0);
            }
            updateVerifiedState();
            OneKeyLoginManager.getInstance().quitLoginPage();
            // Reloads without the full-screen spinner so the list stays visible, now requested
            // with the new memberId.
            loadMineData(false);
        }
    }

    private void loadIntegral() {
        CmsSubscriber<GoodsDetailEntityData> callback = new CmsSubscriber<GoodsDetailEntityData>(currentActivity) {

            @Override
            public void onSuccess(final GoodsDetailEntityData data) {
                // The same switch check as onResume is repeated here, so a reply that arrives
                // after the switch turns off is ignored.
                if (!ActivityUtils.addBackgroundSwitch(currentActivity, 10010)) {
                    return;
                }
                // A credits value of "0" leaves the view as it was instead of showing zero points.
                if (data != null && !"0".equals(data.getCredits())) {
                    integralView.setVisibility(View.VISIBLE);
                    integralView.setText(getString(R.string.integral) + data.getCredits());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                hideIntegral();
            }
        };
        CTMediaCloudRequest.getInstance().requestMemberIntegral(memberId, GoodsDetailEntityData.class, callback);
    }

    /**
     * showToast controls both the progress dialog and the success toast, so a false value logs out
     * without visible feedback.
     */
    private void logout(final String memberId, final boolean showToast) {
        if (showToast) {
            progressDialog.show();
        }
        CmsSubscriber<BaseMemberEntity> callback = new CmsSubscriber<BaseMemberEntity>(currentActivity) {

            @Override
            public void onSuccess(BaseMemberEntity obj) {
                hideIntegral();
                progressDialog.dismiss();
                // Each ShareSDK platform with a valid authorization is unbound; any exception here
                // is swallowed so the local account is still cleared.
                try {
                    Platform[] platforms = ShareSDK.getPlatformList();
                    for (Platform platform : platforms) {
                        if (platform.isAuthValid()) {
                            platform.removeAccount(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AccountUtils.clearAccount(currentActivity);
                // updateUserInfo then finds no account and sets thumb to empty, so the next login
                // always reloads the avatar.
                thumb = null;
                updateUserInfo();
                updateVerifiedState();
                UserInfoManager2.getInstance().loginIM();
                if (showToast) {
                    showToast("退出成功");
                }
                // The lists are requested again with the emptied memberId.
                loadMineData(false);
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                // The account is kept on failure; only the server message is shown.
                showToast(errorMessage);
            }
        };
        CTMediaCloudRequest.getInstance().loginOut(memberId, BaseMemberEntity.class, callback);
    }


    private void showLogoutDialog(final String memberId) {
        DialogUtils.getInstance(currentActivity).createAlertDialog(null, getString(R.string.logout),
                null, null, new DialogUtils.OnAlertDialogListener() {

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        logout(memberId, true);
                    }
                }).show();
    }

    private void updateVerifiedState() {
        // The badge shows only when cert_state is exactly 1; INVISIBLE keeps its space in the
        // header layout.
        if (AccountUtils.getAccountEntity(currentActivity) != null && AccountUtils.getAccountEntity(currentActivity).getCert_state() == 1) {
            verifiedView.setVisibility(View.VISIBLE);
        } else {
            verifiedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ids that findView cannot resolve are ignored rather than failing.
     */
    private void hideView(int resId) {
        View view = findView(resId);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(int resId) {
        View view = findView(resId);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void loadReadState() {
        boolean isPushRead = SharePreferenceHelper.getPushListReaded(currentActivity);
        boolean isSystemRead = SharePreferenceHelper.getSystemListReaded(currentActivity);
        hasUnreadMessages = !(isPushRead && isSystemRead);
    }

    /**
     * Text shown in the cache row until the first size computation replaces it.
     */
    private String cacheSize = "0.0KB";

    private void clearCache() {
        // Skips the call when the dialog is null or already showing, which keeps a second clear
        // from starting while one is running.
        if (progressDialog != null && !progressDialog.isShowing()) {
            try {
                // From Android O on, the dialog stays up until CacheManager reports onCleared
                // through the listener set in calculateCacheSize, which dismisses it and measures
                // again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    for (int i = 0; i < adapter.getDataSize(); i++) {
                        MineItemEntity item = adapter.getItem(i);
                        if (item.getTypename() == 12) {
                            item.setCacheSize("0MB");
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } else {
                    progressDialog.show();
                    Log.e("MineFragment", "开启清理缓存 cleanCache");
                    CacheManager.getInstance().clearCache();
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.error("清理缓存报错：" + e.getMessage());
            }
        }

    }

    private void loadMineData(boolean showLoading) {
        if (showLoading) {
            loadingView.startLoading();
        }
        CmsSubscriber<MineDataEntity> callback = new CmsSubscriber<MineDataEntity>(currentActivity) {

            @Override
            public void onSuccess(MineDataEntity data) {
                loadingView.stopLoading();
                // An empty or missing reply stops the spinner and keeps whatever rows were shown
                // before.
                if (data == null || data.getLists() == null || data.getLists().size() == 0) {
                    return;
                }
                List<MineDataEntity.MineListEntity> lists = data.getLists();
                // The first section fills the header grid, with one column per cell: four cells
                // give a four-column row.
                if (lists.get(0) != null && lists.get(0).getList() != null && lists.get(0).getList().size() > 0) {
                    topGridView.setNumColumns(data.getLists().get(0).getList().size());
                    topAdapter.setData(currentActivity, data.getLists().get(0).getList());
                }
                // buildItems drops that first section, so the grid cells never appear as rows.
                adapter.setList(buildItems(data.getLists()));
                // Runs after every successful load because the new rows have no cache size of
                // their own yet.
                calculateCacheSize();
            }

            @Override
            public void onFailure(String errorMessage) {
                loadingView.loadFailed();
            }
        };
        CTMediaCloudRequest.getInstance().requestMineSetting(memberId, MineDataEntity.class, callback);
    }

    private List<MineItemEntity> buildItems(List<MineDataEntity.MineListEntity> lists) {
        List<MineItemEntity> items = new ArrayList<MineItemEntity>();
        // Removes the grid section from the caller's list in place, whether or not it held cells;
        // the grid keeps its own reference to the inner cell list.
        lists.remove(0);
        List<MineItemEntity> itemList;
        for (MineDataEntity.MineListEntity entity : lists) {
            if (entity == null || entity.getList() == null || entity.getList().size() == 0) {
                continue;
            }
            itemList = entity.getList();
            // Marks the last row of each section, e.g. sections of 2 and 3 rows give 5 rows with
            // the 2nd and 5th drawing a bottom line.
            itemList.get(itemList.size() - 1).setShowBottomLine(true);
            items.addAll(itemList);
        }
        for (MineItemEntity item : items) {
            if (item.getTypename() == 5) {
                // Only the first row with typename 5 gets the unread dot.
                item.setShowIndicator(hasUnreadMessages);
                break;
            }
        }
        return items;
    }

    private void calculateCacheSize() {
        CacheManager manager = CacheManager.getInstance();
        // The listener is replaced on each call, so the latest fragment state receives the
        // results.
        manager.setListener(new CacheManager.CacheListener() {
            @Override
            public void onCleared() {
                Activity activity = getActivity();
                // The fragment may be detached by the time clearing finishes; in that case nothing
                // is updated.
                if (activity == null) {
                    return;
                }
                // The dialog and the adapter are view objects, so the follow-up is posted to the
                // UI thread.
                activity.runOnUiThread(() -> {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            calculateCacheSize();
                        }
                );
            }

            @Override
            public void onSizeComputed(long size, long fileSize, long downloadSize) {
                DebugLog.error("cacheSize:" + CacheManager.getInstance().formatSize(size));
                // The size reported here is added to CacheManager's own getCacheSize before
                // formatting, so the row shows one combined figure.
                long total = CacheManager.getInstance().getCacheSize() + size;
                cacheSize = CacheManager.getInstance().formatSize(total);
                DebugLog.error("cacheSize:" + cacheSize);
                for (int i = 0; i < adapter.getDataSize(); i++) {
                    MineItemEntity item = adapter.getItem(i);
                    // Only the first row with typename 12 shows the size; the loop stops after one
                    // redraw.
                    if (item.getTypename() == 12) {
                        item.setCacheSize(cacheSize);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }

            }
        });
        manager.queryCacheSize(getContext());
    }

    private void initBottomView() {
        // Inflated without a parent and added as the list footer, so the button scrolls with the
        // rows.
        View logoutView = LayoutInflater.from(currentActivity).inflate(R.layout.mine_fragment_bottom_view, null);
        logoutButton = (Button) logoutView.findViewById(R.id.my_logout);
        logoutButton.setOnClickListener(this);
        logoutButton.setTextColor(getResources().getColor(R.color.color_e84827));
        recyclerView.addFooterView(logoutView);
    }

    private void initTopView() {
        // The header holds the user block and the shortcut grid; grid clicks come back through
        // onItemClick(AdapterView, View, int, long).
        View headerView = LayoutInflater.from(currentActivity).inflate(R.layout.mine_fragment_top_view, null);
        userLayout = (RelativeLayout) headerView.findViewById(R.id.my_user_layout);
        userLayout.setBackgroundColor(Color.WHITE);
        userNameView = (TextView) headerView.findViewById(R.id.my_user_name);
        userNameView.setOnClickListener(this);
        userIconView = (ImageView) headerView.findViewById(R.id.my_user_icon);
        userIconView.setBackgroundColor(Color.WHITE);
        userIconView.setOnClickListener(this);
        integralView = (TextView) headerView.findViewById(R.id.my_integral);
        verifiedView = (TextView) headerView.findViewById(R.id.my_verified);
        topGridView = (GridView) headerView.findViewById(R.id.top_grid_view);
        topAdapter = new MineGridAdapter();
        topGridView.setAdapter(topAdapter);
        topGridView.setOnItemClickListener(this);
        recyclerView.addHeaderView(headerView);
    }

    private void updateUserInfo() {
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity != null) {
            // Reloads the avatar only for a non-empty URL that differs from the one shown, which
            // avoids a reload on every resume or login event.
            if (!TextUtils.isEmpty(accountEntity.getThumb()) && !accountEntity.getThumb().equals(thumb)) {
                ImageLoaderUtils.displayWithCache(getContext(), accountEntity.getThumb(), userIconView, ImageLoaderUtils.headIconOptions());
            }
            thumb = accountEntity.getThumb();
            memberId = accountEntity.getMemberid();
            userNameView.setText(accountEntity.getNickname());
            logoutButton.setVisibility(View.VISIBLE);
            showView(R.id.my_logout_line);
        } else {
            thumb = "";
            memberId = "";
            logoutButton.setVisibility(View.GONE);
            integralView.setVisibility(View.GONE);
            resetUserIcon();
            resetUserName();
            hideView(R.id.my_logout_line);
        }
    }

    private void handleItemClick(final MineItemEntity item) {
        // MineNavigator decides what the click does; the callbacks let it clear the item's dot or
        // ask for the cache to be cleared.
        MineNavigator.handleMineItemClick(currentActivity, item, new MineNavigator.MineItemCallback() {
            @Override
            public void onItemHandled() {
                item.setShowIndicator(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRefreshRequested() {
                clearCache();
            }
        });
    }

    protected void resetUserIcon() {
        userIconView.setImageResource(R.drawable.person);
    }

    protected void resetUserName() {
        userNameView.setText(R.string.click_to_login);
    }


    /**
     * Logout reported from elsewhere: it resets the header and lists like a successful logout in
     * this class, but without the ShareSDK step or a toast, and IM login only runs when the event
     * asks for it.
     */
    public void onEventMainThread(LogoutAccountEntity entity) {
        if (entity.isSuccess) {
            AccountUtils.clearAccount(currentActivity);
            thumb = null;
            updateUserInfo();
            updateVerifiedState();
            if (entity.isNeedLoginIM) {
                UserInfoManager2.getInstance().loginIM();
            }
            loadMineData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account may have changed on another screen, so memberId is read again before points
        // are requested.
        accountEntity = AccountUtils.getAccountEntity(currentActivity);
        memberId = accountEntity == null ? "" : accountEntity.getMemberid();
        // Points are requested only when the switch check with 10010 passes and someone is logged
        // in; otherwise they are hidden.
        if (ActivityUtils.addBackgroundSwitch(currentActivity, 10010) && AccountUtils.isLogin(currentActivity)) {
            loadIntegral();
        } else {
            hideIntegral();
        }
        updateVerifiedState();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        adapter.resetPushFlag();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registrations from initData and the IM listener from initView.
        EventBus.getDefault().unregister(this);
        TIMManager.getInstance().removeMessageListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(topAdapter.getItem(position));
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return false;
    }
}
