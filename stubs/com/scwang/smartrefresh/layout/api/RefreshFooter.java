/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshFooter (1.1.x). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the "no more data" state. */
    void setNoMoreData(boolean noMoreData);
}
