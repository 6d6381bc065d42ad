/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves:
 * a vertical layout around a scrolling view T. Pulling T down at its top past the header's height
 * refreshes; pulling it up at its end, or (with scroll load) scrolling to its end, loads more while
 * there is more data. The listener is told; the on...RefreshComplete calls close them again.
 */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBases<T extends View> extends LinearLayout {

    public static String PULL_TO_REFRESH = "下拉可以刷新", RELEASE_TO_REFRESH = "松开立即刷新", REFRESHING = "正在刷新...",
            LOADING = "正在加载...", NO_MORE_DATA = "没有更多数据了", LAST_UPDATED = "最后更新：";

    /** The code implements the pull-up callback under either name. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        default void onPullUpToRefresh(PullToRefreshBases<V> refreshView) {
            onPullUpToLoadMore(refreshView);
        }

        default void onPullUpToLoadMore(PullToRefreshBases<V> refreshView) {
        }
    }

    public interface OnViewPullDownListener {
        void onPullDownStart();

        void onPullDownReset();
    }

    private static final int IDLE = 0, PULLING = 1, REFRESHING_STATE = 2, LOADING_STATE = 3;

    private final LinearLayout header;
    private final TextView headerText, headerTime, footer;
    private final T refreshableView;
    private final int touchSlop, threshold;
    private boolean pullRefreshEnabled = true, pullLoadEnabled, scrollLoadEnabled, hasMoreData = true;
    private int state = IDLE;
    private float downY;
    private OnRefreshListener<T> refreshListener;
    private OnViewPullDownListener pullDownListener;

    public PullToRefreshBases(Context context) {
        this(context, null);
    }

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerTime = new TextView(context);
        header.addView(headerText);
        header.addView(headerTime);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(threshold);
        footer.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Makes the scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the scrolling view shows its first item at its top. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the scrolling view shows its last item at its bottom. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public View getFooterLoadingLayout() {
        return footer;
    }

    public void setFooterBackgroundColor(int color) {
        footer.setBackgroundColor(color);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setOnViewPullDownListener(OnViewPullDownListener listener) {
        pullDownListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footer.setText(hasMoreData ? LOADING : NO_MORE_DATA);
        footer.setVisibility(hasMoreData && state != LOADING_STATE ? GONE : VISIBLE);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerTime.setText(LAST_UPDATED + label);
    }

    /** Starts a refresh after the delay, as if the user had pulled. */
    public void doPullRefreshing(boolean smooth, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == IDLE) {
                    startRefreshing();
                }
            }
        }, delay);
    }

    public void onPullDownRefreshComplete() {
        if (state == REFRESHING_STATE) {
            resetHeader();
        }
    }

    public void onPullUpRefreshComplete() {
        if (state == LOADING_STATE) {
            state = IDLE;
            footer.setVisibility(hasMoreData ? GONE : VISIBLE);
        }
    }

    /** Called by the scrolling view when it scrolled: loads more at its end when scroll load is on. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMoreData && state == IDLE && isReadyForPullUp()) {
            startLoading();
        }
    }

    private void startRefreshing() {
        state = REFRESHING_STATE;
        headerText.setText(REFRESHING);
        setHeaderHeight(threshold);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        state = LOADING_STATE;
        footer.setText(LOADING);
        footer.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void resetHeader() {
        state = IDLE;
        setHeaderHeight(0);
        if (pullDownListener != null) {
            pullDownListener.onPullDownReset();
        }
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE) {
            startDrag(ev.getY() - downY);
        }
        return state == PULLING;
    }

    private void startDrag(float dy) {
        if (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()) {
            state = PULLING;
            if (pullDownListener != null) {
                pullDownListener.onPullDownStart();
            }
        } else if (dy < -touchSlop && (pullLoadEnabled || scrollLoadEnabled) && hasMoreData && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // no child took the touch: follow it here
            downY = ev.getY();
            return true;
        }
        if (state == IDLE && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        if (state != PULLING) {
            return true;
        }
        int height = (int) Math.max(0, (ev.getY() - downY) / 2);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            headerText.setText(height >= threshold ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
            setHeaderHeight(height);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (height >= threshold) {
                startRefreshing();
            } else {
                resetHeader();
            }
        }
        return true;
    }
}
