package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class TvBroadcastItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String alias;
    private int id;
    private int live_type;
    private String name;
    private int play_control;
    private TvBroadcastPlayBill playbill;
    private int playbill_day;
    private String shareurl;
    private int shift_day;
    private String thumb;
    private List<VideoQuality> video;
    private boolean playBack;
    private boolean controled;
    private String control_url;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlay_control() {
        return play_control;
    }

    public void setPlay_control(int play_control) {
        this.play_control = play_control;
    }

    public TvBroadcastPlayBill getPlaybill() {
        return playbill;
    }

    public void setPlaybill(TvBroadcastPlayBill playbill) {
        this.playbill = playbill;
    }

    public int getPlaybill_day() {
        return playbill_day;
    }

    public void setPlaybill_day(int playbill_day) {
        this.playbill_day = playbill_day;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public int getShift_day() {
        return shift_day;
    }

    public void setShift_day(int shift_day) {
        this.shift_day = shift_day;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<VideoQuality> getVideo() {
        return video;
    }

    public void setVideo(List<VideoQuality> video) {
        this.video = video;
    }

    public boolean isPlayBack() {
        return playBack;
    }

    public void setPlayBack(boolean playBack) {
        this.playBack = playBack;
    }

    public boolean isControled() {
        return controled;
    }

    public void setControled(boolean controled) {
        this.controled = controled;
    }

    public String getControl_url() {
        return control_url;
    }

    public void setControl_url(String control_url) {
        this.control_url = control_url;
    }

    public static class VideoQuality implements Serializable {

        private static final long serialVersionUID = 1L;
        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
