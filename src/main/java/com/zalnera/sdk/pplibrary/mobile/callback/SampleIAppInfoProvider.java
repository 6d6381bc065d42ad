/*
 * App-info provider that builds the user model for the player and sets fixed feature switches.
 * getUserModel combines stored user info, the cached ppi, a local "http" port and a channel
 * constant into one UserModel. Every ad phase is reported as disabled, the carrier check is turned
 * off, titles and trailers are skipped, and videos are always allowed to play.
 */
package com.zalnera.sdk.pplibrary.mobile.callback;

import android.content.Context;
import android.view.ViewGroup;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.bean.UserInfo;
import com.zalnera.sdk.pplibrary.initdata.WayPpiInfo;
import com.zalnera.sdk.pplibrary.mobile.ppbox.Helpers;
import com.zalnera.sdk.pplibrary.sender.UrlValue;
import com.mivaro.oneplayer.control.bridge.AbsAppInfoProvider;
import com.mivaro.oneplayer.control.bridge.model.UserModel;

import java.util.Map;

public class SampleIAppInfoProvider extends AbsAppInfoProvider {
    public final UserModel getUserModel() {
        // getUserModel passes whatever getContext returns to both UserInfoManager.getInstance and
        // Helpers.getInstance.
        UserInfo userInfo = UserInfoManager.getInstance(getContext()).getUserInfo();
        UserModel userModel = new UserModel();
        // The vip, userName and token fields are copied only when both the user info and its data
        // are present; otherwise UserModel keeps its own defaults for them.
        if (!(userInfo == null || userInfo.getData() == null)) {
            userModel.vip = userInfo.getData().isVip;
            userModel.userName = userInfo.getData().userName;
            userModel.token = userInfo.getData().token;
        }
        userModel.ppi = WayPpiInfo.getCachePpi();
        // The port comes from Helpers under the key "http"; ppi is read from WayPpiInfo's cache
        // without any request.
        userModel.port = Helpers.getInstance(getContext()).getPort("http");
        userModel.jumpType = "phone.android";
        // jumpType falls back to "phone.android" when there is no user data; a user whose data has
        // isVip true gets "phone.android.vip", and any other user gets "phone.android".
        if (!(userInfo == null || userInfo.getData() == null)) {
            if (userInfo.getData().isVip) {
                userModel.jumpType = "phone.android.vip";
            } else {
                userModel.jumpType = "phone.android";
            }
        }
        userModel.adPlatform = UrlValue.CHNNNEL;
        return userModel;
    }

    /**
     * Fixed switches: the carrier check is disabled and all four ad phases (pre, mid, pause, end)
     * report false.
     */
    public boolean disableCarrierCheck() {
        return true;
    }

    public boolean endAdEnable() {
        return false;
    }

    public Context getContext() {
        return null;
    }

    public ViewGroup getPauseAdParent() {
        return null;
    }

    public int getPreInvalidateReason() {
        return 0;
    }

    public Map<String, String> getSnsStatisticsMap() {
        return null;
    }

    public boolean midAdEnable() {
        return false;
    }

    public boolean pauseAdEnable() {
        return false;
    }

    public boolean preAdEnable() {
        return false;
    }

    public boolean skipTitlesAndTrailers() {
        return true;
    }

    public boolean videoCanPlay() {
        return true;
    }
}
