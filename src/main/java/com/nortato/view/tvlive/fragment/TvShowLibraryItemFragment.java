/*
 * Shows one program library as a two-column grid that loads page by page. loadData shows any
 * cached first page at once, or the loading view when there is none, and then calls
 * smartLayout.t(). Both listener callbacks call requestPrograms: one first resets page to 1, the
 * other keeps the current page. A successful response fills the adapter, caches page 1 under the
 * library id and advances page. A refresh event scrolls the grid back and reloads it only while
 * the fragment is visible, and tapping a program logs the click and opens a detail screen.
 */
package com.nortato.view.tvlive.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.RefreshFragmentEvent;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.RecyclerViewBaseAdapter;
import com.nortato.base.XBaseFragment;
import com.nortato.db.CacheManager;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.SpaceItemDecoration;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.AppContext;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.entity.ProgramLibraryEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.calnolor.cj_yun.binding.SmartRecyclerBinding;

import xunwu.jxtvcn.nortato.R;

public class TvShowLibraryItemFragment extends XBaseFragment {

    private SmartRecyclerBinding binding;
    private TvShowLibraryItemAdapter adapter;
    /**
     * Read from the "id" argument; it is used in the request, the cache key and the click
     * tracking.
     */
    private int libraryId;
    private String libraryName;
    /**
     * Next page to request, starting at 1; it advances only after a success that returns rows.
     */
    private int page = 1;

    /**
     * Sends the request with the page value current at call time; success and failure both end
     * with the same B() and w() calls on the layout.
     */
    private void requestPrograms() {
        CTMediaCloudRequest.getInstance().requestProgramLibrary(libraryId, page, ProgramLibraryEntity.class, new CmsSubscriber<ProgramLibraryEntity>(AppContext.getContext()) {
            @Override
            public void onSuccess(ProgramLibraryEntity entity) {
                binding.loadingView.loadSuccess();
                // A null entity or an empty list leaves page unchanged, so the next request asks
                // for the same page again; on page 1 the empty view is shown instead.
                if (entity != null && entity.getList().size() > 0) {
                    // Page 1 is cached and replaces the existing rows, while later pages append.
                    // For example, page 1 with 10 rows followed by page 2 with 10 rows gives 20
                    // rows, and page becomes 3.
                    if (page == 1) {
                        CacheManager.getInstance().save(TvShowLibraryItemFragment.this.getClass().getName(), libraryId + "", entity);
                        adapter.getData().clear();
                    }
                    adapter.getData().addAll(entity.getList());
                    adapter.notifyDataSetChanged();
                    if (!entity.isNextpage()) {
                        binding.smartLayout.a(true);
                    }
                    page++;
                } else if (page == 1) {
                    binding.loadingView.showEmpty(R.drawable.five_no_data, R.string.no_content_data);
                }
                binding.smartLayout.B();
                binding.smartLayout.w();
            }

            @Override
            public void onFailure(String message) {
                // Rows already on screen are kept after a failure; the failed view appears only
                // when there is nothing to show, for example a first load with no cache.
                if (adapter.getData().isEmpty()) {
                    binding.loadingView.loadFailed();
                }
                binding.smartLayout.B();
                binding.smartLayout.w();
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * The name and id are stored under "name" and "id" and read back in onArgumentsReady.
     */
    public static TvShowLibraryItemFragment newInstance(String name, int tabId) {
        Bundle args = new Bundle();
        args.putInt("id", tabId);
        args.putString("name", name);
        TvShowLibraryItemFragment fragment = new TvShowLibraryItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.smartLayout;
    }

    @Override
    public void initViews() {
        // Two grid columns; the decoration is given the same count of 2 so its spacing matches the
        // grid.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(2, 3.0F, false, false));
        adapter = new TvShowLibraryItemAdapter();
        binding.recyclerView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onArgumentsReady(Bundle arguments) {
        super.onArgumentsReady(arguments);
        libraryId = arguments.getInt("id");
        // Used only as the category label in the click tracking.
        libraryName = arguments.getString("name");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page 1 cached by an earlier successful request, looked up by class name and library id,
        // so the grid has content while the new request runs.
        ProgramLibraryEntity entity = CacheManager.getInstance().getBean(TvShowLibraryItemFragment.class.getName(), libraryId + "", ProgramLibraryEntity.class);
        if (entity != null) {
            adapter.setNewData(entity.getList());
        } else
            binding.loadingView.startLoading();
        binding.smartLayout.t();
    }

    public void onEventMainThread(RefreshFragmentEvent event) {
        // Only the visible fragment reacts, so a single event does not reload every library page;
        // the grid scrolls to the top before the reload.
        if (isFragmentVisible() && event != null && event.isNeedRefresh()) {
            binding.recyclerView.scrollToPosition(0);
            binding.smartLayout.t();
        }
    }

    public void setListeners() {
        // v0 resets page to 1 so the response replaces the rows, while l0 requests the current
        // page value and appends to the rows.
        binding.smartLayout.O(new e_2() {
            @Override
            public void l0(j refreshlayout) {
                requestPrograms();
            }

            @Override
            public void v0(j refreshlayout) {
                page = 1;
                requestPrograms();
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The field is reached through this.adapter because the lambda parameter named adapter
            // hides it; position indexes the field's data directly.
            ProgramLibraryEntity.ProgramLibrary library = this.adapter.getData().get(position);
            ClickTracker.getInstance().trackProgramClick(library.getId(), library.getName(), "", "", libraryName, libraryId);
            // The detail item is built from the program's content id, title and name, with a fixed
            // appid of 4 and site id "10027".
            NewItem item = new NewItem();
            item.setAppid(4);
            item.setContentid(library.getContentid());
            item.setSiteid("10027");
            item.setCategory(library.getName());
            item.setTitle(library.getTitle());
            ActivityUtils.startNewsDetailActivity(getContext(), item);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_show_library_item;
    }

    /**
     * Binds each program's name to the title text and loads its thumbnail through the cached image
     * loader with type-1 options.
     */
    public class TvShowLibraryItemAdapter extends RecyclerViewBaseAdapter<ProgramLibraryEntity.ProgramLibrary, BaseViewHolder> {

        public TvShowLibraryItemAdapter() {
            super(R.layout.view_tv_show_library_item);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, ProgramLibraryEntity.ProgramLibrary item) {
            helper.setText(R.id.tv_program_title, item.getName());
            ImageLoaderUtils.displayWithCache(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_program_thumb), ImageLoaderUtils.optionsForType(1));
        }
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding;
    }
}
