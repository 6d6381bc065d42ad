/*
 * Shows the official-account list as a ViewPager whose pages are NewPublicPlatformFragment
 * instances, one per area. The menu entity and flags come from the fragment arguments. These are
 * used to request the home-page data, and on success the returned entity and area list are stored,
 * the page list is rebuilt and the adapter is refreshed. The fragments list is handed to
 * PlatformOutPagerAdapter in afterViewInit and changed in place afterwards, so each rebuild is
 * followed by notifyDataSetChanged. The loading view shows the progress, empty and failed states,
 * and a tap on the failed state repeats the request.
 */
package com.drabetro.cloud.officialaccount.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.officialaccount.adapter.PlatformOutPagerAdapter;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PublicPlatformAreaList;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

/**
 * 公众号按区域分页的外层页面
 */
public class NewPublicPlatformOutFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    private PlatformOutPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private MenuChildEntity menuChildEntity;
    private List<NewPublicPlatformFragment> fragments = new ArrayList<>();
    private List<TextView> titleViews = new ArrayList<>();
    private List<View> indicatorViews = new ArrayList<>();
    private LoadingView loadingView;
    private int siteId;
    private int menuId;
    private PlatformEntity platformEntity;
    private String pageSource;
    private LinearLayout areaLayout;
    private boolean isHome;
    private List<PublicPlatformAreaList> areaList;
    private OpenCmsClient cmsClient;

    /**
     * Builds the page for the area at position and appends it to fragments; position must be a
     * valid index into areaList. Only the page at position 0 gets the already loaded
     * platformEntity, so the first page has the home data in its arguments, while other pages
     * would get only their area id.
     */
    private void addAreaFragment(int position) {
        NewPublicPlatformFragment fragment = new NewPublicPlatformFragment();
        Bundle args = new Bundle();
        args.putString("area_id", areaList.get(position).getArea_id());
        args.putString("pageSource", pageSource);
        args.putSerializable("entity", menuChildEntity);
        if (position == 0) {
            args.putSerializable("platformEntity", platformEntity);
        }
        args.putBoolean("isHome", isHome);
        fragment.setArguments(args);
        fragments.add(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_out_platform;
    }

    @Override
    protected void afterViewInit() {
        // Uses viewPager from initView, so initView must have run first; the adapter receives the
        // shared fragments list that a successful load refills later.
        pagerAdapter = new PlatformOutPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        loadHomePage();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuChildEntity = (MenuChildEntity) getArguments().getSerializable("entity");
        isHome = getArguments().getBoolean("isHome");
        if (menuChildEntity != null) {
            // For a shared menu the entity's menu id is overwritten with share_menu_id before it
            // is read, so the request targets the shared menu; siteId is always taken from
            // share_menu_site_id. Without an entity both ids stay 0.
            if (TextUtils.equals(menuChildEntity.getType(), "share_menu")) {
                menuChildEntity.setMenuid(menuChildEntity.getShare_menu_id());
            }
            menuId = menuChildEntity.getMenuid();
            siteId = menuChildEntity.getShare_menu_site_id();
        }
        pageSource = getArguments().getString("pageSource");
    }

    @Override
    protected void initView(View rootView) {
        areaLayout = (LinearLayout) findView(R.id.area_layout);
        loadingView = (LoadingView) findView(com.lzy.widget.R.id.loading);
        viewPager = (ViewPager) findView(R.id.platform_viewpager);

        // Page changes reach onPageSelected, which restyles the area tabs.
        viewPager.addOnPageChangeListener(this);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // A tap on the failed view reruns the same home-page request.
                loadHomePage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending home-page request kept in cmsClient together with the fragment.
        cancelApiRequest(cmsClient);
    }


    private void loadHomePage() {
        // A second request is skipped while one is running, for example a retry tap during
        // loading.
        if (loadingView.isLoading()) return;
        loadingView.startLoading();
        // The returned client is kept in cmsClient so onDestroy can cancel it.
        cmsClient = CTMediaCloudRequest.getInstance().requestOAHomePage(menuId, siteId, "", AccountUtils.getMemberId(currentActivity), 1, 20, PlatformEntity.class, new CmsSubscriber<PlatformEntity>(currentActivity) {
            @Override
            public void onFailure(String msg) {
                loadingView.showFailedView();
            }

            @Override
            public void onSuccess(PlatformEntity entity) {
                areaList = entity.getAreaList();
                loadingView.stopLoading();
                // areaList is assigned before this check, so it holds the latest response even
                // when empty; a null or empty list shows the empty view and leaves the current
                // pages as they are.
                if (areaList == null || areaList.size() == 0) {
                    loadingView.showEmptyView();
                } else {
                    // platformEntity must be set before resetAreaPages, because addAreaFragment(0)
                    // puts it into the first page's arguments.
                    platformEntity = entity;
                    resetAreaPages();
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }

    private void resetAreaPages() {
        // Hides the area row and keeps a single page. If three areas come back, fragments ends
        // with one fragment, built for the first area's id.
        areaLayout.setVisibility(View.GONE);
        fragments.clear();
        addAreaFragment(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Restyles titles and indicators so that only position is highlighted; titleViews and
     * indicatorViews must each hold at least areaList.size() entries. With animate true the pager
     * is also moved; onPageSelected passes false because the pager is already there.
     */
    private void selectTab(int position, boolean animate) {
        for (int i = 0; i < areaList.size(); i++) {
            if (position == i) {
                if (animate) {
                    viewPager.setCurrentItem(position);
                }
                // The selected tab gets the dark colour, bold weight and a visible indicator. The
                // others get grey, normal weight and an invisible indicator that still keeps its
                // space, and all tabs use 16dp text.
                titleViews.get(i).setTextColor(getResources().getColor(R.color.color_222222));
                titleViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                titleViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicatorViews.get(i).setVisibility(View.VISIBLE);
            } else {
                titleViews.get(i).setTextColor(getResources().getColor(R.color.color_808080));
                titleViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                titleViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                indicatorViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
