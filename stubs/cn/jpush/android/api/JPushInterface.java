/* Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: there is no push
 * service here, so the device stays unregistered and the calls that would reach the service go nowhere. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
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
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
