package com.nortato.view.tvlive.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnolor.cj_yun.binding.NewsPagerBinding;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.XBaseFragment;
import com.nortato.view.tvlive.adapter.BroadcastPagerTitleAdapter;
import com.nortato.view.tvlive.adapter.ContentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * The TV and radio lists (layout fragment_tv_broadcast): a title strip over one BroadcastFragment a
 * page, TV channels (type 1), radio (type 2) and the collected radio (type 3), from the CMS's
 * broadcast list. A page gets its list once its view exists.
 */
public class TvBroadcastFragment extends XBaseFragment {
    private NewsPagerBinding binding;
    private OpenCmsClient client;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<List<TvBroadcastItemEntity>> lists = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = (NewsPagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_tv_broadcast, container, false);
        return binding;
    }

    @Override
    public void initViews() {
        binding.titleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                int pageIndex = pages.indexOf(f);
                if (pageIndex >= 0) {
                    ((BroadcastFragment) f).setData(lists.get(pageIndex), types.get(pageIndex));
                }
            }
        }, false);
    }

    @Override
    public void loadData() {
        super.loadData();
        client = CTMediaCloudRequest.getInstance().requestTvBroadcast(0, 0, TvBroadcastEntity.class, new CmsSubscriber<TvBroadcastEntity>(getContext()) {
            @Override
            public void onSuccess(TvBroadcastEntity entity) {
                addPage(R.string.home_tab_tv, entity.getStream(), 1);
                addPage(R.string.home_tab_radio, entity.getRadio(), 2);
                addPage(R.string.broadcast_collected, entity.getRadio(), 3);
                showPages();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void addPage(int title, List<TvBroadcastItemEntity> list, int type) {
        if (list != null && list.size() > 0) {
            titles.add(getString(title));
            lists.add(list);
            types.add(type);
            pages.add(new BroadcastFragment());
        }
    }

    private void showPages() {
        BroadcastPagerTitleAdapter titleAdapter = new BroadcastPagerTitleAdapter(titles);
        titleAdapter.setOnItemClickListener((adapter, view, position) -> binding.viewPager.setCurrentItem(position));
        binding.titleList.setAdapter(titleAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                titleAdapter.setSelectedPosition(position);
            }
        });
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager(), pages, titles));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            client.cancelRequests();
        }
    }
}
