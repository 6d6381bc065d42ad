/*
 * Shows a horizontally scrolling, auto-playing carousel of news cards from a SlideNewsEntity, with
 * a dot indicator placed over its lower edge. initView inflates the layout, wires a
 * CardSlideNewsPPTVAdapter into the LoopRecyclerViewPager and keeps the view hidden. setData later
 * fills the adapter, binds the indicator to the pager, sizes the background to the screen width
 * and sets the auto-play interval from the entity. Card clicks are mapped from adapter positions
 * back to list indexes before they reach the SingleTouchListener. The auto-play and clearing
 * methods forward to the pager or adapter only when those exist.
 */
package com.drabetro.cloud.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabetro.cloud.adapters.CardAdapter;
import com.drabetro.cloud.adapters.CardSlideNewsPPTVAdapter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.recyclerviewpager.LoopRecyclerViewPager;

import com.nortato.utils.DensityUtils;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class CardSlideNewsPPTVView extends BaseSlideNewsView
{
    protected Context context;
    protected CardSlideNewsPPTVAdapter adapter;
    protected SingleTouchListener singleTouchListener;
    protected CardSlideNewsCirclePointsView circlePointsView;
    protected LoopRecyclerViewPager pager;
    protected LinearLayout llBackground;
    /**
     * When true, setData paints the background container with a movie backdrop drawable; only the
     * constructor taking a boolean sets it.
     */
    protected boolean showBackground = false;
    protected SlideNewsEntity slideEntity;

    public CardSlideNewsPPTVView(Context context)
    {
        super(context);
        initView(context);
    }

    public CardSlideNewsPPTVView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }


    public CardSlideNewsPPTVView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CardSlideNewsPPTVView(Context context, boolean showBackground)
    {
        super(context);
        this.showBackground = showBackground;
        initView(context);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setData(SlideNewsEntity slideEntity)
    {
        // A missing or empty list hides the carousel and its indicator, and slideEntity keeps its
        // previous value.
        if (slideEntity == null || slideEntity.getLists() == null || slideEntity.getLists().size() <= 0)
        {
            setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            circlePointsView.setVisibility(View.GONE);
        } else
        {
            this.slideEntity = slideEntity;
            List<NewItem> newses = slideEntity.getLists();
            setVisibility(VISIBLE);
            pager.setVisibility(View.VISIBLE);
            circlePointsView.setVisibility(View.VISIBLE);
            adapter.setData(context, newses);
            // Called after the adapter has the new list, so the indicator counts the pages just
            // loaded.
            circlePointsView.setRecyclerViewPager(pager);
            adapter.setListener(new CardAdapter.CardItemClickListener()
            {
                @Override
                public void onItemClick( View view,int position)
                {
                    if (singleTouchListener != null)
                    {
                        // Once the list reaches the loop threshold, adapter positions run one
                        // ahead of list indexes. For example, with 5 items and a threshold of 3, a
                        // tap at adapter position 1 reports index 0.
                        if(pager.getActualItemCount()>=pager.getMinLoopStartCount()){
                            position--;
                        }
                        // Positions that leave the list range after the shift are dropped without
                        // a callback; for example, 0 becomes -1.
                        if(position>=0&&position<pager.getActualItemCount()){
                            singleTouchListener.onSlideClick(position);
                        }
                    }
                }
            });

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int width = DensityUtils.getScreenWidth(context);
            params.width = width;
            // Height keeps a 1.54 ratio to the screen width; a 1080 px screen gives 1080 / 1.54 =
            // 701 px.
            params.height = (int) (width / 1.54);
            llBackground.setLayoutParams(params);
            if (showBackground)
            {
                llBackground.setBackground(getResources().getDrawable(R.drawable.movie_background));
            }

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Lists shorter than the loop threshold get no padding on the pager.
            if (newses.size() < pager.getMinLoopStartCount())
            {
                pager.setPadding(0, 0, 0, 0);
                linearLayoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.DIMEN_10DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_10DP));
            } else
            {
                linearLayoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.DIMEN_6DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_10DP));
            }

            // Raises the dots by an eighth of the screen width so they overlap the pager's bottom,
            // and insets them from the right by a fifteenth; on a 1080 px screen that is -135 and
            // 72 px.
            linearLayoutParams.setMargins(0, -(width / 8), width / 15, 0);
            circlePointsView.setLayoutParams(linearLayoutParams);

            // Side and bottom padding, the scroll listener and the initial scroll apply only when
            // there is more than one card to swipe between.
            if (newses.size() > 1)
            {
                pager.setPadding(getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP), 0, getResources().getDimensionPixelOffset(R.dimen.DIMEN_10DP), getResources().getDimensionPixelOffset(R.dimen.DIMEN_22DP));
                addScrollListener();
                // Posted so the scroll runs after the pager has laid out the new items.
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        pager.scrollToItem(0, 1);
                    }
                });
            }
            // qtime is scaled by 1000 before it reaches the pager, so a value of 3.5 gives an
            // interval of 3500.
            setAutoPlayInterval((long) (slideEntity.getQtime() * 1000.0F));
        }
    }

    @Override
    public boolean hasData()
    {
        // Reports data only when the adapter holds at least one item.
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void clearAdapter()
    {
        if (null != adapter)
        {
            adapter.clear();
        }
    }

    @Override
    public void stopAutoPlay()
    {
        if (null != pager)
        {
            pager.stopAutoPlay();
        }
    }

    @Override
    public void startAutoPlay()
    {
        if (null != pager)
        {
            pager.startAutoPlay();
        }
    }

    /**
     * Must run after initView has found the pager; the adapter created here is the one setData
     * fills later.
     */
    protected void initRecyclerView()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        adapter = new CardSlideNewsPPTVAdapter(context);
        pager.setAdapter(adapter);
        pager.setHasFixedSize(true);
        pager.setLongClickable(true);
    }

    //初始化View
    protected void initView(Context context)
    {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.card_slide_view_pptv, this);
        llBackground = (LinearLayout) findViewById(R.id.ll_bg_card_slide);
        circlePointsView = (CardSlideNewsCirclePointsView) findViewById(R.id.points_card_slide_view);
        pager = (LoopRecyclerViewPager) this.findViewById(R.id.loop_recycler_viewpager);

        initRecyclerView();

        // Stays hidden until setData supplies at least one item.
        setVisibility(GONE);
    }

    @Override
    public SlideNewsEntity getSlideEntity()
    {
        return slideEntity;
    }

    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            if (pager == null)
            {
                return;
            }

            if (pager.getChildCount() == 0)
            {
                return;
            }
            int childW = pager.getChildAt(0).getWidth();
            int padding = (pager.getWidth() - childW) / 2;
            getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        }
    };

    protected void addScrollListener()
    {
        // Removing the listener first keeps repeated setData calls from registering it twice.
        pager.removeOnScrollListener(scrollListener);
        pager.addOnScrollListener(scrollListener);
    }

    public void setAutoPlayInterval(long autoPlayInterval){
        if(null!=pager) {
            pager.setAutoPlayInterval(autoPlayInterval);
        }
    }

    @Override
    public void setSingleTouchListener(SingleTouchListener singleTouchListener)
    {
        this.singleTouchListener = singleTouchListener;
    }

    /**
     * Vertical scale requests are ignored, so the view always keeps its unscaled height.
     */
    @Override
    public void setScaleY(float scaleY){}
}
