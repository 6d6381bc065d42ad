/*
 * Builds ad-server request URLs, fetches VAST XML and a mid-roll policy over HTTP, and turns the
 * parsed VAST ads into playable entries. requestVastAds is the main path. It assembles a long
 * query from AdParam, device and config values, optionally encrypts it, then fetches and parses
 * the XML. For each ad it calls resolveAdChain to fetch wrapped third-party VAST and send fill
 * notices, then fillAdInfo to copy impressions, tracking, the media file, the skip offset and a
 * paired backup ad onto the VastAdInfo. Request and parse failures are reported through
 * AdStatsManager and logged rather than thrown. The only state is the application context captured
 * at creation, and resolveAdChain must run before fillAdInfo because fillAdInfo reads the
 * third-party ad that resolveAdChain stores.
 */
package com.mivaro.oneplayer.ad.common;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.oneplayer.ad.common.vast.SendMonitorRequest;
import com.mivaro.oneplayer.ad.common.vast.VastAdInfoParser;
import com.mivaro.oneplayer.ad.common.vast.VastMediaFileChooser;
import com.mivaro.oneplayer.ad.common.vast.VastMidRollPolicyParser;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdPolicy;
import com.mivaro.oneplayer.ad.offline.XmlInfoManager;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.adconstants.VastMidRollAdPolicy;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.DateUtil;
import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.encryptutils.CommonEncryptionUtil;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.http.OkHttpWrapperClient;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取广告相关信息的接口类
 */
public class AdService {
    /**
     * Application context used for config, device, network and stats lookups; it stays null when
     * create was given null.
     */
    private Context appContext;

    private AdService(Context context) {
        // Keeping the application context rather than the caller's context means this object does
        // not hold on to an Activity.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static AdService create(Context context) {
        return new AdService(context);
    }

    /**
     * Rewrites urlList in place, applying every macro to every URL in list order. Later macros see
     * the output of earlier ones. A null macro list or URL list leaves everything unchanged.
     */
    private void replaceMacros(ArrayList<VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro> macros, List<String> urlList) {
        if (macros == null || urlList == null)
            return;
        int i, j, listSize, macroSize;
        String url;
        macroSize = macros.size();
        for (i = 0; i < macroSize; i++) {
            listSize = urlList.size();
            for (j = 0; j < listSize; j++) {
                url = urlList.get(j);
                // The name is matched literally and case-insensitively through Pattern.quote with
                // (?i). quoteReplacement keeps $ and \ in the value literal. Example: name
                // "__TS__" with value "123" turns "a?t=__ts__" into "a?t=123".
                url = url.replaceAll("(?i)" + Pattern.quote(macros.get(i).name), Matcher.quoteReplacement(macros.get(i).value));
                urlList.set(j, url);
            }
        }
    }

    /**
     * 替换点击链接中的宏
     *
     * @param macros            映射关系
     * @param clickTrackingList 点击链接
     */
    private void replaceClickTrackingMacros(ArrayList<VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro> macros, List<VastAdInfo.InLine.Creative.Linear.ClickTracking> clickTrackingList) {
        if (macros == null || clickTrackingList == null)
            return;
        int i, listSize;
        listSize = clickTrackingList.size();
        VastAdInfo.InLine.Creative.Linear.ClickTracking clickTracking;
        for (i = 0; i < listSize; i++) {
            clickTracking = clickTrackingList.get(i);
            if (clickTracking != null) {
                // The single URL is wrapped in a one-element list so the list-based replaceMacros
                // can be reused; element 0 is read back afterwards.
                ArrayList<String> ur = new ArrayList<String>();
                ur.add(clickTracking.getClickTrackingUrl());
                replaceMacros(macros, ur);
                clickTracking.setClickTrackingUrl(ur.get(0));//设置替换过的值
            }
        }

    }

    /**
     * 替换跟踪事件中的宏
     *
     * @param macros        映射关系
     * @param trackingEvent 跟踪事件
     */
    private void replaceTrackingEventMacros(ArrayList<VastAdInfo.InLine.Creative.Linear.CreativeExtension.Macro> macros, List<VastAdInfo.InLine.Creative.Linear.TrackingEvent> trackingEvent) {
        if (macros == null || trackingEvent == null)
            return;
        int i, listSize;
        listSize = trackingEvent.size();
        VastAdInfo.InLine.Creative.Linear.TrackingEvent trackingEv;
        for (i = 0; i < listSize; i++) {
            trackingEv = trackingEvent.get(i);
            if (trackingEv != null) {
                ArrayList<String> ur = new ArrayList<String>();
                ur.add(trackingEv.getTracking());
                replaceMacros(macros, ur);
                trackingEv.setTracking(ur.get(0));//设置替换过的值
            }
        }
    }

