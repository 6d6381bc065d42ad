/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (1.1.x): the same layout as a.j, by its real name. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j;

public interface RefreshLayout extends j {
}
