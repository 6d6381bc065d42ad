/*
 * Holds one video's details as mutable properties, with a nested PptvBean for series-level
 * metadata that in turn holds a list of DetailBean entries. No method validates or converts
 * anything: each setter stores its argument as given and each getter returns the stored value or
 * reference, so a PptvBean or list passed in stays shared with whoever passed it. Each of the
 * three classes has a toString that concatenates its fields, and the outer one nests the inner
 * ones, so printing a TVDetailsEntity prints the whole tree. Count-like values are split between
 * int and String fields.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves every String and object field null and
 * every int 0 until a setter runs; a 0 count cannot be told apart from one that was never set.
 */
public class TVDetailsEntity {
    /**
     * Kept as a String, so matching it against an int id needs a conversion, and "07" and "7" are
     * different values here.
     */
    private String id;// 视频 id
    private String appid;// pptv 的 标示id
    private String title;
    private String type;
    private String vid;
    private String description; //简介
    /**
     * Both play links are kept side by side; nothing in this class picks one or falls back to the
     * other when one is null or empty.
     */
    private String h5playlink; //H5视频播放地址
    private String sdkplaylink;// SDK视频播放地址
    private String thumb;
    private String url;

    private int pv;// 播放次数
    /**
     * Stored as text next to the int pv, so comparing it as a String is lexical: "900" sorts after
     * "1000". Code doing arithmetic on it, or on virtual_digg and shares, must parse first and
     * handle non-numeric text.
     */
    private String virtual_pv; // 播放量
    private int click_pv;// 点击次数
    private String virtual_digg;// 赞数
    private String shares; //分享量
    private int digg; // 点赞数
    /**
     * Null until setPptv runs; getPptv then returns null and toString prints pptv=null without
     * quotes, unlike the String fields, which print as 'null'.
     */
    private PptvBean pptv;
    private int isClick; // 是否能点击
    private String version;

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
     * Returns the held PptvBean itself, so changing its fields through this reference changes what
     * this entity reports.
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

