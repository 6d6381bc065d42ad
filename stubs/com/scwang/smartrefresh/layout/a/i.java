/* Stand-in for SmartRefreshLayout's refresh kernel (1.1.x), under the obfuscated name the code calls. */
package com.scwang.smartrefresh.layout.a;

public interface i {

    /** The refresh layout this kernel drives. */
    j j();
}
