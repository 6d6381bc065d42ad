/*
 * Forwards the streaming SDK's callback for an opened stream URL to a caller-supplied
 * OpenCallBack, and keeps a reference to the owning StreamingSdkWrapper.
 */
package com.zalnera.unionsdk;

import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.unionsdk.streaming.OpenCallBack;
import com.zalnera.unionsdk.streaming.Response;

/**
 * 中继{@link PPStreamingSDK.Streaming_Callback}回调，打开流URL之后的回调
 */
final class OpenCallbackAdapter implements PPStreamingSDK.Streaming_Callback {
    final OpenCallBack callBack;
    final StreamingSdkWrapper wrapper;

    OpenCallbackAdapter(StreamingSdkWrapper wrapper, OpenCallBack callBack) {
        this.wrapper = wrapper;
        this.callBack = callBack;
    }

    @Override
    public final void invoke(long handle, long seq, PPStreamingSDK.ResponseInfo resp, Object extra) {
        // Only handle, seq and a Response built from resp reach the caller; extra is not passed
        // on.
        callBack.invoke(handle, seq, new Response(resp));
    }

}
