/*
 * Shows live rooms and recorded playbacks in a two-column grid, opens the tapped item in a live or
 * playback screen, and updates the grid when that screen returns. dismissLoading inflates the
 * binding and creates the adapter, so it must run before initViews, which registers the refresh
 * callback and the click handler that both use those fields. Refreshing calls loadLiveList, which
 * fetches from TCVideoListMgr and swaps the adapter's data. A result from the opened screen either
 * triggers a full reload or patches one item's viewer and like counts in place.
 */
package com.nortato.view.liveshopping;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.nortato.base.XBaseActivity;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.ToastUtils2;
import com.drabetro.cloud.entities.NewItem;
import com.nortato.view.liveshopping.live.audience.TCAudienceActivity;
import com.nortato.view.liveshopping.live.entity.TCVideoInfo;
import com.nortato.view.liveshopping.live.entity.TCVideoListMgr;
import com.nortato.view.liveshopping.live.playback.TCPlaybackActivity;
import com.calnolor.cj_yun.binding.RefreshHeaderBaseBinding;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class LiveRoomListActivity extends XBaseActivity {

    private RefreshHeaderBaseBinding binding;
    private TCVideoListAdapter adapter;

    private void loadLiveList() {
        // The callback's isCache flag is ignored; cached and fresh lists are treated the same.
        TCVideoListMgr.getInstance().fetchLiveList(this, (errCode, list, isCache) -> {
            if (errCode == 0) {
                try {
                    DebugLog.error(FastJsonTools.createJsonString(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A successful fetch that returns a null list leaves the grid's current data
                // unchanged.
                if (list != null) {
                    adapter.setNewData(((List<TCVideoInfo>)list.clone()));
                }
                binding.refreshLayout.B();
            } else {
                // On failure the old data stays on screen and only a toast is shown.
                ToastUtils2.showShortRes(R.string.platfom_refresh_fail);
                binding.refreshLayout.B();
            }
        });
    }

    private void openRoom(TCVideoInfo info) {
        Intent intent;
        // livePlay chooses the screen: the live audience page for live rooms, the playback page
        // for recordings.
        if (info.livePlay) { // 直播
            intent = new Intent(LiveRoomListActivity.this, TCAudienceActivity.class);
            intent.putExtra("play_url", info.playUrl);
            NewItem item = new NewItem();
            item.setContentid(info.fileId);
            item.setTitle(info.title);
            intent.putExtra("newItem", item);
            DebugLog.error(info.playUrl);
        } else { // 回放
            intent = new Intent(LiveRoomListActivity.this, TCPlaybackActivity.class);
            // Playback prefers the HLS url and falls back to playUrl when the HLS url is empty.
            intent.putExtra("play_url", TextUtils.isEmpty(info.hlsPlayUrl) ? info.playUrl : info.hlsPlayUrl);
        }
        // A null userId is sent as an empty string, but pusher_name falls back to the raw userId,
        // which can still be null.
        intent.putExtra("pusher_id", info.userId != null ? info.userId: "");
        intent.putExtra("pusher_name", TextUtils.isEmpty(info.nickname) ? info.userId : info.nickname);
        intent.putExtra("pusher_avatar", info.avatar);
        // Counts are passed as strings, while onActivityResult reads them back as longs.
        intent.putExtra("heart_count", info.likeCount + "");
        intent.putExtra("member_count", info.viewerCount + "");
        intent.putExtra("group_id", info.groupId);
        intent.putExtra("play_type", info.livePlay);
        intent.putExtra("file_id", info.fileId != null ? info.fileId : "");
        intent.putExtra("cover_pic", info.frontCover);
        intent.putExtra("timestamp", info.createTime);
        intent.putExtra("room_title", info.title);
        // Request code 100 is the only code onActivityResult reacts to.
        startActivityForResult(intent, 100);
    }

    @Override
    public void dismissLoading() {
        // Binding and adapter are created here, and initViews dereferences both, so this must run
        // first.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ScreenUtils.setStatusBarWhite(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.refreshLayout.L(false);
        binding.header.k(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter = new TCVideoListAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The empty view is shown by the adapter whenever it has no items.
        adapter.setEmptyView(createEmptyView(this, binding.recyclerView));
    }

    public View createEmptyView(Activity mContext, RecyclerView view) {
        // Inflated against the RecyclerView's parent for layout params, without attaching it,
        // because the adapter takes ownership of the view.
        return mContext.getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup)view.getParent(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            try {
                // Any result other than RESULT_CANCELED reloads the whole list; only a cancelled
                // result that carries data goes on to patch counts locally.
                if (resultCode != RESULT_CANCELED) {
                    loadLiveList();
                    return;
                }

                if (data == null) {
                    return;
                }
                // 从直播/回放页返回后，更新列表项的观看人数和点赞数
                String pusherId = data.getStringExtra("pusher_id");
                for (int i = 0; i < adapter.getData().size(); i++) {
                    TCVideoInfo info = adapter.getItem(i);
                    if (info == null) {
                        continue;
                    }

                    if ((info.userId != null ? info.userId : "").equalsIgnoreCase(pusherId)) {
                        // Counts arrive as long extras and are narrowed to int; when an extra is
                        // missing the current value is kept, e.g. a returned member_count of 120
                        // sets viewerCount to 120.
                        info.viewerCount = (int) data.getLongExtra("member_count", info.viewerCount);
                        info.likeCount = (int) data.getLongExtra("heart_count", info.likeCount);
                        // The whole grid is redrawn, then the loop stops because one pusher maps
                        // to one item.
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        binding.refreshLayout.N(refreshLayout -> {
            loadLiveList();
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The click position indexes straight into the adapter's current data list.
            TCVideoInfo info = adapter.getData().get(i);
            openRoom(info);
        });
        binding.refreshLayout.t();
    }

    @Override
    public LoadingView getLoadingView() {
        // No loading view is supplied for this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_room_list;
    }
}
