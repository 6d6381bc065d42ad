/*
 * Holds the parsed play information for one item: channel details, server entries, drag segments,
 * logo, image and several lists of resolution variants. The lookup methods pick one ChannelItem by
 * matching a resolution string against whichever source applies. getItem chooses by channel.vt,
 * using the file list for "3" and the channel stream list for "4" or "5". getMt tries the web
 * channel list first, then the top-level Stream map, then Vod2. All fields are public and mutable,
 * and the lookups return null or 0 when the part they need is absent.
 */
package com.zalnera.sdk.base.model.playinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BoxPlay2 implements Serializable{
    private static final long serialVersionUID = 3932606927980147718L;
    public String error;
    public String type;
    public String vvid;
    public String sv;
    public Channel channel;
    public String startTime;
    public String endTime;
    public Logo logo;
    public String default_display;
    public Image image;
    public String boxPlayType;
    public com.zalnera.sdk.base.model.playinfo.Stream stream;
    public Vod2 vod2;
    public long boxplayRequestTime;
    public String pay;
    /**
     * The lists and the Resolution start out empty rather than null, so the loops below can
     * iterate them without a null check.
     */
    public List<Dt> dtList = new ArrayList<Dt>();
    public Resolution resolutions = new Resolution();
    public List<ChannelItem> oldResolutions = new ArrayList<ChannelItem>();
    public boolean isWebChannel=false;
    public String uh;
    public int resourceType = 0;
    public List<Drag> dragList = new ArrayList<Drag>();
    public List<Programs> programList = new ArrayList<Programs>();
    public List<LangItem> langList = new ArrayList<LangItem>();
    public static final int FT_UNKNOWN = -1;
    public static final int FT_LOW = 0;
    public static final int FT_DVD = 1;
    public static final int FT_HD = 2;
    public static final int FT_BD = 3;
    public static final int FT_BASELINE = 5;

    public static final String ERROR_LACK = "100";
    public static final String ERROR_UNKNOWN_HOST = "101";
    public static final String ERROR_CONNECT = "102";
    public static final String ERROR_CONNECT_VIRTUAL = "103";
    public static final String ERROR_OTHER = "105";
    public static final String ERROR_PARSE = "106";
    public static final String ERROR_PLAYLINK = "107";
    public static final String ERROR_DETAIL = "108";

    public static final String TYPE_DEVICE_PHONE = "phone.android";
    public static final String TYPE_DEVICE_TV = "tv.android";
    public static final String TYPE_DEVICE_PAD = "pad.android";
    public static final String TYPE_VIP = ".vip";
    public static final String TYPE_CLOUD = ".cloudplay";
    public static final String TYPE_DLNA = "dlnapptv";

    /**
     * Returns the Dt whose ft, written as a decimal string, equals type; for example "2" matches a
     * Dt with ft 2. When nothing matches, or type is null, it falls back to the first entry, so
     * null comes back only when dtList is empty.
     */
    public Dt getDt(String type) {
        if (!dtList.isEmpty()) {
            for (Dt dt : dtList)
                if (type != null && type.equals(String.valueOf(dt.ft)))
                    return dt;
            return dtList.get(0);
        }
        return null;
    }

    /**
     * Returns the time of the first point item typed END_TYPE, or 0 when the channel, its point or
     * such an item is missing; getStartTime works the same way with START_TYPE.
     */
    public int getEndTime() {
        if (channel != null)
            if (channel.point != null)
                for (Channel.Point.Item item : channel.point.itemList)
                    if (Channel.Point.Item.END_TYPE.equals(item.type))
                        return item.time;
        return 0;
    }

    /**
     * Returns the first file item whose resolution equals the argument; a null resolution never
     * matches.
     */
    public ChannelItem getFileItem(String resolution) {
        if (channel != null)
            if (channel.file != null)
                for (ChannelItem item : channel.file.itemList)
                    if ((resolution != null) && (resolution.equals(item.getResolution())))
                        return item;
        return null;
    }

    /**
     * Dispatches on the channel's vt: "3" searches channel.file, while "4" and "5" search
     * channel.stream; any other vt, including null, gives null.
     */
    public ChannelItem getItem(String resolution) {
		if (this.channel == null) {
			return null;
		}
		if (Channel.VT_PPVOD.equals(channel.vt)) {
			return getFileItem(resolution);
		}
		if (Channel.VT_ZALNERA2.equals(channel.vt) || Channel.VT_ZALNERA2VOD.equals(channel.vt)) {
			return findStreamItem(resolution);
		}
		return null;
	}

    /**
     * Joins the resolutions of oldResolutions with no separator, so "1" and "2" give "12", and an
     * empty list gives "". A null resolution is appended as the text "null".
     */
    public String getMtListString() {
        String mtList = "";
        for (ChannelItem item : oldResolutions)
            mtList += item.getResolution();
        return mtList;
    }

    public String getRawXML() {
        return rawXML;
    }

    public int getStartTime() {
        if (channel != null)
            if (channel.point != null)
                for (Channel.Point.Item item : channel.point.itemList)
                    if (Channel.Point.Item.START_TYPE.equals(item.type))
                        return item.time;
        return 0;
    }

    /**
     * Only resourceType 4 counts as live, and the default of 0 is not live.
     */
    public boolean isLive() {
        return resourceType == 4;
    }

    public boolean isZalneRa2() {
        if (channel != null)
            return Channel.VT_ZALNERA2.equals(channel.vt);
        return false;
    }

    public boolean isPPVod() {
        if (channel != null)
            return Channel.VT_PPVOD.equals(channel.vt);
        return false;
    }

    /**
     * isWebChannel takes precedence even when stream or vod2 hold data. Only the Stream path reads
     * extype.
     */
    public ChannelItem getMt(String mt, String extype) {
		if (isWebChannel) {
			return findWebChannelItem(mt);
		} else { // 新云
			// The check counts map keys and not items. A Stream holding only keys other than
			// "rtmp" and "live2" therefore returns null without falling back to vod2.
			if (stream != null && stream.streams.size() > 0) {
				return getPPYUNLiveItem(mt, extype, null);
			} else if (vod2 != null && vod2.mts.size() > 0) {
				return getPPYUNVodItem(mt, extype);
			} else {
				return null;
			}
		}
	}
    
    
    public static class LangItem implements Serializable {
        private static final long serialVersionUID = 6242079179040480464L;
        public String langtitle;
        public String langcid;
    }

    public static class Programs implements Serializable {
        private static final long serialVersionUID = 9095706344068432633L;

        public String sectionId;
        public String liveEndTime;
    }

    public static class Drag implements Serializable {
        private static final long serialVersionUID = -538628760893825656L;

        public int ft;

        public List<Sgm> sgmList = new ArrayList<Sgm>();

        public static class Sgm implements Serializable {
            private static final long serialVersionUID = -6622951968111042800L;
            public String dur;
            public String fs;
            public String hl;
            public String no;
        }
    }

    public static class Dt implements Serializable {
        private static final long serialVersionUID = -4786090718311781014L;
        public String sh;
        public String st;
        public String port;
        public String k;
        public int ft;
        public String bh;
        public String bwt;
        public List<ChannelItem> itemList = new ArrayList<ChannelItem>();
    }

    public static class Image implements Serializable {
        /**
         * The pattern takes one string and then four integers, in that order, and String.format
         * throws if the argument types do not fit.
         */
        public static final String IMAGE_URL = "http://panoimage.example/0/%s_%d_%dx%d_0_%d.jpg";
        private static final long serialVersionUID = 932802237016356966L;
        public int i;
        public int h;
        public int c;
        public int r;
    }

    public static class Logo implements Serializable {
        private static final long serialVersionUID = -1388270783031925232L;
        public Map<String, String> urlMap = new HashMap<String, String>();
        public String logoUrl;
        public String align;
        public double width;
        public double ax;
        public double ay;

        /**
         * These are compared as exact strings; left_bottom has an underscore and the other three
         * do not.
         */
        public static final String ALIGN_RIGHTTOP = "righttop";
        public static final String ALIGN_LEFTBOTTOM = "left_bottom";
        public static final String ALIGN_LEFTTOP = "lefttop";
        public static final String ALIGN_RIGHTBOTTOM = "rightbottom";

        public static final String URL_EXT_PNG = "png";
    }

    /**
     * Unlike the public fields, this field is reached only through getRawXML and setRawXML.
     */
    private String rawXML;

    public static class Channel implements Serializable {
        /**
         * These vt codes drive getItem, isPPVod and isZalneRa2; isZalneRa2 is true only for "4"
         * and not for "5".
         */
        public static final String VT_PPVOD = "3";
        public static final String VT_ZALNERA2 = "4";
        public static final String VT_ZALNERA2VOD = "5";
        
        public String id;
        public String nm;
        public int dur;
        public int fd;
        public int fdn;
        public String pno;
        public int pt;
        public String mv;
        public String sectionId;
        public String vt;
        public long serverTime = 0;
        public String share_slogan;
        public Point point;
        public File file;
        public Stream stream;

        public static class File implements Serializable {

            private static final long serialVersionUID = -2772810467001303072L;
            public int cur;
            public List<ChannelItem> itemList = new ArrayList<ChannelItem>();
        }

        public static class Point implements Serializable {
            private static final long serialVersionUID = -3250391857943511876L;

            public static class Item implements Serializable {
                private static final long serialVersionUID = -2331832431070549217L;
                /**
                 * getStartTime and getEndTime match these type codes, and the matching item's time
                 * is returned unchanged.
                 */
                public static final String START_TYPE = "1";
                public static final String END_TYPE = "2";
                public String type;
                public int time;
                public String title;
            }

            public ArrayList<Item> itemList = new ArrayList<Item>();
        }

        /**
         * This class is separate from the top-level Stream: it keeps one flat list, which
         * findStreamItem searches, instead of a map keyed by kind.
         */
        public static class Stream implements Serializable {
            private static final long serialVersionUID = 4529624840585079521L;
            // 波段列表
            public List<ChannelItem> itemList = new ArrayList<ChannelItem>();
            public String interval;
            public String jump;
            public String delay;
            public int cft;
        }
    }

    /**
     * Searches vod2.mts in order and returns the first item whose resolution equals rid; a null
     * rid never matches.
     */
    public ChannelItem getPPYUNVodItem(String rid, String extype) {
        if (vod2 != null && vod2.mts != null) {
            for (int i = 0; i < vod2.mts.size(); i++) {
                ChannelItem channelItem = vod2.mts.get(i);
                if (rid != null && rid.equals(channelItem.getResolution())) {
                    return channelItem;
                }
            }
        }
        return null;
    }

    /**
     * An extype of "rtmp" selects the "rtmp" list, and any other value, null included, selects
     * "live2". A missing key gives null, and the first item whose resolution equals rid wins.
     */
    public ChannelItem getPPYUNLiveItem(String rid, String extype, String value) {
        if (stream != null) {
            List<ChannelItem> channelList;
            if ("rtmp".equals(extype)) {
                channelList = stream.streams.get("rtmp");
            } else {
                channelList = stream.streams.get("live2");
            }
            if (channelList != null) {
                for (int i = 0; i < channelList.size(); i++) {
                    ChannelItem channelItem = channelList.get(i);
                    if (rid != null && rid.equals(channelItem.getResolution())) {
                        return channelItem;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Returns the first item in channel.stream whose resolution equals mt; a null mt or a missing
     * stream gives null.
     */
    private ChannelItem findStreamItem(String mt) {
        if (channel != null && channel.stream != null)
            for (ChannelItem item : channel.stream.itemList)
                if ((mt != null) && (mt.equals(item.getResolution())))
                    return item;
        return null;
    }

    /**
     * isWebChannel is checked again here, so calling this for a non-web channel gives null. Items
     * with a null resolution are skipped, which means a null mt never matches.
     */
    private ChannelItem findWebChannelItem(String mt) {
        if (isWebChannel)
            for (ChannelItem item : oldResolutions)
                if ((item.getResolution() != null) && (item.getResolution() == mt || item.getResolution().equals(mt)))
                    return item;
        return null;
    }

    public void setRawXML(String rawXML) {
        this.rawXML = rawXML;
    }
}
