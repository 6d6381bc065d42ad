package com.zalnera.unionsdk;

import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.Response;

/**
 * Answer of the streaming engine to a cloud (mt) play request.
 */
final class PlaybackSimpleOpenCallBack implements OpenCallBack {
    final PlaybackManager manager;
    final OnPlayInfoListener listener;
    final PlaybackSession session;

    PlaybackSimpleOpenCallBack(PlaybackManager manager, OnPlayInfoListener listener, PlaybackSession session) {
        this.manager = manager;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void invoke(long handle, long error, Response response) {
        if (error != 0) {
            listener.onError((int) error, response.getErrorMessage(), session);
            return;
        }
        manager.applyPlayInfo(session, response);
        session.serialnum = PlaybackManager.getSerialNum(response.playUrl);
        listener.onSuccess(response.playUrl, response, session);
    }
}
