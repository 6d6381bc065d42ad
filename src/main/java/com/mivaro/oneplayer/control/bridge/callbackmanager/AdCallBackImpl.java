package com.mivaro.oneplayer.control.bridge.callbackmanager;

import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.model.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.ClickMsg;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;
import com.mivaro.oneplayer.control.bridge.IAdStatusCallback;
import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the events of one ad slot on to the app's IAdStatusCallbacks. */
public class AdCallBackImpl extends IAdCallBack.SimpleIAdCallBack {

    private final CopyOnWriteArrayList<IAdStatusCallback> callbacks = new CopyOnWriteArrayList<>();

    public AdCallBackImpl(IAdStatusCallback callback) {
        addStatusCallback(callback);
    }

    public void addStatusCallback(IAdStatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IAdStatusCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onPreCountDown(AdCountDownData data) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onPreCountDown(new AdCountDownMsg(data));
        }
    }

    @Override
    public void onCountDown(AdCountDownData data) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onCountDown(new AdCountDownMsg(data));
        }
    }

    @Override
    public void preCountDown(boolean canShowCountDown) {
        for (IAdStatusCallback callback : callbacks) {
            callback.preCountDown(canShowCountDown);
        }
    }

    @Override
    public void onStop(AdSsaInfo ssaInfo) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onStop();
        }
    }

    @Override
    public void onAdPlayerPrepared(boolean isFirst) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onAdPlayerPrepared();
        }
    }

    @Override
    public void onShowAdView(OutAdInfo outAdInfo) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onShowAdView();
        }
    }

    @Override
    public void onClickAd(ClickMsg clickMsg) {
        for (IAdStatusCallback callback : callbacks) {
            callback.onClickAd(new AdClickMsg(clickMsg));
        }
    }
}
