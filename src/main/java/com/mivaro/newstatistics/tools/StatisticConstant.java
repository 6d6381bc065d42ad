package com.mivaro.newstatistics.tools;

/**
 * Constants of the statistics SDK.
 */
public final class StatisticConstant {
    /**
     * Lists the kinds of statistics events. DataTypeSwitchMap indexes by these constants' ordinal
     * positions, so reordering them changes the slots it fills. The upload's t parameter is the
     * ordinal as well.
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
