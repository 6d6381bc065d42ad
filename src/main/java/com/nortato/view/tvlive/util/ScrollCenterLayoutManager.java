/*
 * Makes a RecyclerView's smooth scroll to a position end with the target item centred in the list
 * rather than just brought into view, and at a fixed pace. Each smoothScrollToPosition call builds
 * a new CenterSmoothScroller and hands it to the layout manager, which asks it for the offset and
 * the speed.
 */
package com.nortato.view.tvlive.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class ScrollCenterLayoutManager extends LinearLayoutManager {
    public ScrollCenterLayoutManager(Context context) {
        super(context);
    }

    public ScrollCenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is needed per call, since a smooth scroller runs once and its target is
        // set before starting.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position); // 设置要跳转的位置
        startSmoothScroll(centerSmoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        //改变跳转位置在屏幕中的位置
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Ignores snapPreference and returns box centre minus view centre, e.g. box 0..1000
            // and view 100..200 give 500 - 150 = 350.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        //改变每英寸所需时间（毫秒）
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel, so one inch takes 100 ms, e.g. 100 / 320 dpi = 0.3125 ms per
            // pixel.
            return 100f / (float) displayMetrics.densityDpi;
        }
    }
}
