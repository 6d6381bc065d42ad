/*
 * Shows a list of channels in a RecyclerView in one of three modes chosen by displayType. Mode 1
 * uses TvAdapter, mode 2 a BroadcastAdapter over the whole list, and mode 3 a BroadcastAdapter
 * over only the channels CollectBroadcastManager reports as collected. setData stores the list and
 * mode and dispatches them, registering with EventBus on the first non-empty list. After that,
 * onEventMainThread refreshes mode 2 or re-filters mode 3 whenever a TvBroadcastItemEntity event
 * arrives, and onDestroy unregisters. initViews must run before any mode-3 data arrives, because
 * it sets the manager used for filtering.
 */
package com.nortato.view.tvlive.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.base.XBaseFragment;
import com.nortato.db.tvlive.CollectBroadcastManager;
import com.nortato.view.tvlive.adapter.BroadcastAdapter;
import com.nortato.view.tvlive.adapter.TvAdapter;
import com.calnolor.cj_yun.binding.RecyclerBinding;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class BroadcastFragment extends XBaseFragment {
    private RecyclerBinding binding;
    /**
     * 0 matches no mode, so dispatchData binds nothing until setData supplies 1, 2 or 3.
     */
    private int             displayType    = 0;
    /**
     * Kept so that event handling can re-filter favourites from the latest full list without a new
     * setData call.
     */
    private List<TvBroadcastItemEntity> dataList;

    private TvAdapter            tvAdapter;
    private BroadcastAdapter     broadcastAdapter;
    private CollectBroadcastManager tvFavoriteManager;

    @Override
    public LoadingView getLoadingView() {
        return null;
    }
    /**
     * 显示数据
     *
     * @param list 数据
     */
    private void dispatchData(List<TvBroadcastItemEntity> list) {
        // Registration waits for the first non-empty dispatch. The isRegistered check stops
        // repeated setData calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        switch (displayType){
            case 1:
                // An adapter is created and attached only when it does not exist yet; after that,
                // only its data is replaced.
                if(tvAdapter==null){
                    tvAdapter = new TvAdapter();
                    binding.recyclerView.setAdapter(tvAdapter);
                }
                tvAdapter.setNewData(list);
                break;
            case 2:
                if(broadcastAdapter==null){
                    broadcastAdapter=new BroadcastAdapter(false);
                    binding.recyclerView.setAdapter(broadcastAdapter);
                }
                broadcastAdapter.setNewData(list);
                break;
            case 3:
                // Modes 2 and 3 share this field, so the constructor flag is the one from
                // whichever of the two modes created the adapter first.
                if(broadcastAdapter==null){
                    broadcastAdapter=new BroadcastAdapter(true);
                    binding.recyclerView.setAdapter(broadcastAdapter);
                }
                List<TvBroadcastItemEntity> collectChannelItemList = new ArrayList<>();
                // Example: five channels with ids 1 to 5, of which 2 and 4 are collected, leave a
                // two-item list.
                for (TvBroadcastItemEntity channel : list) {
                    if (tvFavoriteManager.isCollected(channel.getId())) {
                        collectChannelItemList.add(channel);
                    }
                }
                broadcastAdapter.setNewData(collectChannelItemList);
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param list        数据
     * @param displayType 直播类型
     */
    public void setData(List<TvBroadcastItemEntity> list, int displayType) {
        this.displayType=displayType;
        dataList = list;
        // A null or empty list empties whichever adapters already exist and skips EventBus
        // registration.
        if (list != null && list.size() > 0) {
            dispatchData(list);
        } else {
            if (tvAdapter != null) {
                tvAdapter.setNewData(new ArrayList<TvBroadcastItemEntity>());
            }
            if (broadcastAdapter != null) {
                broadcastAdapter.setNewData(new ArrayList<TvBroadcastItemEntity>());
            }
        }
    }
    /**
     * 需要主动刷新列表
     */
    public void notifyDataSetChanged() {
        if (broadcastAdapter != null) {
            broadcastAdapter.notifyDataSetChanged();
        }
        if (tvAdapter != null) {
            tvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void  onEventMainThread(TvBroadcastItemEntity tvBroadcastItemEntity) {
        // The event is ignored until a non-empty list has been set, and mode 1 ignores it
        // entirely.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        switch (displayType){
            // The event's own content is never read. It only triggers a refresh, or a re-filter of
            // dataList against the current collected state.
            case 2: broadcastAdapter.notifyDataSetChanged(); break;
            case 3:
                List<TvBroadcastItemEntity> collectChannelItemList = new ArrayList<>();
                for (TvBroadcastItemEntity channel : dataList) {
                    if (tvFavoriteManager.isCollected(channel.getId())) {
                        collectChannelItemList.add(channel);
                    }
                }
                broadcastAdapter.setNewData(collectChannelItemList);
                break;
        }
    }

    @Override
    public void initViews() {
        tvFavoriteManager = CollectBroadcastManager.getInstance();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = (RecyclerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_broadcast, container, false);
        return binding;
    }
}
