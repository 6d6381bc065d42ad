/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.mivaro.oneplayer.ad.common;

public class AdProcessEvent {
}
