/*
 * Turns a VAST XML string into a list of VastAdInfo objects using dom4j. parse() reads the stored
 * text and hands the root element to parseAds, which walks each Ad element and fills either an
 * InLine or a Wrapper through builders. For the Creatives element, parseCreatives is called, and
 * it uses the helper methods for linear, non-linear and companion content, tracking events, click
 * URLs and creative extensions. Backup ads under Extensions/Extension/BackupAdList are parsed by
 * calling parseAds again on that element, so how deep they nest follows the XML. The only state is
 * the XML text given to the constructor.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Companion;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.MediaFile;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo.InLine.Creative.Linear.Wrapper;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * VastAdInfo播放信息解析类
 */
public class VastAdInfoParser {

    /**
     * Raw VAST XML text; it is read only by parse(), so the same parser can be parsed again with
     * the same result.
     */
    private String xmlSource;

    public VastAdInfoParser(String xmlSource) {
        this.xmlSource = xmlSource;
    }

    /**
     * Builds one ClickThrough per child named entTag, holding that child's trimmed text; a null
     * element gives an empty list rather than null.
     */
    private ArrayList<InLine.Creative.Linear.ClickThrough> parseClickThroughs(Element rootEl, String entTag) {
        ArrayList<InLine.Creative.Linear.ClickThrough> clickThroughs = new ArrayList<>();
        if (rootEl != null) {
            for (Iterator it = rootEl.elementIterator(entTag); it.hasNext(); ) {
                Element el = (Element) it.next();
                InLine.Creative.Linear.ClickThrough.Builder builder = new InLine.Creative.Linear.ClickThrough.Builder();
                builder.setClickThroughUrl(el.getTextTrim());
                clickThroughs.add(builder.getClickThrough());
            }
        }
        return clickThroughs;
    }
    
    /**
     * Reads only the first Companion child; returns null when there is none, and callers pass that
     * null on as the creative's companion.
     */
    private InLine.Creative.Companion parseCompanion(Element companionAdsEl) {
        Element el = companionAdsEl.element("Companion");
        if (el != null) {
            Companion companion = new Companion();
            MediaFile.Builder builder = new MediaFile.Builder();
            companion.mediaFile = builder.getMediaFile();
            // Width and height attributes are strings converted by ParseUtil; a missing attribute
            // reaches parseInt as null.
            builder.setHeight(ParseUtil.parseInt(el.attributeValue("height")));
            builder.setWidth(ParseUtil.parseInt(el.attributeValue("width")));
            Element staticResourceEl = el.element("StaticResource");
            if (staticResourceEl != null) {
                // Type comes from the StaticResource creativeType attribute and the URL from its
                // trimmed text; without StaticResource both stay unset.
                builder.setType(staticResourceEl.attributeValue("creativeType"));
                builder.setUrl(staticResourceEl.getTextTrim());
            }
            // Tracking events and click lists are read from the Companion element itself, using
            // the Companion-prefixed tag names.
            companion.trackingEvents = parseTrackingEvents(el);
            companion.clickThroughs = parseClickThroughs(el, "CompanionClickThrough");
            companion.clickTrackings = parseClickTrackings(el, "CompanionClickTracking");
            return companion;
        }
        return null;
    }
    
