/*
 * Records user-activity events (page visits, shares, comments, searches, clicks, logins) as
 * serialized records in a local collect store and uploads them in batches. Each public track or
 * report method starts from buildParams, adds its own fields and hands the result to report.
 * report drops the event while an HTTP proxy is configured or in builds whose app name contains
 * "beta" or "Beta"; otherwise it stores the record and starts a 30-second timer on first use. Each
 * tick loads the stored records and passes up to 1000 of them to uploadBatch, which posts to
 * analysisUrl or first calls fetchConfig to learn that address. The session key, signature and
 * token are cached in fields and shared by every request until release clears the key and
 * signature; many calls also notify AnalyticsDispatcher and ClickTracker.
 */
package com.nortato.utils.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import app.api.ApiClient;

import com.alibaba.fastjson.JSON;
import com.drabetro.cloud.activities.AboutActivity;
import com.drabetro.cloud.activities.DetailADGoodsActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.EditAccountActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.FiveImportNewsActivity;
import com.drabetro.cloud.activities.FiveScannerActivity;
import com.drabetro.cloud.activities.FiveSearchNewsActivity;
import com.drabetro.cloud.activities.HistoryActivity;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.IndicatorSelectAty;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.LoginCloudActivity;
import com.drabetro.cloud.activities.MoreActivity;
import com.drabetro.cloud.activities.MyCommentListActivity;
import com.drabetro.cloud.activities.PlayActivity;
import com.drabetro.cloud.activities.SearchSelectionActivity;
import com.drabetro.cloud.activities.SpecialItemActivity;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.activities.TvBroadcastDetailActivity;
import com.drabetro.cloud.activities.WeatherActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.blackvideoList.activity.BlackVideoListActivity;
import com.drabetro.cloud.blackvideoList.activity.VerticalVideoActivity;
import com.drabetro.cloud.consult.activity.ConsultTwoDetailActivity;
import com.drabetro.cloud.contribute.ContributeActivity;
import com.drabetro.cloud.contribute.ContributeEditActivity;
import com.drabetro.cloud.contribute.MyContributionActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.feedback.MyFeedbackActivity;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.cloud.ganyun.activity.OAAtlasDetailActivity;
import com.drabetro.cloud.gservice.GServiceActivity;
import com.drabetro.cloud.gservice.db.CollectDataEntity;
import com.drabetro.cloud.gservice.db.CollectDataManager;
import com.drabetro.cloud.gservice.entity.SplashData;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.utils.FileUtils2;
import com.drabetro.cloud.wechatandweibo.activity.WeChatActivity;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.MD5;
import com.nortato.utils.AppContext;
import com.nortato.utils.StringUtils2;
import com.nortato.view.liveshopping.live.anchor.TCCameraAnchorActivity;
import com.nortato.view.liveshopping.live.audience.TCAudienceActivity;
import com.nortato.view.tvlive.BroadcastDetailActivity;
import com.nortato.view.vrvideo.VrLiveActivity;
import com.nortato.view.vrvideo.VrVideoPlayActivity;
import com.qq.e.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Lazily created singleton from getInstance, so the cached key, signature, token, endpoint and
 * timer below are shared by every caller in the process.
 */
public class AnalyticsReporter {

    /**
     * Prepended by getStreamId to numeric TV or radio ids; id 12 becomes "stream12".
     */
    private final String streamPrefix = "stream";

    /**
     * Prepended by getCtmediaId and getAnalyticsId; content id "55" becomes "ctmedia55".
     */
    private final String ctmediaPrefix = "ctmedia";

    // The launch server is a setting (system property analytics.launch.url).
    private final String launchUrl = System.getProperty("analytics.launch.url", "https://api.newsapp.example/index.php?action=launch");

    /**
     * Last non-null launch response from fetchConfig; null until one arrives, which
     * getVrBackground handles by returning "".
     */
    private SplashData splashData;

    /**
     * Upload endpoint; stays empty until fetchConfig receives a non-empty analysis URL, and while
     * empty uploadBatch fetches the config instead of posting.
     */
    private String analysisUrl = "";

    /**
     * Non-null while the periodic upload runs, so report starts the timer at most once until
     * release clears this field.
     */
    private Subscription subscription;

    private static AnalyticsReporter instance;

    /**
     * Built once by getSessionKey from the first timestamp it receives and reused afterwards, so
     * the "date" field can be later than the time inside the key.
     */
    private String sessionKey;

