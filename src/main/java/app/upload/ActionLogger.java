/*
 * Collects user behaviour events and posts them to a log endpoint. Each log method fills a map
 * with device, network, location and account fields from buildCommonParams and adds its own action
 * fields. The map is serialized to a one-line JSON object by mapToJson, appended to pendingLogs,
 * and sendLogs is called. sendLogs joins every queued entry into one content parameter, empties
 * the queue and posts it; because it sends whenever the queue is non-empty, each log call posts
 * right away. One shared instance comes from getInstance.
 */
package app.upload;

import android.content.Context;
import android.os.Build;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.cmstopcloud.librarys.utils.NetWorkUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.qq.e.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import rx.Subscriber;

public class ActionLogger {
    private String logUrl = "http://logs.cloud.example/log";
    /**
     * Queue of serialized events, shared by every caller and emptied by sendLogs before each post.
     */
    public List<String> pendingLogs = new ArrayList<>();
    private static volatile ActionLogger instance;

    public ActionLogger() {
        // The log address is derived from the API base URL by swapping the m-api part for logs and
        // v2/ for log, so it follows whatever base URL is configured; the field's initial value is
        // always replaced here.
        logUrl = CTMediaCloudRequest.getBaseUrl().replace("m-api", "logs")
                .replace("v2/", "log");
    }

