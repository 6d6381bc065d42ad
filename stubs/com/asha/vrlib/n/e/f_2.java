/* Stand-in for the VR library's plane projection with a ratio and direction (com.asha.vrlib.n.e.f_2); the
 * stand-in renderer, drawing nothing, doesn't use them. */
package com.asha.vrlib.n.e;

import com.asha.vrlib.common.MDDirection;

public class f_2 extends a_2 {

    public f_2(float ratio, MDDirection direction) {
    }
}
