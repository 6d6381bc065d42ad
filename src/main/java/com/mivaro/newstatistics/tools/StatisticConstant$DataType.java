package com.mivaro.newstatistics.tools;

/**
 * Lists the kinds of statistics events. DataTypeSwitchMap indexes by these constants' ordinal
 * positions, so reordering them changes the slots it fills.
 */
public enum StatisticConstant$DataType {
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
