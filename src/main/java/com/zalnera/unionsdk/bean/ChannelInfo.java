/*
 * Serializable, cloneable bean for one channel or program entry: ids, titles, category fields,
 * artwork, play code, flags and assorted stats, mostly behind plain getters and setters. String
 * fields such as title, type, imgurl and playCode start as empty strings, while subtitle, vtype,
 * flagurl, vip and flags start null. The nested enums map sort orders and filter flags to
 * one-letter codes through toString. getSubName combines a channel title with a video title for
 * display.
 */
package com.zalnera.unionsdk.bean;

import android.text.TextUtils;

import com.zalnera.sdk.base.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 默认的分页加载的频道信息
 */
public class ChannelInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private long fid;  //父频道ID
    private long metaId;
    private long pid;

    /**
     * 子频道
     */
    private String subChannel = "";
    private String playCode = "";

    private String title = "";
    private String subtitle;

    /**
     * 视频分类
     */
    private String type = "", catalog = "", director = "", act = "", year = "", area = "";

    /**
     * 海报缩略图
     */
    private String imgurl = "";

    /**
     * 视频的Vid
     */
    private long vid;

    /**
     * 加载搜索结果,格式区分
     */
    public enum SEARCH_TYPE {
        /**
         * 无符号
         */
        SEARCH_TYPE_NO,
        /**
         * 空格分开
         */
        SEARCH_TYPE_STRING,
        /**
         * #分开，#前面的为#后面的第一个字符的拼写，如 你好#n哪好#l好你#h
         */
        SEARCH_TYPE_FIRSTCHRACTOR,
        /**
         * 算法分词
         */
        SEARCH_TYPE_SMART
    }


    /**
     * 频道排序方式
     */
    public enum CHANNEL_SORT {
        /**
         * 标准
         */
        SORT_STADARD,
        /**
         * 时间
         */
        SORT_DATE,
        /**
         * 历史人气
         */
        SORT_RANK_LONG,
        /**
         * 实时人气
         */
        SORT_RANK_SHORT,
        /**
         * 名称
         */
        SORT_NAME,
        /**
         * 评分
         */
        SORT_RATE;

        /**
         * Overridden so string concatenation yields the letter code; SORT_STADARD and
         * SORT_RANK_LONG both give "h", so a code cannot be mapped back to a single constant.
         */
        public final String toString() {
            switch (this) {
                case SORT_DATE:
                    return "n";
                case SORT_RANK_LONG:
                    return "h";
                case SORT_RANK_SHORT:
                    return "t";
                case SORT_NAME:
                    return "a";
                case SORT_RATE:
                    return "g";
                case SORT_STADARD:
                default:
                    return "h";
            }
        }
    }

    /**
     * 频道过滤条件
     */
    public enum CHANNEL_FILTER_FLAG {
        /**
         * 高清
         */
        FLAG_HD,
        /**
         * 视频评分
         */
        FLAG_RATE,
        /**
         * 有新
         */
        FLAG_NEWUPDATE,
        /**
         * BD
         */
        FLAG_BD,
        /**
         * 3D
         */
        FLAG_3D,
        /**
         * 预告
         */
        FLAG_TRAILER,
        /**
         * NG
         */
        FLAG_BLOOPER,
        /**
         * 枪版
         */
        FLAG_CAM;

        /**
         * FLAG_HD gives "h", the same as the default branch; every other constant has its own
         * letter.
         */
        public final String toString() {
            switch (this) {
                case FLAG_RATE:
                    return "r";
                case FLAG_NEWUPDATE:
                    return "n";
                case FLAG_BD:
                    return "b";
                case FLAG_3D:
                    return "d";
                case FLAG_TRAILER:
                    return "p";
                case FLAG_BLOOPER:
                    return "f";
                case FLAG_CAM:
                    return "v";
                case FLAG_HD:
                default:
                    return "h";
            }
        }
    }

    /**
     * Filled by setFlags, either directly or by splitting a pipe-separated string.
     */
    private String[] flags;

    private String vtype;

    /**
     * 立即更新
     */
    public int upHot;

    /**
     * 立即更新绝对化
     */
    public int upHotAbsolute;

    public int contype;

    /**
     * 时长，单位秒
     */
    public int durationSecond;

    /**
     * 默认码流
     */
    public String vt;

    /**
     * 全部码流信息
     */
    public int ftAll;

    /**
     * 封面标识
     */
    private String flagurl;

    public int pay;

    public String vsTitle;
    public String vsValue;
    public int virtualStatus;

    private int bitrate;
    private Playlink2 playlink2;
    private int pv;
    private int recType; //扩展数据类型
    private String recTypeInfo; //扩展数据信息
    private String vip; //vip tag

    private int state = 0;

    private int totalstate = 0;

    /**
     * 注释
     */
    private String note = "";

    private double mark = 0.0;

    private String hot = "";

    /**
     * 分辨率
     */
    private String resolution = "";

    /**
     * 缩略图
     */
    private String sloturl = "";

    /**
     * 时长
	 */
    private float duration = 0.0f;

    /**
     * 更新说明
     */
    private String content = "";

    /**
     * 分辨宽度
     */
    private double width = 0.0;

    /**
     * 分辨高度
     */
    private double height = 0.0;

    public String onlineTime = "";

    public String recid;
    /**
     * getCataId returns this when non-null and otherwise falls back to type.
     */
    public String cataId;
    public String recIcon;

    public boolean mIsCloudPlay = false;


    /**
     * Plain holder with id, title, pTitle and pid; properties holds a list of these and is null
     * until assigned.
     */
    public static class Property {
        public int id;
        public String title;
        public String pTitle;
        public int pid;
    }

    public ArrayList<Property> properties;

    public int pv7;

    /**
     * Leaves vid and the numeric ids at 0 and the other fields at their declared defaults.
     */
    public ChannelInfo() {

    }

    public ChannelInfo(long vid) {
        this.vid = vid;
    }

    /**
     * Builds a display name from a channel and one of its videos. For type "2" or "3" the video
     * title is parsed as an episode number, so title "05" under channel "Show" gives "Show(第5集)".
     * A non-numeric or null title throws NumberFormatException, which is caught and logged before
     * falling through to the plain rules. A null video title gives "", equal titles give the
     * channel title once, and otherwise the two are joined with no separator ("Show" and "Extra"
     * give "ShowExtra"). With only one argument non-null, its title is returned as is; with
     * neither, "".
     */
    public static final String getSubName(ChannelInfo channel, Video video) {
        if (channel != null && video != null) {
            try {
                if ("2".equals(channel.getType()) || "3".equals(channel.getType())) {
                    int playlistNum = Integer.parseInt(video.getTitle());
                    return channel.getTitle() + "(第" + playlistNum + "集)";
                }
            } catch (Exception e) {
                LogUtils.error(e.toString());
            }
            if (video.getTitle() == null) {
                return "";
            } else if (video.getTitle().equals(channel.getTitle())) {
                return channel.getTitle();
            } else {
                return channel.getTitle() + video.getTitle();
            }
        } else if (channel != null) {
            return channel.getTitle();
        } else if (video != null) {
            return video.getTitle();
        }

        return "";
    }

    /**
     * Shallow copy through Object.clone: the copy shares flags, playlink2 and properties with the
     * original. The catch cannot trigger, because the class implements Cloneable.
     */
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
        return copy;
    }

    /**
     * fid, metaId and pid use fluent accessor pairs: the no-argument form reads, and the
     * one-argument form sets the value and returns this for chaining, e.g. new
     * ChannelInfo(1).fid(2).pid(3).
     */
    public long fid() {
        return fid;
    }

    public ChannelInfo fid(long mId) {
        fid = mId;
        return this;
    }

    public String getAct() {
        return act;
    }

    public String getArea() {
        return area;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Falls back to getType only when cataId is null; an empty cataId is returned as is.
     */
    public String getCataId() {
        if (cataId != null) {
            return cataId;
        } else {
            return getType();
        }
    }

    public String getCatalog() {
        return catalog;
    }

    public String getContent() {
        return content;
    }

    public String getDirector() {
        return director;
    }

    /**
     * The float is truncated toward zero, so 125.9 becomes 125.
     */
    public int getDuration() {
        return (int) (duration);
    }

    /**
     * Returns the stored array itself, so changes to it affect this object.
     */
    public String[] getFlags() {
        return flags;
    }

    public String getFlagurl() {
        return flagurl;
    }

    public double getHeight() {
        return height;
    }

    public String getHot() {
        return hot;
    }

    public String getImgurl() {
        return imgurl;
    }

    public double getMark() {
        return mark;
    }

    public String getNote() {
        return note;
    }

    public String getPlayCode() {
        return playCode;
    }

    public Playlink2 getPlaylink2() {
        return playlink2;
    }

    public int getPv() {
        return pv;
    }

    public int getRecType() {
        return recType;
    }

    public String getRecTypeInfo() {
        return recTypeInfo;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSloturl() {
        return sloturl;
    }

    public int getState() {
        return state;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalstate() {
        return totalstate;
    }

    public String getType() {
        return type;
    }

    public long getVid() {
        return this.vid;
    }

    public String getVip() {
        return vip;
    }

    public String getVtype() {
        return vtype;
    }

    public double getWidth() {
        return width;
    }

    public String getYear() {
        return year;
    }

    public long metaId() {
        return metaId;
    }

    public ChannelInfo metaId(long cId) {
        metaId = cId;
        return this;
    }

    public long pid() {
        return pid;
    }

    public ChannelInfo pid(long id) {
        pid = id;
        return this;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Accepts fractional values, but getDuration returns them truncated to an int.
     */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * Splits on a literal pipe, escaped because split takes a regex: "hd|3d" gives ["hd", "3d"]. A
     * null or empty string leaves the previous flags unchanged instead of clearing them.
     */
    public void setFlags(String flags) {
        if (!TextUtils.isEmpty(flags)) {
            this.flags = flags.split("\\|");
        }
    }

    /**
     * Stores the array by reference; null is accepted here, unlike in the string overload.
     */
    public void setFlags(String[] flags) {
        this.flags = flags;
    }

    public void setFlagurl(String flagurl) {
        this.flagurl = flagurl;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setMark(double mark) {
        this.mark = mark;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setPlaylink2(Playlink2 playlink2) {
        this.playlink2 = playlink2;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public void setRecTypeInfo(String recTypeInfo) {
        this.recTypeInfo = recTypeInfo;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSloturl(String sloturl) {
        this.sloturl = sloturl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalstate(int totalstate) {
        this.totalstate = totalstate;
    }

    /**
     * getCataId falls back to this value while cataId is null, and getSubName reads it to decide
     * whether to parse an episode number.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Prints only vid and type, e.g. {vid: 7, type: 2}.
     */
    public String toString() {
        return "{" + "vid: " + vid + ", type: " + type + "}";
    }
}
