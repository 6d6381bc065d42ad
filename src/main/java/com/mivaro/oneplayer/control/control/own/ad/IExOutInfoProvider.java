/*
 * Adds total duration and current position to the ad info provider; EndAdControlImpl polls both to
 * time its ad.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.IOutInfoProvider;

public interface IExOutInfoProvider extends IOutInfoProvider {
    /**
     * @return 播放总时长
     */
    int getDuration();

    /**
     * @return 当前播放的时间
     */
    int getCurrentPosition();
}
