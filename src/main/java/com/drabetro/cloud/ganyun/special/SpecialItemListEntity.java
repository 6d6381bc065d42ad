/*
 * Serializable holder for a special topic's header response: its type, title, description, link,
 * thumbnail, tag list and one Toparea. The fragment reads these to fill its header and to choose
 * the first tag to load. Toparea describes the top section as a type code plus an image, a slide
 * list with its total, or a stream URL. Some accessor names differ from their fields, for example
 * getContentid returns contentId and getStat_url returns statUrl, so callers go by the accessor
 * spelling.
 */
package com.drabetro.cloud.ganyun.special;

import com.drabetro.cloud.entities.NewItem;

import java.io.Serializable;
import java.util.List;

public class SpecialItemListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String contentId;
    /**
     * The fragment shows the tag grid for 1, hides it for 2, and groups list items by time only
     * for 2.
     */
    private int type;
    private String desc;
    private String link;
    private String thumb;
    private String themeColor;
    private String statUrl;
    private String title;
    private String version;
    private int total;
    /**
     * Copied into the SlideNewsEntity when the top area is a carousel.
     */
    private float qtime;

    /**
     * Tags in display order; the fragment loads the first one after binding.
     */
    private List<TagListEntity> list;
    private Toparea topArea;

    public String getContentid() {
        return contentId;
    }

    public void setContentid(String contentid) {
        this.contentId = contentid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThemecolor() {
        return themeColor;
    }

    public void setThemecolor(String themecolor) {
        this.themeColor = themecolor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getQtime() {
        return qtime;
    }

    public void setQtime(float qtime) {
        this.qtime = qtime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStat_url() {
        return statUrl;
    }

    public void setStat_url(String stat_url) {
        this.statUrl = stat_url;
    }

    public List<TagListEntity> getList() {
        return list;
    }

    public void setList(List<TagListEntity> list) {
        this.list = list;
    }

    public Toparea getToparea() {
        return topArea;
    }

    public void setToparea(Toparea toparea) {
        this.topArea = toparea;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SpecialItemListEntity and
     * needs one to be created; both classes are Serializable.
     */
    public class Toparea implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * 1 uses thumb as an image, 2 builds a carousel from thumbs and thumbsTotal, and 3 plays
         * stream; the fragment ignores other values.
         */
        private int toptype;
        private int appId;
        /**
         * Logged with the viewing time when the fragment is destroyed.
         */
        private String contentId;
        private String thumb;
        private String title;
        private String url;
        /**
         * Compared with the playing stream so that an unchanged URL does not rebuild the player.
         */
        private String stream;
        private String created;
        private List<NewItem> thumbs;
        private int thumbsTotal;
        private int pv;

        public int getToptype() {
            return toptype;
        }

        public void setToptype(int toptype) {
            this.toptype = toptype;
        }

        public int getAppid() {
            return appId;
        }

        public void setAppid(int appid) {
            this.appId = appid;
        }

        public String getContentid() {
            return contentId;
        }

        public void setContentid(String contentid) {
            this.contentId = contentid;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public List<NewItem> getThumbs() {
            return thumbs;
        }

        public void setThumbs(List<NewItem> thumbs) {
            this.thumbs = thumbs;
        }

        public int getThumbstotal() {
            return thumbsTotal;
        }

        public void setThumbstotal(int thumbstotal) {
            this.thumbsTotal = thumbstotal;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }
    }
}
