package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class LiveDetailItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private Anchor anchor;
    private String contentid;
    private String desc;
    private int digg;
    private String roomId;
    private String shareurl;
    private long starttime;
    private String starttimeformat;
    private int status;
    private List<LiveCommonEntity> stream;
    private String thumb;
    private String tips;
    private String title;
    private List<NewItem> widgets;

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public String getStarttimeformat() {
        return starttimeformat;
    }

    public void setStarttimeformat(String starttimeformat) {
        this.starttimeformat = starttimeformat;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<LiveCommonEntity> getStream() {
        return stream;
    }

    public void setStream(List<LiveCommonEntity> stream) {
        this.stream = stream;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<NewItem> getWidgets() {
        return widgets;
    }

    public void setWidgets(List<NewItem> widgets) {
        this.widgets = widgets;
    }

    public static class Anchor implements Serializable {

        private static final long serialVersionUID = 1L;
        private String thumb;
        private String nickname;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
