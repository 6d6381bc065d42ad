/*
 * Stand-in for SmartRefreshLayout's load-more listener (1.1.x), under the obfuscated name the code
 * calls. The code implements l0 with the layout typed by either of its two names (a.j or
 * api.RefreshLayout); the layout calls the RefreshLayout form, which hands on to the a.j form.
 */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b_2 {

    default void l0(j refreshLayout) {
    }

    default void l0(RefreshLayout refreshLayout) {
        l0((j) refreshLayout);
    }
}
