/*
 * Declares no methods, so implementing it adds only the type.
 */
package com.mivaro.oneplayer.control.bridge;

public interface IAdBridge {

}
