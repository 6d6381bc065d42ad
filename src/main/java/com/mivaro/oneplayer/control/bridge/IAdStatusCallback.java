/*
 * Events one ad slot reports: player ready, view shown, click, countdown ticks, pre-countdown and
 * stop. Each of PlayerParam's four ad slots takes one of these.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.control.bridge.adModel.AdClickMsg;
import com.mivaro.oneplayer.control.bridge.adModel.AdCountDownMsg;

public interface IAdStatusCallback {

    void onAdPlayerPrepared();//广告player准备完成

    void onShowAdView();//广告组件显示啦

    void onClickAd(AdClickMsg msg);

    void onCountDown(AdCountDownMsg msg);

    void onPreCountDown(AdCountDownMsg msg);

    void preCountDown(boolean enable);

    void onStop();

}
