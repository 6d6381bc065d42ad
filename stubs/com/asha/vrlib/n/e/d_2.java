/* Stand-in for the VR library's projection factory (com.asha.vrlib.n.e.d_2, IMDProjectionFactory). */
package com.asha.vrlib.n.e;

public interface d_2 {
    a_2 a(int type);
}
