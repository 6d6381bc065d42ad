/*
 * Models a playback response (status code, message, user and service info, and a nested data tree)
 * and answers questions about which streams it offers. The data's respType decides where
 * getBitStreamList and getFts take streams from: 3 makes them return null, 2 reads pull URLs under
 * media's resourceBean, 1 reads the flat vodItemList, and otherwise they read the resourceInfo
 * item list. Most getters walk the tree with a null check at every level and return a fixed
 * default (0, -1, null or "") when a level is missing. filterRtmp edits the resourceInfo item list
 * in place, so calling it first changes what the ft lookups and stream lists see. The nested beans
 * are plain holders that the outer class reads, sometimes through getters and sometimes through
 * their private fields directly.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import android.text.TextUtils;

import com.mivaro.oneplayer.utils.ParseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Instances are filled through the setters or by writing the public string fields, then queried.
 * No method here checks that the tree agrees with respType, so each query decides for itself which
 * branch of the tree to read.
 */
public class BoxPlayInfo {

    /**
     * No method of this class reads START_TYPE or END_TYPE.
     */
    public static final int START_TYPE = 1;
    public static final int END_TYPE = 2;
    /**
     * These ERROR_ codes are private and no method in this class reads them; payErrorCode below
     * holds the same seven values as an array.
     */
    private static final int ERROR_USER_NUM_NULL = 301;
    private static final int ERROR_USER_NOT_BUY = 302;
    private static final int ERROR_USER_OUT_OF_TIME = 303;
    private static final int ERROR_VIP_EXCEPTION = 304;
    private static final int ERROR_TOKEN_ERROR = 305;
    private static final int ERROR_LIVE_ERROR = 306;
    private static final int ERROR_VIP_ERROR = 399;
    /**
     * Suffixes appended by getType; TYPE_DEVICE_PHONE is a base type rather than a suffix, so
     * getType(TYPE_DEVICE_PHONE, true, true) yields "phone.android.download.vip".
     */
    public static final String TYPE_VIP = ".vip";
    public static final String TYPE_DEVICE_PHONE = "phone.android";
    public static final String TYPE_DOWNLOAD = ".download";
    /**
     * Static and not final, and not read by any method here; its elements are the seven ERROR_
     * values in ascending order.
     */
    private static int[] payErrorCode = new int[]{301, 302, 303, 304, 305, 306, 399};
    /**
     * 用户状态
     */
    private UserInfoBean userInfo;
    /**
     * 请求结果状态码
     */
    private int code;
    /**
     * 返回数据
     */
    private DataBean data;
    /**
     * 请求结果信息
     */
    private String message;
    /**
     * 播放链接
     */
    public String playUrl;
    /**
     * 原始播放链接
     */
    public String rawPlayString;

    /**
     * Public like playUrl and rawPlayString; no method in this class reads or writes it, so its
     * content depends entirely on the code that fills this object.
     */
    public String resourceJsonStr;
    /**
     * 鉴权返回时间
     */
    private ServiceInfoBean serviceInfo;

    /**
     * 获取播放url的类型，用一个字符串表示，按需追加 .download 与 .vip 后缀
     *
     * @param linkType 基础类型
     * @param support 是否追加 .download
     * @param vip 是否是vip播放
     */
    public static String getType(String linkType, boolean support, boolean vip) {

        // Suffix order is fixed, with .download always before .vip: "phone.android" with only vip
        // gives "phone.android.vip". String concatenation turns a null linkType into "null", so
        // (null, true, false) gives "null.download". With both flags false the argument comes back
        // unchanged, null included.
        if (support) {
            linkType += TYPE_DOWNLOAD;
        }

        if (vip) {
            linkType += TYPE_VIP;
        }
        return linkType;
    }