    /**
     * Synchronous GET with a user-agent header, no cache, and 5000 ms connect, write and read
     * timeouts. Any exception is logged and yields null, so callers must handle a null result as
     * well as non-2xx status codes.
     */
    public BaseLocalModel httpGet(String vastAdUrl) {
        BaseLocalModel entity = null;
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("user-agent", NetworkUtils.USER_AGENT);
            entity = HttpUtils.doHttp(new OkHttpWrapperClient.Builder()
                    .url(vastAdUrl).header(headers).enableCache(false).connectTimeout(5000).writeTimeout(5000).readTimeout(5000).get().build());
        } catch (Exception e) {
            LogUtils.error("adlog doAdHttpGetRequest: " + e.getMessage());
        }
        return entity;
    }

    /**
     * 获取备播广告信息
     *
     * @param vastAds 广告列表
     * @return 备播信息
     */
    public List<VastAdInfo> getBackupAds(ArrayList<VastAdInfo> vastAds) {
        // Only the first ad's first extension is consulted, and its backup list is returned as is.
        // fillAdInfo later indexes this list by play position, so backup i pairs with ad i. The
        // result is empty when there are no ads or no extension, and it can be null if that
        // extension's backup list is null.
        List<VastAdInfo> backupAds = new ArrayList<VastAdInfo>();
        if (vastAds != null && !vastAds.isEmpty()) {
            List<VastAdInfo.InLine.Creative.Linear.Extension> extensions = null;
            VastAdInfo firstAd = vastAds.get(0);
            // The order flag selects whether the InLine or the Wrapper section holds the
            // extensions; any other order leaves the empty list.
            if (firstAd.getOrder() == VastAdInfo.AdOrder.INLINE_FIRST) {
                if (firstAd.getInLine() != null && firstAd.getInLine().getExtensions() != null && !firstAd.getInLine().getExtensions().isEmpty()) {
                    extensions = firstAd.getInLine().getExtensions();
                    backupAds = extensions.get(0).getBackupAdList();
                }
            } else if (firstAd.getOrder() == VastAdInfo.AdOrder.WRAPPER_FIRST) {
                if (firstAd.getWrapper() != null && firstAd.getWrapper().getExtensions() != null && !firstAd.getWrapper().getExtensions().isEmpty()) {
                    extensions = firstAd.getWrapper().getExtensions();
                    backupAds = extensions.get(0).getBackupAdList();
                }
            }
        }
        return backupAds;
    }

    /**
     * 请求中插广告策略。如果参数为空，则返回null。
     *
     * @param adParam 广告参数
     * @return 广告策略
     */
    public VastMidRollAdPolicy requestMidRollPolicy(AdParam adParam) {
        // Returns null on a null AdParam, an empty play URL, an empty response body or any
        // exception. Otherwise it returns whatever VastMidRollPolicyParser produces from the body.
        try {
            if (adParam == null || TextUtils.isEmpty(adParam.getPlayUrl())) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            // Platform defaults to "32768" when extraName is empty. The same default is used in
            // requestVastAds.
            if (!TextUtils.isEmpty(adParam.extraName)) {
                builder.append("platform=").append(adParam.extraName);
            } else {
                builder.append("platform=").append("32768");
            }
            // The query carries the channel, the play URL as sid, and extraCode as isVip. These
            // values are appended without URL encoding.
            builder.append("&o=").append(GlobalConfig.getChannel(appContext))
                    .append("&sid=").append(adParam.getPlayUrl())
                    .append("&isVip=").append(adParam.extraCode);

            String url;
            // With encryption on, the plain query goes to generateEncryptedUrl together with fresh
            // 16- and 48-character random hex strings and a fixed string argument. Otherwise the
            // query is simply appended to the host URL.
            if (CommonEncryptionUtil.isEncrypt) {
                // 加密数据
                String rnd16 = CommonEncryptionUtil.randomHexString(16);
                String rnd48 = CommonEncryptionUtil.randomHexString(48);
                url = CommonEncryptionUtil.generateEncryptedUrl(ServerHost.of("https://ads.example/policy/v1.0/midroll?"), builder.toString(), rnd48, rnd16, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDP1Kih/K38O5JKETk5bTWQerfE3fxHffwIaz/GTECPC8SsywzwTZexB/BpJqGck9I35Jp4RsD2BlJldLiOEgRlA1bdmY/SOSyxTY9Hkh+vFqADQVo8vWtnLOwloNRkhp5kQiQxEyGEr6zJRd+DLVyFYuhgzlqOhyIS8XYkLnyZqwIDAQAB", true);
                LogUtils.info("adlog: ad url:" + url);
            } else {
                url = ServerHost.of("https://ads.example/policy/v1.0/midroll?") + builder.toString();
                LogUtils.info("adlog: middle roll policy url: " + url);
            }
            BaseLocalModel entity = null;
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("user-agent", NetworkUtils.USER_AGENT);
            // Unlike httpGet, no timeouts are set here, so the builder's defaults apply.
            entity = HttpUtils.doHttp(new OkHttpWrapperClient.Builder()
                    .url(url).header(headers).enableCache(false).get().build());
            // Any status outside 200–299 is reported as REQ_POLICY_FAIL with the URL and code.
            // Reporting errors are swallowed, and processing still continues to read the body.
            if (entity != null && (entity.getErrorCode() >= 300 || entity.getErrorCode() < 200)) {
                //上报中插策略请求错误
                try {
                    SNStatsPlayParams ssp = new SNStatsPlayParams();
                    ssp.setStatsAdType(2);
                    ssp.setNet_tp(NetworkUtils.getNetworkState(appContext));
                    ssp.setCnt(1);
                    ssp.setEt(AdErrorEnum.REQ_POLICY_FAIL.val());
                    ssp.setRqul(url);
                    ssp.setRqcd(entity.getErrorCode());
                    AdStatsManager.getInstance(appContext).reportPlayFailure(ssp, adParam.getVvid(), adParam.getAdId(), "");
                } catch (Exception e) {
                    LogUtils.error("adlog: request mid ad policy fails, message:" + e.getMessage());
                }
            }
            String vastAdXml = entity.getData();

            if (TextUtils.isEmpty(vastAdXml)) {
                return null;
            }
            LogUtils.info("adlog midRoll policy: " + vastAdXml);
            VastMidRollAdPolicy policy = VastMidRollPolicyParser.parse(vastAdXml);
            return policy;
        } catch (Exception e) {
            LogUtils.error("adlog  midRoll policy:" + e.getMessage());
        }
        return null;
    }


    /**
     * 根据VVID vid chid进行组合请求url
     *
     * @param posCode  广告位编码
     * @param adParam  广告参数
     * @param policy   广告策略
     * @return 广告列表信息
     */
    public ArrayList<VastAdInfo> requestVastAds(String posCode, AdParam adParam, VastAdPolicy policy) {
        // Stays null until parsing, so the exception path at the end returns null if something
        // fails earlier.
        ArrayList<VastAdInfo> vastAdInfoCanPlaysList = null;
        String pol = null;
        if (policy != null) {
            // The policy string is appended raw after "&", so it must already be in query form.
            pol = policy.policystr;
        }

        StringBuffer sb = new StringBuffer();
        sb.append("pos=" + posCode);

        sb.append("&vvid=" + adParam.getVvid());

        // chid prefers setId when present, while sid always carries getChid.
        sb.append("&chid=" + (TextUtils.isEmpty(adParam.setId) ? adParam.getChid() : adParam.setId));

        String sectionId = adParam.sectionId;
        if (!TextUtils.isEmpty(sectionId)) {
            sb.append("&sectionid=").append(sectionId);
        }
        sb.append("&sid=").append(adParam.getChid());

        sb.append("&live=" + adParam.getLive());

        if (!TextUtils.isEmpty(adParam.extraTag)) {
            sb.append("&vid=" + adParam.extraTag);
        }
        if (!TextUtils.isEmpty(pol)) {
            sb.append("&" + pol);
        }

        // isVip is sent only for position code "300008".
        if ("300008".equals(posCode)) {
            sb.append("&isVip=" + adParam.extraCode);
        }

        String lon = GlobalConfig.getCacheRoot(appContext);
        String lat = GlobalConfig.getConfigDir(appContext);
        String accuacy = GlobalConfig.getUserId(appContext);
        if (!TextUtils.isEmpty(adParam.extraName)) {
            sb.append("&platform=").append(adParam.extraName);
        } else {
            sb.append("&platform=").append("32768");
        }
        if (!TextUtils.isEmpty(lon)) {
            sb.append("&latitude=" + GlobalConfig.getCacheRoot(appContext));
        }
        if (!TextUtils.isEmpty(lat)) {
            sb.append("&longitude=" + GlobalConfig.getConfigDir(appContext));
        }
        if (!TextUtils.isEmpty(accuacy)) {
            sb.append("&accuracy=" + GlobalConfig.getUserId(appContext));
        }
        if (!TextUtils.isEmpty(adParam.getChannelType())) {
            sb.append("&ctype=").append(adParam.getChannelType());
        }

        try {
            // An encoding failure logs and skips the remaining encoded parameters after the
            // failing one, but the request still goes ahead.
            try {
                sb.append("&bra=").append(URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
                sb.append("&mod=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
                sb.append("&ver=").append(URLEncoder.encode(DeviceInfo.getAppVersionName(appContext), "UTF-8"));
                String extra_url = adParam.extraUrl;

                // A non-empty extraUrl is appended as is for "o"; only the channel fallback is
                // URL-encoded.
                sb.append("&o=").append(TextUtils.isEmpty(extra_url) ? URLEncoder.encode(GlobalConfig.getChannel(appContext), "UTF-8") : extra_url);
                sb.append("&make=").append(URLEncoder.encode(Build.MANUFACTURER, "UTF-8"));
                sb.append("&language=").append(URLEncoder.encode(DeviceInfo.getLanguage(), "UTF-8"));
                sb.append("&dpid=").append(URLEncoder.encode(DeviceInfo.getAndroidID(appContext), "UTF-8"));
                sb.append("&model=").append(URLEncoder.encode(Build.MODEL, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.error("encode vast url params error:" + e.toString());
            }

            sb.append("&osver=").append(Build.VERSION.RELEASE);
            // DNT
            sb.append("&dnt=0");

            // DID
            String did = GlobalConfig.getDeviceId2(appContext);
            if (!TextUtils.isEmpty(did)) {
                sb.append("&did=").append(did);
            }
            // userUnique repeats the did value. Failures here are ignored so the URL can still be
            // built.
            try {
                if (!TextUtils.isEmpty(GlobalConfig.getDeviceId2(appContext))) {
                    sb.append("&userUnique=").append(GlobalConfig.getDeviceId2(appContext));
                }
            } catch (Exception e) {
            }

            // UTM
            String utm = adParam.extraId;
            if (!TextUtils.isEmpty(utm)) {
                sb.append("&utm=").append(utm);
            }

            // os
            sb.append("&os=android");
            // osv
            sb.append("&osv=").append(Build.VERSION.RELEASE);
            // Carrier, connection type and MAC lookups may fail; they are caught so the rest of
            // the query is still built.
            try {
                sb.append("&carrier=").append(DeviceInfo.getISP(appContext));
                sb.append("&connectiontype=").append(NetworkUtils.getConnectionType(appContext));
                sb.append("&mac=").append(NetworkUtils.getMacAddressPure(appContext));
            } catch (Exception ex) {
                LogUtils.error("adlog: read phone state err: " + ex.getMessage());
            }

            // devicetype
            sb.append("&devicetype=1");
            // js
            sb.append("&js=1");
            // flashver
            sb.append("&flashver=");

            //vlen
            sb.append("&vlen=").append(adParam.getVideoLength());
            // username
            if (!TextUtils.isEmpty(adParam.liveUrl)) {
                sb.append("&username=").append(adParam.liveUrl);
            }
            // resolution
            String resolution = DeviceInfo.getDisplayHeight(appContext) + "x" + DeviceInfo.getDisplayWidth(appContext);
            // Resolution is written height first, for example "1920x1080" for a 1080-wide,
            // 1920-high display.
            sb.append("&resolution=").append(resolution);
            if ("300008".equals(adParam.getAdId())) {
                sb.append("&mrindex=").append(adParam.mrindex);
            }

            String vastUrl;
            // Starting from an empty string means the parser always receives non-null XML, even
            // when no response arrived.
            String xml = "";
            vastAdInfoCanPlaysList = null;
            // Same encrypt-or-plain choice as the mid-roll request. The plain URL adds "?" to the
            // host itself.
            if (CommonEncryptionUtil.isEncrypt) {
                //加密数据
                String rnd16 = CommonEncryptionUtil.randomHexString(16);
                String rnd48 = CommonEncryptionUtil.randomHexString(48);
                vastUrl = CommonEncryptionUtil.generateEncryptedUrl(ServerHost.of("https://ads.example/delivery/vast/3.0draft/"), sb.toString(), rnd48, rnd16, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDP1Kih/K38O5JKETk5bTWQerfE3fxHffwIaz/GTECPC8SsywzwTZexB/BpJqGck9I35Jp4RsD2BlJldLiOEgRlA1bdmY/SOSyxTY9Hkh+vFqADQVo8vWtnLOwloNRkhp5kQiQxEyGEr6zJRd+DLVyFYuhgzlqOhyIS8XYkLnyZqwIDAQAB", true);
                LogUtils.info("adlog: ad url:" + vastUrl);
            } else {
                vastUrl = ServerHost.of("https://ads.example/delivery/vast/3.0draft/?") + sb.toString();
                LogUtils.info("adlog: ad url:" + vastUrl);
            }
            // The SSA markers bracket only the network call, so the measured interval excludes URL
            // building and parsing.
            AdSsaInfoManager.getInstance().markRequestAd();
            AdSsaInfoManager.getInstance().markApiRequestStart();
            BaseLocalModel entity = httpGet(vastUrl);
            AdSsaInfoManager.getInstance().markApiRequestEnd();
            if (entity != null) {
                if (entity.getData() != null) {
                    xml = entity.getData();
                }
                // A non-2xx status is recorded and reported as REQ_VAST_FAIL, but any body that
                // came back is still parsed. A status of 0 is logged separately together with the
                // URL.
                if (entity.getErrorCode() < 200 || entity.getErrorCode() >= 300) {
                    AdSsaInfoManager.getInstance().recordRequestFailure(appContext.getApplicationContext(), entity);
                    if (entity.getErrorCode() == 0) {
                        LogUtils.error("adlog: request vast http status code is 0 happened, vast url : " + vastUrl);
                    }
                    try {
                        SNStatsPlayParams ssp = new SNStatsPlayParams();
                        ssp.setStatsAdType(2);
                        ssp.setNet_tp(NetworkUtils.getNetworkState(appContext));
                        ssp.setCnt(1);
                        ssp.setEt(AdErrorEnum.REQ_VAST_FAIL.val());
                        ssp.setRqul(vastUrl);
                        ssp.setRqcd(entity.getErrorCode());
                        AdStatsManager.getInstance(appContext).reportStoredPlayFailure(ssp);
                    } catch (Exception e) {
                        LogUtils.error("adlog: request ad fails, message:" + e.getMessage());
                    }
                }
            }
            // Special ads have their raw XML saved under extraValue whenever a body arrived, even
            // one with a failing status.
            if (adParam.isSpecialAd() && !TextUtils.isEmpty(xml)) {
                //缓存特殊广告
                XmlInfoManager xmlInfoManager = new XmlInfoManager();
                xmlInfoManager.saveXmlFile(adParam.extraValue, xml);
            }
            vastAdInfoCanPlaysList = new VastAdInfoParser(xml).parse();
            // Both a null and an empty parse result are reported as PARSE_VAST_FAIL and returned
            // unchanged, so callers see either null or an empty list.
            if (vastAdInfoCanPlaysList == null || vastAdInfoCanPlaysList.isEmpty()) {
                //上报广告解析失败
                try {
                    SNStatsPlayParams ssp = new SNStatsPlayParams();
                    ssp.setStatsAdType(2);
                    ssp.setNet_tp(NetworkUtils.getNetworkState(appContext));
                    ssp.setCnt(1);
                    ssp.setEt(AdErrorEnum.PARSE_VAST_FAIL.val());
                    ssp.setRqul(vastUrl);
                    if (entity != null) {
                        ssp.setRqcd(entity.getErrorCode());
                    }
                    AdStatsManager.getInstance(appContext).reportStoredPlayFailure(ssp);
                } catch (Exception e) {
                    LogUtils.error("adlog: parse ad fails, message:" + e.getMessage());
                }
                return vastAdInfoCanPlaysList;
            }
        } catch (Exception e) {
            LogUtils.error("adlog: getVastAdInfo error " + e.toString());
            return vastAdInfoCanPlaysList;
        }

        // From here the list is known to be non-null and non-empty, because those cases returned
        // above.
        List<VastAdInfo> backupAds = getBackupAds(vastAdInfoCanPlaysList);

        for (int i = 0; i < vastAdInfoCanPlaysList.size(); i++) {
            VastAdInfo vastAdInfo = vastAdInfoCanPlaysList.get(i);
            LogUtils.debug("adlog: " + vastAdInfo.getId());
            // resolveAdChain must run first. It stores the third-party ad that fillAdInfo reads
            // for wrapper ads, and it fetches each wrapper's backup chain.
            resolveAdChain(vastAdInfo, adParam);//处理wrapper广告

            //处理广告信息
            fillAdInfo(vastAdInfo, backupAds, i, false);
        }

        ArrayList<VastAdInfo> vastAdInfos = new ArrayList<>();

        //去掉堕胎广告
        for (int i = 0; i < vastAdInfoCanPlaysList.size(); i++) {
            VastAdInfo info = vastAdInfoCanPlaysList.get(i);
            // Only ads whose ignoreAdvert is 0 are kept. fillAdInfo copied that flag from the
            // creative extension.
            if (info.ignoreAdvert == 0) {
                vastAdInfos.add(info);
            }
        }
        //在去掉堕胎广告后重新排列，修改广告及其备播广告的playIndex
        for (int i = 0; i < vastAdInfos.size(); i++) {
            VastAdInfo vastAdInfo = vastAdInfos.get(i);
            vastAdInfo.playIndex = i;
            if (vastAdInfo.getBackupAd() != null) {
                vastAdInfo.getBackupAd().playIndex = i;
            }
        }

        return vastAdInfos;
    }

    /**
     * Sets playIndex and isbackup first, so they stay set even if the rest throws. Any exception
     * inside is only logged, which leaves later fields at their defaults. With isbackup true no
     * backup is attached, so pairing stops after one level.
     */
    public void fillAdInfo(VastAdInfo vastAdInfo, List<VastAdInfo> backupAds, int playIndex, boolean isbackup) {
        vastAdInfo.playIndex = playIndex;
        vastAdInfo.isbackup = isbackup;
        try {
            List<VastAdInfo.InLine.Creative> creatives;
            VastAdInfo.InLine.Creative creative;
            VastAdInfo.InLine.Creative.Linear linear;
            VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = null;
            VastAdInfo backupAdInfo = null;
            int duration = 0;
            int skipOffSet = 0;
            VastAdInfo thirdAdInfo;

            if (vastAdInfo.getOrder() == VastAdInfo.AdOrder.INLINE_FIRST && vastAdInfo.getInLine() != null) {
                List<String> impressions = vastAdInfo.getInLine().getImpressions();
                if (impressions != null && !impressions.isEmpty()) {
                    vastAdInfo.impressions.addAll(impressions);
                }
                creatives = vastAdInfo.getInLine().getCreatives();
                if (creatives != null && !creatives.isEmpty()) {
                    // Every creative is visited. Tracking, click and video-click lists accumulate
                    // across creatives, while the media file, duration, skip offset, extension
                    // fields and companion are overwritten, so the last one seen wins.
                    for (Iterator<VastAdInfo.InLine.Creative> iterator = creatives.iterator(); iterator.hasNext(); ) {
                        creative = iterator.next();
                        linear = creative.getLinear();
                        if (linear != null) {
                            mediaFile = VastMediaFileChooser.choose(linear.getMediaFiles(), appContext);
                            if (linear.getDuration() != null) {
                                duration = DateUtil.getSeconds(linear.getDuration());
                            }
                            if (linear.getTrackingEvents() != null) {
                                vastAdInfo.trackingEvents.addAll(linear.getTrackingEvents());
                            }
                            if (linear.getClickTrackings() != null) {
                                vastAdInfo.clickTrackings.addAll(linear.getClickTrackings());
                            }
                            if (linear.getVideoClicks() != null) {
                                vastAdInfo.videoClicks.addAll(linear.getVideoClicks());
                            }

                            if (linear.getCreativeExtensions() != null && !linear.getCreativeExtensions().isEmpty()) {
                                // Only the first creative extension of a linear creative supplies
                                // these fields, and the skip offset is read only when such an
                                // extension exists.
                                VastAdInfo.InLine.Creative.Linear.CreativeExtension ce = linear.getCreativeExtensions().get(0);
                                if (linear.getSkipOffset() != null) {
                                    skipOffSet = DateUtil.getSeconds(linear.getSkipOffset());
                                }
                                vastAdInfo.sdkMonitor = ce.getSdkMonitor();
                                vastAdInfo.mute = ce.getMute();
                                vastAdInfo.owner = ce.getOwner();
                                vastAdInfo.ignoreAdvert = ce.getIgnoreAdvert();
                                vastAdInfo.isOral = ce.isOraAd();
                                vastAdInfo.adUi = ce.getUi();
                                vastAdInfo.noAdReturnNoticeUrl = ce.getNoAdReturnNoticeUrl();
                                vastAdInfo.macros = ce.getMacros();
                                vastAdInfo.endDate = ce.getEndDate();
                                vastAdInfo.deepLink = ce.getDeepLink();
                                vastAdInfo.webViewType = ce.getWebViewType();
                                vastAdInfo.middleAdStyle = ce.getMiddleAdStyle();
                                vastAdInfo.isTencent = ce.isTencent();
                                if (ce.getThirdPartySdk() != null) {
                                    vastAdInfo.sdkName = ce.getThirdPartySdk().sdkName;
                                    vastAdInfo.sdkPositionId = ce.getThirdPartySdk().sdkPositionId;
                                }
                            }

                        }

                        if (creative.getCompanion() != null) {
                            vastAdInfo.setCompanion(creative.getCompanion());
                        }
                    }
                }
                // A backup is attached only to a primary, non-oral ad whose index is within the
                // backup list.
                if (backupAds != null && playIndex < backupAds.size() && !isbackup && !vastAdInfo.isOral)
                    backupAdInfo = backupAds.get(playIndex);

            } else if (vastAdInfo.getOrder() == VastAdInfo.AdOrder.WRAPPER_FIRST && vastAdInfo.getWrapper() != null) {
                List<String> impressions = vastAdInfo.getWrapper().getImpressions();
                if (impressions != null && !impressions.isEmpty()) {
                    vastAdInfo.impressions.addAll(impressions);
                }
                creatives = vastAdInfo.getWrapper().getCreatives();
                if (creatives != null && !creatives.isEmpty()) {
                    // For a wrapper only the first creative is read, and its media file and
                    // duration come from the third-party ad below.
                    linear = creatives.get(0).getLinear();
                    if (linear != null) {
                        vastAdInfo.trackingEvents.addAll(linear.getTrackingEvents());
                        vastAdInfo.clickTrackings.addAll(linear.getClickTrackings());
                        vastAdInfo.videoClicks.addAll(linear.getVideoClicks());

                        if (linear.getCreativeExtensions() != null && !linear.getCreativeExtensions().isEmpty()) {
                            VastAdInfo.InLine.Creative.Linear.CreativeExtension ce = linear.getCreativeExtensions().get(0);
                            if (linear.getSkipOffset() != null) {
                                skipOffSet = DateUtil.getSeconds(linear.getSkipOffset());
                            }
                            // These extension fields, macros included, are set before the
                            // third-party section, which relies on vastAdInfo.macros for
                            // substitution.
                            vastAdInfo.sdkMonitor = ce.getSdkMonitor();
                            vastAdInfo.mute = ce.getMute();
                            vastAdInfo.owner = ce.getOwner();
                            vastAdInfo.ignoreAdvert = ce.getIgnoreAdvert();
                            vastAdInfo.isOral = ce.isOraAd();
                            vastAdInfo.adUi = ce.getUi();
                            vastAdInfo.noAdReturnNoticeUrl = ce.getNoAdReturnNoticeUrl();
                            vastAdInfo.macros = ce.getMacros();
                            vastAdInfo.endDate = ce.getEndDate();
                            vastAdInfo.deepLink = ce.getDeepLink();
                            vastAdInfo.webViewType = ce.getWebViewType();
                            vastAdInfo.middleAdStyle = ce.getMiddleAdStyle();
                            vastAdInfo.isTencent = ce.isTencent();
                            if (ce.getThirdPartySdk() != null) {
                                vastAdInfo.sdkName = ce.getThirdPartySdk().sdkName;
                                vastAdInfo.sdkPositionId = ce.getThirdPartySdk().sdkPositionId;
                            }
                        }
                    }
                }

                thirdAdInfo = vastAdInfo.getThirdAdInfo();
                if (thirdAdInfo != null) {
                    // The third-party impressions and tracking URLs get the wrapper's macros
                    // substituted before being merged. Video clicks are merged without
                    // substitution.
                    List<String> thirdImpressions = thirdAdInfo.getInLine().getImpressions();
                    if (thirdImpressions != null && !thirdImpressions.isEmpty()) {
                        replaceMacros(vastAdInfo.macros, thirdImpressions);
                        vastAdInfo.impressions.addAll(thirdImpressions);
                    }
                    List<VastAdInfo.InLine.Creative> thirdCreatives = thirdAdInfo.getInLine().getCreatives();

                    if (thirdCreatives != null && !thirdCreatives.isEmpty()) {
                        linear = thirdCreatives.get(0).getLinear();
                        // Media file, duration and tracking from the third-party ad are taken only
                        // when its first linear creative lists at least one media file.
                        if (linear != null && linear.getMediaFiles() != null && !linear.getMediaFiles().isEmpty()) {
                            mediaFile = VastMediaFileChooser.choose(linear.getMediaFiles(), appContext);
                            if (linear.getDuration() != null) {
                                duration = DateUtil.getSeconds(linear.getDuration());
                            }

                            replaceTrackingEventMacros(vastAdInfo.macros, linear.getTrackingEvents());
                            vastAdInfo.trackingEvents.addAll(linear.getTrackingEvents());
                            replaceClickTrackingMacros(vastAdInfo.macros, linear.getClickTrackings());
                            vastAdInfo.clickTrackings.addAll(linear.getClickTrackings());
                            vastAdInfo.videoClicks.addAll(linear.getVideoClicks());
                        }
                    }
                }
                if (backupAds != null && playIndex < backupAds.size() && !isbackup && !vastAdInfo.isOral)
                    backupAdInfo = backupAds.get(playIndex);
            }

            //广告时长小于后台设置的skipOffSet时，设置skipOffSet为5s
            vastAdInfo.setSkipOffset(skipOffSet > duration ? 5 : skipOffSet);

            if (mediaFile != null) {
                vastAdInfo.currentMediaFile = mediaFile;
                vastAdInfo.duration = duration;
                // Play mode checks for image first, then video, and falls back to UNKNOW; it is
                // set only when a media file was chosen.
                if (mediaFile.getUrl() != null && URLUtil.isValidUrl(mediaFile.getUrl()) && AdUtils.isImageMime(mediaFile.getType())) {
                    vastAdInfo.playMode = VastAdInfo.PlayMode.IMAGE;
                } else if (mediaFile != null && mediaFile.getUrl() != null && URLUtil.isValidUrl(mediaFile.getUrl()) && AdUtils.isVideoMime(mediaFile.getType())) {
                    vastAdInfo.playMode = VastAdInfo.PlayMode.VIDEO;
                } else {
                    vastAdInfo.playMode = VastAdInfo.PlayMode.UNKNOW;
                }
            }

            if (backupAdInfo != null) {
                // The backup is filled with the same play index and isbackup true, so it takes no
                // backup of its own.
                fillAdInfo(backupAdInfo, backupAds, playIndex, true);
                //时长为0时默认15s，备播广告时长不大于当前广告时长
                if (vastAdInfo.duration == 0) vastAdInfo.duration = 15;
                if (backupAdInfo.duration == 0) backupAdInfo.duration = 15;
                // Example: main 0 s becomes 15, and a backup of 30 s is then capped to 15. A
                // backup of 10 s under a 20 s main stays 10.
                backupAdInfo.duration = (vastAdInfo.duration > backupAdInfo.duration) ? backupAdInfo.duration : vastAdInfo.duration;
                vastAdInfo.setBackupAd(backupAdInfo);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
    }

    /**
     * 处理wrapper广告：请求第三方广告并发送通知，同时处理备播广告
     *
     * @param vastAdInfo 广告信息
     * @param adParam    广告参数
     */
    public void resolveAdChain(VastAdInfo vastAdInfo, AdParam adParam) {
        // Fetches the wrapper's VAST tag URL with the blocking httpGet, stores the first parsed ad
        // as the third-party ad, and sends either the fill notice or a no-fill or backup notice.
        // It then recurses into the first backup ad of the first extension. Inline ads only
        // recurse, and the recursion goes only as deep as each level's first backup.
        VastAdInfo.InLine.Creative.Linear.Wrapper wrapper = vastAdInfo.getWrapper();

        if (wrapper != null) {
            AdSsaInfoManager.getInstance().setWrapperAdFlag(true);
            String vastAdUrl = wrapper.getVastAdTagUri();
            String vastAdXml = "";
            BaseLocalModel entity = httpGet(vastAdUrl);
            if (entity != null) {
                vastAdXml = entity.getData();
                // A non-2xx third-party response is reported as REQ_THIRD_VAST_FAIL, but its body
                // is still parsed.
                if (entity.getErrorCode() < 200 || entity.getErrorCode() >= 300) {
                    try {
                        SNStatsPlayParams ssp = new SNStatsPlayParams();
                        ssp.setStatsAdType(2);
                        ssp.setNet_tp(NetworkUtils.getNetworkState(appContext));
                        ssp.setCnt(1);
                        ssp.setEt(AdErrorEnum.REQ_THIRD_VAST_FAIL.val());
                        ssp.setRqul(vastAdUrl);
                        ssp.setRqcd(entity.getErrorCode());
                        AdStatsManager.getInstance(appContext).reportStoredPlayFailure(ssp);
                    } catch (Exception e) {
                        LogUtils.error("adlog: request third ad fails, message:" + e.getMessage());
                    }
                }
            }
            ArrayList<VastAdInfo> thirdAdInfos = new VastAdInfoParser(vastAdXml).parse();
            if (thirdAdInfos != null && !thirdAdInfos.isEmpty()) {
                vastAdInfo.setThirdAdInfo(thirdAdInfos.get(0));
            }

            // No fill means an empty body or no parsed ads while the tag URL was set. The no-ad
            // notice URL then comes from the wrapper's first creative extension, and any lookup
            // failure is only logged.
            if ((TextUtils.isEmpty(vastAdXml) || thirdAdInfos == null || thirdAdInfos.size() == 0) && !TextUtils.isEmpty(vastAdUrl)) {
                // 没有填充广告
                try {
                    VastAdInfo.InLine.Creative.Linear.CreativeExtension extension = vastAdInfo.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0);
                    String url = extension.getNoAdReturnNoticeUrl();
                    sendNoticeUrl(adParam, url, vastAdInfo);
                } catch (Exception e) {
                    LogUtils.info("adlog: send no return url error : " + e.getMessage());
                }
            }

            // 发送Wrapper填充通知url
            try {
                // The backup notice is sent only when its own query contains a parameter exactly
                // "existBackupAd=1", compared case-insensitively. The break ensures it is sent at
                // most once. Example: "a=1&existBackupAd=1" sends it, while "existBackupAd=0" does
                // not.
                if (TextUtils.isEmpty(vastAdUrl) || TextUtils.isEmpty(vastAdXml) || thirdAdInfos == null || thirdAdInfos.size() == 0) {
                    String url = vastAdInfo.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0).getWrapperBackupNoticeUrl();

                    URI uri = new URI(url);
                    LogUtils.error("uri--query: " + uri.getQuery());
                    String query = uri.getQuery();
                    if (!TextUtils.isEmpty(query)) {
                        String[] params = query.split("&");
                        if (params != null) {
                            for (int i = params.length - 1; i >= 0; i--) {
                                if (params[i].equalsIgnoreCase("existBackupAd=1")) {
                                    sendNoticeUrl(adParam, url, vastAdInfo);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // On a successful fill, the fill notice URL is sent instead. Missing creatives
                    // or extensions throw and are logged below.
                    VastAdInfo.InLine.Creative.Linear.CreativeExtension extension = vastAdInfo.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0);
                    String url = extension.getWrapperFillNoticeUrl();
                    sendNoticeUrl(adParam, url, vastAdInfo);
                }
            } catch (Exception e) {
                LogUtils.info("adlog: send wrapper url error : " + e.getMessage());
            }

            List<VastAdInfo.InLine.Creative.Linear.Extension> extensions = wrapper.getExtensions();
            if (extensions != null && !extensions.isEmpty()) {
                List<VastAdInfo> backupAdList = extensions.get(0).getBackupAdList();
                if (backupAdList != null && !backupAdList.isEmpty()) {
                    // Only the local reference is reassigned, so the caller's ad keeps the
                    // third-party ad set above while the recursion works on the backup.
                    vastAdInfo = backupAdList.get(0);
                    LogUtils.debug("adlog: " + vastAdInfo.getId());
                    resolveAdChain(vastAdInfo, adParam);
                }
            }
        } else {
            VastAdInfo.InLine inLine = vastAdInfo.getInLine();
            if (inLine != null) {
                List<VastAdInfo.InLine.Creative.Linear.Extension> extensions = inLine.getExtensions();
                if (extensions != null && !extensions.isEmpty()) {
                    List<VastAdInfo> backupAdList = extensions.get(0).getBackupAdList();
                    if (backupAdList != null && !backupAdList.isEmpty()) {
                        vastAdInfo = backupAdList.get(0);
                        LogUtils.debug("adlog: " + vastAdInfo.getId());
                        resolveAdChain(vastAdInfo, adParam);
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the ad or the parameters are null. Otherwise it reads the SDK monitor from
     * the wrapper's first creative extension, so it expects a wrapper ad, as every call in
     * resolveAdChain provides.
     */
    protected void sendNoticeUrl(AdParam adParam, String url, VastAdInfo vastAdInfo) {
        if (vastAdInfo == null || adParam == null)
            return;
        LogUtils.info("adlog: send no return url : " + url);
        VastAdInfo.InLine.Creative.Linear.CreativeExtension extension = vastAdInfo.getWrapper().getCreatives().get(0).getLinear().getCreativeExtensions().get(0);

        // With no extension an empty SDK monitor string is passed.
        String sdk = (extension == null ? "" : extension.getSdkMonitor());
        // The URL and SDK monitor go to SendMonitorRequest with the flag set to false.
        SendMonitorRequest.sendMonitors(appContext, url, sdk, false);
    }
}
