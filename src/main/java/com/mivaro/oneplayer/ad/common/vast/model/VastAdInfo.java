/*
 * Serializable object model for one ad in a VAST-style response: VastAdInfo points to an InLine or
 * a Wrapper, each listing Creatives that hold a Linear part (media files, tracking events, click
 * URLs, creative extensions) and optionally a Companion. Most model types have a private
 * constructor and a nested Builder that allocates the object up front, fills it through chained
 * setters and returns that same object from its getter. Parent setters take finished children, so
 * a tree is built bottom-up, with VastAdInfo last. VastAdInfo also carries public mutable fields,
 * including volatile flags read across threads. Backup ads nest through Extension lists and the
 * backupAd and thirdAdInfo links, so serializing one ad writes every ad reachable from it.
 */
package com.mivaro.oneplayer.ad.common.vast.model;

import android.text.TextUtils;

import com.mivaro.oneplayer.utils.DateUtil;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides the parsed ad, instances hold state that callers assign directly through public fields,
 * with no checks or locking beyond the volatile modifiers. The private constructor means new ads
 * come only from VastAdInfo.Builder.
 */
public class VastAdInfo implements Serializable {

    /**
     * Java serialization compares this value when reading a stored instance; changing it makes
     * previously serialized ads fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2536029832140939021L;

    /**
     * Codes for which kind of ad to prefer, Inline (1) or Wrapper (2); the order field is a plain
     * int, and nothing in this class checks it against these values.
     */
    public static class AdOrder {
        public static int INLINE_FIRST = 1;    // Inline类型广告优先
        public static int WRAPPER_FIRST = 2; // Wrapper类型广告优先
    }

    /**
     * Its text is identical to the name of the noAdReturnNoticeUrl field declared below; renaming
     * either one separates the two.
     */
    public static final String AD_NO_RETURN_EVENT = "noAdReturnNoticeUrl";

    public static final String HUYU = "vas";
    /**
     * Values for the playMode field; since an int field starts at 0, an ad whose mode was never
     * assigned reads as UNKNOW rather than IMAGE or VIDEO.
     */
    public static class PlayMode {
        public static int UNKNOW = 0;
        public static int IMAGE = 1;
        public static int VIDEO = 2;
    }

    /**
     * Values for adUi. The numbers do not follow the order of the names: SHOWCloseBtn is 0,
     * SHOWAll 1, HIDEALL 2, so an ad whose adUi was never set counts as SHOWCloseBtn, not SHOWAll.
     */
    public static class AdUIMode {
        public static int SHOWAll = 1;
        public static int SHOWCloseBtn = 0;
        public static int HIDEALL = 2;
    }

    public static final String PP_AD_PLATFORM = "32";

    /**
     * This class has no setter for order, id, inLine, sequence or wrapper; Builder is their only
     * writer, and they are read through getters.
     */
    private int order;
    private String id;
    /**
     * Assigned after building through setCompanion; hasCompanion treats it as usable only when it
     * also has a media file with a non-empty URL.
     */
    private InLine.Creative.Companion companion; // 伴随广告
    private InLine inLine;
    private String sequence;
    private InLine.Creative.Linear.Wrapper wrapper;
    /**
     * Public and also wrapped by a getter and setter, so reads and writes through either path
     * reach the same value; it starts null.
     */
    public String noAdReturnNoticeUrl;
    /**
     * Stored as an int here, while Linear keeps its skip offset as a raw string; nothing in this
     * file converts one into the other, and this field stays 0 until setSkipOffset is called.
     */
    private int skipOffset;
    public  int adUi;
    public  boolean mute;
    public  boolean isTencent;
    /**
     * Null until assigned; holds Macro name and value pairs in insertion order.
     */
    public ArrayList<InLine.Creative.Linear.CreativeExtension.Macro> macros;//宏替换
    /**
     * These flags and localPath are volatile, so a write by one thread is seen by the next read on
     * another. Each single read or write is atomic, but a check followed by a set is not: two
     * threads can both read false before either writes true.
     */
    public volatile boolean isShow = false;
    public volatile boolean isShowSuccess = false;
    public volatile boolean isFileDownSuc = false;
    public volatile boolean isSendStartMonitor = false;
    public volatile String localPath = null;
    /**
     * Starts at -1 instead of Java's default 0, so an index that was never assigned can be told
     * apart from index 0.
     */
    public int playIndex = -1;
    public String webViewType;
    public boolean isbackup = false;
    /**
     * backupAd and thirdAdInfo are further VastAdInfo objects with their own links, so they can
     * form chains; Java serialization follows every link and writes an object met twice only once,
     * so a link back to an earlier ad does not loop.
     */
    private VastAdInfo backupAd;
    private VastAdInfo thirdAdInfo;
    public int duration;
    public String deepLink;
    public boolean isOral;
    public String endDate;
    public String middleAdStyle;
    public int ignoreAdvert;
    public int playMode;
    public InLine.Creative.Linear.MediaFile currentMediaFile;

