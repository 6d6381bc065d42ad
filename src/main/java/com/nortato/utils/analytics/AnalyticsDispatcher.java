/*
 * Packages user actions (comment, video play, page enter/leave, like, share) as named analytics
 * events and hands them to an external reporter. Every public send method starts from buildParams,
 * which fills the shared fields, then adds its own keys and passes an event key to sendEvent.
 * sendEvent uploads only when uploadEnabled is true, which needs init() to have run on a non-beta
 * build; every event is logged as JSON either way.
 */
package com.nortato.utils.analytics;

import android.support.v4.util.ArrayMap;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.util.FastJsonTools;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.nortato.utils.AppContext;
import com.nortato.utils.StringUtils2;
import com.qq.e.R;
import com.galnetra.analytics.Analytics;

public class AnalyticsDispatcher {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AnalyticsDispatcher instance;
    /**
     * Stays false until init() runs, so events sent earlier are only logged, never uploaded.
     */
    private boolean uploadEnabled = false;

    public static AnalyticsDispatcher getInstance() {
        if (instance == null) {
            instance = new AnalyticsDispatcher();
        }
        return instance;
    }

    public void init() {
        Analytics.init(AppContext.getContext());
        uploadEnabled = true;
        // Uploads are switched off when the app name contains "beta" or "Beta"; the check is
        // case-sensitive for just these two spellings, so a name like "App BETA" still enables
        // uploads.
        uploadEnabled = !AppContext.getContext().getResources().getString(R.string.app_name).contains("beta")
                && !AppContext.getContext().getResources().getString(R.string.app_name).contains("Beta");
    }

    /**
     * 上报已记录的埋点
     */
    public void upload() {
        Analytics.upload();
    }

    /**
     * 发布评论
     */
    public void sendComment(String targetID, String url, String content) {
        ArrayMap<String, String> param = buildParams(targetID, url);
        param.put("comment", content);
        // The url is kept under "targetUrl" here even when it is empty, while buildParams adds
        // "url" only for a non-empty value.
        param.put("targetUrl", url);
        sendEvent("comment", param);
    }

    /**
     * 视频播放
     *
     * @param videoUrl 视频地址
     */
    public void sendPlayVideo(String targetID, String url, String videoUrl) {
        ArrayMap<String, String> param = buildParams(targetID, url);
        param.put("videoUrl", videoUrl);
        sendEvent("playVideo", param);
    }

    /**
     * 进入/离开
     *
     * @param isLeave  true-离开，false-进入
     */
    public void sendEnterOrLeave(String targetID, String url, boolean isLeave) {
        ArrayMap<String, String> param = buildParams(targetID, url);
        // Both directions send the same parameters; only the event key differs.
        if (isLeave) {
            sendEvent("leave", param);
        } else {
            sendEvent("comeIn", param);
        }
    }

    /**
     * 点赞
     */
    public void sendPraise(String targetID, String url) {
        ArrayMap<String, String> param = buildParams(targetID, url);
        sendEvent("praise", param);
    }

    /**
     * 分享
     */
    public void sendForward(String targetID, String url) {
        ArrayMap<String, String> param = buildParams(targetID, url);
        sendEvent("forward", param);
    }


    private ArrayMap<String, String> buildParams(String targetID, String url) {
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        String userID = AccountUtils.getMemberId(AppContext.getContext());
        param.put("userId", userID);
        param.put("ip", NetworkUtil.getLocalIP());
        param.put("targetId", targetID);
        // Empty or null urls leave the "url" key out entirely, so the event carries no such field.
        if (!StringUtils2.isEmpty(url)) {
            param.put("url", url);
        }
        // The same fixed site id is attached to every event.
        param.put("siteId", "10027");
        return param;
    }

    private void sendEvent(String key, ArrayMap<String, String> param) {
        if (uploadEnabled) {
            Analytics.track(key, param, true);
        }
        // Logging runs after the upload decision, so a JSON serialization failure only prints a
        // stack trace and never blocks the upload.
        try {
            DebugLog.debug(
                    "智云埋点：key = " + key + "     |    "
                            +  FastJsonTools.createJsonString(param)
                            + "，是否上报：" + uploadEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
