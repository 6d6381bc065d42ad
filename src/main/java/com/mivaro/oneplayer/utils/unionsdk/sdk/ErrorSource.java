/*
 * Wraps an int code that names which component raised an error: UNKNOWN is 0 and the codes run to
 * SDK_ERROR at 6. The constructor accepts any int without checking that range. FtChangeCallBack
 * passes it along with failures.
 */
package com.mivaro.oneplayer.utils.unionsdk.sdk;

public class ErrorSource {
    public static final int UNKNOWN = 0;
    /**
     * streamingsdk错误
     */
    public static final int STREAMSDK_ERROR = 1;
    /**
     * player错误
     */
    public static final int PLAYER_ERROR = 2;
    /**
     * p2psdk 错误
     */
    public static final int P2P_ERROR = 3;
    /**
     * dlna 错误
     */
    public static final int DLNA_ERROR = 4;
    /**
     * peer错误
     */
    public static final int PEER_ERROR = 5;
    
    public static final int SDK_ERROR = 6;

    private int source;

    public ErrorSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

}
