/*
 * Reports a fetched play URL with its stream data and broadcast id, or a failure type and code.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.control.bridge.model.SreamModel.MipStreamData;

public interface IGettingPlayUrlCallback {
    void onSuccess(MipStreamData data, String playUrl, String broadcastId);

    void onError(String type, int errCode);
}
