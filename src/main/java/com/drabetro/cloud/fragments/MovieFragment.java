/*
 * Shows a movie channel: a search bar, filter and history entries, and a pull-to-refresh list
 * whose single entry is the whole response for one menu. initData reads the site and menu ids from
 * the arguments, initView wires the views and listeners, and afterViewInit starts the first load.
 * The same loadMovieList serves the first load, failed-load retry, the v0 callback and refresh
 * events. Each successful response replaces the list and rebuilds the adapter. The chaiSang flag
 * chooses between two request and adapter variants and is forwarded to the search view and the
 * play and filter screens.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabetro.cloud.activities.FilterActivity;
import com.drabetro.cloud.activities.HistoryActivity;
import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.adapters.GridItemDecoration;
import com.drabetro.cloud.adapters.RecyclerViewAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MovieListEntity;
import com.drabetro.cloud.entities.RefreshFragmentEvent;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TopSearchView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.nortato.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class MovieFragment extends BaseFragment implements d_2, SingleTouchListener {
    private static final String TAG = "MovieFragment";
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TopSearchView searchView;
    private LinearLayout searchLayout;
    private LoadingView loadingView;
    /**
     * Holds at most one element, the latest response, which the adapter renders as a whole.
     */
    private List<MovieListEntity> movieList = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private int menuId;
    private int shareMenuSiteId;
    private String listType = "";
    /**
     * Selects the alternate request overload, adapter constructor, search setting and intent
     * extras; it starts false.
     */
    private boolean chaiSang = false;

    private LinearLayout filterLayout;
    private ImageView historyIcon;
    private LinearLayout historyLayout;

    /**
     * Set to movie in initData and sent as both category and pptvtype to the filter screen.
     */
    private String category = "";

    @Override
    protected int getLayoutId() {
        return R.layout.movie_fragment;
    }

    private void loadMovieList() {
        // The two branches differ only in the request overload; their success and failure handling
        // are identical.
        if (!chaiSang) {
            CTMediaCloudRequest.getInstance().requestMovieListData(String.valueOf(menuId), shareMenuSiteId, AccountUtils.getMemberId(currentActivity), LocationUtils.getInstance().getAreas(), MovieListEntity.class, new CmsSubscriber<MovieListEntity>(currentActivity) {
                @Override
                public void onSuccess(MovieListEntity res) {
                    Log.d(TAG, "onSuccess: Movie:List" + String.valueOf(res.getSlide()));
                    // Clearing before adding keeps exactly one response, so repeated refreshes
                    // never stack entries.
                    movieList.clear();
                    movieList.add(res);
                    bindAdapter();
                    loadingView.stopLoading();
                    // Called on success and on failure, so both layout calls in finishRefreshing
                    // run whichever way the request ends.
                    finishRefreshing();
                }

                @Override
                public void onFailure(String error) {
                    Log.d(TAG, "onFailure: errStr=" + error.toString());
                    // Switches the loading view to its failed state, whose click handler set in
                    // initView restarts loading and retries.
                    loadingView.loadFailed();
                    finishRefreshing();
                }
            });
        } else {
            CTMediaCloudRequest.getInstance().requestMovieListData(chaiSang, String.valueOf(menuId), shareMenuSiteId, AccountUtils.getMemberId(currentActivity), LocationUtils.getInstance().getAreas(), MovieListEntity.class, new CmsSubscriber<MovieListEntity>(currentActivity) {
                @Override
                public void onSuccess(MovieListEntity res) {
                    Log.d(TAG, "onSuccess: Movie:List" + String.valueOf(res.getSlide()));
                    movieList.clear();
                    movieList.add(res);
                    bindAdapter();
                    loadingView.stopLoading();
                    finishRefreshing();
                }

                @Override
                public void onFailure(String error) {
                    Log.d(TAG, "onFailure: errStr=" + error.toString());
                    loadingView.loadFailed();
                    finishRefreshing();
                }
            });
        }
    }

    private void finishRefreshing() {
        refreshLayout.w();
        refreshLayout.B();

    }

    private void bindAdapter() {
        // Nothing is bound for an empty list; otherwise a new layout manager and adapter are
        // created on every successful load instead of updating the existing adapter.
        if (movieList != null && movieList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            if (chaiSang) {
                adapter = new RecyclerViewAdapter(getActivity(), movieList, menuId, true, chaiSang, shareMenuSiteId);
            } else {
                adapter = new RecyclerViewAdapter(getActivity(), movieList, menuId, true, shareMenuSiteId);
            }
            recyclerView.setAdapter(adapter);
            // The listener is this fragment, which receives slide taps through onSlideClick.
            adapter.setListener(this);
        }

    }

    @Override
    protected void initView(View view) {
        //注册EventBus
        EventBus.getDefault().register(this);

        searchView = (TopSearchView) this.findView(R.id.search_view);
        searchView.setSearchLayoutColor(R.drawable.shape_search_view);
        searchView.setSearchColor(R.color.color_movie_selected_textcolor);

        refreshLayout = (SmartRefreshLayout) this.findView(R.id.refreshLayout);
        refreshLayout.N(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.q(getResources().getColor(R.color.color_movie_background));
        refreshLayout.R(classicsHeader);
        refreshLayout.P(new ClassicsFooter(getActivity()));
        loadingView = (LoadingView) this.findView(R.id.loading_view);
        searchLayout = (LinearLayout) this.findView(R.id.llSearch);
        searchView.setType(listType);
        searchView.setMenuId(menuId);
        searchView.setCategory("movie");

        if (chaiSang) {
            searchView.setPPTVSiteId(true);
        } else {
            searchView.setPPTVSiteId(false);
        }
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.startLoading();
                loadMovieList();
            }
        });
        recyclerView = (RecyclerView) this.findView(R.id.rv);
        recyclerView.addItemDecoration(new GridItemDecoration() {
            @Override
            public DecorationSpec getDecorationSpec(int position) {
                // Every position gets the same style: spacing 5 in the divide colour, without
                // outer edges.
                setIncludeEdge(false);
                DecorationStyle style = new DecorationStyle();
                style.spacing = 5;
                style.color = getResources().getColor(R.color.divide);
                return style;
            }
        });

        // Must run after searchLayout is looked up above, because it replaces that view's layout
        // params.
        adjustSearchLayoutHeight();
        filterLayout = (LinearLayout) this.findView(R.id.ll_Filter);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                // isChaiSang is only added when true; the category, menu and site extras are
                // always sent.
                if (chaiSang)
                    intent.putExtra("isChaiSang", chaiSang);
                intent.putExtra("category", category);
                intent.putExtra("pptvtype", category);
                intent.putExtra("menuid", menuId);
                intent.putExtra("share_menu_site_id", shareMenuSiteId);
                startActivity(intent);
            }
        });

        historyLayout = (LinearLayout) this.findView(R.id.ll_History);
        historyIcon = (ImageView) this.findView(R.id.iv_History);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                intent.putExtra("share_menu_site_id", shareMenuSiteId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ids come from the fragment arguments and default to 0 when a key is absent;
        // getArguments must return a bundle here.
        shareMenuSiteId = getArguments().getInt("share_menu_site_id");
        menuId = getArguments().getInt("menu_id");
        category = "movie";
        listType = "movie";
    }

    @Override
    protected void afterViewInit() {
        loadingView.startLoading();
        loadMovieList();

    }

    private void adjustSearchLayoutHeight() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = DensityUtils.getScreenWidth(getActivity());
        // Height is the screen width divided by 9.85 and truncated; e.g. a 1080-pixel width gives
        // 109.6, so 109 pixels.
        double height = params.width / 9.85;
        params.height = (int) height;
        searchLayout.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新事件，滑动到顶部并刷新一次
     */
    public void onEventMainThread(final RefreshFragmentEvent event) {
        // Ignores events unless the fragment is visible to the user and its view is loaded, both
        // flags coming from BaseFragment.
        if (!mUserVisible || !mViewLoaded) {
            return;
        }
        if (event != null && event.isNeedRefresh()) {
            recyclerView.smoothScrollToPosition(0);
            refreshLayout.t();
        }
    }

    @Override
    public void onSlideClick(int position) {
        Log.d(TAG, "onClick,onSlideClick: 幻灯片" + position + "被点击");
        // Guards against a missing slide or an empty slide list. The position then indexes that
        // list, and the slide's contentid string is parsed to an int, so a non-numeric id throws
        // NumberFormatException.
        if (movieList != null && movieList.get(0).getSlide() != null && movieList.get(0).getSlide().getLists().size() > 0) {
            //点击item
            Intent intent = new Intent(getActivity(), PlayActivity.class);
            if (chaiSang)
                intent.putExtra("isChaiSang", "isChaiSang");
            intent.putExtra("category", movieList.get(0).getSlide().getLists().get(position).getCategory());
            intent.putExtra("contentid", Integer.parseInt(movieList.get(0).getSlide().getLists().get(position).getContentid()));
            intent.putExtra("menuid", menuId);
            intent.putExtra("share_menu_site_id", shareMenuSiteId);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Reloads the whole list from the server; the layout argument is not used.
     */
    @Override
    public void v0(j refreshLayout) {
        Log.d(TAG, "onRefresh: ");
        loadMovieList();
    }

    @Override
    public void onClick(View v) {
    }
}
