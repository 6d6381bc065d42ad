/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader (1.1.x). */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
