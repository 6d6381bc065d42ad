/* Stand-in for SmartRefreshLayout's refresh and load-more listener (1.1.x), under the obfuscated name the code calls. */
package com.scwang.smartrefresh.layout.c;

public interface e_2 extends b_2, d_2 {
}
