/*
 * Adds position-driven scheduling and a replay flag to the ad bridge.
 */
package com.mivaro.oneplayer.ad;

/**
 * 中插广告
 */

public interface IMidAdBridge extends IAdBridge{

    void scheduleMidRoll(int seekTo);

    void setHasPlayed(boolean hasPlayed);

}
