package com.zalnera.sdk;

import java.util.HashMap;

/**
 * Answer of the P2P engine to a seamless stream switch: "result", "play_info".
 */
public interface CallBack {
    void getCallResult(HashMap<String, String> info_hash);
}
