/*
 * Keeps the device's ppi value. init loads the cached value from preferences at once, then
 * requests a fresh one. A successful reply replaces both the in-memory copy and the cached copy.
 * getCachePpi returns null until one of these sources provides a value.
 */
package com.zalnera.sdk.pplibrary.initdata;

import android.content.Context;

import com.zalnera.sdk.pplibrary.account.UserInfoManager;
import com.zalnera.sdk.pplibrary.bean.WayPpiObj;
import com.zalnera.sdk.pplibrary.sender.ErrorResponseModel;
import com.zalnera.sdk.pplibrary.sender.HttpSenderCallback;
import com.zalnera.sdk.pplibrary.sender.SenderManager;
import com.zalnera.sdk.pplibrary.utils.DeviceUtils;
import com.zalnera.sdk.pplibrary.utils.TLog;

public class WayPpiInfo {
    private static String mPpi;


    public static String getCachePpi() {
        return mPpi;
    }

    public static void init(final Context mContext) {
        mPpi = WayPreference.getPpi(mContext);
        // The token stays empty when no user is logged in.
        String token = "";
        if (UserInfoManager.getInstance(mContext).isLogined()) {

            token = UserInfoManager.getInstance(mContext).getToken();

        }
        SenderManager.getTvSportsSender().getPpi(new HttpSenderCallback<WayPpiObj>() {
            @Override
            public void onFail(ErrorResponseModel errorResponseModel) {
                TLog.e("getLocalCode error : " + errorResponseModel.getMessage().toString());

            }

            @Override
            public boolean onSuccess(WayPpiObj object) {
                TLog.d("getLocalCode : " + object);
                // Only a reply that reports success updates the value; a failure only logs, which
                // leaves the cached ppi in place.
                if (object != null && object.isErrorIdSuccess()) {
                    mPpi = object.getPpi();
                    WayPreference.put(mContext, object);
                }
                return false;
            }
        }, "aph", "pptv.atv.cibnphone", "1.0.0", token, DeviceUtils.getDeviceId());
    }
}
