/* Stand-in for the VR library's projection strategy (com.asha.vrlib.n.e.a_2, AbsProjectionStrategy). */
package com.asha.vrlib.n.e;

public abstract class a_2 {
}
