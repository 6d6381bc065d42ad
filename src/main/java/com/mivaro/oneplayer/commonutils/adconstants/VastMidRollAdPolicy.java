package com.mivaro.oneplayer.commonutils.adconstants;

import java.util.ArrayList;

/** The mid-roll policy: how many break points, and when each plays. */
public class VastMidRollAdPolicy {

    private int interval;
    private ArrayList<PlayTime> playTimes;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public ArrayList<PlayTime> getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(ArrayList<PlayTime> playTimes) {
        this.playTimes = playTimes;
    }

    public static class PlayTime {
        private int startTime;
        private int endTime;
        private boolean enabled;
        private boolean skipped;
        private boolean played;

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isSkipped() {
            return skipped;
        }

        public void setSkipped(boolean skipped) {
            this.skipped = skipped;
        }

        public boolean isPlayed() {
            return played;
        }

        public void setPlayed(boolean played) {
            this.played = played;
        }
    }
}
