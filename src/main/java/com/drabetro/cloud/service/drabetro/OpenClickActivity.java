/*
 * Handles a notification opened through this activity: it reads the message JSON from the
 * launching intent, reports the open to the push library and to AnalyticsReporter, and relays the
 * payload to NotificationReceiver in the same shape JPushReceiver sends. All work runs once from
 * onCreate, and once a message is found the activity finishes after the relay is attempted.
 */
package com.drabetro.cloud.service.drabetro;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.drabetro.cloud.entities.PushNotificationEntity;
import com.drabetro.cloud.utils.DebugLog;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.nortato.utils.analytics.AnalyticsReporter;

import org.json.JSONObject;

public class OpenClickActivity extends AppCompatActivity {

    private static final String TAG = "OpenClickActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugWithTag(TAG, "OpenClickActivity  onCreate");
        handleOpenedMessage();
    }

    /**
     * Takes the message from the intent's data URI first and falls back to the "JMessageExtra"
     * string extra; with neither, it returns before parsing.
     */
    private void handleOpenedMessage() {
        DebugLog.debugWithTag(TAG, "用户点击打开了通知");

        String msgContent = null;
        if (getIntent().getData() != null) {
            msgContent = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent) && getIntent().getExtras() != null) {
            msgContent = getIntent().getExtras().getString("JMessageExtra");
        }

        DebugLog.errorWithTag(TAG, "msg content is " + msgContent);

        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        try {
            // optString and optInt return defaults for missing keys, so only malformed JSON or a
            // failing bean parse reaches the catch.
            JSONObject json = new JSONObject(msgContent);
            String msgId = json.optString("msg_id");
            // Narrowed to a byte for reportNotificationOpened; a value above 127 would wrap.
            byte platformType = (byte) json.optInt("rom_type");
            String title = json.optString("n_title");
            String content = json.optString("n_content");
            String extras = json.optString("n_extras");

            DebugLog.error("msgId:" + msgId + "\ntitle:" + title + "\ncontent:" + content + "\nextras:" + extras
                + "\nplatform:" + platformName(platformType));

            // Tells the push library which message was opened and on which platform type, before
            // the local relay.
            JPushInterface.reportNotificationOpened(this, msgId, platformType);

            AnalyticsReporter.getInstance().reportEvent("消息推送_" + content);

            // n_extras is parsed into the same PushNotificationEntity type JPushReceiver builds,
            // and n_content becomes its content.
            PushNotificationEntity notificationEntity = FastJsonTools.createJsonBean(extras, PushNotificationEntity.class);
            if (notificationEntity != null && content != null) {
                notificationEntity.setContent(content);
                Intent i = new Intent(getPackageName());
                i.putExtra("pushnotification", notificationEntity);
                i.setComponent(new ComponentName(this, NotificationReceiver.class));
                sendBroadcast(i);
            }

        } catch (Exception e) {
            DebugLog.errorWithTag(TAG, "parse notification error");
        }

        // Reached both after a successful relay and after a caught parse error.
        finish();
    }

    /**
     * Maps rom_type to a label used only in the log line; for example 8 gives "fcm", while 0, 5 or
     * any other unlisted value keeps "jpush".
     */
    private String platformName(byte type) {
        String platformName = "jpush";
        switch (type) {
            case 1:
                platformName = "xiaomi";
                break;
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 8:
                platformName = "fcm";
                break;
        }
        return platformName;
    }
}
