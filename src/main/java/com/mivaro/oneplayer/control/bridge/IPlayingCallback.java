/*
 * Events the player sends while playing: stream data updates, start, first frame with its
 * buffering time and stats, and completion. It also covers info, errors passed as a list, Ft
 * changes, seek done, status, buffering percent, display shots and the two start confirmations.
 * PlayerParam carries one implementation to the player.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.control.bridge.model.PlayCallBackInfo;
import com.mivaro.oneplayer.control.bridge.model.SreamModel.BaseStreamData;

import java.util.ArrayList;

public interface IPlayingCallback {

    void onStreamingDataUpdate(BaseStreamData data);

    void onStartPlay(PlayCallBackInfo info);

    void onFirstFramePrepare(int bufferingTime, SNStatsStartPlayParams snsStartPlayParams);

    void onCompletion(PlayCallBackInfo info);

    boolean onInfo(int what, int extra);

    void onError(ArrayList<ErrMsg> errMsgList);

    void onFtFinalPlay(int oriFt);

    void onSeekComplete();

    void onStatusChanged(int status);

    void onBufferingUpdate(int percent);

    void onFtChanged(int miniSnsFt);

    void onGrabDisPlayShot(boolean success);

    void onStartAndShowIndeed();

    void onStartIndeed();
}
