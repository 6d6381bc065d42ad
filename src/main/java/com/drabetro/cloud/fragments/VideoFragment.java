/*
 * Shows the episode or detail list for the item being played, inside a HeaderViewPagerFragment.
 * onCreateView registers getMovieData and getPlayNext by name for their event types, and getTvData
 * as a sticky subscriber. getTvData stores the entity, marks its first detail as clicked and picks
 * a PlayAdapter mode from the type. getPlayNext later moves that mark and refreshes the adapter,
 * so it needs getTvData to have run first. Episode taps post a PlayEntity with the position, and
 * share taps open a ShareDialog built from the same entity.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.adapters.GridItemDecoration;
import com.drabetro.cloud.adapters.PlayAdapter;
import com.drabetro.cloud.entities.MovieEntity;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PPTVDetailsEntity;
import com.drabetro.cloud.entities.PlayEntity;
import com.drabetro.cloud.entities.PlayNextEntity;
import com.drabetro.cloud.entities.TvEntity;
import com.drabetro.cloud.views.ShareDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class VideoFragment extends HeaderViewPagerFragment {
    /**
     * currentIndex records the last tapped episode; style stays 0 in this class, so
     * showShareDialog passes 2 to the dialog.
     */
    private int currentIndex = 0, style = 0;
    private RecyclerView recyclerView;
    private PlayAdapter adapter;
    /**
     * Holds at most one entity, the one from the latest TvEntity, and is handed to each new
     * adapter.
     */
    private List<PPTVDetailsEntity> entities = new ArrayList<>();
    private ShareDialog shareDialog;
    /**
     * Set to true for variety types and never reset to false in this class.
     */
    private boolean showMode = false;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // Each call names the handler method and the event class it takes; the unregister in
        // onDestroyView removes them all.
        EventBus.getDefault().register(this, "getMovieData",
         MovieEntity.class);
        EventBus.getDefault().register(this, "getPlayNext",
         PlayNextEntity.class);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new GridItemDecoration() {

            @Override
            public DecorationSpec getDecorationSpec(int position) {

                DecorationStyle style = new DecorationStyle();
                style.color = getResources().getColor(R.color.divide);
                style.spacing = 2;
                return style;

            }
        });
        // Sticky registration delivers the most recent postSticky TvEntity at once, so the list
        // can fill even if the entity was posted before this view existed.
        EventBus.getDefault().registerSticky(this, "getTvData", TvEntity.class);


        return rootView;
    }


    @Override
    public View getScrollableView() {
        // Null until onCreateView has run.
        return recyclerView;
    }

    public void getTvData(TvEntity tvEntity) {
        // The type must be non-null too, since equals is called on it directly below.
        if (tvEntity == null) return;
       Log.d("VideoFragment","getTvData: "+tvEntity.getType());
       Log.d("VideoFragment","getTvData: "+tvEntity.getEntity());
        entities.clear();
        entities.add(tvEntity.getEntity());
        // Marks the first detail as selected when details exist, matching the selectDetail rule
        // that only one entry has isClick 1.
        if(entities.get(0).getPptv() != null){
            if(entities.get(0).getPptv().getDetail() != null){
                if(entities.get(0).getPptv().getDetail().size()>0){
                    entities.get(0).getPptv().getDetail().get(0).setIsClick(1);
                }
            }
        }
        // The type selects the adapter mode. "综艺" or "show" gives variety mode with showMode true;
        // "电影", "movie" or "shortvideo" gives the plain constructor; anything else, such as "tv",
        // gives the constructor and setData with true.
        if (tvEntity.getType().equals("综艺") || "show".equals(tvEntity.getType())) {
            showMode = true;
            adapter = new PlayAdapter(getActivity(), entities, true, showMode);
            adapter.setVarietyData(entities, true, showMode);

        } else if (tvEntity.getType().equals("电影") || "movie".equals(tvEntity.getType()) || "shortvideo".equals(tvEntity.getType())) {
            adapter = new PlayAdapter(getActivity(), entities);

        } else {

            adapter = new PlayAdapter(getActivity(), entities, true);
            adapter.setData(entities, true);
        }

        // A new adapter is attached on each call, so the click listener is set again on it.
        setupRecyclerView();
    }

    public void getMovieData(MovieEntity movieEntity) {

    }

    public void getPlayNext(PlayNextEntity playNextEntity) {
        // Relies on getTvData having stored an entity with details and created the adapter, since
        // get(0) and the adapter calls below assume both.
        selectDetail(playNextEntity.getPosition());
        Log.d("VideoFragment","getPlayNext: "+playNextEntity.getPosition());
        Log.d("VideoFragment","getPlayNext: isClick="+entities.get(0).getPptv().getDetail().get(playNextEntity.getPosition()).getIsClick());
        // Example: category "show" refreshes in variety mode and sets showMode, while any other
        // category, such as "tv", uses setDataAndNotify.
        if ((playNextEntity.getCategory().equals("综艺")) || (playNextEntity.getCategory().equals("show"))) {
            adapter.setVarietyDataAndNotify(entities, true, true);
            showMode = true;
        } else {
            adapter.setDataAndNotify(entities, true);

        }

    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlayAdapter.OnItemClickListener() {
            @Override
            public void onShareClick(View view, int position) {
                Log.d("VideoFragment","onShareClick: ");
                showShareDialog();
            }

            @Override
            public void onEpisodeClick(View view, int position) {
                Log.d("VideoFragment","onSelectClick: "+position);
                // Posts a PlayEntity carrying the tapped position for other subscribers, then
                // remembers it in currentIndex.
                EventBus.getDefault().post(new PlayEntity(position));
                currentIndex = position;
            }

        });

    }

    /**
     * Makes the detail at position the only one with isClick 1. Example: three details and
     * position 1 give 0, 1, 0, and a position outside the range leaves every entry at 0.
     */
    private void selectDetail(int position) {

        for (int i = 0; i < entities.get(0).getPptv().getDetail().size(); i++) {
            if (i == position) {
                entities.get(0).getPptv().getDetail().get(position).setIsClick(1);

            } else {
                entities.get(0).getPptv().getDetail().get(i).setIsClick(0);

            }
        }

    }


    private void showShareDialog() {
        shareDialog = new ShareDialog(getActivity(), style == 2 ? -8 : 2);
        // The dialog gets a NewsDetailEntity filled from the played entity: the cover as share
        // image (null when pptv data is absent), the title, the description as summary, and a
        // fixed content id.
        NewsDetailEntity newsDetail = new NewsDetailEntity();
        // the list only ever holds the one entity being played
        newsDetail.setShare_image(entities.get(0).getPptv() != null ? entities.get(0).getPptv().getCover() : null);
        newsDetail.setTitle(entities.get(0).getTitle());
        newsDetail.setSummary(entities.get(0).getDescription());
        newsDetail.setContentid("1");
        shareDialog.setNewsDetail(newsDetail, true, true);
        shareDialog.prepare();
        // The host activity's layout must contain picdetail_main, which anchors the popup at the
        // bottom centre.
        shareDialog.showAtLocation(getActivity().findViewById(R.id.picdetail_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public void onDestroyView() {
        // Removes every handler registered in onCreateView, including the sticky one.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.registerEventBus();
        }

        super.onDestroyView();

    }

}
