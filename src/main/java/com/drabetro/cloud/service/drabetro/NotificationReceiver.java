package com.drabetro.cloud.service.drabetro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.entities.PushNotificationEntity;
import com.nortato.base.ActivityStack;

/**
 * Hears a tapped push notification (JPushReceiver, OpenClickActivity) and opens the app on it: the
 * home screen when it is running, else the start through the splash, as DeepLinkClickActivity does.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationEntity entity = (PushNotificationEntity) intent.getSerializableExtra("pushnotification");
        if (entity == null) {
            return;
        }
        Class<?> screen = ActivityStack.getInstance().findActivity(HomeAppFiveActivity.class) == null
                ? SplashActivity.class : HomeAppFiveActivity.class;
        Intent open = new Intent(context, screen);
        open.putExtra("pushnotification", entity);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(open);
    }
}
