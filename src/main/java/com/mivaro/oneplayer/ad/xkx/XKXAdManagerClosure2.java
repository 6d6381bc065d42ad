/*
 * Receives each XKX SDK response, copies its media into the VastAdInfo at the same index in the
 * manager's adInfos, flags that ad as XKX, and calls storeResponse so the manager can count it. A
 * response that is null, arrives after loading finished, or has no matching ad is stored as null;
 * it still counts toward completion but carries no media.
 */
package com.mivaro.oneplayer.ad.xkx;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.xkxsdk.sdk.XKXAdResponse;
import com.mivaro.oneplayer.utils.xkxsdk.sdk.XKXSdkWrapper;

class XKXAdManagerClosure2 implements XKXSdkWrapper.OnXKXResponseListener {

    XKXAdManager manager;

    @Override
    public void onResponse(int index, XKXAdResponse adResponse) {
        if (adResponse == null) {
            LogUtils.error("xkx onResponse: adResponse = null");
            manager.storeResponse(index, null);
            return;
        }

        //xkx请求已经结束
        if (manager.loadFinished) {
            LogUtils.error("xkx onResponse: loadFinish = true");
            manager.storeResponse(index, null);
            return;
        }

        // index must lie within adInfos, since ArrayList.get throws for an index outside the list.
        VastAdInfo adInfo = manager.adInfos.get(index);
        if (adInfo == null) {
            LogUtils.error("xkx onResponse: adInfo = null");
            manager.storeResponse(index, null);
            return;
        }

        //赋值素材
        if (adResponse.getSourceType() == 1) {
            adInfo.playMode = VastAdInfo.PlayMode.IMAGE;
            adInfo.duration = 5;
            VastAdInfo.InLine.Creative.Linear.MediaFile.Builder mediaFileBuilder =
                    new VastAdInfo.InLine.Creative.Linear.MediaFile.Builder();
            mediaFileBuilder.setUrl(adResponse.getImageUrl());
            mediaFileBuilder.setType(AdUtils.getMimeType(adResponse.getImageUrl()));
            adInfo.currentMediaFile = mediaFileBuilder.getMediaFile();
        } else if (adResponse.getSourceType() == 0) {
            adInfo.playMode = VastAdInfo.PlayMode.VIDEO;
            adInfo.duration = adResponse.getDuration();
            VastAdInfo.InLine.Creative.Linear.MediaFile.Builder mediaFileBuilder =
                    new VastAdInfo.InLine.Creative.Linear.MediaFile.Builder();
            mediaFileBuilder.setUrl(adResponse.getVideoUrl());
            mediaFileBuilder.setType(AdUtils.getMimeType(adResponse.getVideoUrl()));
            adInfo.currentMediaFile = mediaFileBuilder.getMediaFile();
        }

        if (adInfo.trackingEvents != null) {
            adInfo.videoClicks.clear();
        }
        adInfo.isXKX = true;//星空星广告标识

        manager.storeResponse(index, adResponse);
    }

}
