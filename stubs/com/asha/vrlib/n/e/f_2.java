/* Stand-in for the VR library's plane projection with a ratio and direction (com.asha.vrlib.n.e.f_2). */
package com.asha.vrlib.n.e;

import com.asha.vrlib.common.MDDirection;

public class f_2 extends a_2 {
    public final float ratio;
    public final MDDirection direction;

    public f_2(float ratio, MDDirection direction) {
        this.ratio = ratio;
        this.direction = direction;
    }
}
