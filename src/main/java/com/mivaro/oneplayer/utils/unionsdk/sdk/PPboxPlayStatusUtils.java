/*
 * Holds a public int status that getValue returns unchanged, 0 until set.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

public class PPboxPlayStatusUtils {

    public int getValue() {
        return status;
    }

    public int status;


}
