/*
 * Extends ChannelInfo with a paged video list, series entries and a map of switch items keyed by
 * id. Share permissions and the multi-line list both come from itemMap. An item with a nonzero
 * intValue under 129 or 130 blocks sharing. The comma-separated data under 219 is filtered into a
 * cached list of known line ids. getVideo searches the current video list by each Video's
 * effective vid.
 */
package com.zalnera.unionsdk.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zalnera.sdk.base.utils.ParseUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道详细资料
 */
public class ChannelDetailInfo extends ChannelInfo {

    private static final long serialVersionUID = 1L;

    private int videoListCount;
    private int videoListPageCount;
    private int maxChars;
    private int maxBytes;

    public int denyDownload, defaultSite;

    private ArrayList<Video> videoList = new ArrayList<Video>();
    private boolean videoTitleNumber;

    public String infoid, programNO;

    public List<Series> series = new ArrayList<Series>();

    //默认构造函数
    public ChannelDetailInfo() {
        super();
    }

    public ChannelDetailInfo(int vid) {
        super(vid);
    }


    /**
     * 开关项的配置信息
     */
    private List<Integer> qspList;
    public static final int ITEM_SHARE_APH = 129; //手机上的分享，非0表示关闭，不能分享
    public static final int ITEM_SHARE_APAD = 130; //平板上的分享，非0表示关闭，不能分享
    /**
     * The data of this item holds comma-separated line ids, and getQSPList keeps only the three
     * QSP_ values below.
     */
    public static final int ITEM_QSP_FLAG = 219; //可以多选的线路标记
    public static final int QSP_360 = 1;  //360的线路
    public static final int QSP_YUNFAN = 2;  //云帆的线路
    public static final int QSP_UC = 3;  //UC的线路
    /**
     * Switch items keyed by item id; the share checks and getQSPList read it, and a missing key
     * counts as allowed or unsupported.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Item> itemMap = new HashMap<Integer, Item>();

    public static class Series implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String imgurl;
        public String ftAll;
        public String vid;
        public String vsValue;
        public String vsTitle;
    }

    /**
     * 是否可以在pad上分享
     *
     */
    public boolean canPadShared() {
        // Sharing is allowed unless item 130 exists and has a nonzero intValue; a missing key or a
        // null entry leaves the result true.
        boolean isCanShared = true;
        if (itemMap.containsKey(ITEM_SHARE_APAD)) {
            Item item = itemMap.get(ITEM_SHARE_APAD);
            if (null != item && item.intValue != 0) {
                isCanShared = false;
            }
        }
        return isCanShared;
    }

    /**
     * 是否可以在手机上分享
     *
     */
    public boolean canPhoneShared() {
        // Same rule as canPadShared, but for item 129.
        boolean isCanShared = true;
        if (itemMap.containsKey(ITEM_SHARE_APH)) {
            Item item = itemMap.get(ITEM_SHARE_APH);
            if (null != item && item.intValue != 0) {
                isCanShared = false;
            }
        }
        return isCanShared;
    }

    /**
     * Generic switch item: the share checks read intValue and getQSPList reads data.
     */
    public static class Item implements Serializable {
        private static final long serialVersionUID = -863452191938487979L;
        public int id;
        public int intValue;
        public String data;

        public Item() {

        }
    }

    public int getMaxBytes() {
        return maxBytes;
    }

    public int getMaxChars() {
        return maxChars;
    }

    /**
     * 取得支持的多线路
     *
     * @return 为null或size为0时不支持多线路
     */
    public synchronized List<Integer> getQSPList() {
        // Synchronized, so the list is built and cached under the instance lock; once it is
        // cached, later changes to itemMap are ignored.
        if (null != qspList) return qspList;
        Item item = itemMap.get(ITEM_QSP_FLAG);
        if (null != item && !TextUtils.isEmpty(item.data)) {
            String dataStr = item.data;
            // For example, data "1,3,3,9" yields [1, 3]: the repeat is dropped and 9 is not one of
            // the known ids.
            String[] strs = dataStr.split(",");
            ArrayList<Integer> qsp = new ArrayList<Integer>();
            for (String str : strs) {
                int id = ParseUtil.parseInt(str);
                switch (id) {
                    case QSP_360:
                    case QSP_UC:
                    case QSP_YUNFAN:
                        // Removes duplicates while keeping first-seen order, so the list never
                        // holds more than three entries.
                        if (!qsp.contains(id)) qsp.add(id);
                        break;
                }
            }
            qspList = qsp;
            return qsp;
        }
        // Without the item, or with empty data, nothing is cached and null is returned, so the
        // lookup repeats on the next call; a cached empty list stays empty.
        return qspList;
    }


    /**
     * Compares each Video's getVid in a linear scan; for virtual videos getVid parses virtualID.
     * Returns null when no video matches.
     */
    public Video getVideo(long vid) {
        for (Video video : videoList) {
            if (video.getVid() == vid)
                return video;
        }
        return null;
    }

    public ArrayList<Video> getVideoList() {
        return videoList;
    }

    public int getVideo_list_count() {
        return videoListCount;
    }

    public int getVideo_list_page_count() {
        return videoListPageCount;
    }

    public boolean isVideoTitleNumber() {
        return videoTitleNumber;
    }

    public void setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    public void setVideoList(ArrayList<Video> videoList) {
        // A null argument empties the current list instead of storing null; a non-null list is
        // kept by reference, so the caller's later changes show through.
        if (videoList == null) {
            this.videoList.clear();
            return;
        }
        this.videoList = videoList;
    }

    public void setVideoTitleNumber(boolean videoTitleNumber) {
        this.videoTitleNumber = videoTitleNumber;
    }

    public void setVideo_list_count(int videoListCount) {
        this.videoListCount = videoListCount;
    }

    public void setVideo_list_page_count(int videoListPageCount) {
        this.videoListPageCount = videoListPageCount;
    }

}