    /**
     * Computed once by getSign from the first session key and the token, then reused for every
     * request until release resets it.
     */
    private String signature;

    /**
     * Read from a local file by getToken; while it stays empty, uploadBatch clears the stored
     * records instead of sending them.
     */
    private String token;

    private final String platform = "android";

    /**
     * Sends one batch. Without a token the whole store is cleared and nothing is sent; with a
     * known endpoint it posts key, sign and the batch as JSON; with no endpoint yet it defers to
     * fetchConfig, which calls back here with the same arguments. Exceptions raised while building
     * the request are only printed.
     */
    private void uploadBatch(final List<Map<String, String>> reports, final List<CollectDataEntity> entities) {
        if (StringUtils2.isEmpty(getToken())) {
            CollectDataManager.getInstance().clearAll();
            return;
        }
        // Only the lowercase "beta" is checked here; report checks both spellings before anything
        // is stored.
        if (AppContext.getContext().getResources().getString(R.string.app_name).contains("beta")) {
            return;
        }
        try {
            if (!StringUtils2.isEmpty(analysisUrl)) {
                Params params = new Params();
                long timeStamp = System.currentTimeMillis() / 1000;
                // Once a key is cached the timestamp passed here is ignored, so every upload
                // reuses the first key and its signature.
                String sessionKey = getSessionKey(timeStamp);
                params.put("key", sessionKey);
                params.put("sign", getSign(sessionKey));
                // The whole batch travels as a single JSON array of string maps in the "data"
                // field.
                params.put("data", FastJsonTools.createJsonString(reports));
                ApiClient.getInstance().postData(analysisUrl, params, String.class, new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.errorWithTag("track", "埋点请求异常：" + e.getMessage());
                    }

                    @Override
                    public void onNext(String data) {
                        // The reply is parsed as a JSON object whose integer "code" is 0 when the
                        // batch was accepted.
                        Integer errorCode = JSON.parseObject(data).getInteger("code");
                        if (errorCode == 0) {
                            DebugLog.errorWithPrefix("埋点数据上传成功，数据条数:" + entities.size());
                            // Any other code leaves the store untouched here, so the same records
                            // are loaded again on the next tick.
                            CollectDataManager.getInstance().saveAll(entities);
                        } else {
                            DebugLog.errorWithPrefix("埋点数据上传失败 : " + data);
                        }
                    }
                });
            } else {
                // No endpoint yet: fetchConfig requests it from the launch server and retries this
                // batch once it is known.
                fetchConfig(reports, entities);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the event locally and starts a periodic upload of the stored events every 30 seconds.
    private void report(Params originalParams) {
        // The event is dropped, not stored, whenever a proxy host and port are set.
        if (isProxyEnabled(AppContext.getContext())) {
            return;
        }
        // In builds whose app name contains "beta" or "Beta", events are neither stored nor is the
        // timer started.
        if (!(AppContext.getContext().getResources().getString(R.string.app_name).contains("beta")
                || AppContext.getContext().getResources().getString(R.string.app_name).contains("Beta"))) {
            try {
                DebugLog.debug("奔流埋点：" + FastJsonTools.createJsonString(originalParams));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each event becomes one stored record whose content is the serialized Params; the
            // timer turns it back into Params before upload.
            CollectDataEntity entity = new CollectDataEntity();
            try {
                entity.setContent(FastJsonTools.createJsonString(originalParams));
                CollectDataManager.getInstance().save(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Initial delay 0, so the first tick runs right away on the io scheduler and then
            // every 30 seconds.
            if (subscription == null) {
                subscription = Observable.interval(0L, 30L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onNext(Long tick) {
                                // Each tick reads the whole store; a record that fails to
                                // deserialize is skipped with a printed stack trace but remains in
                                // collectList.
                                List<CollectDataEntity> collectList = CollectDataManager.getInstance().loadAll();
                                List<Map<String, String>> reports = new ArrayList<>();
                                for (int k = 0; k < collectList.size(); k++) {
                                    try {
                                        Params params = FastJsonTools.createJsonBean(collectList.get(k).getContent(), Params.class);
                                        reports.add(params.getUrlParams());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // With 2500 parsed records only the first 1000 maps are sent in
                                // this tick; with none the tick does nothing.
                                int batchCount = Math.min(reports.size(), 1000);
                                if (reports.size() > 0) {
                                    uploadBatch(reports.subList(0, batchCount), collectList);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns the installed package's versionName, or null when the package lookup throws; the
     * null then goes into the "appVersion" field.
     */
    private String getAppVersion() {
        String packageName;
        String appVersion = null;
        try {
            packageName = AppContext.getContext().getPackageName();
            PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
        return appVersion;
    }

    /**
     * Common fields of every event: cached key and sign, the time in seconds, user id, device id,
     * app version, platform, OS release and the action name; callers add event fields and pass the
     * result to report.
     */
    private Params buildParams(String action) {
        Params params = new Params();
        // Milliseconds are truncated to whole seconds, so 1700000000123 becomes 1700000000.
        long timeStamp = System.currentTimeMillis() / 1000;
        String sessionKey = getSessionKey(timeStamp);
        params.put("key", sessionKey);
        params.put("date", timeStamp);
        params.put("sign", getSign(sessionKey));
        params.put("userId", AccountUtils.getMemberId(AppContext.getContext()));
        params.put("deviceId", DeviceUtils.getDeviceId(AppContext.getContext()));
        params.put("appVersion", getAppVersion());
        params.put("system", platform);
        params.put("systemVersion", Build.VERSION.RELEASE);
        params.put("action", action);
        return params;
    }

    /**
     * Creates the instance on first call and logs once when the app name marks a beta build; the
     * instance is still returned, and report and uploadBatch do the actual skipping.
     */
    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
            boolean isDebug = AppContext.getContext().getResources().getString(R.string.app_name).contains("beta")
                    || AppContext.getContext().getResources().getString(R.string.app_name).contains("Beta");
            if (isDebug) {
                DebugLog.error("debug或测试包不上报埋点数据");
            }
        }
        return instance;
    }


    /**
     * First call builds "10027_" plus the given timestamp, e.g. 1700000000 gives
     * "10027_1700000000"; later calls return that cached value whatever timestamp they pass, until
     * release sets it back to "".
     */
    private String getSessionKey(long timestamp) {
        if (StringUtils2.isEmpty(sessionKey)) {
            sessionKey = "10027" + "_" + timestamp;
        }
        return sessionKey;
    }

    /**
     * MD5 of the session key, "_" and the token, cached on first call; later calls ignore their
     * argument until release resets the field.
     */
    private String getSign(String sessionKey) {
        if (StringUtils2.isEmpty(signature)) {
            signature = MD5.md5(sessionKey + "_" + getToken());
        }
        return signature;
    }

    /**
     * Reads the file "use_data_collect_token" as UTF-8 JSON and takes the string under "10027";
     * while the token is empty the file is read again on every call, and each call logs whether a
     * token is loaded.
     */
    private String getToken() {
        if (StringUtils2.isEmpty(token)) {
            String tokenText = null;
            try {
                tokenText = FileUtils2.readString(AppContext.getContext(), "use_data_collect_token", "utf-8");
                Map<String, Object> tokenMap = FastJsonTools.createJsonToHashMap(tokenText);
                token = (String) tokenMap.get("10027");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DebugLog.errorWithTag("track", "token loaded = " + !StringUtils2.isEmpty(token) + "   |  deviceId =" + DeviceUtils.getDeviceId(AppContext.getContext()));
        return token;
    }

    /**
     * On API 14 and later reads the JVM properties http.proxyHost and http.proxyPort, on older
     * releases the android.net.Proxy values; a proxy counts only with a non-empty host and a port
     * other than -1, so a host with no port property gives port -1 and false.
     */
    private boolean isProxyEnabled(Context context) {
        boolean isICS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress = null;
        int proxyPort = -1;
        if (isICS) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A port property that is not a number makes parseInt throw, and the exception leaves
            // report uncaught.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * The dispatcher receives a forward here with the raw content id and again inside reportShare,
     * where the id is prefixed when the item has an account name; ClickTracker then records the
     * share and a detail with no detail entity.
     */
    public void trackShare(NewItem newsItem, String shareType) {
        AnalyticsDispatcher.getInstance().sendForward(newsItem.getContentid(), newsItem.getShareurl());
        reportShare(newsItem.getContentid(), newsItem.getShareurl(), shareType, getContentClass(newsItem), newsItem.getAccount_name());
        ClickTracker.getInstance().recordItemShare(newsItem);
        ClickTracker.getInstance().recordDetail(newsItem, null, null);
    }

    /**
     * Same sequence as trackShare, but the detail entity is passed on to
     * ClickTracker.recordDetail.
     */
    public void trackShareDetail(NewItem newsItem, String shareType, NewsDetailEntity detailEntity) {
        AnalyticsDispatcher.getInstance().sendForward(newsItem.getContentid(), newsItem.getShareurl());
        reportShare(newsItem.getContentid(), newsItem.getShareurl(), shareType, getContentClass(newsItem), newsItem.getAccount_name());
        ClickTracker.getInstance().recordItemShare(newsItem);
        ClickTracker.getInstance().recordDetail(newsItem, detailEntity, null);
    }

    /**
     * The dispatcher id is the raw contentId when subClass is empty, otherwise the
     * ctmedia-prefixed id; the stored event has action "share" with type "like", and a non-empty
     * subClass fills both "association" and "subclass".
     */
    public void reportShare(String contentId, String shareurl, String shareType, int contentClass, String subClass) {
        AnalyticsDispatcher.getInstance().sendForward(StringUtils2.isEmpty(subClass) ? contentId : getCtmediaId(contentId), shareurl);
        Params params = buildParams("share");
        params.put("contentId", contentId);
        params.put("path", shareType);
        params.put("class", contentClass);
        params.put("type", "like");
        if (!StringUtils2.isEmpty(subClass)) {
            params.put("association", subClass);
            params.put("subclass", subClass);
        }
        report(params);
    }

    /**
     * Adds the local IP address to a "login" event, then notifies ClickTracker.
     */
    public void reportLogin() {
        Params params = buildParams("login");
        params.put("ip", NetworkUtil.getLocalIpAddress());
        report(params);
        ClickTracker.getInstance().recordLogin();
    }

    /**
     * An empty keyword reports nothing; hit is sent as 1 or 0.
     */
    public void reportSearch(String keyword, String type, boolean hit) {
        if (!StringUtils2.isEmpty(keyword)) {
            Params params = buildParams("search");
            params.put("searchTerm", keyword);
            params.put("type", type);
            params.put("hit", hit ? 1 : 0);
            report(params);
        }
    }

    /**
     * The channel argument becomes the "source" field and the URL given to the dispatcher, while
     * type becomes the "channel" field; an empty shareType falls back to the path "分享", and type
     * is always "share".
     */
    public void reportShareWithChannel(String shareType, int contentClass, String name, String type, String channel, String contentId, String subClass) {
        AnalyticsDispatcher.getInstance().sendForward(StringUtils2.isEmpty(subClass) ? contentId : getCtmediaId(contentId), channel);
        Params params = buildParams("share");
        params.put("path", StringUtils2.isEmpty(shareType) ? "分享" : shareType);
        params.put("class", contentClass);
        params.put("title", name);
        params.put("source", channel);
        params.put("channel", type);
        params.put("contentId", contentId);
        if (!StringUtils2.isEmpty(subClass)) {
            params.put("association", subClass);
            params.put("subclass", subClass);
        }
        params.put("type", "share");
        report(params);
    }

    /**
     * buildPageParams decides the path; it returns null for pages it does not map, and then
     * nothing is stored.
     */
    public void trackPageVisit(Activity visitPage, boolean isExit) {
        Params params = buildParams("visit");
        params.put("pageAction", isExit ? "leave" : "enter");
        Params fullParams = buildPageParams(visitPage, params, isExit);
        if (fullParams != null) {
            report(fullParams);
        }
    }

    /**
     * A null entity is ignored. Otherwise the path is "电视/" plus the name, the id is
     * stream-prefixed (id 7 gives "stream7"), the class is 209, and the dispatcher is told about
     * both enter and leave.
     */
    public void trackTvVisit(TvBroadcastItemEntity visitPage, boolean isExit) {
        if (visitPage != null) {
            Params params = buildParams("visit");
            String path = "电视/" + visitPage.getName();
            params.put("pageAction", isExit ? "leave" : "enter");
            String subClass = visitPage.getName();
            String id = getStreamId(visitPage.getId());
            AnalyticsDispatcher.getInstance().sendEnterOrLeave(id, visitPage.getShareurl(), isExit);
            if (!StringUtils2.isEmpty(subClass)) {
                params.put("title", subClass);
            }
            if (!StringUtils2.isEmpty(id)) {
                params.put("contentId", id);
            }
            if (!StringUtils2.isEmpty(subClass)) {
                params.put("subClass", subClass);
            }
            params.put("class", 209);
            params.put("path", path);
            report(params);
        }
    }

    /**
     * Delegates with the fixed page "视频详情", using the item's appid as class and its account name
     * as subClass.
     */
    public void trackVideoVisit(NewItem visitPage, boolean isExit) {
        if (visitPage != null) {
            trackVisit("视频详情", visitPage.getContentid(), visitPage.getTitle(), visitPage.getAccount_name(),
                    visitPage.getCategory(), visitPage.getAppid(), visitPage.getShareurl(), visitPage.getVideo(), isExit);
        }
    }

    /**
     * The dispatcher's play call happens only on enter and even when page is empty; the stored
     * "visit" event needs a non-empty page.
     */
    public void trackVisit(String page, String contentId, String title, String subClass, String category,
                           int contentClass, String shareUrl, String videoId, boolean isExit) {
        if (!isExit) {
            AnalyticsDispatcher.getInstance().sendPlayVideo(StringUtils2.isEmpty(subClass) ? contentId : getCtmediaId(contentId),
                    shareUrl, videoId);
        }
        if (!StringUtils2.isEmpty(page)) {
            Params params = buildParams("visit");
            params.put("pageAction", isExit ? "leave" : "enter");
            params.put("path", page);
            params.put("title", title);
            params.put("contentId", contentId);
            params.put("class", contentClass);
            // With an account name, subClass and association both hold it; without one, subClass
            // falls back to the category.
            if (!StringUtils2.isEmpty(subClass)) {
                params.put("subClass", subClass);
                params.put("association", subClass);
            } else {
                params.put("subClass", category);
            }
            params.put("class", contentClass);
            report(params);
        }
    }

    /**
     * Plain enter or leave event for a caller-supplied path; an empty path reports nothing.
     */
    public void trackPath(String path, boolean isExit) {
        if (!StringUtils2.isEmpty(path)) {
            Params params = buildParams("visit");
            params.put("pageAction", isExit ? "leave" : "enter");
            params.put("path", path);
            report(params);
        }
    }

    /**
     * Goes only to MobclickAgent as event "TV_DLNA"; nothing is stored locally.
     */
    public void reportDlnaEvent(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        MobclickAgent.onEvent(AppContext.getContext(), "TV_DLNA", map);
    }

    /**
     * Params are built before the check, but an empty name is dropped without storing anything.
     */
    public void reportEvent(String eventName) {
        Params params = buildParams("event");
        if (!StringUtils2.isEmpty(eventName)) {
            params.put("name", eventName);
            report(params);
        }
    }

    /**
     * The name is appended to the path: path "home" and name "search" give "home/search"; an empty
     * path gives just "search", and an empty name reports nothing.
     */
    public void reportClick(String eventName, String path) {
        Params params = buildParams("click");
        if (!StringUtils2.isEmpty(eventName)) {
            params.put("name", eventName);
            path = StringUtils2.isEmpty(path) ? eventName : path + "/" + eventName;
            params.put("path", path);
            report(params);
        }
    }

    /**
     * Only ClickTracker is notified; no local event is stored.
     */
    public void trackNewsDetail(NewItem newsItem, NewsDetailEntity detailEntity) {
        ClickTracker.getInstance().recordItemView(newsItem);
        ClickTracker.getInstance().recordDetailView(newsItem, detailEntity);
    }

    /**
     * Stored as action "share" with type "comment" and the text in "comment"; the dispatcher id
     * follows the same prefix rule as reportShare.
     */
    public void reportComment(String shareType, String contentId, int contentClass,
                              String fullContent, String channel, String subClass) {
        AnalyticsDispatcher.getInstance().sendComment(StringUtils2.isEmpty(subClass) ? contentId : getCtmediaId(contentId),
                channel, fullContent);
        Params params = buildParams("share");
        params.put("contentId", contentId);
        params.put("path", shareType);
        params.put("class", contentClass);
        params.put("comment", fullContent);
        params.put("type", "comment");
        if (!StringUtils2.isEmpty(subClass)) {
            params.put("association", subClass);
            params.put("subclass", subClass);
        }
        report(params);
    }


    /**
     * Clears the cached key and signature so later requests build new ones; the token stays
     * cached. Nothing is cleared when the timer is already stopped, and the next stored event
     * restarts the timer.
     */
    public void release() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
            signature = "";
            sessionKey = "";
        }
    }

    /**
     * getRunningTasks(1) yields at most the front task; the class name of its top activity is
     * returned, and an empty list makes get(0) throw.
     */
    public String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        ComponentName componentName = runningTaskInfo.get(0).topActivity;
        return componentName.getClassName();
    }

    // Videos (appid 4) are reported by video type; other items by their appid.
    public int getContentClass(NewItem item) {
        // appid 4 with video_type 2 gives 40002, with an unlisted type 4; appid 308 stays 308;
        // appid 0 or negative gives 10000.
        if (item.getAppid() == 4) {
            if (item.getVideo_type() == 1) {
                return 40001;
            }
            if (item.getVideo_type() == 2) {
                return 40002;
            }
            if (item.getVideo_type() == 3) {
                return 40003;
            }
            return item.getAppid();
        } else {
            if (item.getAppid() > 0) {
                return item.getAppid();
            }
            if (item.getAppid() == 0) {
                return 10000;
            }
        }
        return 10000;
    }

    public String getStreamId(int id) {
        return streamPrefix + id;
    }

    /**
     * Prefixed with "ctmedia" when the appid is 308 or the item has an account id; otherwise the
     * raw content id.
     */
    public String getAnalyticsId(NewItem item) {
        if (item.getAppid() == 308 || !StringUtils2.isEmpty(item.getAccountId())) {
            return ctmediaPrefix + item.getContentid();
        }
        return item.getContentid();
    }

    public String getCtmediaId(String contentId) {
        return ctmediaPrefix + contentId;
    }


    /**
     * Posts the site id to the launch URL. A non-null reply is kept in splashData; a non-empty
     * analysis URL is stored and the given batch is retried through uploadBatch; a reportable flag
     * triggers AnalyticsDispatcher.upload. Errors are only logged, and the records stay stored for
     * the next tick.
     */
    public void fetchConfig(final List<Map<String, String>> reports, final List<CollectDataEntity> entities) {
        Params params = new Params();
        params.put("siteid", "10027");
        ApiClient.getInstance().postData(launchUrl, params, SplashData.class, new Subscriber<SplashData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                DebugLog.errorWithTag("track", "埋点地址异常：" + e.getMessage());
            }

            @Override
            public void onNext(SplashData entity) {
                if (entity != null) {
                    splashData = entity;
                    if (!StringUtils2.isEmpty(splashData.getAnalysis_url())) {
                        analysisUrl = splashData.getAnalysis_url();
                        DebugLog.errorWithTag("track", "埋点地址获取成功：" + analysisUrl);
                        uploadBatch(reports, entities);
                    }
                    if (splashData.isReportable()) {
                        AnalyticsDispatcher.getInstance().upload();
                    }
                }
            }
        });
    }

    // Maps the visited activity to its page path and content fields; returns null for pages that are not tracked.
    public Params buildPageParams(Activity visitPage, Params params, boolean isExit) {
        // Empty strings and class 0 act as "not set": the matching fields are left out of params
        // below.
        String subClass = "";
        String contentId = "";
        String path = "";
        String title = "";
        // Matching compares the full runtime class name, so a subclass of one of these activities
        // matches no branch.
        String visitPageName = visitPage.getComponentName().getClassName();
        int contentClass = 0;
        NewItem extractItem = null;
        if (StringUtils2.isSame(FiveScannerActivity.class.getName(), visitPageName)) {
            path = "扫一扫";
        } else if (StringUtils2.isSame(FiveSearchNewsActivity.class.getName(), visitPageName)) {
            path = "新闻搜索";
        } else if (StringUtils2.isSame(WeatherActivity.class.getName(), visitPageName)) {
            path = "天气";
        } else if (StringUtils2.isSame(PlatformMoreActivity.class.getName(), visitPageName)) {
            path = "订阅更多公众号";
        } else if (StringUtils2.isSame(OAArticleDetailActivity.class.getName(), visitPageName)) {
            path = "入驻号新闻详情";
            extractItem = ((OAArticleDetailActivity) visitPage).getNewItem();
            // Only this page and the news detail page also record the visit in ClickTracker.
            ClickTracker.getInstance().recordPageVisit(extractItem, OAArticleDetailActivity.class.getName(), isExit);
        } else if (StringUtils2.isSame(OAAtlasDetailActivity.class.getName(), visitPageName)) {
            path = "入驻号新闻图集详情";
            extractItem = ((OAAtlasDetailActivity) visitPage).getNewItem();
        } else if (StringUtils2.isSame(PublicPlatformDetailActivity.class.getName(), visitPageName)) {
            String name = ((PublicPlatformDetailActivity) visitPage).getPlatformName();
            path = "入驻号_" + name;
        } else if (StringUtils2.isSame(SpecialItemActivity.class.getName(), visitPageName)) {
            path = "专题新闻列表";
        } else if (StringUtils2.isSame(LinkActivity.class.getName(), visitPageName)) {
            path = "链接";
            subClass = "链接";
            title = "链接";
            contentClass = 3;
        } else if (StringUtils2.isSame(WeChatActivity.class.getName(), visitPageName)) {
            WeChatActivity weChatActivity = (WeChatActivity) visitPage;
            path = "微信文章";
            subClass = weChatActivity.getCategoryName();
            title = "微信文章";
            contentClass = 3;
            contentId = String.valueOf(weChatActivity.getArticleId());
            // The dispatcher is notified with the article id and an empty share URL.
            AnalyticsDispatcher.getInstance().sendEnterOrLeave(contentId, "", isExit);
        } else if (StringUtils2.isSame(TvBroadcastDetailActivity.class.getName(), visitPageName)) {
            TvBroadcastDetailActivity detailActivity = (TvBroadcastDetailActivity) visitPage;
            path = detailActivity.getPagePath();
            TvBroadcastItemEntity itemEntity = detailActivity.getCurrentItem();
            // Without a current item the path from getPagePath is kept while the class stays 0, so
            // only the path is reported.
            if (itemEntity == null) {
                subClass = "";
                title = subClass;
                contentId = "";
            } else {
                subClass = itemEntity.getName();
                title = subClass;
                contentId = getStreamId(itemEntity.getId());
                contentClass = 209;
                AnalyticsDispatcher.getInstance().sendEnterOrLeave(contentId, itemEntity.getShareurl(), isExit);
            }
        } else if (StringUtils2.isSame(BroadcastDetailActivity.class.getName(), visitPageName)) {
            TvBroadcastItemEntity visitItem = ((BroadcastDetailActivity) visitPage).getCurrentItem();
            // Without a current item the path is set empty, so the method returns null and nothing
            // is reported.
            if (visitItem == null) {
                path = "";
                subClass = "";
                title = subClass;
                contentId = "";
            } else {
                subClass = visitItem.getName();
                title = subClass;
                contentId = getStreamId(visitItem.getId());
                contentClass = 213;
                path = "广播/" + subClass;
                AnalyticsDispatcher.getInstance().sendEnterOrLeave(contentId, visitItem.getShareurl(), isExit);
            }
        } else if (StringUtils2.isSame(GServiceActivity.class.getName(), visitPageName)) {
            path = "赣服通";
        } else if (StringUtils2.isSame(MoreActivity.class.getName(), visitPageName)) {
            path = ((MoreActivity) visitPage).buildCategoryKey();
        } else if (StringUtils2.isSame(IndicatorSelectAty.class.getName(), visitPageName)) {
            path = ((IndicatorSelectAty) visitPage).getCategoryName() + "_更多";
        } else if (StringUtils2.isSame(HistoryActivity.class.getName(), visitPageName)) {
            path = "热播历史记录";
        } else if (StringUtils2.isSame(SearchSelectionActivity.class.getName(), visitPageName)) {
            path = "热播搜一搜";
        } else if (StringUtils2.isSame(MySubscriptionActivity.class.getName(), visitPageName)) {
            path = "我的关注";
        } else if (StringUtils2.isSame(InviteActivity.class.getName(), visitPageName)) {
            path = "邀请码";
        } else if (StringUtils2.isSame(MyCommentListActivity.class.getName(), visitPageName)) {
            path = "我的评论";
        } else if (StringUtils2.isSame(FiveImportNewsActivity.class.getName(), visitPageName)) {
            path = "推送消息";
        } else if (StringUtils2.isSame(LinkActivity.class.getName(), visitPageName)) {
            path = ((LinkActivity) visitPage).getPagePath();
        } else if (StringUtils2.isSame(ContributeActivity.class.getName(), visitPageName)) {
            path = "投稿";
        } else if (StringUtils2.isSame(ContributeEditActivity.class.getName(), visitPageName)) {
            path = "创建投稿";
        } else if (StringUtils2.isSame(MyContributionActivity.class.getName(), visitPageName)) {
            path = "我的稿件";
        } else if (StringUtils2.isSame(TextSizeActivity.class.getName(), visitPageName)) {
            path = "正文字号";
        } else if (StringUtils2.isSame(FeedBackHomeActivity.class.getName(), visitPageName)) {
            path = "意见反馈";
        } else if (StringUtils2.isSame(MyFeedbackActivity.class.getName(), visitPageName)) {
            path = "我的反馈列表";
        } else if (StringUtils2.isSame(AboutActivity.class.getName(), visitPageName)) {
            path = "关于我们";
        } else if (StringUtils2.isSame(EditAccountActivity.class.getName(), visitPageName)) {
            path = "编辑资料";
        } else if (StringUtils2.isSame(BlackVideoListActivity.class.getName(), visitPageName)) {
            path = "黑幕布竖视频列表";
        } else if (StringUtils2.isSame(TCAudienceActivity.class.getName(), visitPageName)) {
            path = "互动直播观众端";
        } else if (StringUtils2.isSame(TCCameraAnchorActivity.class.getName(), visitPageName)) {
            path = "互动直播直播端";
        } else if (StringUtils2.isSame(VerticalVideoActivity.class.getName(), visitPageName)) {
            contentId = ((VerticalVideoActivity) visitPage).getContentId();
            path = "竖视频播放";
            title = "";
            subClass = "竖视频";
        } else if (StringUtils2.isSame(ConsultTwoDetailActivity.class.getName(), visitPageName)) {
            path = "两微列表";
        } else if (StringUtils2.isSame(LoginCloudActivity.class.getName(), visitPageName)) {
            path = "用户登录";
        } else if (StringUtils2.isSame(HomeAppFiveActivity.class.getName(), visitPageName)) {
            path = "首页";
        } else if (StringUtils2.isSame(FindNewsContainersActivity.class.getName(), visitPageName)) {
            path = ((FindNewsContainersActivity) visitPage).getPagePath();
        } else if (StringUtils2.isSame(DetailLiveActivity.class.getName(), visitPageName)) {
            extractItem = ((DetailLiveActivity) visitPage).getNewItem();
            path = "直播";
        } else if (StringUtils2.isSame(PlayActivity.class.getName(), visitPageName)) {
            extractItem = ((PlayActivity) visitPage).getNewItemFromIntent();
            path = "影视播放详情";
        } else if (StringUtils2.isSame(VrVideoPlayActivity.class.getName(), visitPageName)) {
            extractItem = ((VrVideoPlayActivity) visitPage).getNewItem();
            path = "VR视频详情";
        } else if (StringUtils2.isSame(VrLiveActivity.class.getName(), visitPageName)) {
            extractItem = ((VrLiveActivity) visitPage).getNewItem();
            path = "VR直播";
        } else if (StringUtils2.isSame(DetailNewsItemFiveActivity.class.getName(), visitPageName)) {
            extractItem = ((DetailNewsItemFiveActivity) visitPage).getNewItem();
            ClickTracker.getInstance().recordPageVisit(extractItem, DetailNewsItemFiveActivity.class.getName(), isExit);
            path = "新闻详情";
        } else if (StringUtils2.isSame(DetailPicItemFiveActivity.class.getName(), visitPageName)) {
            extractItem = ((DetailPicItemFiveActivity) visitPage).getNewItem();
            path = "新闻图集";
        } else if (StringUtils2.isSame(DetailADGoodsActivity.class.getName(), visitPageName)) {
            extractItem = ((DetailADGoodsActivity) visitPage).getNewItem();
            path = "电商详情页";
        }
        // Any page that set no path ends here with null, which trackPageVisit treats as untracked.
        if (StringUtils2.isEmpty(path)) {
            return null;
        }
        // An extracted item overrides title, class, subClass and content id set by the branch, and
        // the dispatcher gets the item's analytics id.
        if (extractItem != null) {
            title = extractItem.getTitle();
            contentClass = getContentClass(extractItem);
            subClass = extractItem.getCategory();
            contentId = extractItem.getContentid();
            AnalyticsDispatcher.getInstance().sendEnterOrLeave(getAnalyticsId(extractItem), extractItem.getShareurl(), isExit);
        }
        if (!StringUtils2.isEmpty(title)) {
            params.put("title", title);
        }
        if (!StringUtils2.isEmpty(contentId)) {
            params.put("contentId", contentId);
        }
        if (!StringUtils2.isEmpty(subClass)) {
            params.put("subClass", subClass);
        }
        if (contentClass > 0) {
            params.put("class", contentClass);
        }
        // A non-empty account name fills "association"; for appid 308 it also replaces the
        // category stored as "subClass".
        if (extractItem != null && !StringUtils2.isEmpty(extractItem.getAccount_name())) {
            params.put("association", extractItem.getAccount_name());
            if (extractItem.getAppid() == 308) {
                params.put("subClass", extractItem.getAccount_name());
            }
        }
        params.put("path", path);
        return params;
    }

    /**
     * Returns "" until a launch response has been received.
     */
    public String getVrBackground() {
        return splashData == null ? "" : splashData.getVr().getBackground();
    }
}
