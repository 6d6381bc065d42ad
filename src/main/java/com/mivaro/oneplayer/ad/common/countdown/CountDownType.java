/*
 * Declares an empty class in the countdown package with no members.
 */
package com.mivaro.oneplayer.ad.common.countdown;

public class CountDownType {

}
