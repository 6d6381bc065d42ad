/*
 * One player error made of a what code, an extra code, a source int and a message;
 * IPlayerCallBack.onError receives a list of them. The static ints 0 to 5 name error origins such
 * as streaming, the native player, P2P, box play and the player SDK, with 0 meaning no error. The
 * no-arg constructor leaves every int at 0 and the message null.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * 播放器错误码
 */
public class ErrMsg {
    public static final int ERR_NO = 0;// 无错误
    public static final int ERR_STREAMING = 1;// 流媒体错误
    public static final int ERR_PLAYER = 2;// 播放器本地错误
    public static final int P2P_ERROR = 3;// P2P错误
    public static final int ERR_BOX_PLAY = 4;// boxplay错误码
    public static final int ERR_PLAYER_SDK = 5;// 播放器sdk错误码
    private int what;//错误号
    private int extra;//错误扩展信息
    private int source;// error来源
    private String errMsg;//错误信息


    public ErrMsg() {
    }

    /**
     * Stores the four values as given, without checks.
     */
    public ErrMsg(int what, int extra, int source, String errMsg) {
        this.what = what;
        this.extra = extra;
        this.source = source;
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getExtra() {
        return extra;
    }

    public int getSource() {
        return source;
    }

    public int getWhat() {
        return what;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public String toString() {
        // Wraps errMsg in single quotes, so new ErrMsg(1, 2, 4, "x") prints ErrMsg{what=1,
        // extra=2, source=4, errMsg='x'} and a null message prints errMsg='null'.
        return "ErrMsg{" +
                "what=" + what +
                ", extra=" + extra +
                ", source=" + source +
                ", errMsg='" + errMsg + '\'' +
                '}';
    }
}
