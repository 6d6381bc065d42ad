/*
 * Supplies on-demand statistics data, the ad SSA info and a string stats map;
 * IPlayerControlCallBack.play receives one alongside its PlayInfo.
 */
package com.mivaro.oneplayer.commonutils.control;

import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;

import java.util.Map;

public interface IControlProvider {
    SNStatsInfoBean getSnStatsInfo();
    AdSsaInfo getAdSsaInfo();
    Map<String, String> getStatsMap();
}
