package com.mivaro.oneplayer.carrier;

import android.content.Context;

import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.ConfirmSession;
import com.zalnera.sdk.carrieroperator.OnePlayerStatusCallback;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 运营商SDK回调
 *
 */
public class CarrierSDKStatusCallback extends OnePlayerStatusCallback {

    public ConfirmSession confirmSession;

    @Override
    public void onStatusChanged(boolean fromUser, ConfirmStatus status, boolean bNetChanged) {

    }

    protected void removeConfirmSession2(Context context) {
        if (context == null) {
            return;
        }
        try {
            CarrierSDK.getInstance(context).removeConfirmSession(confirmSession);
        } catch (Exception e) {
            LogUtils.error("carrier removeConfirmSession error: " + e);
        }
    }
}