    /**
     * 过滤rtmp
     */
    public void filterRtmp() {
        // Removes every item whose protocol equals "rtmp" ignoring case, so "RTMP" goes too. The
        // removal edits the list held by resourceInfo itself, so later calls to getBitStreamList,
        // getFts, getDrmItem, getResourceItem, getProtocol, getMtbyFt and getFtbyMt no longer see
        // those items. Call it before building stream choices if rtmp entries must not be offered.
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            if (itemBeans.size() > 0) {
                // Removal goes through the iterator because calling remove on a list such as
                // ArrayList inside a for-each loop makes the next step throw
                // ConcurrentModificationException.
                Iterator<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> iterator = itemBeans.iterator();
                while (iterator.hasNext()) {
                    DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean = iterator.next();
                    // The literal is the receiver, so an item with a null protocol compares false
                    // and is kept instead of throwing.
                    if ("rtmp".equalsIgnoreCase(itemBean.getProtocol())) {
                        iterator.remove();
                    }
                }

            }
        }
    }

    /**
     * Builds one BitStream per source stream, picking the source in a fixed order: playlist
     * responses get null, live pull responses use pullUrlsBeanList, respType 1 uses vodItemList,
     * and the rest use the resourceInfo items. null is also returned when no branch applies. Each
     * branch sets only the BitStream fields its source has, so pull streams leave fileSize and rid
     * unset. A new list is built on every call.
     */
    public ArrayList<BitStream> getBitStreamList() {
        if (isPlayUrlList()) {
            // Checked first, so respType 3 yields null even when other parts of the tree hold
            // streams.
            return null;
        } else if (isPullUrl() && getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceBean() != null
                && getData().getProgram().getMedia().getResourceBean().getData() != null
                && getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList() != null) {
            // The pull entry's order becomes the BitStream ft, the same number getFts reports and
            // getPullUrlByOrder matches against.
            ArrayList<BitStream> streamList = new ArrayList<>();
            List<DataBean.ProgramBean.MediaBean.ResourceBean.Data.PullUrlsBean> pullUrlsBeans =
                    getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList();
            for (DataBean.ProgramBean.MediaBean.ResourceBean.Data.PullUrlsBean pullUrlsBean : pullUrlsBeans) {
                BitStream bitStream = new BitStream();
                // Null entries are dropped, not kept as blanks, so this list can be shorter than
                // pullUrlsBeanList while getFts keeps a 0 in that slot; positions in the two
                // results then differ.
                if (pullUrlsBean != null) {
                    bitStream.ft = pullUrlsBean.getOrder();
                    bitStream.ftName = pullUrlsBean.getName();
                    bitStream.bitrate = pullUrlsBean.getBitrate();
                    bitStream.format = pullUrlsBean.getFormat();
                    streamList.add(bitStream);
                }
            }
            return streamList;
        } else if (isChannelWebId()) {
            // The respType 1 branch sets only ft and fileSize; fileSize is held as a string in
            // VodItem and goes through ParseUtil.parseLong here.
            ArrayList<BitStream> streamList = new ArrayList<>();
            List<DataBean.VodItem> vodItemList = getData().getVodItemList();
            for (DataBean.VodItem vodItem : vodItemList) {
                BitStream bitStream = new BitStream();
                bitStream.ft = vodItem.ft;
                bitStream.fileSize = ParseUtil.parseLong(vodItem.fileSize);
                streamList.add(bitStream);
            }
            return streamList;
        } else if (data != null && data.program != null && data.program.media != null
                && data.program.media.resourceInfo != null && data.program.media.resourceInfo.item != null) {
            // Reached for respType values other than 1, 2 and 3, and also for respType 2 when the
            // pull list is missing. It copies the most fields of any branch and turns the int
            // watch flag into a boolean: watch == 1 is watchable, 0 or any other value is not.
            ArrayList<BitStream> streamList = new ArrayList<>();
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeanList
                    = data.program.media.resourceInfo.item;
            for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : itemBeanList) {
                BitStream bitStream = new BitStream();
                bitStream.ft = itemBean.ft;
                bitStream.ftName = itemBean.ftn;
                bitStream.fileSize = itemBean.fileSize;
                bitStream.bitrate = itemBean.bitrate;
                bitStream.rid = itemBean.rid;
                bitStream.vip = itemBean.vip;
                bitStream.watchable = (itemBean.watch == 1);
                bitStream.format = itemBean.format;
                bitStream.protocol = itemBean.protocol;
                bitStream.width = itemBean.width;
                bitStream.height = itemBean.height;
                streamList.add(bitStream);
            }
            return streamList;
        }
        return null;
    }

    /**
     * @return 当前是否能播放vip画质
     */
    public boolean getCanPlayVipQuality() {
        // Returns true as soon as one item is both vip (vip == 1) and watchable (watch == 1); null
        // items are skipped and respType is not consulted. With the sample items in MediaBean's
        // comment, ft 1 is vip but has watch 0 and ft 3 has watch 1 but is not vip, so the result
        // is false. A missing level in the tree also gives false.
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeanList
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean item : itemBeanList) {
                if (item != null && item.vip == 1 && item.watch == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This and the other ID getters below return 0 when data or program is missing, so a 0 result
     * cannot be told apart from a stored zero ID.
     */
    public long getCataId() {
        if (getData() != null && getData().getProgram() != null) {
            return getData().getProgram().getCataId();
        }
        return 0L;
    }

    /**
     * Reads the program id, the same value getSectionID compares with the media id.
     */
    public long getChannelID() {
        if (data != null && data.program != null) {
            return data.program.id;
        }
        return 0;
    }

    public int getCode() {
        return code;
    }

    /**
     * Reads hjId; the sample in ProgramBean's comment shows 0 stored there, which looks the same
     * as a missing program.
     */
    public long getCollectionID() {
        if (data != null && data.program != null) {
            return data.program.hjId;
        }
        return 0;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Returns the first item whose ft equals the argument. The item's drm field is not read, so
     * this matches exactly what getResourceItem matches; null means no item has that ft or a level
     * is missing.
     */
    public DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean getDrmItem(int ft) {
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            if (itemBeans.size() > 0) {
                for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : itemBeans) {
                    if (itemBean.getFt() == ft) {
                        return itemBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Duration is read from media, not from program; 0 when either is missing.
     */
    public int getDuration() {
        if (data != null && data.program != null && data.program.media != null) {
            return data.program.media.duration;
        }
        return 0;
    }

    /**
     * Reverse of getMtbyFt: each item's mt string goes through ParseUtil.parseInt and the ft of
     * the first item whose parsed value equals mt is returned. -1 signals no match or a missing
     * level, unlike the 0 defaults used by the ID getters.
     */
    public int getFtbyMt(int mt) {
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            if (itemBeans.size() > 0) {
                for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : itemBeans) {
                    if (ParseUtil.parseInt(itemBean.getMt()) == mt) {
                        return itemBean.getFt();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Same branch order as getBitStreamList, but returns only the ft numbers. For the pull and
     * respType 1 branches the array length equals the source list size because null entries become
     * 0 instead of being dropped.
     */
    public int[] getFts() {
        if (isPlayUrlList()) {
            return null;
        } else if (isPullUrl() && getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceBean() != null
                && getData().getProgram().getMedia().getResourceBean().getData() != null
                && getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList() != null) {
            //直播url时返回码率类型
            List<DataBean.ProgramBean.MediaBean.ResourceBean.Data.PullUrlsBean> pullUrlsBeans = getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList();
            // For pull streams the order field stands in for ft: entries with orders 1, 2 and 3
            // give {1, 2, 3}, in list order.
            int[] fts = new int[pullUrlsBeans.size()];
            for (int i = 0; i < pullUrlsBeans.size(); i++) {
                fts[i] = pullUrlsBeans.get(i) != null ? pullUrlsBeans.get(i).getOrder() : 0;
            }
            return fts;
        } else if (isChannelWebId()) {
            List<DataBean.VodItem> vodItemList = getData().getVodItemList();
            int[] fts = new int[vodItemList.size()];
            for (int i = 0; i < vodItemList.size(); i++) {
                fts[i] = vodItemList.get(i) != null ? vodItemList.get(i).getFt() : 0;
            }
            return fts;
        } else if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            // Order follows the item list as delivered, not sorted: the sample items in
            // MediaBean's comment give {1, 3, 2, 32}, and items removed by filterRtmp are absent.
            int[] fts = new int[itemBeans.size()];
            for (int i = 0; i < itemBeans.size(); i++) {
                fts[i] = itemBeans.get(i).getFt();
            }
            return fts;
        }
        return null;
    }

    /**
     * The logo hangs off program; MediaBean's innerLogo is a separate object this getter does not
     * read.
     */
    public DataBean.ProgramBean.LogoBean getLogo() {
        if (data != null && data.program != null && data.program.logo != null) {
            return data.program.logo;
        }
        return null;
    }

    /**
     * Only the first logo item counts, and its url is not checked, so a logo like the sample in
     * ProgramBean's comment returns "" while a missing logo or empty item list returns null.
     */
    public String getLogoUrl() {
        DataBean.ProgramBean.LogoBean logo = getLogo();
        String url = null;
        if (logo != null && logo.getItem() != null && !logo.getItem().isEmpty()) {
            url = logo.getItem().get(0).getUrl();
        }
        return url;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the mt string of the first item with the given ft, or "" when none matches or a
     * level is missing, so callers test for the empty string rather than null. With the sample
     * items, ft 3 gives "prior" and ft 32 gives "high".
     */
    public String getMtbyFt(int ft) {
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            if (itemBeans.size() > 0) {
                for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : itemBeans) {
                    if (itemBean.getFt() == ft) {
                        return itemBean.getMt();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 查询点播的播放Url
     */
    public String getPlayUrlFromPlayUrlList() {
        // Walks playUrlListBeanList and each entry's mtListBeanList in order and returns the first
        // playUrl that is neither null nor empty, skipping null entries at both levels. It does
        // not check isPlayUrlList, so it reads that list whatever respType says; null means no
        // usable URL was found.
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceBean() != null
                && getData().getProgram().getMedia().getResourceBean().getData() != null
                && getData().getProgram().getMedia().getResourceBean().getData().getPlayUrlListBeanList() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceBean.Data.PlayUrlListBean> playUrlListBeans
                    = getData().getProgram().getMedia().getResourceBean().getData().getPlayUrlListBeanList();
            if (playUrlListBeans.size() > 0) {
                for (DataBean.ProgramBean.MediaBean.ResourceBean.Data.PlayUrlListBean playUrlListBean : playUrlListBeans) {
                    if (playUrlListBean != null && playUrlListBean.getMtListBeanList() != null && playUrlListBean.getMtListBeanList().size() > 0) {
                        for (DataBean.ProgramBean.MediaBean.ResourceBean.Data.PlayUrlListBean.MtListBean mtListBean : playUrlListBean.getMtListBeanList()) {
                            if (mtListBean != null && !TextUtils.isEmpty(mtListBean.getPlayUrl())) {
                                return mtListBean.getPlayUrl();
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns media's own list rather than a copy, so changing it changes this object; null when a
     * level is missing or no points were set.
     */
    public List<DataBean.ProgramBean.MediaBean.PointBean> getPointList() {
        if (data != null && data.program != null && data.program.media != null) {
            return data.program.media.getPoint();
        }
        return null;
    }

    /**
     * -1 marks a missing program, keeping it apart from a stored end of 0.
     */
    public long getProgramEnd() {
        if (data != null && data.program != null) {
            return data.program.getEnd();
        }
        return -1;
    }

    /**
     * nm is returned exactly as stored, with no conversion; null when data or program is missing.
     */
    public String getProgramName() {
        if (data != null && data.program != null) {
            return data.program.nm;
        }
        return null;
    }

    /**
     * -1 marks a missing program, as in getProgramEnd.
     */
    public long getProgramStart() {
        if (data != null && data.program != null) {
            return data.program.getStart();
        }
        return -1;
    }

    /**
     * The first item with a matching ft decides. Its protocol can be "", as for the sample ft 2
     * item, so an empty result does not mean the ft is absent; only null means that.
     */
    public String getProtocol(int ft) {
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceInfo() != null
                && getData().getProgram().getMedia().getResourceInfo().getItem() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> itemBeans
                    = getData().getProgram().getMedia().getResourceInfo().getItem();
            if (itemBeans.size() > 0) {
                for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : itemBeans) {
                    if (itemBean.getFt() == ft) {
                        return itemBean.protocol;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Raw pay type, interpreted by isNeedToPay; 0 when pay info is missing, which isNeedToPay maps
     * to false.
     */
    public int getPt() {
        if (data != null && data.program != null && data.program.getPay() != null) {
            return data.program.getPay().getPt();
        }
        return 0;
    }

    /**
     * 如果传入的清晰度不存在，依次退回第二项、最后一个非空地址
     *
     * @param ft 清晰度
     * @return 拉流地址与清晰度，以 "$$" 连接
     */
    public String getPullUrlByOrder(int ft) {
        // Every candidate is built as pullUrl + "$$" + order, so an entry with URL "u" and order 2
        // gives "u$$2", and a null pullUrl becomes "null$$2" through string concatenation. null is
        // returned only when a level of the tree is missing.
        if (getData() != null && getData().getProgram() != null
                && getData().getProgram().getMedia() != null
                && getData().getProgram().getMedia().getResourceBean() != null
                && getData().getProgram().getMedia().getResourceBean().getData() != null
                && getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList() != null) {
            List<DataBean.ProgramBean.MediaBean.ResourceBean.Data.PullUrlsBean> pullUrlsBeanList = getData().getProgram().getMedia().getResourceBean().getData().getPullUrlsBeanList();
            // With exactly one entry, ft is ignored and that entry is returned even if its URL is
            // empty.
            if (pullUrlsBeanList.size() == 1) {
                return pullUrlsBeanList.get(0).getPullUrl() + "$$" + pullUrlsBeanList.get(0).getOrder();
            } else {
                String pullUrlNormal = "";
                String pullUrlLow = "";
                String pullUrlHigh = "";
                // One pass fills three candidates: the last entry whose order equals ft, the entry
                // at index 1, and the last entry with a non-empty URL. Example: orders 3, 2, 1
                // with ft 1 picks the third entry; with ft 5 nothing matches, so the index 1 entry
                // ending in "$$2" is chosen. An empty list leaves all three as "".
                for (int i = 0; i < pullUrlsBeanList.size(); i++) {
                    if (i == 1) {
                        pullUrlLow = pullUrlsBeanList.get(i).getPullUrl() + "$$" + pullUrlsBeanList.get(i).getOrder();
                    }
                    if (pullUrlsBeanList.get(i).getOrder() == ft) {
                        pullUrlNormal = pullUrlsBeanList.get(i).getPullUrl() + "$$" + pullUrlsBeanList.get(i).getOrder();
                    }
                    if (!TextUtils.isEmpty(pullUrlsBeanList.get(i).getPullUrl())) {
                        pullUrlHigh = pullUrlsBeanList.get(i).getPullUrl() + "$$" + pullUrlsBeanList.get(i).getOrder();
                    }
                }

                // Preference is exact order match, then the index 1 entry, then the last non-empty
                // URL. The separator is always appended, so a matching entry wins even when its
                // URL is null or empty.
                if (!TextUtils.isEmpty(pullUrlNormal)) {
                    return pullUrlNormal;
                } else if (!TextUtils.isEmpty(pullUrlLow)) {
                    return pullUrlLow;
                } else {
                    return pullUrlHigh;
                }
            }
        }
        return null;
    }

    /**
     * 获取原始rawString
     */
    public String getRawPlayString() {
        // Returns the public field as set by outside code; no method in this class assigns it.
        return rawPlayString;
    }

    /**
     * Same match as getDrmItem but reads the private fields directly and skips the size check; an
     * empty list yields null just the same.
     */
    public DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean getResourceItem(int ft) {
        if (data != null && data.program != null && data.program.media != null && data.program.media.resourceInfo != null && data.program.media.resourceInfo.item != null) {
            for (DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : data.program.media.resourceInfo.item) {
                if (ft == itemBean.ft) {
                    return itemBean;
                }
            }
        }
        return null;
    }

    /**
     * 节目ID与媒体ID不同时，返回节目ID
     */
    public String getSectionID() {
        // A value comes back only when both program and media exist and their ids differ: with the
        // sample ids 20215293164 and 4045228 the result is "20215293164". Equal ids, a missing
        // media or a missing program all give null.
        if (data != null && data.program != null) {
            long sectionID = data.program.id;
            if (data.program.media != null && data.program.media.id != sectionID) {
                return String.valueOf(sectionID);
            }
        }
        return null;
    }

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    /**
     * Reads tbcId; isSportsPlay compares this result.
     */
    public long getTopID() {
        if (data != null && data.program != null) {
            return data.program.tbcId;
        }
        return 0;
    }

    /**
     * Reads pay.fd; 0 both when pay is missing and when 0 is stored, as in the sample in PayBean's
     * comment.
     */
    public int getTrialWatchDuration() {
        if (data != null && data.program != null && data.program.getPay() != null) {
            return data.program.getPay().getFd();
        }
        return 0;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * Returns vt unchanged; isLive is the only method here that gives one value, 4, a meaning.
     */
    public int getVideoType() {
        if (data != null && data.program != null) {
            return data.program.vt;
        }
        return 0;
    }

    /**
     * 根据点播的清晰度列表选择最相近的播放源
     *
     * @param ft 清晰度
     * @return 播放地址
     */
    public String getWebIdPlayUrl(int ft) {
        // Looks for an exact ft first and otherwise keeps the playUrl of the item with the
        // smallest distance |ft - item.ft|. An exact match returns at once even if approximate
        // items came earlier. It reads vodItemList without checking respType, returns null for a
        // missing or empty list, and can return a null playUrl if the chosen item has none.
        final DataBean tmpData = getData();
        if (tmpData != null && getData().getVodItemList() != null && getData().getVodItemList().size() > 0) {
            List<DataBean.VodItem> vodItemList = getData().getVodItemList();
            int diff = -1;
            String url = null;
            for (DataBean.VodItem item : vodItemList) {
                //完全相等
                if (item.ft == ft) {
                    return item.playUrl;
                } else {
                    //差距逐渐缩小
                    int d = Math.abs(ft - item.ft);
                    // diff == -1 means no candidate yet. Using <= hands ties to the later item:
                    // for items ft 1, 3, 5 and ft 4, item 1 sets diff 3, item 3 sets diff 1, item
                    // 5 ties at 1 and replaces it, so item 5's playUrl is returned.
                    if (diff == -1 || d <= diff) {
                        diff = d;
                        url = item.playUrl;
                    }
                }
            }
            return url;
        }
        return null;
    }

    /**
     * Only hasDrm == 1 counts; 0 or any other stored value means false, as does a missing program.
     */
    public boolean hasDrm() {
        return getData() != null && getData().getProgram() != null
                && getData().getProgram().getHasDrm() == 1;
    }

    /**
     * respType 1, the branch getBitStreamList and getFts use to read vodItemList; null data gives
     * false.
     */
    public boolean isChannelWebId() {
        return getData() != null && getData().getRespType() == 1;
    }

    /**
     * Reads vt directly, independent of respType, so a pull-URL response only counts as live if vt
     * is also 4.
     */
    public boolean isLive() {
        return data != null && data.program != null && data.program.vt == 4;
    }

    /**
     * Only pt == 1 means payment is needed; pt 0, any other value, or missing pay info all give
     * false.
     */
    public boolean isNeedToPay() {
        if (data != null && data.program != null && data.program.getPay() != null) {
            int pt = data.program.getPay().getPt();
            if (pt == 0) {
                return false;
            } else if (pt == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是回放链接
     */
    public boolean isPlayUrlList() {
        // respType 3: getBitStreamList and getFts return null for it. Null data gives false.
        return getData() != null && getData().getRespType() == 3;
    }

    /**
     * 是否是直播链接
     */
    public boolean isPullUrl() {
        // respType 2: getBitStreamList and getFts read pullUrlsBeanList for it when that list is
        // present.
        return getData() != null && getData().getRespType() == 2;
    }

    /**
     * True only when getTopID returns 38, so a missing program, which makes getTopID return 0,
     * always gives false.
     */
    public boolean isSportsPlay() {
        return getTopID() == 38;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replacing data swaps the whole tree every getter reads; nothing is cached, so the next query
     * sees the new tree at once.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Holds only the ip string; nothing in the outer class reads it beyond handing the bean back
     * through getUserInfo.
     */
    public static class UserInfoBean {
        private String ip;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }

    /**
     * ts is stored as a long with no conversion and only handed back through getServiceInfo.
     */
    public static class ServiceInfoBean {
        private long ts;

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }
    }

    /**
     * vt：4.直播
     */
    public static class DataBean {
        /**
         * Most outer getters start from program; when it is null they return their defaults.
         */
        private ProgramBean program;

        /**
         * Read by the respType 1 branches of getBitStreamList and getFts and by getWebIdPlayUrl,
         * which does not check respType first.
         */
        private List<VodItem> vodItemList;
        /**
         * respType=1 表示点播，它返回 vodItemList
         * respType=2 表示直播，它返回 program 字段
         */
        private int respType;

        public ProgramBean getProgram() {
            return program;
        }

        public int getRespType() {
            return respType;
        }

        public List<VodItem> getVodItemList() {
            return vodItemList;
        }

        public void setProgram(ProgramBean program) {
            this.program = program;
        }

        public void setRespType(int respType) {
            this.respType = respType;
        }

        public void setVodItemList(List<VodItem> vodItemList) {
            this.vodItemList = vodItemList;
        }

        /**
         * id feeds getChannelID and getSectionID, tbcId feeds getTopID, hjId feeds
         * getCollectionID, vt feeds getVideoType and isLive, pay feeds the payment getters, and
         * media holds the stream data.
         */
        public static class ProgramBean {
            /**
             * id : 20215293164
             * tbcId : 78
             * hjId : 0   合集
             * nm : &#65;&#47;&#66;
             */

            private long id;
            private long tbcId;
            private long hjId;
            private String nm;
            private String pn;
            private MediaBean media;
            /**
             * cataId : 0
             * start : 1519987029000
             * pay : {"fd":0,"pt":0}
             * end : 1519987129000
             * vt : 5
             * logo : {"align":"lefttop","width":"30","item":[{"ext":"","url":""}],"ax":"820","ay":"721"}
             */

            private long cataId;
            /**
             * start and end are returned as stored by getProgramStart and getProgramEnd, which use
             * -1 only when program itself is missing.
             */
            private long start;
            private PayBean pay;
            private long end;
            private int vt;
            private String coverPic;
            private LogoBean logo;

            /**
             * 节目是否包含drm
             * 1:包含 0:不包含
             */
            private int hasDrm;

            public long getCataId() {
                return cataId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public long getEnd() {
                return end;
            }

            public int getHasDrm() {
                return hasDrm;
            }

            public long getHjId() {
                return hjId;
            }

            public long getId() {
                return id;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public MediaBean getMedia() {
                return media;
            }

            public String getNm() {
                return nm;
            }

            public PayBean getPay() {
                return pay;
            }

            public String getPn() {
                return pn;
            }

            public long getStart() {
                return start;
            }

            public long getTbcId() {
                return tbcId;
            }

            public int getVt() {
                return vt;
            }

            public void setCataId(long cataId) {
                this.cataId = cataId;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public void setEnd(long end) {
                this.end = end;
            }

            public void setHasDrm(int hasDrm) {
                this.hasDrm = hasDrm;
            }

            public void setHjId(long hjId) {
                this.hjId = hjId;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setLogo(LogoBean logo) {
                this.logo = logo;
            }

            public void setMedia(MediaBean media) {
                this.media = media;
            }

            public void setNm(String nm) {
                this.nm = nm;
            }

            public void setPay(PayBean pay) {
                this.pay = pay;
            }

            public void setPn(String pn) {
                this.pn = pn;
            }

            public void setStart(long start) {
                this.start = start;
            }

            public void setTbcId(long tbcId) {
                this.tbcId = tbcId;
            }

            public void setVt(int vt) {
                this.vt = vt;
            }

            /**
             * resourceInfo backs the ft and mt lookups and the fallback stream list, resourceBean
             * backs the pull and playlist paths, and id is compared with the program id in
             * getSectionID.
             */
            public static class MediaBean {
                /**
                 * id : 4045228
                 * dtList : [{"bwt":53,"protocol":"","sh":"H.265","mt":"best"},{"bwt":33,"protocol":"http","sh":"H.264","mt":"normal"},{"bwt":36,"protocol":"http","sh":"H.264","mt":"prior"},{"bwt":36,"protocol":"http","sh":"H.264","mt":"high"}]
                 * resourceInfo : {"item":[{"ft":1,"ftn":"OTT 尊享极清Plus","fileSize":34792535,"bitrate":5487990,"drm":0,"rid":"750Ti30-1752-DC04-B308","vip":1,"mt":"best","watch":0,"format":"","protocol":"http","token":"","width":3840,"height":2160},{"ft":3,"ftn":"OTT 清晰","fileSize":17124077,"bitrate":2701056,"drm":0,"rid":"OTT3SD-1752-DC04-B308","vip":0,"mt":"prior","watch":1,"format":"","protocol":"http","token":"","width":1440,"height":1080},{"ft":2,"ftn":"OTT 高清","fileSize":0,"bitrate":0,"drm":0,"rid":"","vip":0,"mt":"high","watch":0,"format":"","protocol":"","token":"","width":0,"height":0},{"ft":32,"ftn":"OTT drm","fileSize":28228725,"bitrate":4451770,"drm":1,"rid":"(drm)OTT3SD-1752-DC04-B308","vip":1,"mt":"high","watch":0,"format":"","protocol":"http","token":"","width":2766,"height":1550}]}
                 * innerLogo : {"align":"","ax":"-1","ay":"-1","width":"0","height":"0"}
                 * mediaType : 2
                 * duration : 60000
                 * point : [{"time":0,"type":0,"title":"时长"},{"time":2000,"type":4,"title":""},{"time":50000,"type":5,"title":""},{"time":10000,"type":1,"title":"opening"},{"time":30000,"type":2,"title":"insert"},{"time":50000,"type":1,"title":"ending"},{"time":60000,"type":6,"title":"结束"}]
                 */

                private long id;
                private InnerLogoBean innerLogo;
                private int mediaType;
                private int duration;
                private ResourceInfoBean resourceInfo;
                private List<DtBean> dtList;
                private List<PointBean> point;
                /**
                 * Read only for pull and playlist data; when it is null, getBitStreamList and
                 * getFts move on to their later branches.
                 */
                private ResourceBean resourceBean;

                public List<DtBean> getDtList() {
                    return dtList;
                }

                public int getDuration() {
                    return duration;
                }

                public long getId() {
                    return id;
                }

                public InnerLogoBean getInnerLogo() {
                    return innerLogo;
                }

                public int getMediaType() {
                    return mediaType;
                }

                public List<PointBean> getPoint() {
                    return point;
                }

                public ResourceBean getResourceBean() {
                    return resourceBean;
                }

                public ResourceInfoBean getResourceInfo() {
                    return resourceInfo;
                }

                public void setDtList(List<DtBean> dtList) {
                    this.dtList = dtList;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setInnerLogo(InnerLogoBean innerLogo) {
                    this.innerLogo = innerLogo;
                }

                public void setMediaType(int mediaType) {
                    this.mediaType = mediaType;
                }

                public void setPoint(List<PointBean> point) {
                    this.point = point;
                }

                public void setResourceBean(ResourceBean resourceBean) {
                    this.resourceBean = resourceBean;
                }

                public void setResourceInfo(ResourceInfoBean resourceInfo) {
                    this.resourceInfo = resourceInfo;
                }

                /**
                 * Wraps a single Data object; the outer class always reaches it through
                 * getResourceBean().getData() after checking each step for null.
                 */
                public static class ResourceBean {

                    private Data data;

                    public Data getData() {
                        return data;
                    }

                    public void setData(Data data) {
                        this.data = data;
                    }

                    /**
                     * pullUrlsBeanList is the source for respType 2 and for getPullUrlByOrder, and
                     * playUrlListBeanList is read only by getPlayUrlFromPlayUrlList. channelId,
                     * isPayRoom, roomId, streamId and videoId are stored here but not read by the
                     * outer class.
                     */
                    public static class Data {
                        /**
                         * channelId : 391_220
                         * isPayRoom : 0
                         * roomId : 391
                         * streamId : 220
                         * videoId :
                         * playUrlListBeanList : [{"channelId":"391_220","mtListBeanList":[]}]
                         */

                        private String channelId;
                        private int isPayRoom;
                        private int roomId;
                        private String streamId;
                        private String videoId;
                        private List<PullUrlsBean> pullUrlsBeanList;
                        private List<PlayUrlListBean> playUrlListBeanList;

                        public String getChannelId() {
                            return channelId;
                        }

                        public int getIsPayRoom() {
                            return isPayRoom;
                        }

                        public List<PlayUrlListBean> getPlayUrlListBeanList() {
                            return playUrlListBeanList;
                        }

                        public List<PullUrlsBean> getPullUrlsBeanList() {
                            return pullUrlsBeanList;
                        }

                        public int getRoomId() {
                            return roomId;
                        }

                        public String getStreamId() {
                            return streamId;
                        }

                        public String getVideoId() {
                            return videoId;
                        }

                        public void setChannelId(String channelId) {
                            this.channelId = channelId;
                        }

                        public void setIsPayRoom(int isPayRoom) {
                            this.isPayRoom = isPayRoom;
                        }

                        public void setPlayUrlListBeanList(List<PlayUrlListBean> playUrlListBeanList) {
                            this.playUrlListBeanList = playUrlListBeanList;
                        }

                        public void setPullUrlsBeanList(List<PullUrlsBean> pullUrlsBeanList) {
                            this.pullUrlsBeanList = pullUrlsBeanList;
                        }

                        public void setRoomId(int roomId) {
                            this.roomId = roomId;
                        }

                        public void setStreamId(String streamId) {
                            this.streamId = streamId;
                        }

                        public void setVideoId(String videoId) {
                            this.videoId = videoId;
                        }

                        /**
                         * Two-level nesting: each entry holds a list of MtListBean, and the outer
                         * lookup returns the first non-empty playUrl found across all entries in
                         * order.
                         */
                        public static class PlayUrlListBean {
                            /**
                             * channelId : 391_220
                             * mtListBeanList : []
                             */

                            private String channelId;
                            private List<MtListBean> mtListBeanList;

                            public String getChannelId() {
                                return channelId;
                            }

                            public List<MtListBean> getMtListBeanList() {
                                return mtListBeanList;
                            }

                            public void setChannelId(String channelId) {
                                this.channelId = channelId;
                            }

                            public void setMtListBeanList(List<MtListBean> mtListBeanList) {
                                this.mtListBeanList = mtListBeanList;
                            }

                            /**
                             * Holds a single URL; null or empty values are skipped by
                             * getPlayUrlFromPlayUrlList.
                             */
                            public static class MtListBean {
                                private String playUrl;

                                public String getPlayUrl() {
                                    return playUrl;
                                }

                                public void setPlayUrl(String playUrl) {
                                    this.playUrl = playUrl;
                                }
                            }
                        }

                        /**
                         * order doubles as the ft in getFts, getBitStreamList and
                         * getPullUrlByOrder; name, bitrate and format are copied into BitStream
                         * unchanged.
                         */
                        public static class PullUrlsBean {
                            /**
                             * name : 超清
                             * bitrate : 2000
                             * order : 2
                             * format : RTSP
                             */

                            private String name;
                            private String pullUrl;
                            private int bitrate;
                            /**
                             * An unset order is 0, the same value getFts writes for a null entry,
                             * so the two cannot be told apart in its result.
                             */
                            private int order;
                            private String format;

                            public int getBitrate() {
                                return bitrate;
                            }

                            public String getFormat() {
                                return format;
                            }

                            public String getName() {
                                return name;
                            }

                            public int getOrder() {
                                return order;
                            }

                            public String getPullUrl() {
                                return pullUrl;
                            }

                            public void setBitrate(int bitrate) {
                                this.bitrate = bitrate;
                            }

                            public void setFormat(String format) {
                                this.format = format;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setOrder(int order) {
                                this.order = order;
                            }

                            public void setPullUrl(String pullUrl) {
                                this.pullUrl = pullUrl;
                            }
                        }
                    }
                }

                /**
                 * All values are kept as strings, numeric ones too, such as ax -1 in the sample;
                 * nothing here parses them.
                 */
                public static class InnerLogoBean {
                    /**
                     * align :
                     * ax : -1
                     * ay : -1
                     * width : 0
                     * height : 0
                     */

                    private String align;
                    private String ax;
                    private String ay;
                    private String width;
                    private String height;

                    public String getAlign() {
                        return align;
                    }

                    public String getAx() {
                        return ax;
                    }

                    public String getAy() {
                        return ay;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public void setAlign(String align) {
                        this.align = align;
                    }

                    public void setAx(String ax) {
                        this.ax = ax;
                    }

                    public void setAy(String ay) {
                        this.ay = ay;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }
                }

                /**
                 * item is the list filterRtmp edits in place and the ft and mt lookups scan; its
                 * order is the order getFts reports.
                 */
                public static class ResourceInfoBean {
                    private List<ItemBean> item;

                    public List<ItemBean> getItem() {
                        return item;
                    }

                    public void setItem(List<ItemBean> item) {
                        this.item = item;
                    }

                    /**
                     * vip and watch are int flags the outer class tests against 1; mt is a string
                     * that getFtbyMt parses; drm and token are stored but not read by the outer
                     * class.
                     */
                    public static class ItemBean {
                        /**
                         * ft : 1
                         * ftn : OTT 尊享极清Plus
                         * fileSize : 34792535
                         * bitrate : 5487990
                         * drm : 0
                         * rid : 750Ti30-1752-DC04-B308
                         * vip : 1
                         * mt : best
                         * watch : 0
                         * format :
                         * protocol : http
                         * token :
                         * width : 3840
                         * height : 2160
                         */

                        private int ft;
                        private String ftn;
                        /**
                         * An int here, unlike VodItem's string fileSize, so it is copied straight
                         * into BitStream without parsing.
                         */
                        private int fileSize;
                        private int bitrate;
                        private int drm;
                        private String rid;
                        private int vip;
                        private String mt;
                        private int watch;
                        private String format;
                        private String protocol;
                        private String token;
                        private int width;
                        private int height;

                        public int getBitrate() {
                            return bitrate;
                        }

                        public int getDrm() {
                            return drm;
                        }

                        public int getFileSize() {
                            return fileSize;
                        }

                        public String getFormat() {
                            return format;
                        }

                        public int getFt() {
                            return ft;
                        }

                        public String getFtn() {
                            return ftn;
                        }

                        public int getHeight() {
                            return height;
                        }

                        public String getMt() {
                            return mt;
                        }

                        public String getProtocol() {
                            return protocol;
                        }

                        public String getRid() {
                            return rid;
                        }

                        public String getToken() {
                            return token;
                        }

                        public int getVip() {
                            return vip;
                        }

                        public int getWatch() {
                            return watch;
                        }

                        public int getWidth() {
                            return width;
                        }

                        public void setBitrate(int bitrate) {
                            this.bitrate = bitrate;
                        }

                        public void setDrm(int drm) {
                            this.drm = drm;
                        }

                        public void setFileSize(int fileSize) {
                            this.fileSize = fileSize;
                        }

                        public void setFormat(String format) {
                            this.format = format;
                        }

                        public void setFt(int ft) {
                            this.ft = ft;
                        }

                        public void setFtn(String ftn) {
                            this.ftn = ftn;
                        }

                        public void setHeight(int height) {
                            this.height = height;
                        }

                        public void setMt(String mt) {
                            this.mt = mt;
                        }

                        public void setProtocol(String protocol) {
                            this.protocol = protocol;
                        }

                        public void setRid(String rid) {
                            this.rid = rid;
                        }

                        public void setToken(String token) {
                            this.token = token;
                        }

                        public void setVip(int vip) {
                            this.vip = vip;
                        }

                        public void setWatch(int watch) {
                            this.watch = watch;
                        }

                        public void setWidth(int width) {
                            this.width = width;
                        }
                    }
                }

                /**
                 * Kept in MediaBean's dtList but not read by the outer class; values pass through
                 * as delivered.
                 */
                public static class DtBean {
                    /**
                     * bwt : 53
                     * protocol :
                     * sh : H.265
                     * mt : best
                     */

                    private int bwt;
                    private String protocol;
                    private String sh;
                    private String mt;

                    public int getBwt() {
                        return bwt;
                    }

                    public String getMt() {
                        return mt;
                    }

                    public String getProtocol() {
                        return protocol;
                    }

                    public String getSh() {
                        return sh;
                    }

                    public void setBwt(int bwt) {
                        this.bwt = bwt;
                    }

                    public void setMt(String mt) {
                        this.mt = mt;
                    }

                    public void setProtocol(String protocol) {
                        this.protocol = protocol;
                    }

                    public void setSh(String sh) {
                        this.sh = sh;
                    }
                }

                /**
                 * Returned through getPointList with entries in the order delivered; the sample
                 * lists time 50000 before 10000, so a caller that needs time order must sort.
                 */
                public static class PointBean {
                    /**
                     * time : 0
                     * type : 0
                     * title : 时长
                     */

                    private long time;
                    private int type;
                    private String title;

                    public long getTime() {
                        return time;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setTime(long time) {
                        this.time = time;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }

            /**
             * pt drives getPt and isNeedToPay, fd drives getTrialWatchDuration; both stay 0 when
             * never set.
             */
            public static class PayBean {
                /**
                 * fd : 0
                 * pt : 0
                 */

                private int fd;
                private int pt;

                public int getFd() {
                    return fd;
                }

                public int getPt() {
                    return pt;
                }

                public void setFd(int fd) {
                    this.fd = fd;
                }

                public void setPt(int pt) {
                    this.pt = pt;
                }
            }

            /**
             * align is compared as a plain string, and the sample value "lefttop" equals
             * ALIGN_LEFTTOP. Width and position are strings that no method here parses.
             */
            public static class LogoBean {
                public static final String ALIGN_LEFTBOTTOM = "left_bottom";
                public static final String ALIGN_LEFTTOP = "lefttop";
                public static final String ALIGN_RIGHTBOTTOM = "rightbottom";
                public static final String ALIGN_RIGHTTOP = "righttop";
                /**
                 * align : lefttop
                 * width : 30
                 * ax : 820
                 * ay : 721
                 */
                private String align;
                private String width;
                private String ax;
                private String ay;
                private List<ItemBean> item;

                public String getAlign() {
                    return align;
                }

                public String getAx() {
                    return ax;
                }

                public String getAy() {
                    return ay;
                }

                public List<ItemBean> getItem() {
                    return item;
                }

                public String getWidth() {
                    return width;
                }

                public void setAlign(String align) {
                    this.align = align;
                }

                public void setAx(String ax) {
                    this.ax = ax;
                }

                public void setAy(String ay) {
                    this.ay = ay;
                }

                public void setItem(List<ItemBean> item) {
                    this.item = item;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                /**
                 * getLogoUrl reads only the first item's url; ext is not read by the outer class.
                 */
                public static class ItemBean {
                    private String ext;
                    private String url;

                    public String getExt() {
                        return ext;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setExt(String ext) {
                        this.ext = ext;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }

        /**
         * ft is matched exactly, then by distance, in getWebIdPlayUrl; fileSize is a string parsed
         * by getBitStreamList; mt and wh are stored but not read by the outer class.
         */
        public static class VodItem {
            /**
             * fileSize : 34792535
             * ft : 1
             * mt : best
             * wh : 3840*2160
             */

            private String fileSize;
            private int ft;
            private String mt;
            private String playUrl;
            private String wh;

            public String getFileSize() {
                return fileSize;
            }

            public int getFt() {
                return ft;
            }

            public String getMt() {
                return mt;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public String getWh() {
                return wh;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setFt(int ft) {
                this.ft = ft;
            }

            public void setMt(String mt) {
                this.mt = mt;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public void setWh(String wh) {
                this.wh = wh;
            }
        }
    }
}
