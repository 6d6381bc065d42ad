/*
 * Extends a bit stream entry with its media description: format and protocol strings, bitrate,
 * frame width and height, an int vip field, the file size and a watchable flag. The setters store
 * values as given, with no range checks.
 */
package com.mivaro.oneplayer.control.bridge.model.SreamModel;

public class MipBitStreamData extends BaseBitStreamItem {
    private String format;
    private int bitrate;
    private int width;
    private int height;
    private int vip;
    /**
     * fileSize is a long, so sizes beyond the int limit of about 2.1 billion still fit.
     */
    private long fileSize;
    private String protocol;
    private boolean watch;

    public int getBitrate() {
        return bitrate;
    }

    public long getFileSize() {
        return fileSize;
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

    public int getVip() {
        return vip;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The watch field is exposed as isWatchable and setWatchable, so bean-style mapping by
     * property name sees it as watchable rather than watch.
     */
    public boolean isWatchable() {
        return watch;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWatchable(boolean watch) {
        this.watch = watch;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
