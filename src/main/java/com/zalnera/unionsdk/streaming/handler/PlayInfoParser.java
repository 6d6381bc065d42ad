package com.zalnera.unionsdk.streaming.handler;

import com.zalnera.sdk.base.model.playinfo.BoxPlay2;

/**
 * Play info as the streaming engine hands it: JSON (cloud play) or XML (EPG play).
 */
public class PlayInfoParser implements Parser<BoxPlay2, String> {

    @Override
    public BoxPlay2 parse(String playInfo) {
        if (playInfo == null) {
            return null;
        }
        if (playInfo.trim().startsWith("{")) {
            return new PlayInfoJsonParser().parse(playInfo);
        }
        return new BoxPlayHandler2().parseXMLforStreamSDK(playInfo);
    }
}