    /**
     * Fills a Linear builder from a NonLinearAds element, so non-linear content is stored in the
     * same Linear type as video creatives.
     */
    private void parseNonLinear(Element nonLinearAdsEl, InLine.Creative.Linear.Builder builder) {
        if (builder == null || nonLinearAdsEl == null) {
            return;
        }
        // Tracking events come from the NonLinearAds container and are set before the NonLinear
        // check, so they are kept even when NonLinear is absent.
        builder.setTrackingEvents(parseTrackingEvents(nonLinearAdsEl));
        Element el = nonLinearAdsEl.element("NonLinear");
        if (el == null) {
            return;
        }
        // Duration for non-linear content is the minSuggestedDuration attribute, not a Duration
        // child.
        builder.setDuration(el.attributeValue("minSuggestedDuration"));
        MediaFile.Builder mediaFielBuilder = new MediaFile.Builder();
        mediaFielBuilder.setHeight(ParseUtil.parseInt(el.attributeValue("height")));
        mediaFielBuilder.setWidth(ParseUtil.parseInt(el.attributeValue("width")));
        mediaFielBuilder.setId(el.attributeValue("id"));
        Element staticResourceEl = el.element("StaticResource");
        if (staticResourceEl != null) {
            mediaFielBuilder.setType(staticResourceEl.attributeValue("creativeType"));
            mediaFielBuilder.setUrl(staticResourceEl.getTextTrim());
        }
        MediaFile mediaFile = mediaFielBuilder.getMediaFile();
        ArrayList<MediaFile> list = new ArrayList<>();
        list.add(mediaFile);
        // The media list always holds exactly one entry built from the NonLinear element and its
        // StaticResource.
        builder.setMediaFiles(list);
        parseCreativeExtensions(el, builder);
        // Click trackings and click-throughs are read straight from NonLinear, with no VideoClicks
        // wrapper as in the linear case.
        builder.setClickTrackings(parseClickTrackings(el, "NonLinearClickTracking"));
        builder.setVideoClicks(parseClickThroughs(el, "NonLinearClickThrough"));
    }

    /**
     * Builds one Creative per Creative child of creativesEl; a null element yields an empty list,
     * which is what callers get when an ad has no Creatives.
     */
    public ArrayList<VastAdInfo.InLine.Creative> parseCreatives(Element creativesEl, int order) {
        ArrayList<InLine.Creative> creatives = new ArrayList<>();
        if (creativesEl != null) {
            for(Iterator it= creativesEl.elementIterator("Creative");it.hasNext();){
                Element creativeEl = (Element) it.next();
                InLine.Creative.Builder builder = new InLine.Creative.Builder();
                InLine.Creative creative = builder.getCreative();
                creatives.add(creative);
                // Sequence is kept as the raw attribute string, or null when absent.
                builder.setSequence(creativeEl.attributeValue("sequence"));
                // 视频
                Element el = creativeEl.element("Linear");
                if (el != null) {
                    InLine.Creative.Linear.Builder linearBuilder = new InLine.Creative.Linear.Builder();
                    InLine.Creative.Linear linear = linearBuilder.getLinear();
                    builder.setLinear(linear);
                    parseCreativeExtensions(el, linearBuilder);
                    // Duration is the trimmed text of the Duration child; dom4j returns null when
                    // that child is missing.
                    linearBuilder.setDuration(el.elementTextTrim("Duration"));

                    if (linear != null) {
                        linearBuilder.setSkipOffset(el.attributeValue("skipoffset"));
                    }
                    linearBuilder.setTrackingEvents(parseTrackingEvents(el));
                    Element temp = el.element("VideoClicks");
                    // When VideoClicks is missing, empty lists are set so both click lists on a
                    // linear creative are never null.
                    if (temp != null) {
                        linearBuilder.setVideoClicks(parseClickThroughs(temp, "ClickThrough"));
                        linearBuilder.setClickTrackings(parseClickTrackings(temp, "ClickTracking"));
                    } else {
                        linearBuilder.setVideoClicks(new ArrayList<InLine.Creative.Linear.ClickThrough>());
                        linearBuilder.setClickTrackings(new ArrayList<InLine.Creative.Linear.ClickTracking>());
                    }

                    temp = el.element("MediaFiles");
                    // Unlike the click lists, media files are only set when MediaFiles exists, so
                    // a Linear without it keeps whatever the builder starts with.
                    if (temp != null) {
                        ArrayList<MediaFile> mediaFiles = new ArrayList<>();
                        for(Iterator itMF= temp.elementIterator("MediaFile");itMF.hasNext();) {
                            Element mediaFileEl = (Element) itMF.next();
                            MediaFile.Builder mfBuilder = new MediaFile.Builder();
                            mfBuilder.setDelivery(mediaFileEl.attributeValue("delivery"));
                            mfBuilder.setHeight(ParseUtil.parseInt(mediaFileEl.attributeValue("height")));
                            mfBuilder.setWidth(ParseUtil.parseInt(mediaFileEl.attributeValue("width")));
                            mfBuilder.setId(mediaFileEl.attributeValue("id"));
                            mfBuilder.setMaintainAspectRatio(ParseUtil.parseBoolean(mediaFileEl.attributeValue
                                    ("maintainAspectRatio")));
                            mfBuilder.setBitrate(ParseUtil.parseInt(mediaFileEl.attributeValue("bitrate")));
                            mfBuilder.setType(mediaFileEl.attributeValue("type"));
                            // The media URL is the element's trimmed text; delivery, id and type
                            // stay raw attribute strings.
                            mfBuilder.setUrl(mediaFileEl.getTextTrim());
                            mediaFiles.add(mfBuilder.getMediaFile());
                        }
                        linearBuilder.setMediaFiles(mediaFiles);
                    }
                }

                // 浮贴
                el = creativeEl.element("NonLinearAds");
                // If a Creative holds both Linear and NonLinearAds, this setLinear call runs after
                // the Linear one.
                if (el != null) {
                    InLine.Creative.Linear.Builder linearBuilder = new InLine.Creative.Linear.Builder();
                    parseNonLinear(el, linearBuilder);
                    builder.setLinear(linearBuilder.getLinear());

                }

                // 角标
                el = creativeEl.element("CompanionAds");
                // parseCompanion returns null when CompanionAds has no Companion child, and that
                // null is set as the companion.
                if (el != null) {
                    InLine.Creative.Companion c = parseCompanion(el);
                    builder.setCompanion(c);
                }
            }
        }
        return creatives;
    }

