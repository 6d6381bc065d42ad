/*
 * Records one viewed item for a history list: a numeric content id, title, thumbnail, menu id,
 * category and published text. It is a plain mutable holder with a no-argument constructor and a
 * five-value constructor.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class HistoryEntity implements Serializable {

    private int contentid;
    private String title;
    private String thumb;
    private int menuid;
    private String category;
    private String published;

    public String getCategory() {
        return category;
    }

    public int getContentid() {
        return contentid;
    }

    public int getMenuid() {
        return menuid;
    }

    public String getPublished() {
        return published;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContentid(int contentid) {
        this.contentid = contentid;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves published out, so two entries that differ only in that field print the same text.
        return "HistoryEntity{" + "contentid=" + contentid + ", title='" + title + '\'' + ", thumb='" + thumb + '\'' + ", menuid=" + menuid + ", category='" + category + '\'' + '}';
    }

    /**
     * Needed explicitly, because declaring the five-argument constructor removes the default one;
     * every field starts as null or 0.
     */
    public HistoryEntity() {

    }

    /**
     * Takes no published value, so that field stays null until setPublished is called.
     */
    public HistoryEntity(int contentid, String title, String thumb, int menuid, String category) {
        this.contentid = contentid;
        this.title = title;
        this.thumb = thumb;
        this.menuid = menuid;
        this.category = category;
    }
}
