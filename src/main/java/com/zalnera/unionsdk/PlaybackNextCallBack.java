package com.zalnera.unionsdk;

import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.Response;

/**
 * Answer of the streaming engine to a bit-rate change (next stream).
 */
final class PlaybackNextCallBack implements OpenCallBack {
    final PlaybackManager manager;
    final OnPlayInfoListener listener;
    final PlaybackSession session;
    final boolean isppyun;

    PlaybackNextCallBack(PlaybackManager manager, OnPlayInfoListener listener, PlaybackSession session,
            boolean isppyun) {
        this.manager = manager;
        this.listener = listener;
        this.session = session;
        this.isppyun = isppyun;
    }

    @Override
    public void invoke(long handle, long error, Response response) {
        if (error != 0) {
            listener.onError((int) error, response.getErrorMessage(), session);
            return;
        }
        if (isppyun) {
            manager.applyPlayInfo(session, response);
        } else {
            session.url = response.playUrl;
        }
        session.serialnum = PlaybackManager.getSerialNum(response.playUrl);
        listener.onSuccess(response.playUrl, response, session);
    }
}
