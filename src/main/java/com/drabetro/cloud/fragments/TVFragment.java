/*
 * Shows one channel's list screen, chosen by the menu_id argument. initData maps menu_id to a
 * category and a pptv type string. initView registers with EventBus, wires the filter, history and
 * search views from those strings and sizes the search bar. afterViewInit then shows the loading
 * view and calls requestData. Each successful response replaces movieList with the single returned
 * entity and rebuilds the adapter, and success and failure both end in stopRefreshing. The v0
 * callback and the retry button both call requestData again, and slide taps from the adapter open
 * PlayActivity.
 */
package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import com.nortato.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

/**
 * 电视剧界面
 */

public class TVFragment extends BaseFragment implements d_2, SingleTouchListener, e_2 {

    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds at most one entity, because each successful response clears it before adding the
     * result; it is handed to every new adapter.
     */
    private ArrayList<MovieListEntity> movieList = new ArrayList();
    private LinearLayout filterLayout, historyLayout;
    private TopSearchView searchView;
    /**
     * 后台配的menuId
     */
    private int menuId;
    private String type;
    private int shareMenuSiteId;
    private String pptvType = "";
    private String category = "";
    private LinearLayout searchLayout;
    private ImageView historyIcon;
    /**
     * Starts false; when true, the request, the adapter, the search view and the filter, history
     * and play intents take their variant carrying the extra flag.
     */
    private boolean chaiSang = false;
    /**
     * Null until the first successful response, and replaced by a new instance on every later one.
     */
    private RecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;

    }

    @Override
    protected void afterViewInit() {
        loadingView.showLoading();
        requestData();

    }

    @Override
    protected void initData(Bundle instanceState) {

        // Bundle.getInt returns 0 for a missing key, so a missing menu_id falls to the final else
        // branch and leaves both strings empty; getArguments itself must not be null here.
        menuId = getArguments().getInt("menu_id");
        shareMenuSiteId = getArguments().getInt("share_menu_site_id");
        Log.d("TVFragment", "initData: menu_id" + menuId);
        Log.d("TVFragment", "initData: share_menu_site_id" + shareMenuSiteId);
        type = getArguments().getString("type");
        Log.d("TVFragment", "initData: type=" + type);

        // Example: menu_id 114 gives category and pptvType both "movie", and 113 is the only case
        // where they differ, with category "choiceness" and an empty pptvType. initView reads
        // these fields, so they must be set before it runs.
        if (menuId == 113) {
            category = "choiceness";
            pptvType = "";
        } else if (menuId == 114) {//电影
            category = "movie";
            pptvType = "movie";
        } else if (menuId == 142) {//电视剧
            category = "tv";
            pptvType = "tv";
        } else if (menuId == 116) {//动漫
            category = "cartoon";
            pptvType = "cartoon";
        } else if (menuId == 115) {//综艺
            category = "show";
            pptvType = "show";
        } else {
            pptvType = "";
            category = "";
        }


    }

    @Override
    protected void initView(View view) {

        // Paired with the unregister in onDestroy; this registration is what lets
        // onEventMainThread receive RefreshFragmentEvent posts.
        EventBus.getDefault().register(this);
        filterLayout = (LinearLayout) findView(R.id.ll_Filter);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                // Only the choiceness case sends category itself; elsewhere pptvType goes under
                // both keys, which for the mapped ids equals category anyway. For example, 142
                // sends "tv" twice, while 113 sends "choiceness" and an empty pptvtype.
                if (category.equals("choiceness")) {
                    intent.putExtra("category", category);
                    intent.putExtra("pptvtype", pptvType);

                } else {
                    intent.putExtra("category", pptvType);
                    intent.putExtra("pptvtype", pptvType);
                }
                if (chaiSang) {
                    // The filter screen gets isChaiSang as a boolean, while the history and play
                    // intents put the string "isChaiSang" under the same key, so each receiver
                    // must read the matching type.
                    intent.putExtra("isChaiSang", chaiSang);
                }
                intent.putExtra("share_menu_site_id", shareMenuSiteId);
                intent.putExtra("menuid", menuId);
                startActivity(intent);

            }
        });
        historyIcon = (ImageView) findView(R.id.iv_History);
        historyLayout = (LinearLayout) findView(R.id.ll_History);
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HistoryActivity.class);
                if (chaiSang) {
                    intent.putExtra("isChaiSang", "isChaiSang");
                }

                intent.putExtra("share_menu_site_id", shareMenuSiteId);

                startActivity(intent);

            }
        });
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.N(this);
        //刷新header
        refreshLayout.R(new ClassicsHeader(getActivity()));
        //刷新footer
        refreshLayout.P(new ClassicsFooter(getActivity()));
        loadingView = (LoadingView) findView(R.id.loading_view);
        searchLayout = (LinearLayout) findView(R.id.llSearch);
        searchView = (TopSearchView) findView(R.id.search_view);
        searchView.setHintTextColor(getResources().getColor(R.color.color_666666));
        // These setters use the values initData produced, so the search view follows the same menu
        // mapping as the filter screen.
        searchView.setType(pptvType);
        searchView.setMenuId(menuId);
        searchView.setCategory(category);
        if (chaiSang) {
            searchView.setPPTVSiteId(true);
        } else {
            searchView.setPPTVSiteId(false);
        }
        // Retry repeats the afterViewInit sequence: show the loading state, then request again.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.showLoading();
                requestData();

            }
        });

        recyclerView = ((RecyclerView) findView(R.id.rv));

        // Gives every position the same style, spacing 5 in the divide colour, and turns edge
        // inclusion off on each call rather than once.
        recyclerView.addItemDecoration(new GridItemDecoration() {

            @Override
            public DecorationSpec getDecorationSpec(int position) {

                setIncludeEdge(false);
                DecorationStyle style = new DecorationStyle();
                style.spacing = 5;
                style.color = getResources().getColor(R.color.divide);
                return style;
            }
        });

        // Must come after searchLayout is found above, since setBannerHeight replaces its layout
        // params.
        setBannerHeight();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is still null if no response succeeded before destruction, hence the check.
        if (adapter != null) {
            adapter.unregisterEvents();
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Called at the end of both response callbacks, whether the load started from afterViewInit,
     * the retry button or v0.
     */
    private void stopRefreshing() {

        refreshLayout.w();
        refreshLayout.B();

    }

    /**
     * 请求数据
     */
    private void requestData() {

        // The two branches differ only in whether chaiSang is passed first to
        // requestMovieListData. Both send the menu id as a string, the share site id, the member
        // id and the areas, and parse the reply as MovieListEntity.
        if (chaiSang) {
            CTMediaCloudRequest.getInstance().requestMovieListData(chaiSang, String.valueOf(menuId), shareMenuSiteId, AccountUtils.getMemberId(currentActivity), LocationUtils.getInstance().getAreas(), MovieListEntity.class
                    , new CmsSubscriber<MovieListEntity>(currentActivity) {
                        @Override
                        public void onSuccess(MovieListEntity data) {

                            Log.d("TVFragment", "onSuccess: Movie:List" + data.getSlide());
                            // Clearing before adding keeps exactly one entity, so onSlideClick's
                            // get(0) reads the latest response.
                            movieList.clear();
                            movieList.add(data);
                            // Each success attaches a new layout manager and adapter instead of
                            // notifying the existing adapter.
                            initRecyclerView();
                            loadingView.loadSuccess();
                            stopRefreshing();
                        }

                        @Override
                        public void onFailure(String errStr) {
                            Log.d("TVFragment", "onFailure: errStr=" + errStr.toString());
                            // Failure only switches the loading view; movieList and any existing
                            // adapter keep the previous data.
                            loadingView.loadFailed();
                            stopRefreshing();
                        }
                    });

        } else {
            CTMediaCloudRequest.getInstance().requestMovieListData(String.valueOf(menuId), shareMenuSiteId, AccountUtils.getMemberId(currentActivity), LocationUtils.getInstance().getAreas(), MovieListEntity.class
                    , new CmsSubscriber<MovieListEntity>(currentActivity) {
                        @Override
                        public void onSuccess(MovieListEntity data) {

                            Log.d("TVFragment", "onSuccess: Movie:List" + data.getSlide());
                            movieList.clear();
                            movieList.add(data);
                            initRecyclerView();
                            loadingView.loadSuccess();
                            stopRefreshing();
                        }

                        @Override
                        public void onFailure(String errStr) {
                            Log.d("TVFragment", "onFailure: errStr=" + errStr.toString());
                            loadingView.loadFailed();
                            stopRefreshing();
                        }
                    });

        }


    }

    /**
     * Picks the constructor overload by chaiSang; both pass movieList, menuId, false and
     * shareMenuSiteId. setListener(this) routes the adapter's taps to this fragment's
     * SingleTouchListener methods such as onSlideClick.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false
        ));
        if (chaiSang) {
            adapter = new RecyclerViewAdapter(getActivity(), movieList, menuId, false, chaiSang, shareMenuSiteId);
        } else {
            adapter = new RecyclerViewAdapter(getActivity(), movieList, menuId, false, shareMenuSiteId);
        }
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void v0(j refreshLayout) {
        requestData();
    }

    /**
     * 设置搜索栏的高度
     */

    private void setBannerHeight() {

        // Example: with a screen width of 1080 the height is 1080 / 9.85 = 109.6, truncated by the
        // int cast to 109, so the bar keeps a fixed width-to-height ratio.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtils.getScreenWidth(getActivity());
        layoutParams.height = (int) (layoutParams.width / 9.85);
        searchLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void onSlideClick(int position) {
        Log.d("TVFragment", "onClick,onSlideClick: 幻灯片" + position + "被点击");
        // The effective guards are a present slide and a non-empty slide list; position must also
        // be a valid index in that list.
        if (movieList != null) {
            if (movieList.get(0).getSlide() != null) {
                if (movieList.get(0).getSlide().getLists().size() > 0) {
                    Intent intent = new Intent(getActivity(), PlayActivity.class);
                    if (chaiSang) {
                        intent.putExtra("isChaiSang", "isChaiSang");
                    }
                    intent.putExtra("category", movieList.get(0).getSlide().getLists().get(position).getCategory());
                    // parseInt requires the content id to be a decimal integer string and throws
                    // NumberFormatException otherwise.
                    intent.putExtra("contentid", Integer.parseInt(movieList.get(0).getSlide().getLists().get(position).getContentid()));
                    intent.putExtra("menuid", menuId);
                    intent.putExtra("share_menu_site_id", shareMenuSiteId);
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    /**
     * onEventMainThread is the EventBus naming convention for handlers delivered on the main
     * thread.
     */
    public void onEventMainThread(RefreshFragmentEvent refreshFragment) {
        // Both flags come from the base class, so only a visible fragment with a loaded view
        // scrolls to the top and calls t on the refresh layout; the others ignore the event.
        if (mUserVisible && mViewLoaded) {
            if (null != refreshFragment && refreshFragment.isNeedRefresh()) {
                recyclerView.smoothScrollToPosition(0);
                refreshLayout.t();
            }
        }
    }

    @Override
    public void l0(j refreshLayout) {

    }

}
