/*
 * Holds three public long timing fields that callers write and read directly, with no accessors;
 * each starts at 0.
 */
package com.mivaro.oneplayer.commonutils.control.model;

public class StatisticsStartPlay {

    //PPAPI_START_PLAY Playinfo解析耗时
    public long playInfoAnalyzedConsuming;
    // sdk_streamingConsuming,roku传过来的distributed,recieved是此次sdk数据接受到的byte
    public long sdk_streamingConsuming;
    //response 首字节耗时
    public long playResponseConsuming = 0;
}
