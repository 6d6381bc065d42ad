/* Stand-in for the cmstopcloud vendor library (com.cmstopcloud.librarys), which no registry serves: pull to refresh around a RecyclerViewWithHeaderFooter. */
package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerViewWithHeaderFooter createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    onScrolledToEnd();
                }
            }
        });
        return list;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return !getRefreshableView().canScrollVertically(1);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        getRefreshableView().addOnScrollListener(listener);
    }

    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }
}
