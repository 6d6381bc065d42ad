/* Stand-in for SmartRefreshLayout's coordinator listener (1.1.x), under the obfuscated name the code calls. */
package com.scwang.smartrefresh.layout.c;

public interface a_2 {

    /** Reports whether an app bar in the content is fully expanded (refresh may start) and fully collapsed (load more may start). */
    void a(boolean enableRefresh, boolean enableLoadMore);
}
