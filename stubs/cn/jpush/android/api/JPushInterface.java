/* Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: there is no push
 * service here, so the device stays unregistered; the calls keep their state so the app can read it. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {
    private static boolean stopped = true;
    private static String alias;
    /** The notifications reported opened: "msgId:platform". */
    public static final List<String> opened = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** 1 when the app may show notifications. */
    public static int isNotificationEnabled(Context context) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return manager != null && manager.areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        opened.add(msgId + ":" + platform);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    /** An unregistered device has no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
