/*
 * Keeps one shared copy of the operations popup list and decides, per menu, whether to show that
 * menu's image ad in a full-width dialog. requestPopupList fills popupData asynchronously, and
 * until it succeeds every show call returns false. The show methods find the first entry whose
 * menu id matches and pass it to showAdDialog, which checks per-ad show counts and close/click
 * flags stored in SpUtils before it builds the dialog. When an app update or a newer user protocol
 * is pending, the requested menu is saved instead, so showPopupForCurrentMenu can replay it later.
 */
package com.nortato.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PopupListEntity;
import com.drabetro.cloud.entities.RefreshFragmentEvent;
import com.drabetro.cloud.entities.StartEntity;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class PopupManager {

    private static PopupManager instance;

    /**
     * Lazily creates the single instance under the class lock, so every caller shares popupData
     * and the saved menu id and key.
     */
    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /**
     * Null until the first successful request; each success replaces it whole, and a failed
     * request leaves the previous list in place.
     */
    private PopupListEntity popupData = null;
    /**
     * Menu id and key saved when a popup is held back by a pending update or protocol; -99 and the
     * empty key stay until the first such deferral.
     */
    private int menuId = -99;
    private String menuKey = "";

    // 有新版本或用户协议版本更新时不弹运营弹窗
    private boolean needsUpdateOrAgreement() {
        // Returns true if either check blocks popups. The update version has its dots removed and
        // is parsed as an integer, so "3.10.1" becomes 3101, and only results above 30602 block. A
        // version that is not just digits and dots throws NumberFormatException to the caller.
        UpdateAppEntity updateAppEntity = AppData.getInstance().getUpdateAppEntity(AppContext.getContext());
        if (updateAppEntity != null && 30602 < Integer.parseInt(updateAppEntity.getAppversion().replace(".", ""))) {
            return true;
        }
        StartEntity data = AppData.getInstance().getStartEntity(AppContext.getContext());
        // Second check: the server's user protocol version against the stored "protocol_version",
        // which defaults to 0, so with nothing stored any positive server version blocks popups. A
        // missing start entity does not block.
        return data != null && Integer.parseInt(data.getStart().getAbout().getUserprotocalVersion()) > SpUtils.getDefault().getInt("protocol_version", 0);
    }

    public void requestPopupList() {
        CTMediaCloudRequest.getInstance()
                .requestAdPopList(PopupListEntity.class, new CmsSubscriber<PopupListEntity>(AppContext.getContext()) {
                    @Override
                    public void onSuccess(PopupListEntity entity) {
                        // Only stores the list; nothing is shown here, so a menu that asked before
                        // the list arrived must call again to get its popup.
                        popupData = entity;
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures are only logged; popupData keeps whatever it held before.
                        DebugLog.error("运营弹窗请求错误：" + message);
                    }
                });
    }

    /**
     * Replays the menu saved by the last deferral; it again defers or shows, depending on the
     * update and protocol state at that moment.
     */
    public void showPopupForCurrentMenu(Context context) {
        showPopupForMenu(context, menuId, menuKey);
    }

    public boolean showPopupForMenu(Context context, int requestedMenuId, String requestedMenuKey) {
        return showPopupForMenuWithCallback(context, requestedMenuId, requestedMenuKey, null);
    }

    /**
     * Returns true only when a dialog was actually shown. The list is scanned in order and the
     * first entry with a matching menu id decides; later entries for the same menu are never
     * tried, even when the first is held back by its limits.
     */
    public boolean showPopupForMenuWithCallback(Context context, int requestedMenuId, String requestedMenuKey, PopupCallback callback) {
        if (popupData != null && popupData.getPopup_list() != null) {
            if (needsUpdateOrAgreement()) {
                // Deferring overwrites any earlier saved menu, so only the most recent one can be
                // replayed.
                menuId = requestedMenuId;
                menuKey = requestedMenuKey;
                return false;
            }
            for (int i = 0; i < popupData.getPopup_list().size(); i++) {
                if (popupData.getPopup_list().get(i).getMenuid() == requestedMenuId) {
                    return showAdDialog(context, popupData.getPopup_list().get(i), requestedMenuKey, callback);
                }
            }
        }
        return false;
    }

    /**
     * Optional caller hooks: onAdClick fires after an image tap has been handled and the dialog
     * dismissed, onAdClose after the close button dismissed it.
     */
    public interface PopupCallback {
        void onAdClick();
        void onAdClose();
    }

    /**
     * Builds and shows the ad dialog when the stored limits allow it, records the showing, and
     * wires the close and image taps to store flags, report to AdTracker and notify the callback.
     */
    private boolean showAdDialog(Context context, final PopupListEntity.PopupAd ad, final String key, final PopupCallback callback) {
        boolean closed = SpUtils.getDefault().getBoolean("ad_dialog_close_" + ad.getId(), false);
        boolean clicked = SpUtils.getDefault().getBoolean("ad_dialog_click_" + ad.getId(), false);
        int showCount = SpUtils.getDefault().getInt("ad_dialog_show_" + ad.getId(), 0);
        // All three rules are keyed by ad id: the stored count is below display_times, the ad was
        // never closed or is_close_display is 1, and it was never clicked or is_click_display is
        // 1. Example: display_times 2 with a stored count of 2 gives no dialog and false; with
        // count 1 it shows and stores 2.
        if (showCount < ad.getDisplay_times() && (!closed || ad.getIs_close_display() == 1) && (!clicked || ad.getIs_click_display() == 1)) {
            // The count is stored before the dialog is built or the image loads, so every pass
            // through here counts as one showing.
            SpUtils.getDefault().putInt("ad_dialog_show_" + ad.getId(), showCount + 1);
            View view = LayoutInflater.from(context).inflate(R.layout.view_dialog_ad_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.img);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            final Dialog dialog = new Dialog(context, R.style.popup_style);
            dialog.setContentView(view);
            // Back dismisses the dialog but outside touches do not; dismissing with Back sets
            // neither the close nor the click flag.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // Reads the params set by setContentView; width is forced to the screen width and the
            // height to MATCH_PARENT, so the content fills the window.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int screenWidth = DeviceUtils2.getScreenWidth(context);
            lp.width = screenWidth;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);

            // Images are cached in memory and on disk, stretched to the view's size and decoded as
            // RGB_565, two bytes per pixel instead of four.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .resetViewBeforeLoading(false)
                    .delayBeforeLoading(100)
                    .displayer(new SimpleBitmapDisplayer())
                    .build();

            ImageLoader.getInstance().displayImage(ad.getThumb(), image, options);

            // The ad id is copied into a local so both tap handlers build the same SpUtils keys.
            int id = ad.getId();
            close.setOnClickListener(v -> {
                dialog.dismiss();
                // Storing the close flag stops later showings of this ad unless is_close_display
                // is 1.
                SpUtils.getDefault().putBoolean("ad_dialog_close_" + id, true);
                // The third trackClick argument is 2 for close, 1 for an image tap and 0 for a
                // showing.
                AdTracker.ClickTracker.getInstance().trackClick(ad.getName(), key, 2);
                if (callback != null) {
                    callback.onAdClose();
                }
            });
            image.setOnClickListener(v -> {
                NewItem newItem = ad.getRedirect_data();
                SpUtils.getDefault().putBoolean("ad_dialog_click_" + id, true);
                AdTracker.ClickTracker.getInstance().trackClick(ad.getName(), key, 1);
                // Redirect type 1 switches inside the app by posting a RefreshFragmentEvent on
                // EventBus; any other type opens the news detail screen for the redirect item.
                if (ad.getRedirect_type() == 1) {
                    // For app id 209 the event carries the item's content id; otherwise it carries
                    // a menu id.
                    if (newItem.getAppid() == 209) {
                        EventBus.getDefault().post(new RefreshFragmentEvent(newItem.getParent_menuid(), newItem.getContentid()));
                    } else {
                        // getMenuId wins unless it is 0, then getMenu_id is used; for example 0
                        // and 57 give 57.
                        int ctId = newItem.getMenuId() == 0 ? newItem.getMenu_id() : newItem.getMenuId();
                        EventBus.getDefault().post(new RefreshFragmentEvent(newItem.getParent_menuid(), ctId));
                    }
                } else {
                    ActivityUtils.startNewsDetailActivity(context, newItem);
                }
                // The dialog closes after navigation starts, and the callback runs last.
                dialog.dismiss();
                if (callback != null) {
                    callback.onAdClick();
                }
            });

            // The showing is reported before show(), tagged with the menu key passed in by the
            // caller.
            AdTracker.ClickTracker.getInstance().trackClick(ad.getName(), key, 0);
            dialog.show();
            return true;
        }
        return false;
    }
}
