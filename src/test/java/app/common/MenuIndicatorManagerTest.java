package app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuIndicatorManagerTest {

    private static SplashMenuEntity menus(String submenu) {
        return FastJsonTools.createJsonBean("{\"menu\":[{\"menuid\":100,\"haschild\":true,\"submenu\":" + submenu + "}]}", SplashMenuEntity.class);
    }

    @Test
    public void marksAMenuWhoseSubMenusChangedUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        AppData.getInstance().save(context, menus("[{\"menuid\":1}]"));
        MenuIndicatorManager manager = MenuIndicatorManager.getInstance();
        manager.loadEntities(context);
        MenuEntity menu = menus("[{\"menuid\":1}]").getMenu().get(0);

        manager.checkSplashMenuChanged(menus("[{\"menuid\":1}]"));
        assertFalse(manager.hasIndicatorUpdate(menu, context));

        manager.checkSplashMenuChanged(menus("[{\"menuid\":1},{\"menuid\":2}]"));
        assertTrue(manager.hasIndicatorUpdate(menu, context));
        manager.loadEntities(context);
        assertTrue(manager.hasIndicatorUpdate(menu, context));
        manager.clearIndicatorUpdate(menu, context);
        assertFalse(manager.hasIndicatorUpdate(menu, context));
    }

    @Test
    public void aBadgeOpenedInTheSameSessionStaysCleared() {
        Context context = RuntimeEnvironment.getApplication();
        AppData.getInstance().save(context, menus("[{\"menuid\":1}]"));
        MenuIndicatorManager manager = MenuIndicatorManager.getInstance();
        manager.loadEntities(context);
        MenuEntity menu = menus("[{\"menuid\":1}]").getMenu().get(0);

        manager.checkSplashMenuChanged(menus("[{\"menuid\":1},{\"menuid\":2}]"));
        assertTrue(manager.hasIndicatorUpdate(menu, context));
        manager.clearIndicatorUpdate(menu, context);
        assertFalse(manager.hasIndicatorUpdate(menu, context));
    }
}
