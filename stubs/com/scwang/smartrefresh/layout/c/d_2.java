/*
 * Stand-in for SmartRefreshLayout's refresh listener (1.1.x), under the obfuscated name the code
 * calls. The code implements v0 with the layout typed by either of its two names (a.j or
 * api.RefreshLayout); the layout calls the RefreshLayout form, which hands on to the a.j form.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface d_2 {

    default void v0(j refreshLayout) {
    }

    default void v0(RefreshLayout refreshLayout) {
        v0((j) refreshLayout);
    }
}
