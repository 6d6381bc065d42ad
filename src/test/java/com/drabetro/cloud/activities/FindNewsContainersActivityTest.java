package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.FiveHomeNewsContainers;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class FindNewsContainersActivityTest {

    private static MenuChildEntity child(int id, String name) {
        MenuChildEntity child = new MenuChildEntity();
        child.setMenuid(id);
        child.setName(name);
        return child;
    }

    @Test
    public void opensTheHandedMenuWithItsSubMenusAsPages() {
        System.setProperty(CTMediaCloudRequest.BASE_URL_PROPERTY, "http://127.0.0.1:9/v2/");
        MenuEntity menu = new MenuEntity();
        menu.setName("本地");
        menu.setSubmenu(Arrays.asList(child(1, "要闻"), child(2, "民生")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindNewsContainersActivity.class);
        intent.putExtra("MenuEntity", menu);
        FindNewsContainersActivity activity = Robolectric.buildActivity(FindNewsContainersActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("本地", activity.getPagePath());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.news_containers);
        assertTrue(shown instanceof FiveHomeNewsContainers);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
