package com.zalnera.unionsdk;

import com.zalnera.sdk.base.model.ErrorSourceEnum;

/**
 * Answer to a seamless bit-rate switch.
 */
public interface ChangFtCallBack {
    void onChangFtSeamlessSuccess(String ft);

    void onChangFtSeamlessFail(String ft, int errorCode, ErrorSourceEnum errorSource);
}
