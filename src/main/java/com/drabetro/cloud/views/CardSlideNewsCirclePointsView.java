/*
 * Draws a row of page-indicator dots for a looping pager and moves the highlight as pages change.
 * The pager is found in one of two ways. At inflation, a view ID from the CardSlideNewsPointsView
 * attributes is looked up in the hosting Activity. Otherwise, the pager is handed in through
 * setRecyclerViewPager. Each time a pager is set, the dot count is taken from its actual item
 * count, the dots are rebuilt, and this view registers as the pager's page-change listener. The
 * selected dot becomes a wider bar in the theme color, and unselected dots are small gray 4 dp
 * shapes.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabetro.cloud.base.ActivityUtils;
import com.recyclerviewpager.LoopRecyclerViewPager;
import com.calnolor.cj_yun.R;

public class CardSlideNewsCirclePointsView extends RelativeLayout implements LoopRecyclerViewPager.OnPageChangedListener
{
    private LoopRecyclerViewPager recyclerViewPager;

    private int pointCount;
    private int recyclerViewId;

    private Context context;
    private LinearLayout pointsContainer;

    public CardSlideNewsCirclePointsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Lookup works only when the view was created with an Activity context; otherwise the pager
     * must be supplied through setRecyclerViewPager.
     */
    private void findRecyclerViewPager()
    {
        if (recyclerViewId == 0)
        {
            return;
        }

        if (context instanceof Activity)
        {
            View view = ((Activity) getContext()).findViewById(recyclerViewId);
            if (view != null && view instanceof LoopRecyclerViewPager)
                setRecyclerViewPager((LoopRecyclerViewPager) view);
        }
    }

    private void readAttributes(AttributeSet attrs)
    {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CardSlideNewsPointsView);
        // Index 0 of the styleable holds the pager's view ID; 0 means none was given, and
        // findRecyclerViewPager then returns at once.
        recyclerViewId = array.getResourceId(0, 0);
        array.recycle();

        findRecyclerViewPager();
    }

    //添加页签
    private void updatePoints()
    {
        // One page or none needs no indicator, so the view is hidden and no page-change listener
        // is registered.
        if (pointCount < 2)
        {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Old dots are removed first, so setting a pager again does not append a second row.
        pointsContainer.removeAllViews();

        // All dots start unselected; the first highlight appears only on the next onPageChanged
        // call.
        for (int i = 0; i < pointCount; ++i)
        {
            View view = new View(context);
            setUnSelectorView(view);
            pointsContainer.addView(view);
        }
        recyclerViewPager.setOnPageChangedListener(this);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        this.context = context;
        pointsContainer = new LinearLayout(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pointsContainer.setLayoutParams(params);
        pointsContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(pointsContainer);

        readAttributes(attrs);
    }

    @Override
    public void onPageChanged(int oldPosition, int newPosition)
    {
        // Positions index straight into the dot row; getChildAt returns null past the end, and
        // both setters ignore null.
        setSelectorView(pointsContainer.getChildAt(newPosition));
        setUnSelectorView(pointsContainer.getChildAt(oldPosition));
    }

    public void setRecyclerViewPager(LoopRecyclerViewPager recyclerViewPager)
    {
        this.recyclerViewPager = recyclerViewPager;
        // A null pager gives a count of 0, which hides the indicator in updatePoints.
        this.pointCount = recyclerViewPager == null ? 0 : recyclerViewPager.getActualItemCount();
        updatePoints();
    }

    protected void setSelectorView(View view)
    {
        if (view == null)
        {
            return;
        }

        // mutate gives this dot its own drawable state, so recoloring does not change other dots
        // built from the same shape resource; the cast relies on the background set by
        // setUnSelectorView.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(ActivityUtils.getThemeColor(context));


        // These are the LinearLayout params set by setUnSelectorView; the dot grows to 12 by 5 dp
        // and keeps the same 5 dp right gap.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_12DP);
        layoutParams.height = getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_5DP);
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_5DP), 0);

        view.setLayoutParams(layoutParams);
    }

    protected void setUnSelectorView(View view)
    {
        if (view == null)
        {
            return;
        }
        // The background is reloaded from the resource each time, which drops the theme color, and
        // the new 4 by 4 dp params undo the wider selected size.
        view.setBackgroundDrawable(getResources().getDrawable(xunwu.jxtvcn.nortato.R.drawable.shape_card_slide_view_point_unselector_bg));
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(getResources().getColor(xunwu.jxtvcn.nortato.R.color.color_bebebe));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_4DP), getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_4DP));
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(xunwu.jxtvcn.nortato.R.dimen.DIMEN_5DP), 0);
        view.setLayoutParams(layoutParams);
    }

    public CardSlideNewsCirclePointsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }
}
