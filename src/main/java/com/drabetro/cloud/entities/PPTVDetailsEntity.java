/*
 * Serializable data object for one video details record. The top level carries ids, play links, a
 * thumbnail and counters, and pptv holds a PptvBean with program metadata whose detail list gives
 * one DetailBean per entry. Each class only stores what its setters receive and returns it
 * unchanged from its getters, with no validation, parsing or copying, so the list handed to
 * setDetail is the same list getDetail returns. All three classes implement Serializable, so the
 * whole graph serializes as long as the List implementation passed to setDetail is serializable
 * too.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/*
 * PPTV列表内容页实体类
 * */
public class PPTVDetailsEntity implements Serializable {

    private String id;
    /**
     * appid and type are Strings here, while PPTVMoreEntity.ListsBean keeps both as ints; nothing
     * converts between the two shapes.
     */
    private String appid;
    private String title;
    private String type;
    private String vid;
    /**
     * A ppid field also exists on PptvBean and on each DetailBean; this class keeps the three
     * separate and never copies one into another.
     */
    private String ppid;
    private String description;
    /**
     * Two play links are kept in separate fields; nothing here picks between them, so callers
     * decide which one to use.
     */
    private String h5playlink;
    private String sdkplaylink;
    private String thumb;
    private String url;
    /**
     * pv is an int while virtual_pv is a String, so a missing pv reads 0 but a missing virtual_pv
     * reads null, and readers must handle the two defaults differently.
     */
    private int pv;
    private String virtual_pv;
    /**
     * Another int counter that starts at 0 and changes only through setClick_pv.
     */
    private int click_pv;
    /**
     * virtual_digg and shares are Strings even though digg is an int, so any arithmetic on them
     * needs the caller to null-check and parse first.
     */
    private String virtual_digg;
    private String shares;
    private int digg;
    /**
     * Stays null until setPptv is called, so a chain like getPptv().getDetail() throws
     * NullPointerException on an object where only the top-level fields were set.
     */
    private PptvBean pptv;
    /**
     * Plain text; nothing in this class compares, parses or checks it.
     */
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

    public String getPpid() {
        return ppid;
    }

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

