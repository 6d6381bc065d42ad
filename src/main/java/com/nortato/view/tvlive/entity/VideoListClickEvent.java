/*
 * Event pairing a click type, one of the four constants, with an optional NewItem. The no-argument
 * constructor yields type 1, equal to VIDEO_PLAY, with a null item.
 */
package com.nortato.view.tvlive.entity;

import com.drabetro.cloud.entities.NewItem;

public class VideoListClickEvent {
    /**
     * Initialised from getVideoPlay, which returns the same value as VIDEO_PLAY. Every constructor
     * that takes a type overwrites it.
     */
    private int VideoClickType = VideoListClickEvent.getVideoPlay();

    public static final int VIDEO_PLAY = 1;
    public static final int COMMENT_SHOW = 2;
    public static final int COMMENT_HIDE = 3;
    public static final int BROADCAST_PLAY = 4;
    public VideoListClickEvent(int videoClickType, NewItem newItem) {
        VideoClickType = videoClickType;
        this.newItem = newItem;
    }

    private NewItem newItem;

    public NewItem getNewItem() {
        return newItem;
    }

    public int getVideoClickType() {
        return VideoClickType;
    }

    public static int getVideoPlay() {
        return 1;
    }

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
    }

    public void setVideoClickType(int videoClickType) {
        VideoClickType = videoClickType;
    }
    public VideoListClickEvent(int videoClickType) {
        VideoClickType = videoClickType;
    }
    public VideoListClickEvent() {
    }
}
