/*
 * A fragment base that loads data once at a time, when both its view exists and it is visible.
 * Visibility comes from onCreateView, setUserVisibleHint, onHiddenChanged and the
 * onPauseFragment/onResumeFragment calls. Each new view sets needsLoadData again, so loadData runs
 * once per view creation after the fragment becomes visible. The presenter is created and attached
 * in onAttach and detached in onDetach. The arguments supply pageSource and menuId, which loadData
 * and the player and analytics tracking in onPause/onResume use.
 */
package com.nortato.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.views.LoadingView;
import com.nortato.base.presenter.BasePresenter;
import com.nortato.base.view.MvpView;
import com.nortato.utils.PopupManager;
import com.nortato.utils.PresenterFactory;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zt.player.IjkVideoPlayerManager;

/**
 * <br>类描述:Fragment抽象基类
 */
public abstract class XBaseFragment<P extends BasePresenter> extends Fragment implements MvpView
{
    protected P presenter;
    /**
     * Set to true on each onCreateView and cleared when loadDataIfVisible fires.
     */
    private boolean needsLoadData = true; // 需要（重新）加载数据
    /**
     * Read and cleared in loadDataIfVisible alongside needsLoadData. Either flag being set
     * triggers a load.
     */
    private boolean needsRefresh = false;
    private boolean viewCreated; // view已创建
    private boolean fragmentVisible; // Fragment可见

    /**
     * Read from the "pageSource" argument. A "/" in it switches on video player pause and resume
     * in onPause/onResume.
     */
    protected String pageSource;
    /**
     * Read from the "page_menu_id" argument and passed to PopupManager in loadData. It stays 0
     * when the argument is absent.
     */
    protected int menuId = 0;

    protected abstract ViewDataBinding createBinding(final LayoutInflater inflater, final ViewGroup container);

    public void beforeOnCreate() { }

    public void restoreState(final Bundle savedInstanceState) { }

    public LoadingView getLoadingView()
    {
        return null;
    }

    public SmartRefreshLayout getRefreshLayout()
    {
        return null;
    }

    public void resetViews()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().initViews();
        }
        if (getRefreshLayout() != null)
        {
            getRefreshLayout().w();
            getRefreshLayout().B();
        }
    }

    public void finishLoading()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().onLoadFinished();
        }
        if (getRefreshLayout() != null)
        {
            getRefreshLayout().w();
            getRefreshLayout().B();
        }
    }

    public void resetLoadingView()
    {
        if (getLoadingView() != null)
        {
            getLoadingView().reset();
        }
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
    }

    public void attachPresenter(BasePresenter pt) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //创建 Presenter
        try
        {
            // Runs on every attach. If the factory throws, presenter keeps its previous value, and
            // attachPresenter still runs with it.
            this.presenter = PresenterFactory.createPresenter(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        attachPresenter(presenter);
    }

    public boolean isVisibleOnCreate()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        Bundle bundle = savedInstanceState;
        if (bundle != null)
        {
            restoreState(bundle);
        }

        Bundle root = getArguments();
        // An empty arguments Bundle is treated like null, so onArgumentsReady is not called and
        // pageSource stays null.
        if (root != null && root.size() > 0)
        {
            pageSource = root.getString("pageSource");
            // getInt returns 0 when the key is missing.
            menuId = getArguments().getInt("page_menu_id");
            onArgumentsReady(root);
        }
    }

    public void onArgumentsReady(final Bundle bundle) { }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
    {
        ViewDataBinding binding = createBinding(inflater, container);
        needsLoadData = true;
        viewCreated = true;

        // With the default isVisibleOnCreate of true, a fragment added directly is visible from here,
        // while a pager page hinted away (setUserVisibleHint(false)) waits for markVisible. An
        // override returning false leaves fragmentVisible unchanged.
        if (isVisibleOnCreate() && getUserVisibleHint())
        {
            fragmentVisible = true;
        }

        dismissLoading();
        initViews();
        // 执行数据的加载
        loadDataIfVisible();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Once the view is destroyed, markVisible no longer triggers a load until onCreateView
        // runs again.
        viewCreated = false;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            // Hiding only clears the flag. Showing may also start a load through markVisible.
            markInvisible();
        }
        else
        {
            markVisible();
        }
    }

    public boolean isNeedsLoadData() {
        return needsLoadData;
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Marking invisible keeps the pending load flags, so a load can still happen on the next
     * markVisible.
     */
    public void markInvisible() {
        fragmentVisible = false;
    }

    public void markVisible() {
        fragmentVisible = true;
        loadDataIfVisible();
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * 执行加载数据
     */
    private void loadDataIfVisible() {
        // All three conditions must hold. For example, visible with a created view and both flags
        // false does nothing. Both flags are cleared before loadData, so it runs once per pending
        // request.
        if (viewCreated &&
            fragmentVisible &&
            (needsRefresh || needsLoadData)) {
            needsRefresh = false;
            needsLoadData = false;
            loadData();
        }
    }

    public void loadData(){
        PopupManager.getInstance().showPopupForMenu(getContext(), menuId, pageSource);
    }

    public void onPauseFragment() {
        // This releases the shared player outright, unlike onPause, which only pauses it. The true
        // argument marks leaving the page for both trackers.
        fragmentVisible = false;

        IjkVideoPlayerManager.getInstance().release();
        AnalyticsReporter.getInstance().trackPath(pageSource, true);
        ClickTracker.getInstance().trackPath(pageSource, true);
    }

    public void onResumeFragment() {
        fragmentVisible = true;

        AnalyticsReporter.getInstance().trackPath(pageSource, false);
        ClickTracker.getInstance().trackPath(pageSource, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle pause and resume only report when the fragment is marked visible. This keeps
        // hidden or off-screen pages out of tracking.
        if(fragmentVisible) {
            // For example, "" or "home" skips the player call, while "home/video" pauses the
            // player.
            if (!StringUtils2.isEmpty(pageSource) && pageSource.contains("/")) {
                IjkVideoPlayerManager.getInstance().onPause();
            }

            AnalyticsReporter.getInstance().trackPath(pageSource, true);
            ClickTracker.getInstance().trackPath(pageSource, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(fragmentVisible) {
            if (!StringUtils2.isEmpty(pageSource) && pageSource.contains("/")) {
                IjkVideoPlayerManager.getInstance().onResume();
            }

            AnalyticsReporter.getInstance().trackPath(pageSource, false);
            ClickTracker.getInstance().trackPath(pageSource, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager-style visibility hints feed the same visible and invisible paths as
        // onHiddenChanged.
        if (isVisibleToUser) {
            markVisible();
        }
        else {
            markInvisible();
        }
    }


}
