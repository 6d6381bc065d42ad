/*
 * Host-side switches the ad layer queries before acting.
 */
package com.mivaro.oneplayer.ad;

public interface IOutInfoProvider {

    /**
     * 中插开关，返回false时不再调起中插
     */
    boolean midAdEnable();

    /**
     * 广告是否允许播放
     */
    boolean isAdAllowed();

}
