/*
 * Hosts two pager tabs, live TV and the program library, with an indicator and a search button.
 * Both children are built once in initView and kept in a list the pager adapter returns by
 * position. Page selection and outer-tab pause/resume are forwarded as
 * onPauseFragment/onResumeFragment to the current child, so only the shown child plays and tracks.
 * A PopularProgramMoreEvent posted by the live tab opens the library tab.
 */
package com.nortato.view.tvlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.drabetro.cloud.activities.FiveSearchNewsActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.nortato.base.XBaseFragment;
import com.nortato.utils.MagicIndicatorHelper;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.entity.PopularProgramMoreEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xunwu.jxtvcn.nortato.R;

public class TvWatchFragment extends BaseFragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView searchButton;
    /**
     * The child that receives forwarded pause/resume calls; initView sets it to tab 0.
     */
    private XBaseFragment currentFragment;

    /**
     * Indices match tabTitles; the event handler relies on index 1 being the library fragment.
     */
    private List<XBaseFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_watch_tv;
    }

    @Override
    protected void initView(View view) {
        ScreenUtils.setStatusBarStyle(getActivity());
        EventBus.getDefault().register(this);
        magicIndicator = findView(R.id.magic_indicator);
        viewPager = findView(R.id.viewPager);
        searchButton = findView(R.id.search);

        final List<String> tabTitles = new ArrayList<>();
        tabTitles.add("电视");
        tabTitles.add("节目库");

        // 0 when there are no arguments, meaning the live tab picks its first channel.
        int defaultTvId = getArguments() != null ? getArguments().getInt("default_tv_id", 0) : 0;

        // Each child's page source is this page's source plus its tab title.
        fragments.add(TvShowLiveFragment.newInstance(getArguments() != null ? getArguments().getInt("page_menu_id") : 0, pageSource + "/" + tabTitles.get(0), defaultTvId));
        fragments.add(TvShowLibraryFragment.newInstance(pageSource + "/" + tabTitles.get(1)));

        MagicIndicatorHelper.bindSimpleIndicator(currentActivity, viewPager, magicIndicator, tabTitles);

        FragmentStatePagerAdapter mTabPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance, so the list keeps the fragments that receive
                // forwarded calls.
                return fragments.get(position);
            }

        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.a(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // The visit is reported, the previous child is paused before the newly shown one
            // resumes, and the indicator follows the page.
            @Override
            public void onPageSelected(int position) {
                AnalyticsReporter.getInstance().reportClick(tabTitles.get(position), pageSource);
                magicIndicator.c(position);
                if (currentFragment != null) {
                    currentFragment.onPauseFragment();
                }
                currentFragment = fragments.get(position);
                currentFragment.onResumeFragment();
            }
        });
        viewPager.setAdapter(mTabPagerAdapter);
        // The limit equals the tab count, so neither child is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        viewPager.setCurrentItem(0, false);
        // The first tab's visit is reported here, and tab 0 is recorded as current without an
        // onResumeFragment call.
        AnalyticsReporter.getInstance().reportClick(tabTitles.get(0), pageSource);
        currentFragment = fragments.get(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Selects the library's tab from the event before switching to that page without animation.
     */
    public void onEventMainThread(PopularProgramMoreEvent event) {
        ((TvShowLibraryFragment) fragments.get(1)).selectTab(event.getCategoryId());
        viewPager.setCurrentItem(1, false);
    }

    @Override
    protected void initData(Bundle param) {

    }

    @Override
    protected void afterViewInit() {
        // Search opens the search activity with an "is_boolean" extra set to true and logs the
        // click.
        searchButton.setOnClickListener(v -> {
            ClickTracker.getInstance().onSearchClick();
            Intent intent = new Intent(getContext(), FiveSearchNewsActivity.class);
            intent.putExtra("is_boolean", true);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Forwards the outer tab's pause to the shown child only.
     */
    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        if (currentFragment != null) {
            currentFragment.onPauseFragment();
        }
    }

    @Override
    public void onTabResumeFragment() {
        super.onTabResumeFragment();
        if (currentFragment != null) {
            currentFragment.onResumeFragment();
        }
    }
}
