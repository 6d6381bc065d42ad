package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class TvLivesDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ContentItem> list;

    public List<ContentItem> getList() {
        return list;
    }

    public void setList(List<ContentItem> list) {
        this.list = list;
    }

    public static class ContentItem implements Serializable {

        private static final long serialVersionUID = 1L;
        private String name;
        private long starttime;
        private long endtime;
        private boolean replay;
        private boolean playing;
        private TvLivesProgramStatus programStatus = TvLivesProgramStatus.NULL;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getStarttime() {
            return starttime;
        }

        public void setStarttime(long starttime) {
            this.starttime = starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public boolean isReplay() {
            return replay;
        }

        public void setReplay(boolean replay) {
            this.replay = replay;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public TvLivesProgramStatus getProgramStatus() {
            return programStatus;
        }

        public void setProgramStatus(TvLivesProgramStatus programStatus) {
            this.programStatus = programStatus;
        }
    }

    public enum TvLivesProgramStatus {
        NULL, ENABLE_LOOK_BACK, DISABLE_LOOK_BACK, LIVE_IN, LIVE, BACK_LIVE, RESERVE, RESERVED
    }
}
