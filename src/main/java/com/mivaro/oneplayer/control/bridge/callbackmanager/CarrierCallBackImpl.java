package com.mivaro.oneplayer.control.bridge.callbackmanager;

import com.mivaro.oneplayer.carrier.ICarrierCallBack;
import com.mivaro.oneplayer.control.bridge.ICarrierSdkCallBack;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the carrier confirm status on to the app's ICarrierSdkCallBacks. */
public class CarrierCallBackImpl implements ICarrierCallBack {

    private final CopyOnWriteArrayList<ICarrierSdkCallBack> callbacks = new CopyOnWriteArrayList<>();

    public CarrierCallBackImpl(ICarrierSdkCallBack callback) {
        addCarrierCallback(callback);
    }

    public void addCarrierCallback(ICarrierSdkCallBack callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ICarrierSdkCallBack callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCarrierStatus(ConfirmStatus status) {
        for (ICarrierSdkCallBack callback : callbacks) {
            callback.onConfirmStatus(status);
        }
    }
}
