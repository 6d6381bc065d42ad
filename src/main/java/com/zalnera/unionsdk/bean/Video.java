/*
 * Serializable video entry keyed either by its numeric vid or, when marked virtual, by a virtualID
 * string that getVid parses. For virtual entries, getDateString also derives a date from the first
 * eight digits of the title and caches it in the public date field.
 */
package com.zalnera.unionsdk.bean;

import java.io.Serializable;

/**
 * 视频信息
 */
public class Video implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Content-type codes for virtual videos: 0 for MP4 and 1 for M3U8.
     */
    public static final int VIRTUAL_CONTENT_TYPE_MP4 = 0;
    public static final int VIRTUAL_CONTENT_TYPE_M3U8 = 1;

    protected boolean isVirtual;
    public String m3u8Url;

    public String swfUrl;
    public String url;
    private long fileLength;

    protected boolean isEntertainment;
    protected boolean is3GStop;

    /**
     * 虚拟信息
     */
    protected String virtualID;

    public long vid = 0;
    public String title = "";
    private String playCode = "";

    public String extid;
    public double duration;

    public int siteId;

    public Video() {
    }

    public Video(String title, String playCode, long vid) {
        this.title = title;
        this.playCode = playCode;
        this.vid = vid;
    }

    public String getDateString() {
        // Applies only when the entry is virtual, date is unset and the title starts with eight
        // digits: title "12345678abc" sets and returns date "12345678". Otherwise date is returned
        // as is, possibly null.
        if (isVirtual && date == null && title != null && title.matches("[0-9]{8}.*")) {
            date = title.substring(0, 8);
        }
        return date;
    }

    public long getFileLength() {
        return fileLength;
    }

    public String getPlayCode() {
        return playCode;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title;
    }

    public long getVid() {
        if (isVirtual) {
            // A virtual entry ignores vid: virtualID "42" gives 42 and a null virtualID gives 0,
            // while a non-numeric virtualID makes Long.valueOf throw NumberFormatException.
            return Long.valueOf(virtualID == null ? "0" : virtualID);
        } else {
            return vid;
        }
    }

    public String getVirtualID() {
        return virtualID;
    }

    /**
     * @return the is3GStop
     */
    public boolean is3gStop() {
        return is3GStop;
    }

    public boolean isEntertainment() {
        return isEntertainment;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    /**
     * @param is3gStop the is3GStop to set
     */
    public void set3gStop(boolean is3gStop) {
        this.is3GStop = is3gStop;
    }

    public void setEntertainment(boolean isEntertainment) {
        this.isEntertainment = isEntertainment;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has no effect on getVid while the entry is virtual.
     */
    public void setVid(long vid) {
        this.vid = vid;
    }

    public void setVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setVirtualID(String virtualID) {
        this.virtualID = virtualID;
    }

    public String date;

}
