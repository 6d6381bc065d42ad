/*
 * What the player bridge tells about the play: position, duration, state, stream, statistics.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;

public interface IInfoProvider {
    long getBufferPercentage();

    int getCurrentFt();

    int getCurrentPosition();

    int getCurrentState();

    float getDownLoadSpeed();

    int getDuration();

    long getLiveCurrentPosition();

    long getLiveDelay();

    SNStatsPlayParams getPlayStats();

    void getPlayUrlDirectly(BaseRequest baseRequest, IGettingPlayUrlCallback callback);

    String getPlayerStr();

    int getScaleMode();

    SNStatsStartPlayParams getStartPlayStats();

    void getSwitchedFtPlayUrl(BaseRequest baseRequest, IGettingPlayUrlCallback callback);

    String getVVID();

    boolean isPlaying();

    boolean isSeamlessBitstreamChange();
}
