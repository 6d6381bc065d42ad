package com.drabetro.cloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a ViewPager: one tab a page, built from a custom layout whose text view shows the page's
 * title; the selected tab's text takes the selected colour and a line of the indicator colour under it.
 */
public class SlidingTabLayoutHome extends HorizontalScrollView {
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int selectedTextColor;
    private int unSelectedTextColor;
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayoutHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View selected = viewPager == null ? null : getChildAt(viewPager.getCurrentItem());
                if (selected != null) {
                    int height = Math.max(2, getHeight() / 16);
                    canvas.drawRect(selected.getLeft(), getHeight() - height, selected.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorPaint.setColor(colors[0]);
        strip.invalidate();
    }

    public void setSelectedTextColors(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColors(int color) {
        unSelectedTextColor = color;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, strip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(pager.getAdapter().getPageTitle(i));
            if (distributeEvenly) {
                strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            } else {
                strip.addView(tab);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView text = strip.getChildAt(i).findViewById(tabViewTextViewId);
            text.setTextColor(i == viewPager.getCurrentItem() ? selectedTextColor : unSelectedTextColor);
        }
        strip.invalidate();
    }
}
