package com.drabetro.cloud.service.drabetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.entities.PushNotificationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import com.nortato.base.ActivityStack;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent opened(String extra, String alert) {
        new JPushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", extra).putExtra("cn.jpush.android.ALERT", alert));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedPushOpensTheApp() {
        // no screen of an earlier test's app is running in this one
        ReflectionHelpers.setStaticField(ActivityStack.class, "activityStack", null);
        Intent started = opened("{\"content\":\"\"}", "公园开放");
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("公园开放", ((PushNotificationEntity) started.getSerializableExtra("pushnotification")).getContent());

        assertNull(opened("{}", null));
        assertNull(opened("", "公园开放"));
    }

    @Test
    public void aNotificationOpenedThroughTheClickScreenOpensTheApp() {
        ReflectionHelpers.setStaticField(ActivityStack.class, "activityStack", null);
        Intent tap = new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"9\",\"rom_type\":2,\"n_title\":\"新闻\",\"n_content\":\"公园开放\",\"n_extras\":{}}");
        OpenClickActivity click = Robolectric.buildActivity(OpenClickActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("公园开放", ((PushNotificationEntity) started.getSerializableExtra("pushnotification")).getContent());
        assertTrue(click.isFinishing());
    }
}