    /**
     * Returns null when the XML cannot be parsed or any other exception is thrown (both only
     * logged), and also when the root has no Ad children.
     */
    public ArrayList<VastAdInfo> parse() {
        try {
            Document document = DocumentHelper.parseText(this.xmlSource);
            Element rootEl = document.getRootElement();
            return parseAds(rootEl);
        } catch (DocumentException e) {
            LogUtils.error(e.toString());
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

        return null;
    }
    
    /**
     * Returns null, not an empty list, when root has no Ad children; the list is created lazily on
     * the first Ad.
     */
    public ArrayList<VastAdInfo> parseAds(Element root) {
        ArrayList<VastAdInfo> vastAdInfos = null;
        
        for(Iterator itAd= root.elementIterator("Ad");itAd.hasNext();) {
            if (vastAdInfos == null) {
                vastAdInfos = new ArrayList<>();
            }
            Element ad = (Element) itAd.next();
            VastAdInfo.Builder builder = new VastAdInfo.Builder();
            VastAdInfo ad_ = builder.getAd();
            vastAdInfos.add(ad_);
            builder.setId(ad.attributeValue("id"));
            builder.setSequence(ad.attributeValue("sequence"));
            // InLine is checked before Wrapper, so an Ad with both is treated as inline; an Ad
            // with neither keeps only its id and sequence.
            if (ad.element("InLine") != null) {
                // inline ad
                builder.setOrder(VastAdInfo.AdOrder.INLINE_FIRST);
                Element inLineEl = ad.element("InLine");
                InLine.Builder inLineBuilder = new InLine.Builder();
                InLine inLine = inLineBuilder.getInLine();
                builder.setInLine(inLine);
                Element el = inLineEl.element("AdSystem");
                if (el != null) {
                    inLineBuilder.setAdSystem(el.getTextTrim());

                }
                el = inLineEl.element("AdTitle");
                if (el != null) {
                    inLineBuilder.setAdTitle(el.getTextTrim());
                }

                // Impression URLs with empty text after trimming are dropped.
                ArrayList<String> impressions = new ArrayList<>();
                for (Iterator itImp= inLineEl.elementIterator("Impression");itImp.hasNext();) {
                    Element impressionEl = (Element) itImp.next();
                    String strImp = impressionEl.getTextTrim();
                    if (!TextUtils.isEmpty(strImp)) {
                        impressions.add(strImp);
                    }
                }
                inLineBuilder.setImpressions(impressions);

                el = inLineEl.element("Creatives");
                // A missing Creatives element is passed as null and gives an empty creatives list.
                inLineBuilder.setCreatives(parseCreatives(el, VastAdInfo.AdOrder.INLINE_FIRST));

               //解析备份广告
                el = inLineEl.element("Extensions");
                // One Extension object is added whenever Extensions exists, even if it has no
                // Extension or BackupAdList; only the first Extension child is read.
                if (el != null) {
                    ArrayList<InLine.Creative.Linear.Extension> linearExtensions = new ArrayList<>();
                    inLineBuilder.setExtensions(linearExtensions);
                    InLine.Creative.Linear.Extension.Builder builder_ = new InLine.Creative.Linear.Extension
                            .Builder();
                    linearExtensions.add(builder_.getExtension());
                    Element extensionEl = el.element("Extension");
                    if (extensionEl != null) {
                        el = extensionEl.element("BackupAdList");
                        if (el != null) {
                            // Recursive call on BackupAdList, whose Ad children are parsed like
                            // top-level ads; with no Ad children the backup list is null.
                            builder_.setBackupAdList(parseAds(el));
                        }
                    }
                }
            } else if (ad.element("Wrapper") != null) {
                //wrapper ad
                builder.setOrder(VastAdInfo.AdOrder.WRAPPER_FIRST);
                Element wrapperEl = ad.element("Wrapper");
                Wrapper.Builder wBuilder = new Wrapper.Builder();
                Wrapper wrapper = wBuilder.getWrapper();
                builder.setWrapper(wrapper);
                // elementTextTrim yields null when the child is missing, so a Wrapper without
                // AdSystem or VASTAdTagURI stores null.
                wBuilder.setAdSystem(wrapperEl.elementTextTrim("AdSystem"));

                wBuilder.setVastAdTagUri(wrapperEl.elementTextTrim("VASTAdTagURI"));

                ArrayList<String> impressions = new ArrayList<>();
                for(Iterator itImp= wrapperEl.elementIterator("Impression");itImp.hasNext();) {
                    Element impressionEl = (Element) itImp.next();
                    String strImp = impressionEl.getTextTrim();
                    if (!TextUtils.isEmpty(strImp)) {
                        impressions.add(strImp);
                    }
                }
                wBuilder.setImpressions(impressions);

                Element el = wrapperEl.element("Creatives");
                // Wrapper creatives go through the same parseCreatives path as inline ones.
                wBuilder.setCreatives(parseCreatives(el, VastAdInfo.AdOrder.WRAPPER_FIRST));
                
                // 解析备份广告
                el = wrapperEl.element("Extensions");
                if (el != null) {
                    ArrayList<InLine.Creative.Linear.Extension> linearExtensions = new ArrayList<>();
                    wBuilder.setExtensions(linearExtensions);
                    InLine.Creative.Linear.Extension.Builder builder_ = new InLine.Creative.Linear.Extension
                            .Builder();
                    linearExtensions.add(builder_.getExtension());
                    Element extensionEl = el.element("Extension");
                    if (extensionEl != null) {
                        el = extensionEl.element("BackupAdList");
                        if (el != null) {
                            builder_.setBackupAdList(parseAds(el));
                        }
                    }
                }
            }
        }
        return vastAdInfos;
    }

    /**
     * Same as parseClickThroughs but for ClickTracking; clickWrapperEl must not be null, and the
     * callers in this class check this first.
     */
    protected ArrayList<InLine.Creative.Linear.ClickTracking> parseClickTrackings(Element clickWrapperEl, String entTag) {
        ArrayList<InLine.Creative.Linear.ClickTracking> trackings = new ArrayList<>();
        for (Iterator it = clickWrapperEl.elementIterator(entTag); it.hasNext(); ) {
            Element el = (Element) it.next();
            InLine.Creative.Linear.ClickTracking.Builder builder = new InLine.Creative.Linear.ClickTracking.Builder();
            builder.setClickTrackingUrl(el.getTextTrim());
            trackings.add(builder.getClickTracking());
        }
        return trackings;
    }

    /**
     * Builds one CreativeExtension per CreativeExtensions/CreativeExtension child and sets the
     * list only when CreativeExtensions exists.
     */
    protected void parseCreativeExtensions(Element linearEl, InLine.Creative.Linear.Builder builder) {
        if (builder == null || linearEl == null) {
            return;
        }
        Element el = linearEl.element("CreativeExtensions");
        if (el != null) {
            ArrayList<InLine.Creative.Linear.CreativeExtension> creativeExtensions = new ArrayList<>();
            for (Iterator itCe= el.elementIterator("CreativeExtension");itCe.hasNext();) {
                Element ceEl = (Element) itCe.next();
                InLine.Creative.Linear.CreativeExtension.Builder ceBuilder = new InLine.Creative
                        .Linear.CreativeExtension.Builder();
                
                if (ceEl.element("PositionId") != null) {
                    ceBuilder.setPositionId(ceEl.element("PositionId").getTextTrim());
                }
                if (ceEl.element("WebViewType") != null) {
                    ceBuilder.setWebViewType(ceEl.element("WebViewType").getTextTrim());
                }
                if (ceEl.element("EndDate") != null) {
                	ceBuilder.setEndDate(ceEl.element("EndDate").getTextTrim());
                }
                // Boolean flags like Mute and ThirdPartyCreative are true only for the exact text
                // "true"; "TRUE", "1" or a missing element all give false.
                if ("true".equals(ceEl.elementTextTrim("Mute"))) {
                    ceBuilder.setMute(true);
                }else{
                	ceBuilder.setMute(false);
                }
                if ("true".equals(ceEl.elementTextTrim("ThirdPartyCreative"))) {
                    ceBuilder.setThirdPartyCreative(true);
                }else{
                	ceBuilder.setThirdPartyCreative(false);
                }
                if (ceEl.element("MiddleAdStyle") != null) {
                    ceBuilder.setMiddleAdStyle(ceEl.element("MiddleAdStyle").getTextTrim());
                }
                // These two flag elements use a different convention: only the exact text "1"
                // gives true.
                if ("1".equals(ceEl.elementTextTrim("IsTencent"))) {
                    ceBuilder.setIsTencent(true);
                } else {
                    ceBuilder.setIsTencent(false);
                }
                ceBuilder.setSdkExtension(ceEl.elementTextTrim("SDKextension"));
                // Owner, Ui and IgnoreAdvert are integers converted by ParseUtil from trimmed
                // text, which is null when the element is absent.
                ceBuilder.setOwner(ParseUtil.parseInt(ceEl.elementTextTrim("Owner")));
                ceBuilder.setUi(ParseUtil.parseInt(ceEl.elementTextTrim("Ui")));
                ceBuilder.setIgnoreAdvert(ParseUtil.parseInt(ceEl.elementTextTrim("IgnoreAdvert")));
                ceBuilder.setIgnoreDuration("true".equals(ceEl.elementTextTrim("IgnoreDuration")));
                ceBuilder.setSdkMonitor(ceEl.elementTextTrim("SDKmonitor"));
                ceBuilder.setDeepLink(ceEl.elementTextTrim("DeepLink"));
                if ("1".equals(ceEl.elementTextTrim("IsOralAd"))) {
                    ceBuilder.setIsOraAd(true);
                } else {
                    ceBuilder.setIsOraAd(false);
                }
                String noAdReturnNoticeUrl = ceEl.elementTextTrim("NoAdReturnNoticeUrl");
                // Notice URLs are set only when non-empty, so an empty element leaves the
                // builder's value untouched.
                if (!TextUtils.isEmpty(noAdReturnNoticeUrl)) {
                    ceBuilder.setNoAdReturnNoticeUrl(noAdReturnNoticeUrl);
                }
                String wrapperFillNoticeUrl = ceEl.elementTextTrim("WrapperFillNoticeUrl");
                if (!TextUtils.isEmpty(wrapperFillNoticeUrl)) {
                    ceBuilder.setWrapperFillNoticeUrl(wrapperFillNoticeUrl);
                }
                String wrapperBackupNoticeUrl = ceEl.elementTextTrim("WrapperBackupNoticeUrl");
                if (!TextUtils.isEmpty(wrapperBackupNoticeUrl)) {
                    ceBuilder.setWrapperBackupNoticeUrl(wrapperBackupNoticeUrl);
                }
                // 解析广告
                Element sdkEl = ceEl.element("thirdPartySdk");
                // Third-party SDK info is attached only when the thirdPartySdk element exists; its
                // two fields may still be null.
                if (sdkEl != null) {
                    InLine.Creative.Linear.CreativeExtension.ThirdPartySdk sdk =
                            new InLine.Creative.Linear.CreativeExtension.ThirdPartySdk();
                    sdk.sdkName = sdkEl.elementTextTrim("sdkName");
                    sdk.sdkPositionId = sdkEl.elementTextTrim("sdkPositionId");
                    ceBuilder.setThirdPartySdk(sdk);
                }
                
                // 解析广告
                ArrayList<Macro> subs = new ArrayList<>();
                // The macro list is set before it is filled and is set even without a Macros
                // element, so an extension always gets a list, possibly empty.
                ceBuilder.setMacros(subs);
                
                Element macrosEl = ceEl.element("Macros");
                if (macrosEl != null) {
                    Iterator itThirdMacros = macrosEl.elementIterator("Macro");
                    if (itThirdMacros != null) {
                        while(itThirdMacros.hasNext()) {
                            Element thirdMacroEl = (Element) itThirdMacros.next();
                            if (thirdMacroEl != null) {
                                Macro macro = new Macro();
                                macro.name = thirdMacroEl.elementTextTrim("Name");
                                macro.value = thirdMacroEl.elementTextTrim("Value");
                                // 转义宏名中的正则特殊字符
                                String spanwichChars[] = {
                                        "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"
                                };
                                // The backslash is first in the array, so backslashes added for
                                // later characters are not escaped again; for example "a.b"
                                // becomes "a\.b", while escaping "." before "\" would give
                                // "a\\.b".
                                for (int i = 0; i < spanwichChars.length; i++) {
                                    String ch = spanwichChars[i];
                                    if (macro.name != null && macro.name.contains(ch)) {
                                        macro.name = macro.name.replace(ch, "\\" + ch);
                                    }
                                }
                                // Macros whose name is null or empty are dropped; the value may
                                // still be null.
                                if (!TextUtils.isEmpty(macro.name)) {
                                    subs.add(macro);
                                }
                            }
                        }
                    }
                }
                creativeExtensions.add(ceBuilder.getCreativeExtension());

            }
            builder.setCreativeExtensions(creativeExtensions);
        }
        
    }

    /**
     * Always returns a list, empty when the element is null or has no TrackingEvents child.
     */
    protected ArrayList<InLine.Creative.Linear.TrackingEvent> parseTrackingEvents(Element linearEl) {
        if (linearEl == null) {
            return new ArrayList<>();
        }
        Element el = linearEl.element("TrackingEvents");
        if (el != null) {
            ArrayList<InLine.Creative.Linear.TrackingEvent> trackingEvents = new ArrayList<>();
            for(Iterator itTr= el.elementIterator("Tracking");itTr.hasNext();) {
                Element teEl = (Element) itTr.next();
                InLine.Creative.Linear.TrackingEvent.Builder teBuilder = new InLine.Creative.Linear
                        .TrackingEvent.Builder();
                // Event name and offset stay raw attribute strings; the tracking URL is the
                // trimmed element text.
                teBuilder.setEvent(teEl.attributeValue("event"));
                teBuilder.setProgressOffset(teEl.attributeValue("offset"));
                teBuilder.setTracking(teEl.getTextTrim());
                trackingEvents.add(teBuilder.getTrackingEvent());
            }
            return trackingEvents;
        }
        return new ArrayList<>();
    }
}
