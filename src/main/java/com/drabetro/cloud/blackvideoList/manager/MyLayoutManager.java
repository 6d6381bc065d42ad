/*
 * Turns a linear RecyclerView layout into a paging list that snaps one item at a time and reports
 * page events to a PageChangeListener. Attaching to the window registers this manager as the child
 * attach listener and installs the snap helper. Vertical scrolls record their last delta, whose
 * sign later tells detach callbacks the direction of travel. When the scroll state becomes idle,
 * the snapped position is reported as selected.
 */
package com.drabetro.cloud.blackvideoList.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.video.view.pager.listener.PageChangeListener;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

	private PagerSnapHelper snapHelper = new PagerSnapHelper() {};
	/**
	 * Last dy seen by scrollVerticallyBy: zero or positive when moving toward later items,
	 * negative toward earlier ones.
	 */
	private int scrollOffset;

	public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	private PageChangeListener pageChangeListener;

	public void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		view.removeOnChildAttachStateChangeListener(this);
		view.addOnChildAttachStateChangeListener(this);

		snapHelper.attachToRecyclerView(view);
		super.onAttachedToWindow(view);
	}

	@Override
	public void onChildViewAttachedToWindow(View view) {
		// Only position 0 triggers a selection on attach, so the first page is reported before any
		// scroll settles; it fires again whenever item 0 is re-attached.
		if (getPosition(view) == 0) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(getPosition(view), false);
			}
		}
	}

	@Override
	public void onChildViewDetachedFromWindow(View view) {
		// Skips the last item and NO_POSITION (-1): with 10 items, position 9 is ignored and
		// positions 0 to 8 are released.
		if (getPosition(view) > getItemCount()-2 || getPosition(view) < 0) {
			return;
		}
		// Passes true when the latest scroll delta was zero or positive.
		if (scrollOffset >= 0) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageRelease(true, getPosition(view));
			}
		} else {
			if (pageChangeListener != null) {
				pageChangeListener.onPageRelease(false, getPosition(view));
			}
		}
	}

	@Override
	public void onScrollStateChanged(int state) {
		if (state == RecyclerView.SCROLL_STATE_IDLE) {
			try {
				View snapView = snapHelper.findSnapView(this);
				int position = getPosition(snapView);
				if (pageChangeListener != null) {
					// The flag is true only on the second-to-last item, e.g. position 8 of 10
					// items.
					pageChangeListener.onPageSelected(position, position == getItemCount() - 2);
				}
			} catch (NullPointerException e) {
				// no snap view available: nothing to report
			}

		}
		super.onScrollStateChanged(state);
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		scrollOffset = dy;
		return super.scrollVerticallyBy(dy, recycler, state);
	}

	@Override
	public boolean canScrollVertically() {
		return true;
	}
}