    /**
     * Private, so an ad is created only by VastAdInfo.Builder, which as a nested class may call
     * it.
     */
    private VastAdInfo() {
    }

    public VastAdInfo getBackupAd() {
        return backupAd;
    }

    public InLine.Creative.Companion getCompanion() {
        return companion;
    }

    public String getId() {
        return id;
    }

    public InLine getInLine() {
        return inLine;
    }

    public String getNoAdReturnNoticeUrl() {
        return noAdReturnNoticeUrl;
    }

    public int getOrder() {
        return order;
    }

    public String getSequence() {
        return sequence;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public VastAdInfo getThirdAdInfo() {
        return thirdAdInfo;
    }

    public InLine.Creative.Linear.Wrapper getWrapper() {
        return wrapper;
    }

    // 是否包含伴随广告
    public boolean hasCompanion() {
        // True only if all three hold: companion is set, it has a mediaFile, and that file's URL
        // is neither null nor empty, since TextUtils.isEmpty covers both. For example, a companion
        // whose media file was built without setUrl has url null and gives false; with url "a.jpg"
        // it gives true. The && chain stops at the first null, so no NullPointerException occurs.
        return companion != null && companion.mediaFile != null
                && !TextUtils.isEmpty(companion.mediaFile.getUrl());
    }

    public void setBackupAd(VastAdInfo backupAd) {
        this.backupAd = backupAd;
    }

    public void setCompanion(InLine.Creative.Companion companion) {
        this.companion = companion;
    }

    /**
     * These four lists start empty rather than null, so callers can add to and iterate them
     * without a null check, unlike the lists inside InLine, Linear and Wrapper, which stay null
     * until their builders set them.
     */
    public List<InLine.Creative.Linear.TrackingEvent> trackingEvents = new ArrayList<>();
    public List<InLine.Creative.Linear.ClickThrough> videoClicks = new ArrayList<>();
    public List<InLine.Creative.Linear.ClickTracking> clickTrackings = new ArrayList<>();
    public List<String> impressions = new ArrayList<>();

    /**
     * Plain public fields with no setters; sdkMonitor, sdkName, sdkPositionId and owner have
     * namesakes in CreativeExtension and ThirdPartySdk, but nothing in this file copies values
     * between them.
     */
    public String sdkMonitor;
    public String sdkName;
    public String sdkPositionId;
    public boolean isXKX;
    public int owner;

    public void setNoAdReturnNoticeUrl(String noAdReturnNoticeUrl) {
        this.noAdReturnNoticeUrl = noAdReturnNoticeUrl;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    public void setThirdAdInfo(VastAdInfo thirdAdInfo) {
        this.thirdAdInfo = thirdAdInfo;
    }

    /**
     * Builds one VastAdInfo: the constructor allocates it, each setter writes one field of that
     * same object and returns this for chaining, and getAd returns the object itself rather than a
     * copy. getAd can thus be called at any point, and setters called afterwards still change the
     * ad already handed out, so each new ad needs a fresh Builder.
     */
    public static class Builder implements Serializable {

        private static final long serialVersionUID = -905726772460791580L;

        private VastAdInfo ad;

        public Builder() {
            ad = new VastAdInfo();
        }

        public VastAdInfo getAd() {
            return ad;
        }

        public Builder setId(String id) {
            ad.id = id;
            return this;
        }

        public Builder setInLine(InLine inLine) {
            ad.inLine = inLine;
            return this;
        }

        public Builder setOrder(int order) {
            ad.order = order;
            return this;
        }

        public Builder setSequence(String sequence) {
            ad.sequence = sequence;
            return this;
        }

        public Builder setWrapper(InLine.Creative.Linear.Wrapper wrapper) {
            ad.wrapper = wrapper;
            return this;
        }
    }

    // inline广告
    public static class InLine implements Serializable {

        /**
         * impressions and impression are separate fields, each set by its own builder method;
         * neither is filled from the other, so a reader has to check both. All fields here stay
         * null until the builder sets them.
         */
        private static final long serialVersionUID = 4150294746571996661L;

        private List<String> impressions;

        private String impression;
        private String adTitle;
        private String adSystem;
        private List<InLine.Creative> creatives;
        private List<InLine.Creative.Linear.Extension> extensions;

        /**
         * Private, so InLine objects come only from InLine.Builder; once built they have no
         * setters, and later changes go only through a retained Builder or through the stored
         * lists that the getters return.
         */
        private InLine() {
        }

        public String getAdSystem() {
            return adSystem;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public List<Creative> getCreatives() {
            return creatives;
        }

        public List<InLine.Creative.Linear.Extension> getExtensions() {
            return extensions;
        }

        public String getImpression() {
            return impression;
        }

        public List<String> getImpressions() {
            return impressions;
        }

        /**
         * Same pattern as VastAdInfo.Builder: one InLine is allocated up front, setters write into
         * it and return this, and getInLine returns that same instance.
         */
        public static class Builder implements Serializable {

            private static final long serialVersionUID = 8344672176382397085L;

            private InLine inLine;

            public Builder() {
                inLine = new InLine();
            }

            public InLine getInLine() {
                return inLine;
            }

            public Builder setAdSystem(String adSystem) {
                inLine.adSystem = adSystem;
                return this;
            }

            public Builder setAdTitle(String adTitle) {
                inLine.adTitle = adTitle;
                return this;
            }

            /**
             * Stores the caller's list reference itself, so later additions to that list show up
             * in the InLine; the same holds for every list setter in these builders.
             */
            public Builder setCreatives(List<InLine.Creative> creatives) {
                inLine.creatives = creatives;
                return this;
            }

            public Builder setExtensions(List<Creative.Linear.Extension> extensions) {
                inLine.extensions = extensions;
                return this;
            }

            public Builder setImpression(String impression) {
                inLine.impression = impression;
                return this;
            }

            public Builder setImpressions(List<String> impressions) {
                inLine.impressions = impressions;
                return this;
            }
        }


        public static class Creative implements Serializable {

            /**
             * A Creative may hold a Linear part, a Companion, or both; either reference stays null
             * when its builder setter is never called, so readers must check before use.
             */
            private static final long serialVersionUID = -8821953544591712120L;

            private Linear linear;
            private String sequence;

            private Companion companion;

            private Creative() {
            }

            public Companion getCompanion() {
                return companion;
            }

            public Linear getLinear() {
                return linear;
            }

            public String getSequence() {
                return sequence;
            }

            public static class Builder implements Serializable {

                private static final long serialVersionUID = 5242180540824418131L;

                private Creative creative;

                public Builder() {
                    creative = new Creative();
                }

                public Creative getCreative() {
                    return creative;
                }

                public Builder setCompanion(Creative.Companion companion) {
                    creative.companion = companion;
                    return this;
                }

                public Builder setLinear(Linear linear) {
                    creative.linear = linear;
                    return this;
                }

                public Builder setSequence(String sequence) {
                    creative.sequence = sequence;
                    return this;
                }
            }

            // 线性插入广告
            public static class Linear implements Serializable {

                /**
                 * duration and skipOffset are kept as the raw strings given to the builder;
                 * nothing here parses them, so callers must convert them and handle null. The
                 * explicit null on skipOffset is the same value the field would get by default.
                 */
                private static final long serialVersionUID = -835577398496565760L;

                private String duration;
                private List<MediaFile> mediaFiles;
                private List<TrackingEvent> trackingEvents;
                private List<ClickThrough> videoClicks;
                private List<ClickTracking> clickTrackings;
                private List<CreativeExtension> creativeExtensions;
                private String skipOffset = null;

                public List<ClickTracking> getClickTrackings() {
                    return clickTrackings;
                }

                public List<CreativeExtension> getCreativeExtensions() {
                    return creativeExtensions;
                }

                public String getDuration() {
                    return duration;
                }

                public List<MediaFile> getMediaFiles() {
                    return mediaFiles;
                }

                public String getSkipOffset() {
                    return skipOffset;
                }

                public List<TrackingEvent> getTrackingEvents() {
                    return trackingEvents;
                }

                public List<ClickThrough> getVideoClicks() {
                    return videoClicks;
                }

                /**
                 * Unlike Linear's other fields, skipOffset has a public setter, so it can be
                 * replaced after the Linear has been built.
                 */
                public void setSkipOffset(String skipOffset) {
                    this.skipOffset = skipOffset;
                }

                private Linear() {
                }

                public static class Builder implements Serializable {

                    private static final long serialVersionUID = 6347180024470497864L;

                    private Linear linear;

                    public Builder() {
                        linear = new Linear();
                    }

                    public Linear getLinear() {
                        return linear;
                    }

                    public Builder setClickTrackings(List<ClickTracking> clickTrackings) {
                        linear.clickTrackings = clickTrackings;
                        return this;
                    }

                    public Builder setCreativeExtensions(List<CreativeExtension> creativeExtensions) {
                        linear.creativeExtensions = creativeExtensions;
                        return this;
                    }

                    public Builder setDuration(String duration) {
                        linear.duration = duration;
                        return this;
                    }

                    public Builder setMediaFiles(List<MediaFile> mediaFiles) {
                        linear.mediaFiles = mediaFiles;
                        return this;
                    }

                    public Builder setSkipOffset(String skipOffset) {
                        // Goes through the Linear's public setter instead of assigning the field,
                        // with the same effect as the direct assignments in the other builder
                        // methods.
                        linear.setSkipOffset(skipOffset);
                        return this;
                    }

                    public Builder setTrackingEvents(List<TrackingEvent> trackingEvents) {
                        linear.trackingEvents = trackingEvents;
                        return this;
                    }

                    public Builder setVideoClicks(List<ClickThrough> videoClicks) {
                        linear.videoClicks = videoClicks;
                        return this;
                    }
                }

                public static class ClickTracking implements Serializable {

                    private static final long serialVersionUID = -6483546863296923727L;

                    /**
                     * ClickTracking has a public setter for its URL, unlike ClickThrough, whose
                     * URL is fixed once built.
                     */
                    private String clickTrackingUrl;

                    public String getClickTrackingUrl() {
                        return clickTrackingUrl;
                    }

                    public void setClickTrackingUrl(String clickTrackingUrl) {
                        this.clickTrackingUrl = clickTrackingUrl;
                    }

                    private ClickTracking() {
                    }

                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = 1201274972810305909L;

                        private ClickTracking clickTracking;

                        public Builder() {
                            clickTracking = new ClickTracking();
                        }

                        public ClickTracking getClickTracking() {
                            return clickTracking;
                        }

                        public Builder setClickTrackingUrl(String clickTrackingUrl) {
                            clickTracking.clickTrackingUrl = clickTrackingUrl;
                            return this;
                        }
                    }
                }

                public static class ClickThrough implements Serializable {

                    private static final long serialVersionUID = -564346368391647543L;

                    /**
                     * Written only by ClickThrough.Builder; there is no setter, so the URL cannot
                     * change after building.
                     */
                    private String clickThroughUrl;

                    public String getClickThroughUrl() {
                        return clickThroughUrl;
                    }

                    private ClickThrough() {
                    }

                    public static class Builder implements Serializable {

                        /**
                         * Equal to the value in ClickTracking.Builder, which causes no clash
                         * because serialization checks the UID per class.
                         */
                        private static final long serialVersionUID = 1201274972810305909L;

                        private ClickThrough clickThrough;

                        public Builder() {
                            clickThrough = new ClickThrough();
                        }

                        public ClickThrough getClickThrough() {
                            return clickThrough;
                        }

                        public Builder setClickThroughUrl(String clickThroughUrl) {
                            clickThrough.clickThroughUrl = clickThroughUrl;
                            return this;
                        }
                    }
                }

                public static class CreativeExtension implements Serializable {

                    private static final long serialVersionUID = -6384924597850108830L;

                    /**
                     * Fields from a creative's extension block. Once built, only deepLink,
                     * endDate, macros and webViewType can change, through the public setters
                     * below; every other field is written only by CreativeExtension.Builder.
                     * Fields the builder never sets keep Java defaults: 0 for ints, false for
                     * booleans, null for references.
                     */
                    private String sdkExtension;
                    private String deepLink;
                    private String type;
                    private String positionId;
                    private String sdkMonitor;
                    private int owner;
                    private boolean isOraAd;
                    private ThirdPartySdk thirdPartySdk;
                    private String noAdReturnNoticeUrl;
                    private String endDate;
                    private String middleAdStyle;
                    private int ignoreAdvert;
                    private boolean ignoreDuration;
                    private int ui;
                    private boolean mute;
                    private boolean isTencent;
                    private ArrayList<Macro> macros;
                    private String webViewType;
                    private String wrapperBackupNoticeUrl;
                    private String wrapperFillNoticeUrl;
                    private boolean thirdPartyCreative;

                    public String getDeepLink() {
                        return deepLink;
                    }

                    public String getEndDate() {
                        return endDate;
                    }

                    public int getIgnoreAdvert() {
                        return ignoreAdvert;
                    }

                    public boolean getIgnoreDuration() {
                        return ignoreDuration;
                    }

                    public ArrayList<Macro> getMacros() {
                        return macros;
                    }

                    public String getMiddleAdStyle() {
                        return middleAdStyle;
                    }

                    public boolean getMute() {
                        return mute;
                    }

                    public String getNoAdReturnNoticeUrl() {
                        // Every call logs the current value at error level before returning it;
                        // string concatenation prints a null field as the text null, so a caller
                        // that reads this getter repeatedly writes one log line per read.
                        LogUtils.error("ad log: noAdReturnNoticeUrl -- " + noAdReturnNoticeUrl);
                        return noAdReturnNoticeUrl;
                    }

                    public int getOwner() {
                        return owner;
                    }

                    public String getPositionId() {
                        return positionId;
                    }

                    public String getSdkExtension() {
                        return sdkExtension;
                    }

                    public String getSdkMonitor() {
                        return sdkMonitor;
                    }

                    public boolean getThirdPartyCreative() {
                        return thirdPartyCreative;
                    }

                    public ThirdPartySdk getThirdPartySdk() {
                        return thirdPartySdk;
                    }

                    public String getType() {
                        return type;
                    }

                    public int getUi() {
                        return ui;
                    }

                    public String getWebViewType() {
                        return webViewType;
                    }

                    public String getWrapperBackupNoticeUrl() {
                        return wrapperBackupNoticeUrl;
                    }

                    public String getWrapperFillNoticeUrl() {
                        return wrapperFillNoticeUrl;
                    }

                    public boolean isOraAd() {
                        return isOraAd;
                    }

                    public boolean isTencent() {
                        return isTencent;
                    }

                    public void setDeepLink(String link) {
                        this.deepLink = link;
                    }

                    public void setEndDate(String endDate) {
                        this.endDate = endDate;
                    }

                    /**
                     * Keeps the given list reference itself, so changes made afterwards through
                     * that list are seen here, and a null argument is stored as null.
                     */
                    public void setMacros(ArrayList<Macro> macros) {
                        this.macros = macros;
                    }

                    public void setWebViewType(String webViewType) {
                        this.webViewType = webViewType;
                    }

                    private CreativeExtension() {
                    }

                    /**
                     * Same build pattern as the other builders; getCreativeExtension returns the
                     * instance being filled, so it can be read while still incomplete.
                     */
                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = -6708252744141940700L;

                        private CreativeExtension creativeExtension;

                        public Builder() {
                            creativeExtension = new CreativeExtension();
                        }

                        public CreativeExtension getCreativeExtension() {
                            return creativeExtension;
                        }

                        public Builder setDeepLink(String deepLink) {
                            creativeExtension.deepLink = deepLink;
                            return this;
                        }

                        public Builder setEndDate(String endDate) {
                            creativeExtension.endDate = endDate;
                            return this;
                        }

                        public Builder setIgnoreAdvert(int ignoreAdvert) {
                            creativeExtension.ignoreAdvert = ignoreAdvert;
                            return this;
                        }

                        public Builder setIgnoreDuration(boolean ignoreDuration) {
                            creativeExtension.ignoreDuration = ignoreDuration;
                            return this;
                        }

                        public Builder setIsOraAd(boolean isOraAd) {
                            creativeExtension.isOraAd = isOraAd;
                            return this;
                        }

                        public Builder setIsTencent(boolean isTencent) {
                            creativeExtension.isTencent = isTencent;
                            return this;
                        }

                        public Builder setMacros(ArrayList<Macro> macros) {
                            creativeExtension.macros = macros;
                            return this;
                        }

                        public Builder setMiddleAdStyle(String middleAdStyle) {
                            creativeExtension.middleAdStyle = middleAdStyle;
                            return this;
                        }

                        public Builder setMute(boolean mute) {
                            creativeExtension.mute = mute;
                            return this;
                        }

                        public Builder setNoAdReturnNoticeUrl(String noAdReturnNoticeUrl) {
                            creativeExtension.noAdReturnNoticeUrl = noAdReturnNoticeUrl;
                            return this;
                        }

                        public Builder setOwner(int owner) {
                            creativeExtension.owner = owner;
                            return this;
                        }

                        public Builder setPositionId(String positionId) {
                            creativeExtension.positionId = positionId;
                            return this;
                        }

                        public Builder setSdkExtension(String sdkExtension) {
                            creativeExtension.sdkExtension = sdkExtension;
                            return this;
                        }

                        public Builder setSdkMonitor(String sdkMonitor) {
                            creativeExtension.sdkMonitor = sdkMonitor;
                            return this;
                        }

                        public Builder setThirdPartyCreative(boolean thirdPartyCreative) {
                            creativeExtension.thirdPartyCreative = thirdPartyCreative;
                            return this;
                        }

                        /**
                         * Stores the ThirdPartySdk reference; its public fields sdkName and
                         * sdkPositionId can still be changed on that object after building.
                         */
                        public Builder setThirdPartySdk(ThirdPartySdk sdk) {
                            creativeExtension.thirdPartySdk = sdk;
                            return this;
                        }

                        public Builder setType(String type) {
                            creativeExtension.type = type;
                            return this;
                        }

                        public Builder setUi(int ui) {
                            creativeExtension.ui = ui;
                            return this;
                        }

                        public Builder setWebViewType(String webViewType) {
                            creativeExtension.webViewType = webViewType;
                            return this;
                        }

                        public Builder setWrapperBackupNoticeUrl(String wrapperBackupNoticeUrl) {
                            creativeExtension.wrapperBackupNoticeUrl = wrapperBackupNoticeUrl;
                            return this;
                        }

                        public Builder setWrapperFillNoticeUrl(String wrapperFillNoticeUrl) {
                            creativeExtension.wrapperFillNoticeUrl = wrapperFillNoticeUrl;
                            return this;
                        }
                    }

                    /**
                     * A plain pair of public strings with no builder and no checks; both fields
                     * start null.
                     */
                    public static class ThirdPartySdk implements Serializable {
                        public String sdkName;
                        public String sdkPositionId;
                    }

                    //通用宏替换
                    public static class Macro implements Serializable {
                        /**
                         * One name and value pair for macro replacement; nothing checks them, so
                         * either field may be null or empty.
                         */
                        public  String name;
                        public  String value;

                    }
                }

                public static class MediaFile implements Serializable {

                    private static final long serialVersionUID = -5364141951329799370L;

                    /**
                     * Width, height and bitrate default to 0 when the builder leaves them unset,
                     * so a 0 here cannot be told apart from an explicit 0. url is public, unlike
                     * the other fields, so it can be read or replaced without the getter or
                     * builder.
                     */
                    private int bitrate;
                    private String delivery;
                    private int height;
                    private String id;
                    private boolean maintainAspectRatio;
                    private String type;
                    public String url;
                    private int width;

                    public int getBitrate() {
                        return bitrate;
                    }

                    public String getDelivery() {
                        return delivery;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public String getId() {
                        return id;
                    }

                    public boolean getMaintainAspectRatio() {
                        return maintainAspectRatio;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    private MediaFile() {
                    }

                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = 5399793826181093909L;

                        private MediaFile mediaFile;

                        public Builder() {
                            mediaFile = new MediaFile();
                        }

                        public MediaFile getMediaFile() {
                            return mediaFile;
                        }

                        public Builder setBitrate(int bitrate) {
                            mediaFile.bitrate = bitrate;
                            return this;
                        }

                        public Builder setDelivery(String delivery) {
                            mediaFile.delivery = delivery;
                            return this;
                        }

                        public Builder setHeight(int height) {
                            mediaFile.height = height;
                            return this;
                        }

                        public Builder setId(String id) {
                            mediaFile.id = id;
                            return this;
                        }

                        public Builder setMaintainAspectRatio(boolean maintainAspectRatio) {
                            mediaFile.maintainAspectRatio = maintainAspectRatio;
                            return this;
                        }

                        public Builder setType(String type) {
                            mediaFile.type = type;
                            return this;
                        }

                        public Builder setUrl(String url) {
                            mediaFile.url = url;
                            return this;
                        }

                        public Builder setWidth(int width) {
                            mediaFile.width = width;
                            return this;
                        }
                    }
                }

                public static class TrackingEvent implements Serializable {

                    /**
                     * The constants name tracking event kinds (click, start, firstQuartile,
                     * midpoint, thirdQuartile, complete, progress); the event field is a free
                     * string, and nothing here limits it to these. With no constructor declared,
                     * TrackingEvent also has an implicit public one, so it can be made with new
                     * and filled through its public setters as well as through the Builder.
                     */
                    private static final long serialVersionUID = 1564442104637279051L;

                    public static final String CLICK = "click";
                    public static final String COMPLETE = "complete";
                    public static final String FIRST_QUARTILE = "firstQuartile";
                    public static final String MID_POINT = "midpoint";
                    public static final String PROGRESS = "progress";
                    public static final String START = "start";
                    public static final String THIRD_QUARTILE = "thirdQuartile";

                    private String event;

                    // 偏移时间
                    private int progressOffset = 0;

                    private String tracking;

                    public String getEvent() {
                        return event;
                    }

                    /**
                     * progressOffset starts at 0, so an event built without an offset reports 0.
                     */
                    public int getProgressOffset() {
                        return progressOffset;
                    }

                    public String getTracking() {
                        return tracking;
                    }

                    public void setEvent(String event) {
                        this.event = event;
                    }

                    /**
                     * Takes the offset already as an int, whereas the builder method takes a
                     * string and converts it.
                     */
                    public void setProgressOffset(int progressOffset) {
                        this.progressOffset = progressOffset;
                    }

                    public void setTracking(String tracking) {
                        this.tracking = tracking;
                    }

                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = 7028826735682707802L;

                        private TrackingEvent trackingEvent;

                        public Builder() {
                            trackingEvent = new TrackingEvent();
                        }

                        public TrackingEvent getTrackingEvent() {
                            return trackingEvent;
                        }

                        public Builder setEvent(String event) {
                            trackingEvent.event = event;
                            return this;
                        }

                        public Builder setProgressOffset(String progressOffset) {
                            // Converts the text through DateUtil.getSeconds and stores the
                            // resulting int, so the accepted format and the handling of null or
                            // malformed text are DateUtil's. This is the only builder method in
                            // the file that transforms its input instead of storing it.
                            trackingEvent.progressOffset = DateUtil.getSeconds(progressOffset);
                            return this;
                        }

                        public Builder setTracking(String tracking) {
                            trackingEvent.tracking = tracking;
                            return this;
                        }
                    }
                }

                //备份广告
                public static class Extension implements Serializable {

                    /**
                     * Holds whole VastAdInfo objects as backups, so an InLine or Wrapper can carry
                     * complete alternative ads, each of which may hold its own InLine with further
                     * Extensions. The list stays null until the builder sets it.
                     */
                    private static final long serialVersionUID = -7771833349946586705L;

                    private List<VastAdInfo> backupAdList;

                    public List<VastAdInfo> getBackupAdList() {
                        return backupAdList;
                    }

                    private Extension() {
                    }

                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = -6235725237512459217L;

                        private Extension extension;

                        public Builder() {
                            extension = new Extension();
                        }

                        public Extension getExtension() {
                            return extension;
                        }

                        public Builder setBackupAdList(List<VastAdInfo> backupAdList) {
                            extension.backupAdList = backupAdList;
                            return this;
                        }
                    }
                }

                // 封装广告
                public static class Wrapper implements Serializable {
                    /**
                     * Has the same impression, adSystem, creative and extension fields as InLine,
                     * without adTitle, plus vastAdTagUri; that URI is only stored here, and
                     * nothing in this class loads it.
                     */
                    private static final long serialVersionUID = 6724061023671257688L;

                    private List<String> impressions;

                    private String impression;
                    private String adSystem;
                    private List<InLine.Creative> creatives;
                    private List<InLine.Creative.Linear.Extension> extensions;
                    private String vastAdTagUri;

                    public String getAdSystem() {
                        return adSystem;
                    }

                    public List<Creative> getCreatives() {
                        return creatives;
                    }

                    public List<Extension> getExtensions() {
                        return extensions;
                    }

                    public String getImpression() {
                        return impression;
                    }

                    public List<String> getImpressions() {
                        return impressions;
                    }

                    public String getVastAdTagUri() {
                        return vastAdTagUri;
                    }

                    private Wrapper() {
                    }

                    public static class Builder implements Serializable {

                        private static final long serialVersionUID = -5473357271493713657L;

                        private Wrapper wrapper;

                        public Builder() {
                            wrapper = new Wrapper();
                        }

                        public Wrapper getWrapper() {
                            return wrapper;
                        }

                        public Builder setAdSystem(String adSystem) {
                            wrapper.adSystem = adSystem;
                            return this;
                        }

                        public Builder setCreatives(List<InLine.Creative> creatives) {
                            wrapper.creatives = creatives;
                            return this;
                        }

                        public Builder setExtensions(List<Extension> extensions) {
                            wrapper.extensions = extensions;
                            return this;
                        }

                        public Builder setImpression(String impression) {
                            wrapper.impression = impression;
                            return this;
                        }

                        public Builder setImpressions(List<String> impressions) {
                            wrapper.impressions = impressions;
                            return this;
                        }

                        public Builder setVastAdTagUri(String vastAdTagUri) {
                            wrapper.vastAdTagUri = vastAdTagUri;
                            return this;
                        }
                    }
                }
            }

            // 伴随广告
            public static class Companion implements Serializable {

                /**
                 * Unlike most model types here, Companion has public fields, no builder and an
                 * implicit public constructor, so it is created with new and filled field by
                 * field; VastAdInfo.hasCompanion reads mediaFile and its URL.
                 */
                private static final long serialVersionUID = 1L;

                public List<Linear.ClickThrough> clickThroughs;
                public List<Linear.ClickTracking> clickTrackings;
                public Linear.MediaFile mediaFile;
                public List<Linear.TrackingEvent> trackingEvents;
            }
        }
    }

    /**
     * File-extension strings, all lowercase with no leading dot; under String.equals a value
     * matches only in exactly this form, so "MP4" or ".mp4" differ from TYPE_VIDEO_MP4.
     */
    public static class AdType {
        public static final String TYPE_IMG_JPG = "jpg";
        public static final String TYPE_IMG_JPEG = "jpeg";
        public static final String TYPE_IMG_PNG = "png";
        public static final String TYPE_VIDEO_MP4 = "mp4";
        public static final String TYPE_VIDEO_3GP = "3gp";
        public static final String TYPE_VIDEO_FLV = "flv";
    }

    /**
     * Standard MIME type strings for the same image and video kinds that AdType lists by
     * extension; there is no separate jpg entry, because image/jpeg covers both jpg and jpeg.
     */
    public static class AdFormat {
        public static final String IMG_JPEG = "image/jpeg";
        public static final String IMG_PNG = "image/png";
        public static final String VIDEO_MP4 = "video/mp4";
        public static final String VIDEO_3GP = "video/3gpp";
        public static final String VIDEO_FLV = "video/x-flv";
    }
}
