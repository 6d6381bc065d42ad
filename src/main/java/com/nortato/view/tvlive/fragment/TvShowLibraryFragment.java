/*
 * Shows the TV program library as swipeable tabs, one page per broadcast entry that the presenter
 * returns. loadData asks the presenter for the library, and showTvBroadcasts passes the resulting
 * list to setupTabs. setupTabs copies the list into items, builds the tab titles, binds the
 * indicator and installs a pager adapter whose pages are per-entry item fragments. selectTab can
 * run before or after data arrives, because the id is kept in currentId and setupTabs applies it
 * at the end. The first tab and every later page selection are reported to AnalyticsReporter with
 * pageSource.
 */
package com.nortato.view.tvlive.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import tv.presenter.TvLibraryPresenter;
import tv.view.TvLibraryView;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.base.XBaseFragment;
import com.nortato.utils.MagicIndicatorHelper;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.calnolor.cj_yun.binding.MagicIndicatorBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 电视节目库
 */

public class TvShowLibraryFragment extends XBaseFragment<TvLibraryPresenter> implements TvLibraryView {

    private MagicIndicatorBinding binding;

    /**
     * Page fragments cached by pager position, so getItem hands back the same instance for a
     * position instead of building a new one on each call.
     */
    private HashMap<Integer, XBaseFragment> fragmentCache = new HashMap<>();

    /**
     * Copy of the list the tabs were built from, used by selectTab to turn an entry id into a
     * pager position.
     */
    private List<TvBroadcastItemEntity> items = new ArrayList<>();
    /**
     * Id last passed to selectTab; it is kept so that a selection made before data arrives can
     * still be applied when setupTabs runs.
     */
    private int currentId;

    private void setupTabs(final List<TvBroadcastItemEntity> entities) {
        // The list is cleared before copying, so items matches exactly the list the adapter below
        // indexes into.
        items.clear();
        items.addAll(entities);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            names.add(entities.get(i).getName());
        }

        MagicIndicatorHelper.bindSimpleIndicator(getContext(), binding.viewPager, binding.magicIndicator, names);
        final FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A page is created only the first time its position is requested, with that
                // entry's name and id as its arguments.
                if (fragmentCache.get(position) == null) {
                    fragmentCache.put(position, TvShowLibraryItemFragment.newInstance(
                            entities.get(position).getName(), entities.get(position).getId()
                    ));
                }
                return fragmentCache.get(position);
            }

            @Override
            public int getCount() {
                return names.size();
            }
        };

        // Each pager callback is passed on to the indicator so it follows the pager, and each
        // selection also logs the tab title as a click.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                binding.magicIndicator.a(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.magicIndicator.b(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                AnalyticsReporter.getInstance().reportClick(names.get(position), pageSource);
                binding.magicIndicator.c(position);
            }
        });
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every created page attached, so switching tabs does
        // not rebuild them.
        binding.viewPager.setOffscreenPageLimit(names.size());

        // Reports the first tab at setup, because the listener above only logs tabs reached
        // through a selection.
        AnalyticsReporter.getInstance().reportClick(names.get(0), pageSource);

        // Applies an id stored before the data loaded; if no entry matches currentId, the pager
        // lands on index 0.
        selectTab(currentId);
    }

    public static TvShowLibraryFragment newInstance(String pageSource) {
        Bundle args = new Bundle();
        args.putString("pageSource", pageSource);
        TvShowLibraryFragment fragment = new TvShowLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        setListeners();
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    @Override
    public void onLoadFailed() {
        // Loading is finished first, then the failed state is shown; its click handler from
        // setListeners retries the load.
        finishLoading();
        binding.loadingView.loadFailed();
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadTvLibrary();
    }

    @Override
    public void showTvBroadcasts(List<TvBroadcastItemEntity> entityList) {
        setupTabs(entityList);
    }

    public void setListeners() {
        // A retry calls the presenter again, and a successful result comes back through
        // showTvBroadcasts.
        binding.loadingView.setFailedClickListener(() -> presenter.loadTvLibrary());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_show_library;
    }

    /**
     * Finds the position of the entry whose id matches and jumps there without animation. For
     * example, ids [5, 8, 12] with id 8 give index 1, and an unknown id such as 99 falls back to
     * index 0.
     */
    public void selectTab(int id) {
        currentId = id;
        // Without data only currentId is stored, and setupTabs applies it later.
        if (items.size() <= 0) return;
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                index = i;
                break;
            }
        }

        binding.viewPager.setCurrentItem(index, false);
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding;
    }
}
