/*
 * Holds one page of filtered results: a total count, a flag for whether a further page exists, a
 * version string and the page's entries as ListsBean objects. ListsBean adds cast, director,
 * region, rating and counter fields to what it inherits from NewItem. Every field is plain state
 * set through setters and read back unchanged, with nothing computed or checked. A list or string
 * that was never set reads as null, and an unset primitive reads as 0 or false.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class FilterResultEntity implements Serializable {
    /**
     * The count for the whole result set is stored apart from lists, so it can differ from
     * lists.size(); nothing here keeps the two equal.
     */
    private int total;
    /**
     * Defaults to false, so an object whose flag was never set reports that there is no further
     * page.
     */
    private boolean nextpage;
    private String version;
    /**
     * Null until setLists is called; the setter keeps the caller's list by reference, so later
     * changes to that list show through here.
     */
    private List<ListsBean> lists;

    @Override
    public String toString() {
        // Built by string concatenation, so null fields print as "null", and lists prints through
        // each element's toString, which ListsBean does not override in this class.
        return "FilterResultEntity{" + "total=" + total + ", nextpage=" + nextpage + ", version='" + version + '\'' + ", lists=" + lists + '}';
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public int getTotal() {
        return total;
    }

    public String getVersion() {
        return version;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested, so it can be created without a FilterResultEntity. Counters are split by
     * type: click_pv, comments, digg and pv are ints, while score, shares, virtual_digg and
     * virtual_pv are Strings, so combining a real and a virtual count needs parsing first.
     */
    public static class ListsBean extends NewItem {
        private String actor;
        private int click_pv;
        private int comments;
        private String contentid;
        private String created;
        private String definition;
        private int digg;
        private String director;
        /**
         * Held as a String rather than a boolean, so any check on it has to compare text.
         */
        private String isvip;
        private String language;
        private String pptvtype;
        private String published;
        private int pv;
        private String region;
        private String score;
        private String shares;
        private String showTime;
        private String thumb;
        private String virtual_digg;
        private String virtual_pv;
        private String vtype;
        private String work_state;

        public String getActor() {
            return actor;
        }

        /**
         * Accessor names keep the field's underscore, as getClick_pv does for click_pv, so under
         * JavaBeans naming the property name is click_pv.
         */
        public int getClick_pv() {
            return click_pv;
        }

        public int getComments() {
            return comments;
        }

        public String getContentid() {
            return contentid;
        }

        public String getCreated() {
            return created;
        }

        public String getDefinition() {
            return definition;
        }

        public int getDigg() {
            return digg;
        }

        public String getDirector() {
            return director;
        }

        public String getIsvip() {
            return isvip;
        }

        public String getLanguage() {
            return language;
        }

        public String getPptvtype() {
            return pptvtype;
        }

        public String getPublished() {
            return published;
        }

        public int getPv() {
            return pv;
        }

        public String getRegion() {
            return region;
        }

        public String getScore() {
            return score;
        }

        public String getShares() {
            return shares;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVirtual_digg() {
            return virtual_digg;
        }

        public String getVirtual_pv() {
            return virtual_pv;
        }

        public String getVtype() {
            return vtype;
        }

        public String getWork_state() {
            return work_state;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setClick_pv(int click_pv) {
            this.click_pv = click_pv;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDigg(int digg) {
            this.digg = digg;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setPptvtype(String pptvtype) {
            this.pptvtype = pptvtype;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShares(String shares) {
            this.shares = shares;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setVirtual_digg(String virtual_digg) {
            this.virtual_digg = virtual_digg;
        }

        public void setVirtual_pv(String virtual_pv) {
            this.virtual_pv = virtual_pv;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        public void setWork_state(String work_state) {
            this.work_state = work_state;
        }

    }
}
