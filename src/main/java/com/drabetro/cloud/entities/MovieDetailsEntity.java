/*
 * Holds the detail record for one video item: ids, title, type, description, two play links, a
 * thumbnail and URL, view and like counters, a version string and an optional PptvBean with more
 * metadata about the work. Data goes in only through setters and comes back unchanged through
 * getters, with nothing parsed, checked or computed. toString prints every field of this class
 * and, through pptv, the nested bean's own text. Neither this class nor PptvBean implements
 * Serializable.
 */
package com.drabetro.cloud.entities;

public class MovieDetailsEntity {

    /**
     * id and vid are separate strings; nothing here links them or checks that either one is set.
     */
    private String id;
    private String appid;
    private String title;
    private String type;
    private String vid;
    private String description;
    /**
     * These lower-case links are distinct from PptvBean's H5playLink and SDKplayLink, so the two
     * pairs can hold different values.
     */
    private String h5playlink;
    private String sdkplaylink;
    private String thumb;
    private String url;
    /**
     * pv, click_pv and digg are ints, while virtual_pv, virtual_digg and shares are Strings.
     * Adding a virtual count to a real one needs parsing, as in Integer.parseInt(virtual_pv) + pv,
     * which throws NumberFormatException when the text is null or not numeric.
     */
    private int pv;
    private String virtual_pv;
    private int click_pv;
    private String virtual_digg;
    private String shares;
    private int digg;

    public String getAppid() {
        return appid;
    }

    public int getClick_pv() {
        return click_pv;
    }

    public String getDescription() {
        return description;
    }

    public int getDigg() {
        return digg;
    }

    public String getH5playlink() {
        return h5playlink;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null when setPptv was never called, so callers must check before reading the nested
     * fields.
     */
    public PptvBean getPptv() {
        return pptv;
    }

    public int getPv() {
        return pv;
    }

    public String getSdkplaylink() {
        return sdkplaylink;
    }

    public String getShares() {
        return shares;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads the version field declared after toString, which is separate from PptvBean's own
     * version.
     */
    public String getVersion() {
        return version;
    }

    public String getVid() {
        return vid;
    }

    public String getVirtual_digg() {
        return virtual_digg;
    }

    public String getVirtual_pv() {
        return virtual_pv;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setClick_pv(int click_pv) {
        this.click_pv = click_pv;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public void setH5playlink(String h5playlink) {
        this.h5playlink = h5playlink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPptv(PptvBean pptv) {
        this.pptv = pptv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setSdkplaylink(String sdkplaylink) {
        this.sdkplaylink = sdkplaylink;
    }

    public void setShares(String shares) {
        this.shares = shares;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVirtual_digg(String virtual_digg) {
        this.virtual_digg = virtual_digg;
    }

    public void setVirtual_pv(String virtual_pv) {
        this.virtual_pv = virtual_pv;
    }

    @Override
    public String toString() {
        // Concatenates all eighteen fields; pptv prints through PptvBean.toString, or as "null"
        // when unset.
        return "MovieDetailsEntity{" + "id='" + id + '\'' + ", appid='" + appid + '\'' + ", title='" + title + '\'' + ", type='" + type + '\'' + ", vid='" + vid + '\'' + ", description='" + description + '\'' + ", h5playlink='" + h5playlink + '\'' + ", sdkplaylink='" + sdkplaylink + '\'' + ", thumb='" + thumb + '\'' + ", url='" + url + '\'' + ", pv=" + pv + ", virtual_pv='" + virtual_pv + '\'' + ", click_pv=" + click_pv + ", virtual_digg='" + virtual_digg + '\'' + ", shares='" + shares + '\'' + ", digg=" + digg + ", pptv=" + pptv + ", version='" + version + '\'' + '}';
    }

    /**
     * Declaring these below the methods does not change their initialization, so both stay null
     * until set.
     */
    private PptvBean pptv;
    private String version;

    /**
     * Static nested, so it can be built without a MovieDetailsEntity. Every value is a String,
     * including score, length, showTime and resourceTime, so any numeric or date use needs parsing
     * first.
     */
    public static class PptvBean {
        private String workName;

        /**
         * JavaBeans naming gives getAPPplayLink and getSDKplayLink the property names APPplayLink
         * and SDKplayLink, because their first two letters are upper case. getH5playLink gives
         * h5playLink instead, since the digit 5 is not upper case.
         */
        public String getAPPplayLink() {
            return APPplayLink;
        }

        public String getAid() {
            return aid;
        }

        public String getDefinition() {
            return definition;
        }

        public String getDirector() {
            return director;
        }

        public String getEnglishName() {
            return englishName;
        }

        public String getH5playLink() {
            return H5playLink;
        }

        public String getHorizontalPoster() {
            return horizontalPoster;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLanguage() {
            return language;
        }

        public String getLength() {
            return length;
        }

        public String getOp() {
            return op;
        }

        public String getOtherName() {
            return otherName;
        }

        public String getPoster() {
            return poster;
        }

        public String getRegion() {
            return region;
        }

        public String getResourceTime() {
            return resourceTime;
        }

        public String getSDKplayLink() {
            return SDKplayLink;
        }

        public String getScore() {
            return score;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getStarring() {
            return starring;
        }

        public String getTags() {
            return tags;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public String getWorkName() {
            return workName;
        }

        public void setAPPplayLink(String APPplayLink) {
            this.APPplayLink = APPplayLink;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public void setH5playLink(String H5playLink) {
            this.H5playLink = H5playLink;
        }

        public void setHorizontalPoster(String horizontalPoster) {
            this.horizontalPoster = horizontalPoster;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setOp(String op) {
            this.op = op;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setResourceTime(String resourceTime) {
            this.resourceTime = resourceTime;
        }

        public void setSDKplayLink(String SDKplayLink) {
            this.SDKplayLink = SDKplayLink;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setStarring(String starring) {
            this.starring = starring;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        @Override
        public String toString() {
            // Prints every field except score, so two beans that differ only in score produce the
            // same text.
            return "PptvBean{" + "workName='" + workName + '\'' + ", version='" + version + '\'' + ", director='" + director + '\'' + ", starring='" + starring + '\'' + ", region='" + region + '\'' + ", showTime='" + showTime + '\'' + ", length='" + length + '\'' + ", type='" + type + '\'' + ", tags='" + tags + '\'' + ", poster='" + poster + '\'' + ", introduction='" + introduction + '\'' + ", H5playLink='" + H5playLink + '\'' + ", SDKplayLink='" + SDKplayLink + '\'' + ", APPplayLink='" + APPplayLink + '\'' + ", horizontalPoster='" + horizontalPoster + '\'' + ", language='" + language + '\'' + ", resourceTime='" + resourceTime + '\'' + ", otherName='" + otherName + '\'' + ", englishName='" + englishName + '\'' + ", definition='" + definition + '\'' + ", aid='" + aid + '\'' + ", op='" + op + '\'' + '}';
        }

        /**
         * This version belongs to the bean and is independent of MovieDetailsEntity's version
         * field.
         */
        private String version;
        private String director;
        private String region;
        private String type;
        private String score;
        private String showTime;
        private String starring;
        private String length;
        private String tags;
        private String poster;
        private String introduction;
        /**
         * H5playLink, SDKplayLink and APPplayLink are three separate strings; none is derived from
         * another or from the outer lower-case links.
         */
        private String H5playLink;
        private String SDKplayLink;
        private String APPplayLink;
        private String horizontalPoster;
        private String language;
        private String resourceTime;
        private String otherName;
        private String englishName;
        private String definition;
        private String aid;
        private String op;
    }
}
