/*
 * Declares no members, so it works only as a marker type.
 */
package com.mivaro.oneplayer.control.bridge;

public interface IInfoProvider {
}
