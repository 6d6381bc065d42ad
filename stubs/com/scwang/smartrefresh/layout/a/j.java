/* Stand-in for SmartRefreshLayout's refresh layout interface (1.1.x), under the obfuscated name the code calls. */
package com.scwang.smartrefresh.layout.a;

public interface j {

    /** Marks whether the list has no more data to load; the footer then says so and load more stops. */
    j a(boolean noMoreData);

    /** Whether the layout takes part in nested scrolling of its content. */
    j g(boolean enabled);
}
