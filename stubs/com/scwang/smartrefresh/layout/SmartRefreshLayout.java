/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
 * registry serves. It takes the obfuscated member names the code calls (w, B, t, a, k, L, K, M, N, O,
 * P, R) beside the real ones. Its children are a header, the content and a footer; pulling the content
 * down past the header's height starts a refresh, pulling it up past the footer's (or scrolling a
 * RecyclerView to its end, with auto load more) starts a load more; the listeners are told, and
 * w()/B() close them again. A CoordinatorLayout content reports, through d.a_2, whether its app bar
 * allows a refresh or a load more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.c.e_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View header, content, footer;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, autoLoadMore = true;
    private boolean noMoreData, nestedScroll = true, appBarAllowsRefresh = true, appBarAllowsLoadMore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private d_2 refreshListener;
    private b_2 loadMoreListener;

    private final i kernel = new i() {
        @Override
        public j j() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            findParts();
        }
    }

    private void findParts() {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof RefreshHeader) {
                header = child;
            } else if (child instanceof RefreshFooter) {
                footer = child;
            } else if (content == null) {
                setContent(child);
            }
        }
    }

    private void setContent(View view) {
        content = view;
        com.scwang.smartrefresh.layout.d.a_2.a(view, kernel, new com.scwang.smartrefresh.layout.c.a_2() {
            @Override
            public void a(boolean enableRefresh, boolean enableLoadMore) {
                appBarAllowsRefresh = enableRefresh;
                appBarAllowsLoadMore = enableLoadMore;
            }
        });
        RecyclerView list = findList(view);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && autoLoadMore && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                RecyclerView list = findList(group.getChildAt(n));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    // ---- the code's calls ----

    /** finishRefresh */
    public RefreshLayout w() {
        finish(REFRESHING, header);
        return this;
    }

    /** finishLoadMore */
    public RefreshLayout B() {
        finish(LOADING, footer);
        return this;
    }

    public RefreshLayout finishRefresh() {
        return w();
    }

    public RefreshLayout finishLoadMore() {
        return B();
    }

    /** autoRefresh */
    public boolean t() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    /** setNoMoreData */
    @Override
    public RefreshLayout a(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(noMoreData);
        }
        return this;
    }

    /** setEnableNestedScroll */
    @Override
    public RefreshLayout g(boolean enabled) {
        nestedScroll = enabled;
        return this;
    }

    /** setEnableRefresh */
    public RefreshLayout k(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableLoadMore */
    public RefreshLayout L(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** setEnableAutoLoadMore */
    public RefreshLayout K(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** setOnRefreshListener */
    public RefreshLayout N(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshListener, given as a lambda */
    public RefreshLayout N(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    /** setOnLoadMoreListener */
    public RefreshLayout M(b_2 listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    /** setOnLoadMoreListener, given as a lambda */
    public RefreshLayout M(final OnLoadMoreListener listener) {
        return M(new b_2() {
            @Override
            public void l0(RefreshLayout refreshLayout) {
                listener.onLoadMore(refreshLayout);
            }
        });
    }

    /** setOnRefreshLoadMoreListener */
    public RefreshLayout O(e_2 listener) {
        N(listener);
        return M(listener);
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        return N(new d_2() {
            @Override
            public void v0(RefreshLayout refreshLayout) {
                listener.onRefresh(refreshLayout);
            }
        });
    }

    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return M((OnLoadMoreListener) listener);
    }

    /** setRefreshHeader */
    public RefreshLayout R(View view) {
        header = replace(header, view);
        return this;
    }

    /** setRefreshFooter */
    public RefreshLayout P(View view) {
        footer = replace(footer, view);
        if (!manualLoadMore) {
            enableLoadMore = true;
        }
        return this;
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    // ---- refresh and load more ----

    private boolean canRefresh() {
        return state == IDLE && enableRefresh && appBarAllowsRefresh;
    }

    private boolean canLoadMore() {
        return state == IDLE && enableLoadMore && appBarAllowsLoadMore && !noMoreData;
    }

    private void startRefresh() {
        state = REFRESHING;
        tell(header, RefreshInternal.STATE_WORKING);
        moveTo(height(header));
        if (refreshListener != null) {
            refreshListener.v0((RefreshLayout) this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        tell(footer, RefreshInternal.STATE_WORKING);
        moveTo(-height(footer));
        if (loadMoreListener != null) {
            loadMoreListener.l0((RefreshLayout) this);
        }
    }

    private void finish(int which, final View part) {
        if (state != which) {
            return;
        }
        int delay = part instanceof RefreshInternal ? ((RefreshInternal) part).onFinish(true) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                state = IDLE;
                tell(part, RefreshInternal.STATE_NONE);
                moveTo(0);
            }
        }, delay);
    }

    private static void tell(View part, int partState) {
        if (part instanceof RefreshInternal) {
            ((RefreshInternal) part).onStateChanged(partState);
        }
    }

    private static int height(View part) {
        return part == null ? 0 : part.getMeasuredHeight();
    }

    private void moveTo(float y) {
        for (View view : new View[]{header, content, footer}) {
            if (view != null) {
                view.setTranslationY(y);
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = shouldDrag(ev.getY() - downY);
        }
        return dragging;
    }

    private boolean shouldDrag(float dy) {
        if (content == null) {
            return false;
        }
        // With nested scrolling off (a CoordinatorLayout content), the list inside decides.
        RecyclerView list = nestedScroll ? null : findList(content);
        View target = list != null ? list : content;
        return dy > touchSlop && canRefresh() && !target.canScrollVertically(-1)
                || dy < -touchSlop && canLoadMore() && !target.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // no child took the touch: follow it here
            downY = ev.getY();
            return true;
        }
        if (!dragging && !(dragging = shouldDrag(ev.getY() - downY))) {
            return true;
        }
        float dy = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(dy);
                tell(dy > 0 ? header : footer, Math.abs(dy) >= height(dy > 0 ? header : footer)
                        ? RefreshInternal.STATE_RELEASE : RefreshInternal.STATE_PULLING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > 0 && dy >= height(header)) {
                    startRefresh();
                } else if (dy < 0 && -dy >= height(footer)) {
                    startLoadMore();
                } else {
                    tell(dy > 0 ? header : footer, RefreshInternal.STATE_NONE);
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                height = child.getMeasuredHeight();
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top - h, left + w, top);
            } else if (child == footer) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + lp.leftMargin, top + lp.topMargin, left + lp.leftMargin + w, top + lp.topMargin + h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
