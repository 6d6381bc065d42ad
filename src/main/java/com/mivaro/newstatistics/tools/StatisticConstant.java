package com.mivaro.newstatistics.tools;

/**
 * Constants of the statistics SDK. DataType is the nested form of the enum that the first commit
 * holds as the top-level file StatisticConstant$DataType.java (that copy is left out of the build).
 */
public final class StatisticConstant {
    /**
     * Lists the kinds of statistics events. The upload's t parameter is the ordinal, so the order
     * stays as given.
     */
    public enum DataType {
        ONRESUME,
        ONPAUSE,
        CLICK,
        SERACH,
        REGISTER,
        HOTPICTURE,
        COOKIE,
        GOODS,
        STOCK,
        EXPOSURE,
        SHOPPINGCART,
        ORDER,
        PAY,
        CUSTOMEEVENT,
        PLAY,
        PLAYONLINE,
        APPSTART,
        APPSTARTTIME,
        APPENDTIME,
        PAGEIN,
        LOGIN,
        PUSH,
        HEARTBEAT
    }
}
