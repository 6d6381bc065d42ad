/*
 * Builds a compound view that inflates a layout holding a name label and a paging recycler view,
 * then sets that recycler view to scroll horizontally through a MovieCardAdapter. Every
 * constructor goes through initView, which finds the child views before running initRecyclerView,
 * so the adapter exists once construction ends. A scroll listener field works out a vertical scale
 * for each visible card from its distance to the centred slot.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.MovieCardAdapter;

import xunwu.jxtvcn.nortato.R;

public class IndividuationMovieView extends RelativeLayout {

    protected MovieCardAdapter adapter;
    /**
     * Vertical scale for a card fully away from the centre: 0.8 draws it at 80% height, while the
     * centred card is drawn at 1.
     */
    protected float scaleFactor = 0.8f;
    protected RecyclerViewPager recyclerView;
    private TextView nameView;
    private Context context;

    public IndividuationMovieView(Context context) {
        super(context);
        initView(context);
    }

    public IndividuationMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndividuationMovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MovieCardAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
    }

    protected void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.individuation_movie_view, this);
        nameView = (TextView) findViewById(R.id.individuation_movie_view_tv_name);
        recyclerView = (RecyclerViewPager) findViewById(R.id.recycler_viewpager);
        initRecyclerView();
    }

    /**
     * 滑动时按位置缩放卡片的监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Requires at least one attached child, because the first child's width sets the
            // centred slot and padding is the gap on each side of it: a 1000 px list with 600 px
            // cards gives padding 200.
            int childCount = IndividuationMovieView.this.recyclerView.getChildCount();
            int width = IndividuationMovieView.this.recyclerView.getChildAt(0).getWidth();
            int padding = ((IndividuationMovieView.this.recyclerView.getWidth() - width)) / 2;

            for (int j = 0; j < childCount; j++) {
                View v = recyclerView.getChildAt(j);
                // Cards at or left of the slot shrink as they move left: left -100 gives rate
                // 300/600 = 0.5 and scale 1 - 0.5 * 0.2 = 0.9, and a left below -400 clamps rate
                // to 1, giving scale 0.8.
                if (v.getLeft() <= padding) {
                    float rate;
                    if (v.getLeft() >= padding - v.getWidth()) {
                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 1;
                    }
                    v.setScaleY(1 - rate * (1 - scaleFactor));
                } else {
                    // Cards right of the slot grow toward 1 as they near it: left 500 gives rate
                    // (800 - 500)/600 = 0.5 and scale 0.9, and a left past 800 stays at 0.8.
                    float rate;
                    if (v.getLeft() <= recyclerView.getWidth() - padding) {
                        rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 0;
                    }
                    v.setScaleY(scaleFactor + rate * (1 - scaleFactor));
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };

    public void setOnCardSlideNewsViewItemClickListener(MovieItemClickListener itemClickListener) {

    }

    public void setOnIndividuationMovieFollowClickListener(MovieFollowClickListener followClickListener){
        if(adapter != null){
            adapter.setOnFollowClickListener(followClickListener);
        }
    }

    public interface MovieItemClickListener {

    }

    public interface MovieFollowClickListener {

    }
}