    public void setPpid(String ppid) {
        this.ppid = ppid;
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
     * Lists every field except ppid. String fields are wrapped in quotes, so null prints as
     * 'null', and unset ints print as 0. The pptv part uses the Object.toString that PptvBean
     * inherits, giving the class name, @ and a hex hash code, or pptv=null when unset.
     */
    @Override
    public String toString() {
        return "PPTVDetailsEntity{" +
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
     * Program-level metadata. Every field is a String except data, which is another PptvBean, and
     * detail, a list of DetailBean. Values such as seriesCount, currentNum and score stay text, so
     * comparing them compares strings unless the caller parses them first.
     */
    public static class PptvBean implements Serializable {

        private String ppid;
        private String actor;
        /**
         * A self-typed field, so a PptvBean can wrap one more PptvBean, and a chain ends where
         * data is null; nothing here limits how deep that chain goes.
         */
        private PptvBean data;
        private String infoID;
        private String name;
        private String totalnumber;
        private String programType;
        /**
         * updateTime and publishTime are unparsed text, so ordering by them is lexical and matches
         * time order only when every value uses the same fixed-width format.
         */
        private String updateTime;
        /**
         * free, offline, status and workState are Strings rather than booleans, so any test on
         * them must compare text and handle null.
         */
        private String free;
        private String director;
        private String publishTime;
        private String seriesCount;
        private String programcategory;
        private String currentNum;
        private String newUpdate;
        private String score;
        private String status;
        private String programType2;
        private String seriesCode;
        private String offline;
        private String workState;
        private String language;
        private String eleaseYear;
        private String country;
        private String cover;
        private String horCover;
        private String description;
        /**
         * Null until setDetail runs; a null list and an empty list stay distinct, and callers must
         * check for both.
         */
        private List<DetailBean> detail;

        public String getActor() {
            return actor;
        }

        public String getCountry() {
            return country;
        }

        public String getCover() {
            return cover;
        }

        public String getCurrentNum() {
            return currentNum;
        }

        public PptvBean getData() {
            return data;
        }

        public String getDescription() {
            return description;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getDirector() {
            return director;
        }

        public String getEleaseYear() {
            return eleaseYear;
        }

        public String getFree() {
            return free;
        }

        public String getHorCover() {
            return horCover;
        }

        public String getInfoID() {
            return infoID;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public String getNewUpdate() {
            return newUpdate;
        }

        public String getOffline() {
            return offline;
        }

        public String getPpid() {
            return ppid;
        }

        public String getProgramType() {
            return programType;
        }

        public String getProgramType2() {
            return programType2;
        }

        public String getProgramcategory() {
            return programcategory;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getScore() {
            return score;
        }

        public String getSeriesCode() {
            return seriesCode;
        }

        public String getSeriesCount() {
            return seriesCount;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalnumber() {
            return totalnumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getWorkState() {
            return workState;
        }

        public void setActor(String actor) {
            this.actor = actor;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCurrentNum(String currentNum) {
            this.currentNum = currentNum;
        }

        public void setData(PptvBean data) {
            this.data = data;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stores the reference without copying, so later changes to the caller's list also show up
         * through getDetail.
         */
        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setDirector(String director) {
            this.director = director;
        }

        public void setEleaseYear(String eleaseYear) {
            this.eleaseYear = eleaseYear;
        }

        public void setFree(String free) {
            this.free = free;
        }

        public void setHorCover(String horCover) {
            this.horCover = horCover;
        }

        public void setInfoID(String infoID) {
            this.infoID = infoID;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewUpdate(String newUpdate) {
            this.newUpdate = newUpdate;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }

        public void setPpid(String ppid) {
            this.ppid = ppid;
        }

        public void setProgramType(String programType) {
            this.programType = programType;
        }

        public void setProgramType2(String programType2) {
            this.programType2 = programType2;
        }

        public void setProgramcategory(String programcategory) {
            this.programcategory = programcategory;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSeriesCode(String seriesCode) {
            this.seriesCode = seriesCode;
        }

        public void setSeriesCount(String seriesCount) {
            this.seriesCount = seriesCount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalnumber(String totalnumber) {
            this.totalnumber = totalnumber;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWorkState(String workState) {
            this.workState = workState;
        }

        /**
         * One playable entry of the program, held as Strings plus an int isClick and a boolean
         * isFlag. Those two start at 0 and false on a new instance and change only through
         * setIsClick and setFlag.
         */
        public static class DetailBean implements Serializable {

            private String vip;
            /**
             * An int rather than a boolean, so any integer value is accepted and returned exactly
             * as stored.
             */
            private int isClick;
            private String ppid;
            private String op;
            private String updateTime;
            /**
             * Three play links, playLink, APPplayLink and SDKplayLink, are kept apart. Their
             * accessors keep the upper-case prefixes exactly, as getAPPplayLink and
             * getSDKplayLink.
             */
            private String playLink;
            private String definition;
            private String duration;
            private String APPplayLink;
            private String SDKplayLink;
            private String singleThumbnails;
            private String singletitle;
            /**
             * Held as a String, so sorting entries on seq is lexical: "10" sorts before "9" unless
             * the caller parses the values to numbers.
             */
            private String seq;
            /**
             * The accessors are isFlag() and setFlag(boolean), so under JavaBeans naming the
             * property is called flag, while the field itself is isFlag.
             */
            private boolean isFlag;

            public String getAPPplayLink() {
                return APPplayLink;
            }

            public String getDefinition() {
                return definition;
            }

            public String getDuration() {
                return duration;
            }

            public int getIsClick() {
                return isClick;
            }

            public String getOp() {
                return op;
            }

            public String getPlayLink() {
                return playLink;
            }

            public String getPpid() {
                return ppid;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public String getVip() {
                return vip;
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

            public void setDuration(String duration) {
                this.duration = duration;
            }

            /**
             * No this. prefix is needed because the parameter name flag does not shadow the field
             * isFlag.
             */
            public void setFlag(boolean flag) {
                isFlag = flag;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public void setPlayLink(String playLink) {
                this.playLink = playLink;
            }

            public void setPpid(String ppid) {
                this.ppid = ppid;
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

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            /**
             * Includes all fourteen DetailBean fields. It starts with seq and the three links and
             * ends with isFlag and isClick. For a bean where only seq was set it prints
             * DetailBean{seq='1', playLink='null', ..., isFlag=false, isClick=0}.
             */
            @Override
            public String toString() {
                return "DetailBean{" +
                        "seq='" + seq + '\'' +
                        ", playLink='" + playLink + '\'' +
                        ", SDKplayLink='" + SDKplayLink + '\'' +
                        ", APPplayLink='" + APPplayLink + '\'' +
                        ", singletitle='" + singletitle + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", singleThumbnails='" + singleThumbnails + '\'' +
                        ", duration='" + duration + '\'' +
                        ", definition='" + definition + '\'' +
                        ", vip='" + vip + '\'' +
                        ", ppid='" + ppid + '\'' +
                        ", op='" + op + '\'' +
                        ", isFlag=" + isFlag +
                        ", isClick=" + isClick +
                        '}';
            }
        }
    }
}
