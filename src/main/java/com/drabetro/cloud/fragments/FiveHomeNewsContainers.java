/*
 * Customizes the shared news container with a white tab bar, fixed tab text sizes and an optional
 * leading attention tab. After the base setup, afterViewInit reads the splash configuration. When
 * its attention flag is 1, afterViewInit asks the server whether followed accounts have updates
 * and marks the indicator. initData installs a handler that, when it receives a message, prepends
 * the attention menu item, gives the menu list to the adapter and picks the starting tab.
 * menuList, pageAdapter, pageIndicator, handler and currentFragment are inherited from the parent
 * container and shared by all these steps.
 */
package com.drabetro.cloud.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;
import android.widget.TextView;

import com.drabetro.cloud.adapters.FiveNewsPageAdapter;
import com.drabetro.cloud.adapters.NewsPageAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.nortato.utils.SpUtils;

import xunwu.jxtvcn.nortato.R;

public class FiveHomeNewsContainers extends NewsContainers {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newscontainer_five;
    }

    @Override
    protected NewsPageAdapter createPageAdapter() {
        // The page source label falls back from pageSource to the menu entity's name, then to an
        // empty string when both are null; targetMenuId and changeViewByLink pass straight to the
        // adapter.
        return new FiveNewsPageAdapter(getChildFragmentManager(), menuList, pageSource != null
                ? pageSource : menuEntity == null ? "" : menuEntity.getName(), targetMenuId, changeViewByLink);
    }

    @Override
    protected void setTabStyle() {
        tabBarLayout.setBackgroundColor(Color.WHITE);
        BgTool.setTextColorAndIcon(currentActivity, (TextView) addMenuIcon, R.string.text_icon_small_add);
        // Tab sizes are applied here at tab setup and again from afterTextSizeChange, so both
        // paths share updateTabTextSize.
        updateTabTextSize();
    }

    private void updateTabTextSize() {
        TextSizeUtil.getLargeTextSize(currentActivity);
        // Dimension resources come back in pixels, so they are converted to sp first; unselected
        // tabs use the sp_17 dimension and the selected tab uses sp_19.
        pageIndicator.setUnSelectTextSize(DensityUtil.px2sp(this.getContext(), this.getContext().getResources().getDimension(R.dimen.sp_17)));
        pageIndicator.setSelectTextSize(DensityUtil.px2sp(this.getContext(), this.getContext().getResources().getDimension(R.dimen.sp_19)));
    }

    /**
     * 字体大小改变的
     *
     * @param ebTextSizeEntity 字体大小实体类
     */
    @Keep
    public void afterTextSizeChange(EBTextSizeEntity ebTextSizeEntity) {
        // The event's fields are not read; the tab sizes are simply re-applied from the dimension
        // resources.
        updateTabTextSize();
    }

    @Override
    protected void afterViewInit() {
        // Parent setup runs first so pageIndicator can exist before it is positioned; it is still
        // null-checked in each branch below.
        super.afterViewInit();
        SplashStartEntity splashStartEntity = AppData.getInstance().getSplashStartEntity(currentActivity);
        if (splashStartEntity != null) {
            // Flag 1 means the handler will insert an attention tab, so index 1 is selected and
            // the update check starts; any other value, or a missing splash entity, selects index
            // 0.
            if (splashStartEntity.getConfig().getIsattention() == 1) {
                checkAttentionUpdate();
                if (pageIndicator != null)
                    pageIndicator.setCurrentItem(1);
            } else {
                if (pageIndicator != null)
                    pageIndicator.setCurrentItem(0);
            }
        } else {
            if (pageIndicator != null)
                pageIndicator.setCurrentItem(0);
        }

    }

    private void checkAttentionUpdate() {
        // Sends the signed-in member id and parses the reply into PlatformCommon.
        CTMediaCloudRequest.getInstance().requestMyAttentionUpdate(AccountUtils.getMemberId(currentActivity), PlatformCommon.class, new CmsSubscriber<PlatformCommon>(currentActivity) {
            @Override
            public void onSuccess(PlatformCommon platformCommon) {
                // A data value of 1 sets the inherited hasAttentionUpdate flag and sets the
                // indicator's update number to 0 before redrawing; any other value leaves the
                // indicator as it was.
                if (platformCommon.getData() == 1) {
                    hasAttentionUpdate = true;
                    pageIndicator.setUpdateNum(0);
                    pageIndicator.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the indicator keeps its previous state.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TextSizeUtil.registerTextSizeEvent(this);
        // Assigns the inherited handler; the menu insertion and tab selection below only run once
        // a message reaches it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Stops if the hosting activity is finishing, so no menu or adapter changes happen
                // while it is being torn down.
                if (currentActivity.isFinishing()) return;
                SplashStartEntity entity = AppData.getInstance().getSplashStartEntity(currentActivity);
                if (entity != null) {
                    int isAttention = entity.getConfig().getIsattention();
                    if (isAttention == 1) {
                        MenuChildEntity menuChild = new MenuChildEntity();
                        menuChild.setName(getResources().getString(R.string.attention_label));
                        menuChild.setAppid(3008);
                        menuChild.setType("app");
                        menuChild.setHome(true);
                        // The attention item is built locally with app id 3008, type app and home
                        // set, and goes in at index 0, so it becomes the first tab and every
                        // original item shifts one index right.
                        menuList.add(0, menuChild);
                    }
                }
                // The adapter gets the list after the insertion so its pages line up with the
                // indicator's tabs.
                pageAdapter.setMenuList(menuList);
                // 判断默认选项
                int menuId = SpUtils.getDefault().getInt("default_menu_item_position", -1);
                int selectIndex = -1;
                for (int i = 0; i < menuList.size(); i++) {
                    MenuChildEntity item = menuList.get(i);
                    // 权限高
                    if (item.getMenuid() == targetMenuId || item.getPower() == 99) {
                        selectIndex = i;
                        break;
                    }
                }
                if (selectIndex == -1) {
                    // Fallback pass: an item with the saved menu id and positive power wins at
                    // once; otherwise the strictly highest power seen so far is kept, so ties go
                    // to the earlier item. Powers [0, 3, 3] with no saved match give index 1; all
                    // powers 0 leave -1.
                    int tempIndex = -1;
                    int tempPower = 0;
                    for (int i = 0; i < menuList.size(); i++) {
                        MenuChildEntity item = menuList.get(i);
                        if (menuId == item.getMenuid() && item.getPower() > 0) {
                            tempIndex = i;
                            break;
                        } else if (item.getPower() > tempPower) {
                            tempPower = item.getPower();
                            tempIndex = i;
                        }
                    }
                    selectIndex = tempIndex;
                }
                // A found index moves the indicator without animation and makes that page's
                // fragment current.
                if (selectIndex >= 0) {
                    pageIndicator.setCurrentItem(selectIndex, false);
                    currentFragment = pageAdapter.getItem(selectIndex);
                }
                // If currentFragment is still null here, the first page is used when the adapter
                // returns one; the indicator position is not changed.
                if (currentFragment == null && pageAdapter.getItem(0) != null)
                    currentFragment = pageAdapter.getItem(0);
                // Redraws the tabs so the inserted item and the new selection show.
                pageIndicator.notifyDataSetChanged();
            }
        };
    }
}
