/*
 * Receives the carrier SDK's ConfirmStatus result through a single callback.
 */
package com.mivaro.oneplayer.control.bridge;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

public interface ICarrierSdkCallBack {

    // 运营商网络检测回调
    void onConfirmStatus(ConfirmStatus status);
}
