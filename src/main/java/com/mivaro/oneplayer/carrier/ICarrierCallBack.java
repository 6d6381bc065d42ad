package com.mivaro.oneplayer.carrier;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

/**
 * 运营商检测的回调方法
 *
 */
public interface ICarrierCallBack {
    /**
     * 检测运营商的回调方法
     * @param status 表示运营商处理状态
     */
    void onCarrierStatus(ConfirmStatus status);
}
