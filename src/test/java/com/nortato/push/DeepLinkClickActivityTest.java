package com.nortato.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewItem;
import com.nortato.base.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkClickActivityTest {

    @Test
    public void aNewsLinkStartsTheAppThenOpensTheNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app is not running; it was started before (no guide)
        ReflectionHelpers.setStaticField(ActivityStack.class, "activityStack", null);
        SharePreferenceHelper.setShowGuide(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xunwu://newsdetail?params="
                + URLEncoder.encode("{\"appid\":1,\"contentid\":\"1001\",\"title\":\"城市新闻\"}", "UTF-8"))).setPackage(app.getPackageName());
        assertEquals(DeepLinkClickActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        DeepLinkClickActivity click = Robolectric.buildActivity(DeepLinkClickActivity.class, link).setup().get();
        Intent toSplash = shadowOf(click).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        splash.findViewById(R.id.splash_skip).performClick();

        Intent news = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailNewsItemFiveActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1001", ((NewItem) news.getSerializableExtra("newItem")).getContentid());
        assertEquals(HomeAppFiveActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushClickWhileTheAppRunsOpensItsNews() {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(ActivityStack.class, "activityStack", null);
        Robolectric.buildActivity(HomeAppFiveActivity.class).setup();
        Intent push = new Intent().putExtra("n_extras", "{\"appid\":1,\"contentid\":\"1001\",\"title\":\"城市新闻\"}");
        Robolectric.buildActivity(DeepLinkClickActivity.class, push).setup();

        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailNewsItemFiveActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1001", ((NewItem) news.getSerializableExtra("newItem")).getContentid());
    }
}
