package com.zalnera.unionsdk;

import com.zalnera.unionsdk.streaming.Response;

/**
 * Answer to {@link unionsdk#requestUri} and {@link unionsdk#changeFt}.
 */
public interface OnPlayInfoListener {
    void onSuccess(String url, Response response, PlaybackSession session);

    void onError(int errorCode, String message, PlaybackSession session);
}
