/*
 * Public-field record of one stream: ft number, rid, name, playability, format, protocol,
 * dimensions, file size, bitrate and an int vip marker, read and written directly with no
 * accessors.
 */
package com.mivaro.oneplayer.commonutils.control.model;

public class BitStream {
    //码率编号
    public int ft;
    public String rid;

    public String ftName;//码率名称
    public boolean watchable;   //是否可以播放
    public String format;
    public String protocol;

    public int width;
    public int height;
    public long fileSize;
    public int bitrate;
    /**
     * 会员标识
     */
    public int vip;
}
