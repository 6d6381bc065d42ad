package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.drabetro.cloud.adapters.FiveSlideNewsViewAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.nortato.utils.analytics.ClickTracker;
import com.recyclerviewpager.LoopRecyclerViewPager;

import xunwu.jxtvcn.nortato.R;

/**
 * The template-5 slide of news: one card a page in a looping pager, dots under it, paging by itself
 * at the entity's interval. A tap goes to the listener when one is set, else opens the item.
 */
public class FiveSlideNewsView extends BaseSlideNewsView {

    private LoopRecyclerViewPager pager;
    private CardSlideNewsCirclePointsView pointsView;
    private FiveSlideNewsViewAdapter adapter;
    private SlideNewsEntity slideEntity;
    private SingleTouchListener singleTouchListener;
    private String pageSource;

    public FiveSlideNewsView(Context context) {
        super(context);
        initView(context);
    }

    public FiveSlideNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.five_slide_news_view, this);
        pager = (LoopRecyclerViewPager) findViewById(R.id.five_slide_pager);
        pointsView = (CardSlideNewsCirclePointsView) findViewById(R.id.five_slide_points);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FiveSlideNewsViewAdapter(context);
        adapter.setListener((view, position) -> {
            if (pager.getActualItemCount() >= pager.getMinLoopStartCount()) {
                position--;
            }
            if (position < 0 || position >= adapter.getItemCount()) {
                return;
            }
            if (singleTouchListener != null) {
                singleTouchListener.onSlideClick(position);
            } else {
                NewItem item = slideEntity.getLists().get(position);
                ClickTracker.getInstance().recordPageVisit(item, pageSource, false);
                ActivityUtils.startNewsDetailActivity(getContext(), item);
            }
        });
        pager.setAdapter(adapter);
        setVisibility(GONE);
    }

    /** The page the slide shows on (its taps are recorded under it). */
    public void init(MenuChildEntity menuChild, String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void setData(SlideNewsEntity slideEntity) {
        setData(slideEntity, true);
    }

    /** contentVisible false shows the pictures alone, without title and tag. */
    public void setData(SlideNewsEntity slideEntity, boolean contentVisible) {
        if (slideEntity == null || slideEntity.getLists() == null || slideEntity.getLists().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        this.slideEntity = slideEntity;
        setVisibility(VISIBLE);
        adapter.setContentVisible(contentVisible);
        adapter.setData(getContext(), slideEntity.getLists());
        pointsView.setRecyclerViewPager(pager);
        pager.setAutoPlayInterval((long) (slideEntity.getQtime() * 1000.0F));
        startAutoPlay();
    }

    @Override
    public boolean hasData() {
        return adapter.getItemCount() > 0;
    }

    @Override
    public void clearAdapter() {
        adapter.clear();
    }

    @Override
    public void stopAutoPlay() {
        pager.stopAutoPlay();
    }

    @Override
    public void startAutoPlay() {
        pager.startAutoPlay();
    }

    public void stopAutoScroll() {
        stopAutoPlay();
    }

    public void startAutoScroll() {
        startAutoPlay();
    }

    /** Stops paging and lets go of the text size events. */
    public void destroy() {
        stopAutoPlay();
        adapter.unregister();
    }

    @Override
    public SlideNewsEntity getSlideEntity() {
        return slideEntity;
    }

    @Override
    public void setSingleTouchListener(SingleTouchListener singleTouchListener) {
        this.singleTouchListener = singleTouchListener;
    }
}
