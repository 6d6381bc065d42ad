/*
 * Turns taps on "mine" page entries into navigation. Each entry's numeric type picks either a
 * screen to open, a web page shown in LinkActivity, a login prompt for entries that need an
 * account, or a hook on the caller's callback. openMediaIndex builds a web URL from the splash
 * config's wap domain and is reused by one entry. The callback lets the hosting page refresh
 * itself or react after the message entry is handled; it may be null.
 */
package com.drabetro.cloud.ganyun.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabetro.cloud.activities.AboutActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.MyCommentListActivity;
import com.drabetro.cloud.activities.PrivacyActivity;
import com.drabetro.cloud.activities.TextSizeActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.contribute.ContributeActivity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.cloud.feedback.FeedBackHomeActivity;
import com.drabetro.cloud.invite.InviteActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.message.MessageActivity;
import com.drabetro.cloud.officialaccount.activity.MySubscriptionActivity;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.drabetro.ctmediacloud.util.NetworkUtil;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.nortato.utils.ToastUtils2;
import com.nortato.view.liveshopping.live.anchor.TCCameraAnchorActivity;
import com.nortato.view.liveshopping.live.entity.TCUserMgr;
import com.nortato.view.liveshopping.liveroom.roomutil.misc.NameGenerator;

import xunwu.jxtvcn.nortato.R;

public class MineNavigator {

    /**
     * Hooks for the hosting page. onRefreshRequested fires only for type 12, and onItemHandled
     * fires only for type 5, whether or not the user is logged in.
     */
    public interface MineItemCallback {
        void onRefreshRequested();
        void onItemHandled();
    }

    /**
     * Opens the media platform page in LinkActivity. The URL is the wap domain from the cached
     * splash config, followed by a fixed path, the site id, the device id and the member id.
     */
    public static void openMediaIndex(Context context) {
        // Stays empty when there is no splash entity or its config has no domain. In that case the
        // URL starts directly with "/media/index?siteid=10027&device_id=…" and has no host.
        String wapUrl = "";
        if (AppData.getInstance().getSplashStartEntity(context) != null) {
            SplashStartEntity.Config configBean = AppData.getInstance().getSplashStartEntity(context).getConfig();
            if (configBean.getDomain() != null) {
                wapUrl = configBean.getDomain().getWapurl();
            }
        }
        StringBuffer url = new StringBuffer(wapUrl)
                .append("/media/index?siteid=").append("10027")
                .append("&device_id=").append(DeviceUtils.getDeviceId(context))
                .append("&memberid=").append(AccountUtils.getMemberId(context));
        Intent intent = new Intent(context, LinkActivity.class);
        intent.putExtra("url", url.toString());
        intent.putExtra("title", context.getResources().getString(R.string.enter_platform));
        // The share and integral-counting flags are both switched off for this page, as they are
        // for the prize page below.
        intent.putExtra("isShareVisi", false);
        intent.putExtra("isCountIntegarl", false);
        context.startActivity(intent);
        AnimationUtil.setActivityAnimation(context, 0);
    }

