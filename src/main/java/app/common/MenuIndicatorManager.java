/*
 * Tracks which parent menus should show an update marker for their sub-menus. loadEntities
 * snapshots the stored indicator and splash menu data and resets the per-menu flags.
 * checkIndicatorChanged compares the flattened indicator children with a newer copy, and
 * checkSplashMenuChanged, skipped once the indicator has changed, compares each parent's submenu
 * list and records one flag per menu id. hasIndicatorUpdate reads those flags and persists a true
 * flag in XmlUtils storage, where it stays until clearIndicatorUpdate resets both. The calls
 * therefore have to run in the order loadEntities, then the checks, then the queries.
 */
package app.common;

import android.content.Context;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.cmstopcloud.librarys.utils.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuIndicatorManager {

    private static MenuIndicatorManager instance;

    private IndicatorEntity indicatorEntity;

    private SplashMenuEntity splashMenuEntity;

    private HashMap<Integer, Boolean> updateFlags;

    /**
     * When true, each parent menu with children that has no flag yet is treated as updated the
     * next time hasIndicatorUpdate queries it.
     */
    private boolean indicatorChanged = false;

    public static MenuIndicatorManager getInstance() {
        if (instance == null) {
            instance = new MenuIndicatorManager();
        }
        return instance;
    }

    /**
     * Concatenates the recommend list and each indicator's children in order; a null entity or a
     * null list contributes nothing.
     */
    private List<MenuChildEntity> flattenIndicatorChildren(IndicatorEntity entity) {
        List<MenuChildEntity> result = new ArrayList<>();
        if (entity == null) {
            return result;
        }
        if (entity.getRecommend() != null) {
            result.addAll(entity.getRecommend());
        }
        if (entity.getList() != null) {
            for (IndicatorEntity.Indicator indicator : entity.getList()) {
                result.addAll(indicator.getChildren());
            }
        }
        return result;
    }

    /**
     * Only menus that have children and a non-null submenu are keyed; if a menuid repeats, the
     * later submenu wins.
     */
    private HashMap<Integer, List<MenuChildEntity>> groupSubmenusByMenuId(SplashMenuEntity entity) {
        HashMap<Integer, List<MenuChildEntity>> grouped = new HashMap<>();
        if (entity == null || entity.getMenu() == null) {
            return grouped;
        }
        for (MenuEntity menu : entity.getMenu()) {
            if (!menu.isHaschild() || menu.getSubmenu() == null) {
                continue;
            }
            grouped.put(menu.getMenuid(), menu.getSubmenu());
        }
        return grouped;
    }

    /**
     * Compares without regard to order, by site id and menu id: the sizes must be equal and each
     * left item must match some right item. A null left list counts as different, so a menu that
     * exists only in the new data is flagged as updated.
     */
    private boolean isSameChildList(List<MenuChildEntity> leftList, List<MenuChildEntity> rightList) {
        if (leftList == null) {
            return false;
        }
        if (leftList.size() != rightList.size()) {
            return false;
        }
        for (MenuChildEntity left : leftList) {
            boolean matched = false;
            for (MenuChildEntity right : rightList) {
                if (isSameChild(left, right)) {
                    matched = true;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    private boolean isSameChild(MenuChildEntity left, MenuChildEntity right) {
        return left.getSiteid() == right.getSiteid() && left.getMenuid() == right.getMenuid();
    }

    public void clearIndicatorUpdate(MenuEntity menuEntity, Context context) {
        if (menuEntity == null || !menuEntity.isHaschild() || menuEntity.getSubmenu() == null) {
            return;
        }
        if (updateFlags != null) {
            updateFlags.put(menuEntity.getMenuid(), false);
        }
        XmlUtils.getInstance(context).saveKey(menuEntity.getMenuid() + "_indicator_update", false);
    }

    public void loadEntities(Context context) {
        indicatorEntity = AppData.getInstance().getSubEntity(context);
        splashMenuEntity = AppData.getInstance().getSplashMenuEntity(context);
        updateFlags = new HashMap<>();
        indicatorChanged = false;
    }

    public boolean hasIndicatorUpdate(MenuEntity menuEntity, Context context) {
        if (menuEntity == null || !menuEntity.isHaschild() || menuEntity.getSubmenu() == null) {
            return false;
        }
        if (indicatorChanged && updateFlags != null && !updateFlags.containsKey(menuEntity.getMenuid())) {
            updateFlags.put(menuEntity.getMenuid(), true);
        }
        // A missing map or a missing entry reads as false.
        boolean val = updateFlags == null ? false : (updateFlags.get(menuEntity.getMenuid()) == null ? false : updateFlags.get(menuEntity.getMenuid()));
        if (val) {
            // persist the pending update so it survives until explicitly cleared
            XmlUtils.getInstance(context).saveKey(menuEntity.getMenuid() + "_indicator_update", true);
        }
        // A flag persisted earlier still returns true here even when this session's in-memory flag
        // is false.
        return val || XmlUtils.getInstance(context).getKeyBooleanValue(menuEntity.getMenuid() + "_indicator_update", false);
    }

    public void checkIndicatorChanged(IndicatorEntity newIndicatorEntity) {
        if (indicatorEntity == null || newIndicatorEntity == null) {
            return;
        }
        List<MenuChildEntity> oldItems = flattenIndicatorChildren(indicatorEntity);
        List<MenuChildEntity> newItems = flattenIndicatorChildren(newIndicatorEntity);
        indicatorChanged = !isSameChildList(oldItems, newItems);
    }

    public void checkSplashMenuChanged(SplashMenuEntity newSplashMenuEntity) {
        // Once the indicator has changed, hasIndicatorUpdate flags parent menus lazily, so the
        // per-menu comparison is skipped.
        if (splashMenuEntity == null || newSplashMenuEntity == null || indicatorChanged) {
            return;
        }
        HashMap<Integer, List<MenuChildEntity>> oldGrouped = groupSubmenusByMenuId(splashMenuEntity);
        HashMap<Integer, List<MenuChildEntity>> newGrouped = groupSubmenusByMenuId(newSplashMenuEntity);
        // Only menu ids present in the new data get a flag; menus that disappeared keep whatever
        // flag they already had.
        for (Integer menuid : newGrouped.keySet()) {
            if (isSameChildList(oldGrouped.get(menuid), newGrouped.get(menuid))) {
                updateFlags.put(menuid, false);
            } else {
                updateFlags.put(menuid, true);
            }
        }
    }
}