    /**
     * Builds one line by concatenation: String fields are wrapped in single quotes, ints are not,
     * and pptv is expanded through PptvBean.toString. For example, with id "7", title "News", pv
     * 12 and all else unset, the result starts TVDetailsEntity{id='7', appid='null', title='News',
     * and later shows pv=12, virtual_pv='null', click_pv=0 and pptv=null. Quotes inside a value
     * are not escaped, so the output cannot be split back into fields reliably.
     */
    @Override
    public String toString() {
        return "TVDetailsEntity{" +
                "id='" + id + '\'' +
                ", appid='" + appid + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", vid='" + vid + '\'' +
                ", description='" + description + '\'' +
                ", h5playlink='" + h5playlink + '\'' +
                ", sdkplaylink='" + sdkplaylink + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                ", pv=" + pv +
                ", virtual_pv='" + virtual_pv + '\'' +
                ", click_pv=" + click_pv +
                ", virtual_digg='" + virtual_digg + '\'' +
                ", shares='" + shares + '\'' +
                ", digg=" + digg +
                ", pptv=" + pptv +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Series-level metadata in which every scalar value, including totalnumber, score and
     * duration, is a String; none is parsed or range-checked here.
     */
    public static class PptvBean {
        private String workName;
        /**
         * version here and type below also exist on the outer TVDetailsEntity; each level holds
         * its own copy and nothing here keeps them in step.
         */
        private String version;
        private String starring;
        private String region;
        /**
         * Kept as text; no date parsing happens here, so format errors surface only where a caller
         * parses it.
         */
        private String showTime;
        private String type;
        private String poster;
        /**
         * Sits beside the outer description as a separate field; nothing links or copies one to
         * the other.
         */
        private String introduction;
        private String newUpdate;
        private String workState;
        private String horizontalPoster;
        /**
         * Stored as text, so comparing it with detail.size() needs a parse first, and nothing
         * checks that the two agree.
         */
        private String totalnumber;
        private String otherName;
        private String language;
        private String englishName;
        private String director;
        private String setAddress;
        private String definition;
        private String duration;
        private String aid;
        private String op;
        private String score;
        /**
         * Null until setDetail runs, so callers must check before iterating; an empty list and a
         * null list are different states, and toString shows them as detail=[] and detail=null.
         */
        private List<DetailBean> detail;

        public String getAid() {
            return aid;
        }

        public String getDefinition() {
            return definition;
        }

        /**
         * Returns the stored list itself, not a copy; adding or removing DetailBean items through
         * it changes this bean.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getDirector() {
            return director;
        }

        public String getDuration() {
            return duration;
        }

        public String getEnglishName() {
            return englishName;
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

        public String getNewUpdate() {
            return newUpdate;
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

        public String getScore() {
            return score;
        }

        public String getSetAddress() {
            return setAddress;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getStarring() {
            return starring;
        }

        public String getTotalnumber() {
            return totalnumber;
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

        public String getWorkState() {
            return workState;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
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

        public void setNewUpdate(String newUpdate) {
            this.newUpdate = newUpdate;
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

        public void setScore(String score) {
            this.score = score;
        }

        public void setSetAddress(String setAddress) {
            this.setAddress = setAddress;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setStarring(String starring) {
            this.starring = starring;
        }

        public void setTotalnumber(String totalnumber) {
            this.totalnumber = totalnumber;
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

        public void setWorkState(String workState) {
            this.workState = workState;
        }

        /**
         * Quotes each String field and prints detail through the List's own toString, which puts
         * the DetailBean.toString of each element in brackets separated by ", ", e.g.
         * detail=[DetailBean{seq='1', ...}, DetailBean{seq='2', ...}].
         */
        @Override
        public String toString() {
            return "PptvBean{" +
                    "workName='" + workName + '\'' +
                    ", version='" + version + '\'' +
                    ", starring='" + starring + '\'' +
                    ", region='" + region + '\'' +
                    ", showTime='" + showTime + '\'' +
                    ", type='" + type + '\'' +
                    ", poster='" + poster + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", newUpdate='" + newUpdate + '\'' +
                    ", workState='" + workState + '\'' +
                    ", horizontalPoster='" + horizontalPoster + '\'' +
                    ", totalnumber='" + totalnumber + '\'' +
                    ", otherName='" + otherName + '\'' +
                    ", language='" + language + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", director='" + director + '\'' +
                    ", setAddress='" + setAddress + '\'' +
                    ", definition='" + definition + '\'' +
                    ", duration='" + duration + '\'' +
                    ", aid='" + aid + '\'' +
                    ", op='" + op + '\'' +
                    ", detail=" + detail +
                    '}';
        }

        /**
         * One entry inside detail. Its play-link fields are spelled H5playLink, SDKplayLink and
         * APPplayLink, while the outer class uses h5playlink and sdkplaylink, so code copying a
         * link between levels has to map the names by hand.
         */
        public static class DetailBean {
            /**
             * seq is a String; if entries are sorted by it as text, "10" comes before "9", so
             * numeric order needs a parse.
             */
            private String seq;
            private String H5playLink;
            private String SDKplayLink;
            private String APPplayLink;
            private String singletitle;
            private String resourceTime;
            private String singleThumbnails;
            private String poster;
            /**
             * length, like resourceTime, is text and is never converted to a number or time here.
             */
            private String length;
            private String definition;
            private String vid;
            /**
             * op appears on both PptvBean and each DetailBean as independent values; nothing
             * copies one into the other.
             */
            private String op;
            /**
             * Plain int with no range check, defaulting to 0 when unset; readers decide what each
             * value means.
             */
            private int isClick;
            /**
             * Defaults to false. The accessors are isFlag() and setFlag(boolean), so under
             * JavaBeans naming the property is flag, not isFlag.
             */
            private boolean isFlag;

            public String getAPPplayLink() {
                return APPplayLink;
            }

            public String getDefinition() {
                return definition;
            }

            public String getH5playLink() {
                return H5playLink;
            }

            public int getIsClick() {
                return isClick;
            }

            public String getLength() {
                return length;
            }

            public String getOp() {
                return op;
            }

            public String getPoster() {
                return poster;
            }

            public String getResourceTime() {
                return resourceTime;
            }

            public String getSDKplayLink() {
                return SDKplayLink;
            }

            public String getSeq() {
                return seq;
            }

            public String getSingleThumbnails() {
                return singleThumbnails;
            }

            public String getSingletitle() {
                return singletitle;
            }

            public String getVid() {
                return vid;
            }

            public boolean isFlag() {
                return isFlag;
            }

            public void setAPPplayLink(String APPplayLink) {
                this.APPplayLink = APPplayLink;
            }

            public void setDefinition(String definition) {
                this.definition = definition;
            }

            /**
             * Assigns the field without this. because the parameter is named flag and does not
             * shadow isFlag.
             */
            public void setFlag(boolean flag) {
                isFlag = flag;
            }

            /**
             * No this. is needed here either: the parameter h5playLink differs in case from the
             * field H5playLink, and Java names are case-sensitive.
             */
            public void setH5playLink(String h5playLink) {
                H5playLink = h5playLink;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public void setResourceTime(String resourceTime) {
                this.resourceTime = resourceTime;
            }

            public void setSDKplayLink(String SDKplayLink) {
                this.SDKplayLink = SDKplayLink;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setSingleThumbnails(String singleThumbnails) {
                this.singleThumbnails = singleThumbnails;
            }

            public void setSingletitle(String singletitle) {
                this.singletitle = singletitle;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            /**
             * Prints twelve String fields, each as name='value', with an unset field shown as
             * 'null'.
             */
            @Override
            public String toString() {
                return "DetailBean{" +
                        "seq='" + seq + '\'' +
                        ", H5playLink='" + H5playLink + '\'' +
                        ", SDKplayLink='" + SDKplayLink + '\'' +
                        ", APPplayLink='" + APPplayLink + '\'' +
                        ", singletitle='" + singletitle + '\'' +
                        ", resourceTime='" + resourceTime + '\'' +
                        ", singleThumbnails='" + singleThumbnails + '\'' +
                        ", poster='" + poster + '\'' +
                        ", length='" + length + '\'' +
                        ", definition='" + definition + '\'' +
                        ", vid='" + vid + '\'' +
                        ", op='" + op + '\'' +
                        '}';
            }
        }
    }
}
