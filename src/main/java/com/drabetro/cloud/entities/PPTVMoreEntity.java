/*
 * Holds one page of a listing: int counters total and lastupdate, a boolean nextpage, a version
 * string and the item list, each stored and returned as given by its accessor. The nested
 * ListsBean is a flat record of per-item values, mixing int ids and counters with String text and
 * timestamps.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/*
 * PPTV视频的更多页面实体类
 * */
public class PPTVMoreEntity implements Serializable {

    /**
     * The int fields start at 0 and nextpage at false, so an object whose setters were never
     * called reads total 0 with nextpage false.
     */
    private int lastupdate;
    private int total;
    private boolean nextpage;
    private String version;

    /**
     * Elements are NewItem objects. The list is kept by reference and is null until setLists runs.
     */
    private List<NewItem> lists;

    public int getLastupdate() {
        return lastupdate;
    }

    public List<NewItem> getLists() {
        return lists;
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

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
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
     * lists is appended through the list's own toString, which for standard JDK lists prints each
     * element's toString inside brackets, e.g. lists=[a, b]. A null list prints lists=null.
     */
    @Override
    public String toString() {
        return "PPTVMoreEntity{" +
                "lastupdate=" + lastupdate +
                ", total=" + total +
                ", nextpage=" + nextpage +
                ", version='" + version + '\'' +
                ", lists=" + lists +
                '}';
    }


    /**
     * Per-item record where pv, contentid, appid, comments and type are ints and the rest are
     * Strings. As in PPTVDetailsEntity, pv is numeric but virtual_pv is text.
     */
    public static class ListsBean {
        private int pv;
        private String virtual_pv;
        /**
         * contentid is an int here but a String in PersonalHomeListEntity.ListBean.ContentBean, so
         * matching the two needs a conversion, e.g. 7 against "7".
         */
        private int contentid;
        private String title;
        private int appid;
        private int comments;
        private String summary;
        /**
         * created and published are kept as raw text, with no date parsing done here.
         */
        private String created;
        private String published;
        private String url;
        private int type;
        private String thumb;

        public int getAppid() {
            return appid;
        }

        public int getComments() {
            return comments;
        }

        public int getContentid() {
            return contentid;
        }

        public String getCreated() {
            return created;
        }

        public String getPublished() {
            return published;
        }

        public int getPv() {
            return pv;
        }

        public String getSummary() {
            return summary;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVirtual_pv() {
            return virtual_pv;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setContentid(int contentid) {
            this.contentid = contentid;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVirtual_pv(String virtual_pv) {
            this.virtual_pv = virtual_pv;
        }

        /**
         * Prints all twelve fields in declaration order, with ints unquoted and Strings quoted,
         * e.g. ListsBean{pv=0, virtual_pv='null', contentid=7, ...}.
         */
        @Override
        public String toString() {
            return "ListsBean{" +
                    "pv=" + pv +
                    ", virtual_pv='" + virtual_pv + '\'' +
                    ", contentid=" + contentid +
                    ", title='" + title + '\'' +
                    ", appid=" + appid +
                    ", comments=" + comments +
                    ", summary='" + summary + '\'' +
                    ", created='" + created + '\'' +
                    ", published='" + published + '\'' +
                    ", url='" + url + '\'' +
                    ", type=" + type +
                    ", thumb='" + thumb + '\'' +
                    '}';
        }
    }
}
