package com.drabetro.cloud.adapters;

import com.drabetro.ctmediacloud.CmsTestServer;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drabetro.cloud.activities.HomeAppFiveActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.FiveNewsItemFragment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

@RunWith(RobolectricTestRunner.class)
public class NewsPagesFollowMenusTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = CmsTestServer.startSample();
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putString("SplashMenuEntity",
                "{\"menu\":[{\"menuid\":100,\"name\":\"新闻\",\"haschild\":true,\"submenu\":[{\"menuid\":1,\"name\":\"本地\"},{\"menuid\":2,\"name\":\"要闻\"}]}]}").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eachPageShowsTheMenuOfItsTabAfterAMenuGoesInFront() throws Exception {
        HomeAppFiveActivity home = Robolectric.buildActivity(HomeAppFiveActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        await(() -> shown(home) != null);
        NewsPageAdapter pages = (NewsPageAdapter) pager.getAdapter();
        List<MenuChildEntity> menus = new ArrayList<>(pages.menuList);
        MenuChildEntity attention = new MenuChildEntity();
        attention.setName("关注");
        menus.add(0, attention);
        pages.setMenuList(menus);
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            int position = i;
            await(() -> shown(home) != null && pages.getPageTitle(position).toString().equals(shown(home).getName()));
            assertEquals(pages.getPageTitle(i).toString(), shown(home).getName());
        }
    }

    private static MenuChildEntity shown(HomeAppFiveActivity home) {
        Fragment news = home.getSupportFragmentManager().findFragmentByTag("tab0");
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (f instanceof FiveNewsItemFragment && f.getUserVisibleHint()) {
                return (MenuChildEntity) f.getArguments().getSerializable("entity");
            }
        }
        return null;
    }
}
