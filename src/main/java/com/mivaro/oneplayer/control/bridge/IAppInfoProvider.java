/*
 * Questions the player asks the host app: the current user, the carrier check, title skipping,
 * which ad slots are on, the pause-ad parent view, playability and extra stats fields.
 */
package com.mivaro.oneplayer.control.bridge;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.model.UserModel;

import java.util.Map;

public interface IAppInfoProvider {
    UserModel getUserModel();

    boolean disableCarrierCheck();

    // 跳过片头片尾
    boolean skipTitlesAndTrailers();

    // 前置广告位开关
    boolean preAdEnable();

    // 中插广告位开关
    boolean midAdEnable();

    // 暂停广告位开关
    boolean pauseAdEnable();

    ViewGroup getPauseAdParent();

    boolean videoCanPlay();

    Map<String, String> getSnsStatisticsMap();

}
