/*
 * Sends ad monitoring GET requests on background threads. The static list helpers split a
 * pipe-separated string, offer each piece to VastAdMonitor.trackMiaozhen, and start one thread for
 * each piece that call declines. Each thread's run splits its URL again and calls requestMonitor
 * once per piece. A response code in [200, failCode) counts as success. On failure a stats record
 * is reported, and non-jp URLs are saved through AdMonitorManager; on success, third-party
 * monitors delete their saved file.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.monitor.AdMonitorManager;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.basemode.BaseModel;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.net.URLEncoder;

/**
 * 请求第三方监测及jp
 */
public class SendMonitorRequest extends Thread {

    private final String monitorUrl;
    private final Context appContext;
    /**
     * Set only by the three-argument constructor. The static list helpers use the two-argument
     * one, so their threads keep this false and never delete saved monitor files on success.
     */
    private boolean thirdAdMonitor;

    public SendMonitorRequest(String monitorUrl, Context context) {
        this.monitorUrl = monitorUrl;
        // Keeps the application context instead of the given one; a null context stays null.
        this.appContext = context != null ? context.getApplicationContext() : context;
    }

    public SendMonitorRequest(String monitorUrl, Context context, boolean thirdAdMonitor) {
        this.monitorUrl = monitorUrl;
        this.appContext = context != null ? context.getApplicationContext() : context;
        this.thirdAdMonitor = thirdAdMonitor;
    }

    private boolean isJpUrl(String url) {
        // True only for URLs that start with the http or https monitor prefix; requestMonitor uses
        // a failure threshold of 300 for these instead of 400.
        return url != null && (url.startsWith("http://monitor.example") || url.startsWith("https://monitor.example"));
    }

    /**
     * @param urls        监测参数
     * @param adId        广告id
     * @param thirdAdMonitor  是不是第三方
     */
    public static void sendMonitors(Context context, String urls, String adId, boolean thirdAdMonitor) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // urls is non-empty here, so splitUrls returns an array; for example "a|b" gives two
        // pieces, each checked on its own.
        String[] monitors = splitUrls(urls);
        for (String monitor : monitors) {
            if (!VastAdMonitor.trackMiaozhen(context, monitor, adId, thirdAdMonitor)) {
                new SendMonitorRequest(monitor, context).start();
            }
        }
    }

    public static void sendMonitorsWithRmUrl(Context context, String urls, String adId, boolean thirdAdMonitor, String rmUrl) {
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        String[] monitors = splitUrls(urls);
        for (String monitor : monitors) {
            if (!VastAdMonitor.trackMiaozhen(context, monitor, adId, thirdAdMonitor)) {
                if (!TextUtils.isEmpty(monitor) && !TextUtils.isEmpty(rmUrl)) {
                    // rmUrl is URL-encoded and appended with '&'; an empty monitor or an empty
                    // rmUrl leaves the piece unchanged.
                    monitor += "&rmurl=" + URLEncoder.encode(rmUrl);
                }
                new SendMonitorRequest(monitor, context).start();
            }
        }
    }

    public static void sendMonitor(Context context, String url, boolean thirdAdMonitor) {
        // No splitting and no trackMiaozhen check happen here; the URL goes straight to a thread,
        // whose run still splits on '|'.
        new SendMonitorRequest(url, context, thirdAdMonitor).start();
    }

    public static String[] splitUrls(String urls) {
        // Returns null for null or empty input, so callers check first. Otherwise String.split on
        // a literal '|' drops trailing empty pieces: "a||b|" gives [a, "", b].
        if (urls == null || urls.equals("")) {
            return null;
        }
        LogUtils.debug("jdoe url:" + urls);
        String[] urlList = urls.split("\\|");
        LogUtils.debug("jdoe urls.length:" + urlList.length);
        return urlList;
    }

    public void requestMonitor(String url) {
        try {

            // 监测请求只发送一次
            int retry = 1;
            // Success means 200 <= code < failCode, so a 3xx fails for jp URLs but succeeds for
            // others; for example 302 is a failure only for jp URLs.
            int failCode = 400;
            if (isJpUrl(url)) {
                failCode = 300;
            }
            for (int i = 0; i < retry; i++) {
                BaseModel model = HttpUtils.httpGetForAD(appContext, url, true);
                // A null model counts as a failure and is reported with code -1.
                if (model != null && model.getErrorCode() < failCode && model.getErrorCode() >= 200) {
                    // Saved monitor files are deleted only for non-jp URLs sent with
                    // thirdAdMonitor set.
                    if (!isJpUrl(url)) {
                        if (thirdAdMonitor) {
                            // 第三方监测成功
                            new AdMonitorManager(appContext).deleteMonitorFile(url);
                        }
                    }
                    return;
                } else {
                    // The inner catch keeps an error in stats reporting from skipping the failure
                    // log below.
                    try {
                        SNStatsPlayParams analytics = new SNStatsPlayParams();
                        analytics.setStatsAdType(2);
                        if (isJpUrl(url)) {
                            analytics.setEt(AdErrorEnum.REQ_JP_FAIL.val());
                        } else {
                            analytics.setEt(AdErrorEnum.REQ_THIRD_MONITOR_FAIL.val());
                            // Failed non-jp URLs are saved through AdMonitorManager whatever the
                            // value of thirdAdMonitor.
                            new AdMonitorManager(appContext).saveMonitorUrl(url);
                        }
                        analytics.setNet_tp(NetworkUtils.getNetworkState(appContext));
                        analytics.setCnt(1);
                        analytics.setRqul(url);
                        analytics.setRqcd(model == null ? -1 : model.getErrorCode());
                        AdStatsManager.getInstance(appContext).reportStoredPlayFailure(analytics);
                    } catch (Exception e) {
                        LogUtils.error("adlog monitor: send monitor fails, try catch message:" + e.getMessage());
                    }

                    LogUtils.error("adlog monitor: send ad monitor fails, isThirdAdMonitor:" + !isJpUrl(url) + ", errorCode:" + (model == null ? -1 : model.getErrorCode()) + "， url:" + url);
                }
            }
        } catch (Exception e) {
            LogUtils.debug("adlog: 发送第三方检测失败" + url);
            LogUtils.error(e.toString(), e);
        }
    }

    @Override
    public void run() {
        try {
            // A null or empty URL ends the thread at once, which also keeps splitUrls from
            // returning null into the loop.
            if (monitorUrl == null || monitorUrl.equals("")) {
                return;
            }
            // 一个监测串可能包含多个以|分隔的url
            String[] monitorList = splitUrls(monitorUrl);
            for (int i = 0; i < monitorList.length; i++) {
                LogUtils.debug("jdoe monitor:" + i + "---" + monitorList[i]);
                requestMonitor(monitorList[i]);
            }
        } catch (Exception e) {
            LogUtils.error("发送第三方检测失败:" + e);
        }
    }
}
