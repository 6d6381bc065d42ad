/*
 * Stands in for the RecyclerViewPager library's LoopRecyclerViewPager (this package is not served): a
 * horizontal RecyclerView that shows one card a page, loops once it holds getMinLoopStartCount() items
 * (one extra page before the first), pages by itself at the auto-play interval and reports page changes.
 */
package com.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LoopRecyclerViewPager extends RecyclerView {

    private long autoPlayInterval = 3000;
    private boolean autoPlay;
    private int current;
    private OnPageChangedListener pageChangedListener;

    private final Runnable pager = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
            if (autoPlay && count > 1) {
                scrollToItem(current + 1 < count ? current + 1 : 0, 1);
                postDelayed(this, autoPlayInterval);
            }
        }
    };

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getMinLoopStartCount() {
        return 3;
    }

    /** The items of the list, without the extra looping page. */
    public int getActualItemCount() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        return count > getMinLoopStartCount() ? count - 1 : count;
    }

    public void scrollToItem(int position, int smooth) {
        int old = current;
        current = position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        if (pageChangedListener != null && old != position) {
            pageChangedListener.onPageChanged(old, position);
        }
    }

    public void setAutoPlayInterval(long interval) {
        autoPlayInterval = interval > 0 ? interval : autoPlayInterval;
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(pager);
        postDelayed(pager, autoPlayInterval);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(pager);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }
}
