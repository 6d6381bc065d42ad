/*
 * Carries the full record for one image gallery: text metadata, share and stat links, int
 * counters, a comment switch, the images, a gallery-level recommendation list and the publishing
 * account. GalleryImages gives each picture its image string, a note and its own optional
 * recommendation list. CommendsImgs holds a recommended entry's id, thumbnail and title. Accessors
 * only read and write fields and derive nothing, so any field never set stays null, 0 or false.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;

import java.io.Serializable;
import java.util.List;

public class GalleryDetailEntity implements Serializable {

    /**
     * Fixed at 1L, so Java serialization accepts data written by earlier builds of this class even
     * after its fields change, filling new fields with defaults instead of failing the version
     * check.
     */
    private static final long serialVersionUID = 1L;
    /**
     * contentid is a String here, while CommendsImgs.contentid is an int, so matching a gallery
     * against its recommendations needs a conversion.
     */
    private String contentid;
    private String title;
    private String infoType;
    private String description;
    private String author;
    private String summary;
    private String published;
    private String version;
    private String share_image;
    private String share_url;
    private String stat_url;
    private String content_source;
    /**
     * Stored as an int rather than a boolean, so any check on it compares numbers.
     */
    private int enablecopyright;
    private int topicid;
    private int pv;
    private int comments;
    private int digg;
    /**
     * Defaults to false, so a gallery whose value was never set reads as not allowing comments.
     */
    private boolean allowcomment;
    private List<GalleryImages> images;
    /**
     * Kept as given; serializing this object also writes the account, which succeeds only if
     * PlatformDetailEntity is Serializable.
     */
    private PlatformDetailEntity account;

    public PlatformDetailEntity getAccount() {
        return account;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Reads the commends field declared below the setters; where a field is declared in the class
     * does not affect this access.
     */
    public List<CommendsImgs> getCommends() {
        return commends;
    }

    public int getComments() {
        return comments;
    }

    public String getContent_source() {
        return content_source;
    }

    public String getContentid() {
        return contentid;
    }

    public String getDescription() {
        return description;
    }

    public int getDigg() {
        return digg;
    }

    public int getEnablecopyright() {
        return enablecopyright;
    }

    public List<GalleryImages> getImages() {
        return images;
    }

    public String getInfoType() {
        return infoType;
    }

    public String getPublished() {
        return published;
    }

    public int getPv() {
        return pv;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStat_url() {
        return stat_url;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicid() {
        return topicid;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAllowcomment() {
        return allowcomment;
    }

    public void setAccount(PlatformDetailEntity account) {
        this.account = account;
    }

    public void setAllowcomment(boolean allowcomment) {
        this.allowcomment = allowcomment;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCommends(List<CommendsImgs> commends) {
        this.commends = commends;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setContent_source(String content_source) {
        this.content_source = content_source;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public void setEnablecopyright(int enablecopyright) {
        this.enablecopyright = enablecopyright;
    }

    public void setImages(List<GalleryImages> images) {
        this.images = images;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This gallery-level list is separate from the per-image commendsImgs lists, and it stays null
     * until setCommends runs.
     */
    private List<CommendsImgs> commends;

    /**
     * Declared without static, so each instance is tied to an enclosing GalleryDetailEntity and
     * must be created as outer.new GalleryImages().
     */
    public class GalleryImages implements Serializable {
        private static final long serialVersionUID = 1L;
        private String image;
        private String note;
        /**
         * The explicit null matches the default, so an image with no recommendations holds null
         * rather than an empty list, and readers must check for null.
         */
        private List<CommendsImgs> commendsImgs = null;

        public List<CommendsImgs> getCommendsImgs() {
            return commendsImgs;
        }

        public String getImage() {
            return image;
        }

        public String getNote() {
            return note;
        }

        public void setCommendsImgs(List<CommendsImgs> commendsImgs) {
            this.commendsImgs = commendsImgs;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNote(String note) {
            this.note = note;
        }

    }

    /**
     * Also an inner, non-static class, so it needs an enclosing GalleryDetailEntity to be created,
     * even when the instance is stored in a GalleryImages list.
     */
    public class CommendsImgs implements Serializable {
        private static final long serialVersionUID = 1L;

        private int contentid;
        private String thumb;
        private String title;

        public int getContentid() {
            return contentid;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setContentid(int contentid) {
            this.contentid = contentid;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
