/*
 * Describes one playable variant: its resolution, bitrate, dimensions, URL, token, DRM data and
 * access flags. Its resolution string is the key that every BoxPlay2 lookup matches on.
 */
package com.zalnera.sdk.base.model.playinfo;

import android.text.TextUtils;

import com.zalnera.sdk.base.bean.DrmBean;

public class ChannelItem  {
    private String protocol;
    /**
     * Starts as an empty string, but setResolution accepts null; findWebChannelItem skips such
     * items and getMtListString writes them as "null".
     */
    private String resolution = "";
    private String bitrate;
    private String rid;
    private int width;
    private int height;
    private int vip;
    private String token;
    private String wh;
    private long filesize;
    private int watch;
    private String format;

    private String url;
    private boolean selected = false;
    private String sourceTag = "";
    private String sourceName = "";
    private DrmBean drmBean;
    private int priority;
    
    private static final long serialVersionUID = 650303036124233260L;

    private void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    private void setSourceName(String name) {
        this.sourceName = name;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getBitrate() {
        return bitrate;
    }

    public DrmBean getDrmBean() {
        return drmBean;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getFormat() {
        return format;
    }


    public int getHeight() {
        return height;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getResolution() {
        return resolution;
    }

    public String getRid() {
        return rid;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public int getVip() {
        return vip;
    }

    public int getWatch() {
        return watch;
    }

    /**
     * A non-empty wh is returned as stored. Otherwise the size is built from width and height when
     * both are nonzero, so 1280 and 720 give "1280x720". If either is 0 the result is "", never
     * null.
     */
    public String getWh() {
        if (TextUtils.isEmpty(wh)) {
            if (width != 0 && height != 0) {
                return String.format("%sx%s", width, height);
            }
        }
        if (!TextUtils.isEmpty(wh)) {
            return wh;
        }
        return "";
    }

    public int getWidth() {
        return width;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public void setDrmBean(DrmBean drmBean) {
        this.drmBean = drmBean;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public void setFormat(String format) {
        this.format = format;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }

    public void setWh(String wh) {
        this.wh = wh;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Lists only bitrate, resolution, rid, size, vip, watch and protocol; url, token, filesize,
     * format and the DRM data are left out.
     */
    @Override
    public String toString() {
        return "ChannelItem[" +
                "bitrate='" + bitrate + "', " +
                "resolution=" + resolution + ", " +
                "rid='" + rid + "', " +
                "width=" + width + ", " +
                "height=" + height + ", " +
                "vip=" + vip + ", " +
                "watch=" + watch + ", " +
                "protocol='" + protocol + "']";
    }
}
