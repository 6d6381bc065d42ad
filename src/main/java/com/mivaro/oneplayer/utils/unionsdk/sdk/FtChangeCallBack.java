/*
 * Reports the result of a seamless stream switch: the new URL on success, or the requested ft,
 * error code and ErrorSource on failure.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

/**
 * 码流切换结果回调
 *
 */
public interface FtChangeCallBack {

    void onChangFtSeamlessSuccess(String changeUrl);

    /**
     * @param ft 要切换的码流标识
     */
    void onChangFtSeamlessFail(String ft, int errorCode, ErrorSource source);
}
