/*
 * Tracks which adapter positions of a RecyclerView are visible, using its LinearLayoutManager, and
 * reports changes to one optional listener. On each onScrolled it reads the first and last visible
 * positions. dealScrollEvent diffs them against the range kept from the previous call and fires
 * onItemEnter or onItemExit for each position that crossed an edge. When scrolling goes idle, the
 * last cached range is reported. It also releases the IjkVideoPlayerManager player, outside
 * fullscreen, when that manager's playing position leaves the visible range of this same
 * RecyclerView.
 */
package com.zt.player;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 监听当前列表播放的位置
 *
 */
public class RecyclerViewVideoOnScrollListener extends PauseOnRecyclerViewScrollListener {

    public interface onScrolledPositionListener {
        void onItemEnter(int position);

        void onItemExit(int position);

        void onScrollStateChanged(int startPosition, int endPosition);
    }

    private boolean isFirst = true;

    /**
     * Cached by onScrolled; they stay -1 until the first scroll callback, so an idle event before
     * that reports -1, -1.
     */
    private int firstVisiblePos = -1;
    private RecyclerView recyclerView;

    /**
     * The range last reported to the listener; a lastStart of -1 marks that no range has been
     * reported yet.
     */
    private int lastEnd = -1;

    private int lastStart = -1;

    private int lastVisiblePos = -1;
    private onScrolledPositionListener listener;

    public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView, ImageLoader imageLoader) {
        // Both pause flags are passed as true.
        super(imageLoader, true, true);
        this.recyclerView = recyclerView;
    }


    public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.recyclerView = recyclerView;
    }

    private void dealScrollEvent(int start, int end) {

        // Only ranges with at least two visible items are processed; a single visible item, or the
        // -1, -1 result of an empty list, leaves the stored range untouched.
        if (end - start > 0) {
            // For the first accepted range, every position from start to end inclusive is reported
            // as entering.
            if (lastStart == -1) {
                lastStart = start;
                lastEnd = end;
                for (int i = start; i < lastEnd + 1; i++) {
                    if (listener != null) {
                        listener.onItemEnter(i);
                    }
                }
            } else if (start > lastEnd || end < lastStart) {
                // The new range does not overlap the stored one: every stored position exits and
                // every new position enters.
                for (int i = lastStart; i < lastEnd + 1; i++) {
                    if (listener != null) {
                        listener.onItemExit(i);
                    }
                }
                for (int i = start; i < end + 1; i++) {
                    if (listener != null) {
                        listener.onItemEnter(i);
                    }
                }
                lastStart = start;
                lastEnd = end;
            } else {
                // 比较前后两次的可见范围，通知进入或离开的item
                if (start != lastStart) {
                    // Example: with a stored range of 3..7, a new start of 5 exits 3 and 4, while
                    // a new start of 1 enters 1 and 2.
                    if (start > lastStart) {
                        for (int i = lastStart; i < start; i++) {
                            if (listener != null) {
                                listener.onItemExit(i);
                            }
                        }
                    } else {
                        for (int i = start; i < lastStart; i++) {
                            if (listener != null) {
                                listener.onItemEnter(i);
                            }
                        }
                    }
                    lastStart = start;
                }

                if (end != lastEnd) {
                    if (end > lastEnd) {
                        // The loop runs from the old end to the new end but reports i + 1. So a
                        // stored end of 7 and a new end of 9 enters 8 and 9, and shrinking the end
                        // to 5 exits 6 and 7.
                        for (int i = lastEnd; i < end; i++) {
                            if (listener != null) {
                                listener.onItemEnter(i + 1);
                            }
                        }
                    } else {
                        for (int i = end; i < lastEnd; i++) {
                            if (listener != null) {
                                listener.onItemExit(i + 1);
                            }
                        }
                    }
                    lastEnd = end;
                }
            }

        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // 0 is RecyclerView.SCROLL_STATE_IDLE; the listener gets the range cached by the latest
        // onScrolled.
        if (newState == 0 && listener != null) {
            listener.onScrollStateChanged(firstVisiblePos, lastVisiblePos);
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // This uses the RecyclerView given to the constructor, not the parameter, and casts its
        // layout manager, so it must be a LinearLayoutManager or a ClassCastException is thrown.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        this.firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
        this.lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
        dealScrollEvent(firstVisiblePos, lastVisiblePos);
        if(this.recyclerView!=null && this.recyclerView==IjkVideoPlayerManager.getInstance().getRecyclerView()){
            if(!IjkVideoPlayerManager.getInstance().isFullScreen()){
                // The player is released only when this RecyclerView is the one the manager
                // registered, not while fullscreen, and only when currPos lies outside the
                // inclusive visible range.
                if(IjkVideoPlayerManager.getInstance().currPos<firstVisiblePos || IjkVideoPlayerManager.getInstance().currPos>lastVisiblePos){
                    IjkVideoPlayerManager.getInstance().release();
                }
            }
        }
    }

    public void setonScrolledPositionListener(onScrolledPositionListener onScrolledPositionListener) {
        this.listener = onScrolledPositionListener;
    }
}
