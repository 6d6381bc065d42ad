package com.mivaro.oneplayer.control.control.own.utils;

import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.commonutils.control.model.OutAdInfo;

/** Turns the ad module's models into the ones the control layer hands on. */
public class ModelTransformHelper {

    public static com.mivaro.oneplayer.commonutils.control.model.AdCountDownData convertCountDownData(AdCountDownData data, int adType) {
        com.mivaro.oneplayer.commonutils.control.model.AdCountDownData result = new com.mivaro.oneplayer.commonutils.control.model.AdCountDownData();
        result.setAdType(adType);
        if (data != null) {
            result.setLeftTime(data.getLeftTime());
            result.setAdTotalTime(data.getMaxCountDown());
            result.setTrueViewLeftTime(data.getSkipLeftTime());
            result.setTrueView(data.getSkipLeftTime() > 0);
            result.setShowCountDown(data.isShowCountDown());
            result.setMute(!data.isSoundOn());
            result.setAdUi(data.getAdUiMode());
            result.setPlayMode(data.getPlayMode());
            result.setWebViewType(data.getWebViewType());
        }
        return result;
    }

    public static com.mivaro.oneplayer.commonutils.control.model.ClickMsg convertClickMsg(ClickMsg msg, int adType) {
        com.mivaro.oneplayer.commonutils.control.model.ClickMsg result = new com.mivaro.oneplayer.commonutils.control.model.ClickMsg();
        result.setAdType(adType);
        if (msg != null) {
            result.setUrl(msg.getClickThroughUrl());
            result.setDeepLink(msg.getDeepLink());
            result.setIsTencent(msg.isIntercepted());
        }
        return result;
    }

    public static OutAdInfo convertAdInfo(AdInfo info) {
        OutAdInfo result = new OutAdInfo();
        if (info != null) {
            result.setVideoMode(info.isVideoPlayMode());
            result.setHideAll(info.isHideAllUi());
            result.setDuration(info.getDuration());
            result.setTotalTime(info.getDuration());
            result.setPlayMode(info.getPlayMode());
            result.setAdUi(info.getUiMode());
            result.setCurPos(info.getPosition());
        }
        return result;
    }
}
