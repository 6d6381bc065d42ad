/*
 * Receives the push library's broadcasts, logs registration, message and notification events, and
 * relays a tapped notification to NotificationReceiver. onReceive dispatches on the intent action,
 * and only the opened-notification action reaches forwardNotificationOpened. That method parses
 * the JSON extra into a PushNotificationEntity, attaches the alert text as its content, and sends
 * it on as an explicit broadcast.
 */
package com.drabetro.cloud.service.drabetro;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabetro.cloud.entities.PushNotificationEntity;
import com.drabetro.cloud.utils.DebugLog;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;

/**
 * Custom message receiver
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Needs both the JSON extra and the alert text; if either is missing, or parsing yields null,
     * nothing is sent. Parse errors are printed here rather than passed up to onReceive.
     */
    private void forwardNotificationOpened(Context context, Bundle bundle) {
        if (context == null || bundle == null) {
            return;
        }
        // Checked first so that an absent or empty extra exits before any JSON parsing.
        if (StringUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
            return;
        }
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        String content = bundle.getString("cn.jpush.android.ALERT");
        try {
            PushNotificationEntity notificationEntity = FastJsonTools.createJsonBean(extra, PushNotificationEntity.class);
            if (notificationEntity != null && content != null) {
                notificationEntity.setContent(content);
                // The action is the package name and the component is set explicitly, so only
                // NotificationReceiver in this app gets it; the entity travels under the
                // "pushnotification" key, the same key OpenClickActivity uses.
                Intent i = new Intent(context.getPackageName());
                i.putExtra("pushnotification", notificationEntity);
                i.setComponent(new ComponentName(context, NotificationReceiver.class));
                context.sendBroadcast(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // The literal comes first in each comparison, so a null action matches no branch
            // instead of throwing. Only the opened branch does more than log.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                DebugLog.debug("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                DebugLog.debug("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                DebugLog.debug("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                DebugLog.debug("[MyReceiver] 用户点击打开了通知");
                forwardNotificationOpened(context, bundle);
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
        }
    }
}
