package app.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.IntegarlMallActivity;
import com.drabetro.cloud.activities.NewServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceNavigatorTest {

    @Test
    public void opensALinkInTheServicePageAndTheMallByItsLocalId() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.openService(host, "社保查询", "http://127.0.0.1:9/social", false, "Service");
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(NewServiceActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/social", link.getStringExtra("url"));

        ServiceNavigator.openService(host, "积分商城", "10010", true, "Service");
        assertEquals(IntegarlMallActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ServiceNavigator.openService(host, "坏的", "not-a-number", true, "Service");
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
