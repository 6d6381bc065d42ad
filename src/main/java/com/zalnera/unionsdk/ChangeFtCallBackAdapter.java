package com.zalnera.unionsdk;

import com.zalnera.sdk.base.model.ErrorSourceEnum;
import com.zalnera.unionsdk.bean.ChangeFtInfo;
import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.Response;

/**
 * Hands the streaming engine's answer to a seamless bit-rate switch on to a {@link ChangFtCallBack}.
 */
final class ChangeFtCallBackAdapter implements OpenCallBack {
    final PlaybackManager manager;
    final ChangFtCallBack callBack;
    final ChangeFtInfo info;
    final PlaybackSession session;

    ChangeFtCallBackAdapter(PlaybackManager manager, ChangFtCallBack callBack, ChangeFtInfo info,
            PlaybackSession session) {
        this.manager = manager;
        this.callBack = callBack;
        this.info = info;
        this.session = session;
    }

    @Override
    public void invoke(long handle, long error, Response response) {
        String ft = info.item.getResolution();
        if (error != 0) {
            callBack.onChangFtSeamlessFail(ft, (int) error, ErrorSourceEnum.STREAMSDK_ERROR);
            return;
        }
        session.channelItem = info.item;
        session.url = response.playUrl;
        callBack.onChangFtSeamlessSuccess(ft);
    }
}
