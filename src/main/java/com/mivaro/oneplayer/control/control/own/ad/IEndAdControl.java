/*
 * Marker type for end ad controls; adds no methods of its own.
 */
package com.mivaro.oneplayer.control.control.own.ad;

public interface IEndAdControl extends IAdControl {

}
