package com.zalnera.unionsdk;

import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.Response;

/**
 * Answer of the streaming engine to an EPG (ft) play request.
 */
final class PlaybackOpenCallBack implements OpenCallBack {
    final PlaybackManager manager;
    final OnPlayInfoListener listener;
    final PlaybackSession session;

    PlaybackOpenCallBack(PlaybackManager manager, OnPlayInfoListener listener, PlaybackSession session) {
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
        session.boxplay = PlaybackManager.parsePlayInfo(response.playInfo);
        session.playinfo = response.playInfo;
        session.url = response.playUrl;
        session.serialnum = PlaybackManager.getSerialNum(response.playUrl);
        if (session.boxplay != null) {
            session.resolutions = session.boxplay.oldResolutions;
            PlaybackManager.resolveChannelItem(session, response);
        }
        listener.onSuccess(response.playUrl, response, session);
    }
}
