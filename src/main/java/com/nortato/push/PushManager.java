/*
 * Coordinates the device's push service: it picks the Hms, Mi, Oppo or Vivo manager through the
 * PushPlatformUtils checks, records whether that service started and reports the push token to the
 * backend. Incoming push intents are unpacked into a JSON string, parsed into a NewItem and opened
 * as a news detail screen. isPushEnabled must run before uploadTokenIfEnabled, because the
 * pushEnabled flag starts false and is set only there. The last uploaded token is kept in memory
 * so that a repeated token is not sent twice.
 */
package com.nortato.push;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.nortato.push.hms.HmsPushManager;
import com.nortato.push.mi.MiPushManager;
import com.nortato.push.oppo.OppoPushManager;
import com.nortato.push.vivo.VivoPushManager;
import com.nortato.utils.AppContext;
import com.nortato.utils.PushPlatformUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;

public class PushManager {

    private boolean pushEnabled = false;
    private String token = "";
    private static PushManager instance;

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Numeric platform code sent with the token upload: 1 when isHuawei matches, 2 for isXiaomi, 3
     * for isOppo, 4 for isVivo and 0 otherwise; the first check that matches wins.
     */
    private int getPushPlatform() {
        if (PushPlatformUtils.isHuawei()) {
            return 1;

        } else if (PushPlatformUtils.isXiaomi()) {
            return 2;
        } else if (PushPlatformUtils.isOppo()) {
            return 3;
        } else if (PushPlatformUtils.isVivo()) {
            return 4;
        }
        return 0;
    }

    /***
     * 创建适配8.0以上系统的通知渠道
     *
     */
    @SuppressLint("WrongConstant")
    public void createNotificationChannel() {
        // Notification channels exist only from API 26 (Android 8.0); older versions skip this
        // block and need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("nortato_push", "新闻通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setShowBadge(true);
            NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public boolean isPushEnabled() {

        // Each call re-runs the matching manager's initPush and overwrites the cached flag; on a
        // device that matches no check, the flag keeps its previous value.
        if (PushPlatformUtils.isHuawei()) {
            pushEnabled = HmsPushManager.getInstance().initPush();
        } else if (PushPlatformUtils.isXiaomi()) {
            pushEnabled = MiPushManager.getInstance().initPush();
        } else if (PushPlatformUtils.isOppo()) {
            pushEnabled = OppoPushManager.getInstance().initPush();
        } else if (PushPlatformUtils.isVivo()) {
            pushEnabled = VivoPushManager.getInstance().initPush();
        }

        return pushEnabled;
    }


    /**
     * 获取推送传递内容
     */
    public void handleIntent(Intent intent, Context context) {
        if (intent == null) {
            String jsonStr = null;
            DebugLog.error("推送传递 ： " + jsonStr);
            return;
        }
        // The intent's data URI is preferred; the n_extras extra is read only when the data is
        // absent or empty.
        String dataString = intent.getData() != null ? intent.getData().toString() : null;
        if (TextUtils.isEmpty(dataString) && intent.getExtras() != null) {
            dataString = intent.getExtras().getString("n_extras");
        }
        openNewsFromPush(dataString, context);
    }


    /**
     * 推送消息内容
     */
    public void openNewsFromPush(String pushContent, Context context) {
        if (StringUtils2.isEmpty(pushContent)) {
            DebugLog.error("推送消息 ： " + null);
            return;
        }
        DebugLog.error("推送消息内容 ：" + pushContent);
        try {
            // Any exception thrown while parsing, reporting or starting the screen is caught and
            // printed, so a bad payload opens nothing.
            NewItem newItem = FastJsonTools.createJsonBean(pushContent, NewItem.class);
            AnalyticsReporter.getInstance().reportEvent("消息推送_" + newItem.getDescription());
            ActivityUtils.startNewsDetailActivity(context,newItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean uploadTokenIfEnabled() {
        // Returns false without uploading until isPushEnabled has reported success; once push is
        // enabled, it returns true whichever branch ran.
        if (!pushEnabled) return false;
        if (PushPlatformUtils.isHuawei()) {
            // Only the Hms token goes through uploadToken here; the Mi and Oppo branches hand off
            // to their own managers.
            uploadToken(HmsPushManager.getInstance().getToken2());

        } else if (PushPlatformUtils.isXiaomi()) {
            MiPushManager.getInstance().bindAccount();
        } else if (PushPlatformUtils.isOppo()) {
            OppoPushManager.getInstance().uploadRegId();
        }
        return true;
    }

    public void uploadToken(String newToken) {
        boolean needUpload = false;
        // Uploads only a non-empty token that differs from the last one. For example, with "abc"
        // stored, a call with "abc" does nothing, while "xyz" replaces it and is uploaded.
        if (!StringUtils2.isEmpty(newToken)) {
            if (StringUtils2.isEmpty(token) || !newToken.equals(token)) {
                token = newToken;
                needUpload = true;
            }
        }
        if (!needUpload) return;
        CTMediaCloudRequest.getInstance().uploadRegisterId(token,
                AccountUtils.getMemberId(AppContext.getContext()),
                DeviceUtils.getDeviceId(AppContext.getContext()),
                getPushPlatform(), String.class, new CmsSubscriber<String>(AppContext.getContext()) {
                    @Override
                    public void onFailure(String error) {
                        DebugLog.error("上传token 失败" + error);
                        // The cache is cleared only if no newer token has replaced it in the
                        // meantime, so a later call with this token retries the upload.
                        if (newToken.equals(token)) {
                            token = "";
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        DebugLog.error("上传token 成功:" + token);
                    }
                });
    }
}
