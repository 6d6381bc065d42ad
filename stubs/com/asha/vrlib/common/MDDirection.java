/* Stand-in for the VR library's direction (com.asha.vrlib.common.MDDirection). */
package com.asha.vrlib.common;

public enum MDDirection {
    VERTICAL
}
