/*
 * Loads and shows one day's programmes for one channel. newInstance stores the date entity and
 * channel id in the arguments, onArgumentsReady reads them back, and initViews builds the list
 * adapter with that channel id and routes refreshes to loadPrograms. loadData starts the first
 * load through the refresh layout. A successful reply fills the list and scrolls to the programme
 * that is on air, while a failure or an empty reply switches the loading view to a message.
 */
package com.nortato.view.tvlive.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.TvBroadcastDateEntity;
import com.drabetro.cloud.entities.TvLivesDetailEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.nortato.base.XBaseFragment;
import com.nortato.view.tvlive.adapter.TvProgramListAdapter;
import com.calnolor.cj_yun.binding.LoadingRecyclerBinding;

import xunwu.jxtvcn.nortato.R;

public class TvProgramListFragment extends XBaseFragment {
    private LoadingRecyclerBinding binding;
    private TvProgramListAdapter   adapter;

    private TvBroadcastDateEntity date;
    private int                   tvId;

    public static TvProgramListFragment newInstance(TvBroadcastDateEntity tvLiveDetailEntity, int broadcastID) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", tvLiveDetailEntity);
        // The channel id is stored under the key "item", which onArgumentsReady reads back.
        bundle.putInt("item", broadcastID);
        TvProgramListFragment tvProgramListFragment = new TvProgramListFragment();
        tvProgramListFragment.setArguments(bundle);
        return tvProgramListFragment;
    }

    @Override
    public void initViews() {
        binding.smartLayout.L(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter captures tvId here, so the arguments must already have been read; otherwise
        // every reservation lookup uses 0.
        adapter = new TvProgramListAdapter(tvId);
        binding.recyclerView.setAdapter(adapter);
        binding.smartLayout.N(refreshLayout -> loadPrograms());
        binding.loadingView.setFailedClickListener(() -> binding.smartLayout.t());
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        date = (TvBroadcastDateEntity) bundle.getSerializable("date");
        tvId= bundle.getInt("item");
    }
    @Override
    public void loadData() {
        super.loadData();
        binding.smartLayout.t();
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = (LoadingRecyclerBinding) DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding;
    }

    @Override
    public LoadingView getLoadingView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_list;
    }

    public void initView() {

    }

    public void loadPrograms() {
        // The date entity supplies the start and end of the time range sent with the channel id,
        // so date must be read from the arguments before this runs.
        CTMediaCloudRequest.getInstance().requestTvBroadcastProgramList(tvId, date.getStartTime(), date.getEndTime(), TvLivesDetailEntity.class, new CmsBackgroundSubscriber<TvLivesDetailEntity>(getContext()) {
            @Override
            public void onSuccess(TvLivesDetailEntity instance) {
                binding.smartLayout.B();
                // A null reply, a null list and an empty list all count as no data.
                if(instance!=null&&instance.getList()!=null&&instance.getList().size()>0){
                    adapter.setNewData(instance.getList());
                    binding.loadingView.stopLoading();
                    // 滚动到正在直播的节目
                    for(int i=0;i<instance.getList().size();i++){
                        if(instance.getList().get(i).isPlaying()){
                            binding.recyclerView.scrollToPosition(i);
                            return;
                        }
                    }
                }else{
                    binding.loadingView.setNoDataLayout(R.string.no_program_list);
                }
            }

            @Override
            public void onFailure(String message) {
                binding.smartLayout.B();
                // The failure layout appears only when nothing is shown yet, so a failed refresh
                // leaves an already loaded schedule on screen.
                if(adapter.getData().size()==0){
                    binding.loadingView.setFailLayout(R.string.load_failed_please_retry);
                }
            }
        });
    }
}
