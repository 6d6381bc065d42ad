/*
 * Holds a position with either a PPTVDetailsEntity or a category string. Each two-argument
 * constructor fills one of these and leaves the other null, and the no-argument constructor leaves
 * position at 0.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

//自动播放时的下一个视频实体类

public class PlayNextEntity implements Serializable {

    private int position;

    private String category;

    private PPTVDetailsEntity entity;

    public PlayNextEntity(PPTVDetailsEntity entity, int position) {
        this.entity = entity;
        this.position = position;
    }

    /**
     * The argument order is the reverse of the first constructor, with position first here.
     */
    public PlayNextEntity(int position, String category) {
        this.position = position;
        this.category = category;
    }

    public PlayNextEntity() {
    }

    public String getCategory() {
        return category;
    }

    public PPTVDetailsEntity getEntity() {
        return entity;
    }

    public int getPosition() {
        return position;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEntity(PPTVDetailsEntity entity) {
        this.entity = entity;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
