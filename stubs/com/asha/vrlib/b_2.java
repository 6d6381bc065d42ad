/* Stand-in for the VR library's director factory (com.asha.vrlib.b_2): a camera per projection type. */
package com.asha.vrlib;

public abstract class b_2 {
    public abstract a_2 a(int type);
}