    /**
     * Dispatches a mine-page item by its typename. Every branch ends in a break, so at most one
     * action runs per tap.
     */
    public static void handleMineItemClick(Context context, MineItemEntity item, MineItemCallback callback) {
        // The login helper needs an Activity, so the method does nothing when given any other
        // Context, such as an application context.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Login state is read once up front and shared by every gated branch below.
        boolean isLogin = AccountUtils.isLogin(context);
        switch (item.getTypename()) {
            case 1:
                Intent sub = new Intent(activity, MySubscriptionActivity.class);
                sub.putExtra("title", context.getResources().getString(R.string.my_attention));
                activity.startActivity(sub);
                AnimationUtil.setActivityAnimation(activity, 0);
                break;
            case 2:
                Intent invite = new Intent();
                invite.setClass(context, InviteActivity.class);
                context.startActivity(invite);
                break;
            case 3:
                Intent five = new Intent();
                five.setClass(context, FiveCollectsNewsActivity.class);
                context.startActivity(five);
                break;
            case 4:
                // Gated branches start the login screen and break out before building the target
                // intent. The LoginType passed in tells the login flow which entry started it.
                if (!isLogin) {
                    ActivityUtils.startLoginActivity(activity, LoginType.MYCOMMENT);
                    break;
                }
                Intent comment = new Intent();
                comment.setClass(context, MyCommentListActivity.class);
                context.startActivity(comment);
                break;
            case 5:
                // Unlike the other gated entries, this one does not break early, so execution
                // falls through to the callback after either the login screen or MessageActivity
                // is started.
                if (!isLogin) {
                    ActivityUtils.startLoginActivity(activity, LoginType.MY_MESSAGE);
                } else {
                    Intent message = new Intent();
                    message.setClass(context, MessageActivity.class);
                    context.startActivity(message);
                }
                if (callback != null) {
                    callback.onItemHandled();
                }
                break;
            case 6:
                Intent prize = new Intent(context, LinkActivity.class);
                // The prize page takes its domain from TemplateManager rather than from the splash
                // config used by openMediaIndex.
                String prizeUrl = TemplateManager.getWapUrl(context) + "/app/lottery/index?siteid=10027";
                prize.putExtra("url", prizeUrl);
                prize.putExtra("title", context.getResources().getString(R.string.prize_draw_title));
                prize.putExtra("appid", -3);
                prize.putExtra("isShareVisi", false);
                prize.putExtra("isCountIntegarl", false);
                context.startActivity(prize);
                break;
            case 7:
                if (!isLogin) {
                    ActivityUtils.startLoginActivity(activity, LoginType.CONTRIBUTE);
                    break;
                }
                Intent contribute = new Intent();
                contribute.setClass(context, ContributeActivity.class);
                context.startActivity(contribute);
                break;
            case 8:
                if (!isLogin) {
                    // Entries 8 and 9 both use the generic LOGIN type rather than an
                    // entry-specific one, so after login the flow is not tied back to the media or
                    // footprint page.
                    ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                    break;
                }
                openMediaIndex(context);
                break;
            case 9:
                if (!isLogin) {
                    ActivityUtils.startLoginActivity(activity, LoginType.LOGIN);
                    break;
                }
                Intent foot = new Intent();
                foot.setClass(context, MyFootprintActivity.class);
                context.startActivity(foot);
                AnimationUtil.setActivityAnimation(context, 0);
                break;
            case 10:
                Intent text = new Intent();
                text.setClass(context, TextSizeActivity.class);
                context.startActivity(text);
                break;
            case 12:
                // Entry 12 opens nothing itself; with a null callback, tapping it has no effect.
                if (callback != null) {
                    callback.onRefreshRequested();
                }
                break;
            case 13:
                if (!isLogin) {
                    ActivityUtils.startLoginActivity(activity, LoginType.FEEDBACK);
                    break;
                }
                Intent feedback = new Intent();
                feedback.setClass(context, FeedBackHomeActivity.class);
                context.startActivity(feedback);
                break;
            case 14:
                Intent about = new Intent();
                about.setClass(context, AboutActivity.class);
                context.startActivity(about);
                break;
            case 16:
                context.startActivity(new Intent(context, PrivacyActivity.class));
                break;
            case 17:
                // Going live is only offered when the network check passes; otherwise a toast is
                // shown and no dialog appears.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils2.showToast(R.string.network_error_please_check_network);
                    break;
                }
                // A confirmation dialog is shown first, and the camera screen opens only from the
                // positive button. Both buttons dismiss the dialog before anything else runs.
                DialogUtils.getInstance(context).createAlertDialog(null, context.getString(R.string.go_live), null, null, new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, TCCameraAnchorActivity.class);
                        // The room title is a generated username followed by a fixed suffix. The
                        // user id, nickname, avatar and cover come from the TCUserMgr singleton at
                        // the moment the button is pressed, not when the dialog was created.
                        intent.putExtra("room_title", NameGenerator.getUsername() + "的直播");
                        intent.putExtra("user_id", TCUserMgr.getInstance().getUserId());
                        intent.putExtra("user_nick", TCUserMgr.getInstance().getNickname());
                        intent.putExtra("user_headpic", TCUserMgr.getInstance().getAvatar());
                        intent.putExtra("cover_pic", TCUserMgr.getInstance().getCoverPic());
                        context.startActivity(intent);
                    }
                }).show();
                break;
            // These types are listed so that they do nothing instead of reaching the default
            // branch, which would otherwise open a LinkActivity for them.
            case 11:
            case 15:
            case 18:
                break;
            // Any other type, for example 0 or 19, is treated as a web link: the item's own name
            // and URL are passed to LinkActivity, with no login check.
            default:
                Intent other = new Intent();
                other.putExtra("title", item.getName());
                other.putExtra("url", item.getUrl());
                other.setClass(context, LinkActivity.class);
                context.startActivity(other);
                break;
        }
    }
}
