/*
 * Mutable snapshot of playback state: content id, url, whether the content is live or a trial, and
 * its duration and current position as ints. The setters store values unchanged, so the units of
 * duration and currentPosition are whatever the caller supplies. Nothing here keeps
 * currentPosition within duration.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class PlayCallBackInfo {
    private String id;
    /**
     * The two flags are read through isTry and isLive and written through setTry and setLive,
     * following bean naming for booleans.
     */
    private boolean isTry;
    private boolean isLive;
    private String url;
    private int duration;
    private int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setTry(boolean aTry) {
        isTry = aTry;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
