/*
 * Callbacks that the ad manager uses to report ad state: init, start, loading, error, completion,
 * and the seconds left.
 */
package com.zalnera.sdk.pplibrary.mobile.ad;

import com.qq.e.comm.util.AdError;

public interface AdListener {
    void onInit();

    void onStart();

    void onLoading(boolean refresh);

    void onError(AdError error);

    void onCompleted();

    void onCountdown(long countDown);
}