    //构建总的参数
    private Map<String, String> buildCommonParams(Map<String, String> params, Context context) {
        // A null map is replaced by a new one. A passed-in map is filled in place and returned, so
        // any of its keys with these names are overwritten.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("time", System.currentTimeMillis() + "");
        params.put("from", "android");
        params.put("ip_address", NetWorkUtil.getIPAddress(context));
        // A missing location is written as -1 for both coordinates; the location is looked up
        // again for each value.
        params.put("longitude", LocationUtils.getInstance().getLocation() == null ? "-1" : LocationUtils.getInstance().getLocation().getLongitude() + "");
        params.put("latitude", LocationUtils.getInstance().getLocation() == null ? "-1" : LocationUtils.getInstance().getLocation().getLatitude() + "");
        params.put("network_type", NetWorkUtil.getCurrentNetworkType(context));
        params.put("os_type", "android");
        params.put("os_build", "android" + " " + Build.VERSION.RELEASE + " (" + Build.ID + ")");
        params.put("device_name", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("device_id", DeviceUtils.getDeviceId(context));
        params.put("site_id", "10027");
        params.put("app_name", context.getResources().getString(R.string.app_name));
        params.put("version_name", "3.06.02");
        params.put("base_url", CTMediaCloudRequest.getBaseUrl());
        // member_id is added only when the member id is non-empty.
        if (!StringUtils.isEmpty(AccountUtils.getMemberId(context))) {
            params.put("member_id", AccountUtils.getMemberId(context));
        }
        return params;
    }

    public static ActionLogger getInstance() {
        // Double-checked locking; the volatile field ensures other threads see a fully constructed
        // instance.
        if (instance == null) {
            synchronized (ActionLogger.class) {
                if (instance == null)
                    instance = new ActionLogger();
            }
        }
        return instance;
    }

    //拼接json
    private String mapToJson(Map<String, String> map) {
        // Every value is written as a JSON string. A null value becomes the quoted text null,
        // because escapeJson returns null and concatenation prints it.
        StringBuffer json = new StringBuffer();
        json.append("{");
        for (String key : map.keySet()) {
            String value = map.get(key);
            json.append("\"" + escapeJson(key) + "\"" + ":" + "\"" + escapeJson(value) + "\"" + ",");
        }
        // Drops the comma after the last pair; the map always holds the common fields, so at least
        // one pair exists. The newline ends each record.
        json.deleteCharAt(json.length() - 1);
        json.append("}" + "\n");
        return json.toString();
    }

    // 转义json字符串中的特殊字符
    private static String escapeJson(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again; other control characters pass through unchanged.
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }


    //浏览
    public void logView(Context context, int appid, String content_id, String title, long viewtime, String share_site_id, String page_source, String url, String is_from_like) {
        // Sends an empty style and -1 for both sizes, which logViewDetail leaves out of the
        // record.
        logViewDetail(context, appid, content_id, title, viewtime, share_site_id, page_source, url, is_from_like, "", -1, -1);
    }

    public void logViewWithSize(Context context, int appid, String content_id, String title, long viewtime, String share_site_id, String page_source, String url, String is_from_like, int video_type, int thumb_ratio) {
        logViewDetail(context, appid, content_id, title, viewtime, share_site_id, page_source, url, is_from_like, "", video_type, thumb_ratio);
    }


    public void logViewDetail(Context context, int appid, String content_id, String title, long viewtime, String share_site_id, String page_source, String url, String is_from_like, String style, int video_type, int thumb_ratio) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "view");
        params.put("content_id", content_id);
        params.put("viewtime", viewtime + "");
        params.put("share_site_id", share_site_id);
        params.put("page_source", page_source);
        params.put("webbrowser", "webview");
        params.put("url", url);
        params.put("is_from_like", is_from_like);
        params.put("appid", appid + "");
        params.put("title", title);
        params.put("style", style);
        // Only positive values are recorded, so 0 or -1 means the field is absent.
        if (video_type > 0) {
            params.put("video_type", video_type + "");
        }
        if (thumb_ratio > 0) {
            params.put("thumb_ratio", thumb_ratio + "");
        }
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }


    //音频
    public void logAudio(Context context, String content_id, String title, String share_site_id, String module, String url, String audio_play_time, String audio_play_rate) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "audio");
        params.put("content_id", content_id);
        params.put("title", title);
        params.put("share_site_id", share_site_id);
        params.put("module", module);
        params.put("url", url);
        params.put("audio_play_time", audio_play_time);
        params.put("audio_play_rate", audio_play_rate);
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    /**
     * 通用行为（action为search时content_id作为搜索关键词）
     */
    public void logAction(Context context, String action, String content_id, String share_site_id, String url, String topic_id, int appId, Boolean isCollected) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", action);
        // For search, content_id carries the keyword and is sent as key_word instead.
        if ("search".equals(action)) {
            params.put("key_word", content_id);
        } else {
            params.put("content_id", content_id);
        }
        params.put("share_site_id", share_site_id);
        // A null Boolean is written as the text null.
        params.put("isCollected", isCollected + "");
        params.put("url", url);
        params.put("topic_id", topic_id);
        params.put("appid", appId + "");
        // getModuleName maps the app id to a module label; e.g. -6 gives tv_broadcast.
        params.put("module", getModuleName(appId));
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    //下载行为
    public void logDownload(Context context, String content_id, String file_id, String module, String title) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "download");
        params.put("content_id", content_id);
        params.put("file_id", file_id);
        params.put("module", module);
        params.put("title", title);
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    /**
     * 列表页面
     */
    public void logList(Context context, String page_source, String title) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "list");
        params.put("page_source", page_source);
        params.put("title", title);
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    /**
     * 图片放大
     */
    public void logPictureScale(Context context, String content_id, String title, int appId, String url) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "picture_scale");
        params.put("content_id", content_id);
        params.put("title", title);
        params.put("module", getModuleName(appId));
        params.put("appid", appId + "");
        params.put("url", url);
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    /**
     * 启动app
     */
    public void logStart(Context context) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "start");
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }

    /**
     * 视频
     */
    public void logVideo(Context context, String content_id, String title, String share_site_id, String module, String url, String video_type, String video_watch_time, String video_play_rate, String video_buffer_count) {
        Map<String, String> params = buildCommonParams(null, context);
        params.put("action", "video");
        params.put("content_id", content_id);
        params.put("title", title);
        params.put("share_site_id", share_site_id);
        params.put("module", module);
        params.put("url", url);
        params.put("video_type", video_type);
        params.put("video_watch_time", video_watch_time);
        params.put("video_play_rate", video_play_rate);
        params.put("video_buffer_count", video_buffer_count);
        pendingLogs.add(mapToJson(params));
        sendLogs(context, false);
    }


    public void sendLogs(Context context, boolean force) {//force是否强制发送
        if (pendingLogs == null || pendingLogs.size() == 0) {
            return;
        }

        if (force || pendingLogs.size() >= 1) {
            Params params = new Params();
            String content = "";
            // Joins entries with a fixed separator token placed only between them; e.g. three
            // records give record1, token, record2, token, record3, and each record already ends
            // in a newline.
            for (int i = 0; i < pendingLogs.size(); i++) {
                if (i != pendingLogs.size() - 1) {
                    content = content + pendingLogs.get(i) + "$drabetro$";
                } else {
                    content = content + pendingLogs.get(i);
                }
            }

            DebugLog.info("requestSendDataCollect", "行为 : content = " + content);
            // The queue is emptied before the request is made and onError only logs, so a batch
            // that fails to post is not queued again.
            pendingLogs.clear();
            params.put("content", content);

            ApiClient.getInstance().postData(logUrl, params, String.class, new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    DebugLog.info("requestSendDataCollect", "onFailure error=" + e.getMessage());
                }

                @Override
                public void onNext(String result) {
                    DebugLog.info("requestSendDataCollect", "onSuccess result=" + result);
                }
            });
        }
    }

    public String getModuleName(int appId) {
        // Ids not listed fall back to news; e.g. 210 gives broke and -13 gives scan.
        switch (appId) {
            case 210:
                return "broke";
            case -4:
                return "consult";
            case 700:
                return "poa";
            case 308:
                return "platform";
            case -6:
                return "tv_broadcast";
            case -13:
                return "scan";
        }
        return "news";
    }
}
