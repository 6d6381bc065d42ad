/*
 * Builds a titled horizontal card list for platform recommendations, which shows only when bound
 * data has items. Construction inflates the layout, tints the divider line with the theme colour,
 * adds card spacing and then creates the PlatformCardAdapter. bindData fills the title and adapter
 * and routes item clicks through the stored PlatformItemClickListener. A scroll listener field
 * scales cards by their distance from the centred slot.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.adapters.CardAdapter;
import com.drabetro.cloud.adapters.CardSpacingDecoration;
import com.drabetro.cloud.adapters.PlatformCardAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.IndividuationListEntity;

import xunwu.jxtvcn.nortato.R;

public class IndividuationPlatformRecommendView extends RelativeLayout {

    protected PlatformCardAdapter adapter;
    protected float scaleFactor = 0.8f;
    protected RecyclerViewPager recyclerView;
    private Context context;
    private TextView titleView;
    private View lineView;

    public IndividuationPlatformRecommendView(Context context) {
        super(context);
        initView(context);
    }

    public IndividuationPlatformRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndividuationPlatformRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Read when an item is clicked, not when bindData runs, so it may be set before or after
     * binding.
     */
    private PlatformItemClickListener itemClickListener;

    /**
     * Converts dp to pixels for the current screen density and truncates the result: 11 dp at
     * density 1.5 is 16.5, returned as 16.
     */
    private int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the view and fills the adapter only when the entity has at least one ctmedia item. A
     * null entity, a null list or an empty list sets GONE, so the view takes no layout space.
     */
    public void bindData(IndividuationListEntity entity) {
        if (entity != null && entity.getCtmedia() != null && entity.getCtmedia().size() > 0) {
            entity.getCtmedia();
            this.setVisibility(VISIBLE);
            titleView.setText(entity.getTitle());
            adapter.setData(context, entity.getCtmedia());
            // Each bind installs a new adapter listener that relays clicks to whatever
            // itemClickListener holds at that moment.
            adapter.setOnItemClickListener(new CardAdapter.CardItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        } else {
            this.setVisibility(GONE);
        }
    }

    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PlatformCardAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
    }

    protected void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.individuation_platform_view, this);
        lineView = findViewById(R.id.individuation_platform_view_line);
        titleView = (TextView) findViewById(R.id.individuation_platform_view_tv_name);
        // The divider line takes its colour from the theme through ActivityUtils.
        lineView.setBackgroundColor(ActivityUtils.getThemeColor(this.context));
        recyclerView = (RecyclerViewPager) findViewById(R.id.recycler_viewpager);
        // Added before initRecyclerView sets the layout manager and adapter. getStyle builds a
        // fresh config for each position, giving every card 4 dp of space on the top, left and
        // right and 11 dp below.
        recyclerView.addItemDecoration(new CardSpacingDecoration() {
            @Override
            public CardDecorationStyle getStyle(int position) {
                this.setIncludeEdge(false);
                CardDecorationConfig config = new CardDecorationConfig();
                config.topSpace = dpToPx(4);
                config.leftSpace = dpToPx(4);
                config.bottomSpace = dpToPx(11);
                config.rightSpace = dpToPx(4);
                config.dividerColor = context.getResources().getColor(R.color.color_fafafa);
                return config;
            }
        });
        initRecyclerView();
    }

    /**
     * 滑动时按位置缩放卡片的监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scales cards the same way as IndividuationMovieView's listener: with a 1000 px list
            // and 600 px cards, padding is 200 and a card whose left edge is at 500 gets scale
            // 0.9.
            int childCount = IndividuationPlatformRecommendView.this.recyclerView.getChildCount();
            int width = IndividuationPlatformRecommendView.this.recyclerView.getChildAt(0).getWidth();
            int padding = ((IndividuationPlatformRecommendView.this.recyclerView.getWidth() - width)) / 2;

            for (int j = 0; j < childCount; j++) {
                View v = recyclerView.getChildAt(j);
                if (v.getLeft() <= padding) {
                    float rate;
                    if (v.getLeft() >= padding - v.getWidth()) {
                        rate = (padding - v.getLeft()) * 1f / v.getWidth();
                    } else {
                        rate = 1;
                    }
                    v.setScaleY(1 - rate * (1 - scaleFactor));
                } else {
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

    public void setOnCardSlideNewsViewItemClickListener(PlatformItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Forwards only when the adapter exists; it is created during construction.
     */
    public void setOnIndividuationPlatformFollowClickListener(PlatformFollowClickListener followClickListener) {
        if (adapter != null) {
            adapter.setOnFollowClickListener(followClickListener);
        }
    }

    /**
     * Receives the clicked card view and its adapter position.
     */
    public interface PlatformItemClickListener {

        void onItemClick(View v, int position);

    }

    public interface PlatformFollowClickListener {

    }

}
