/*
 * Adds nothing, so subclasses must still implement onConfirmStatus.
 */
package com.mivaro.oneplayer.control.bridge;

public abstract class AbsCarrierSdkCallBack implements ICarrierSdkCallBack {

}
