package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import android.text.TextUtils;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.cloud.ganyun.activity.OAAskAnswerDetailActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.utils.ScreenUtils;

import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class ActivityUtils {

    /** The theme's main colour: the end of its gradient. */
    public static int getThemeColor(Context context) {
        return TemplateManager.getGradientThemeColor(context)[1];
    }

    /** The app's own comment system is on (the only one this build has). */
    public static boolean isOpenSysComment(Context context) {
        return true;
    }

    /** Commenting asks for a signed-in member. */
    public static boolean isLoginToSysComment(Context context) {
        return true;
    }

    /** The comment module of a content type: the content's app id. */
    public static int getModuleAppId(int appId) {
        return appId;
    }

    /** True when nobody is signed in, so an action that needs a member can't go on. */
    public static boolean isNeedToLogin() {
        return !AccountUtils.isLogin(com.nortato.utils.AppContext.getContext());
    }

    /** Opens the sign-in screen; the type tells it what the sign-in is for. */
    public static void startLoginActivity(Activity activity, LoginType type) {
        Intent intent = new Intent().setClassName(activity, "com.drabetro.cloud.activities.LoginCloudActivity");
        intent.putExtra("LoginType", type);
        activity.startActivity(intent);
    }

    /** Earns the signed-in member the points of an action (SYS_LOGIN, SYS_SHARE, ...). */
    public static void getIntegarl(Context context, String type) {
        if (AccountUtils.isLogin(context)) {
            CTMediaCloudRequest.getInstance().addMemberIntegral(AccountUtils.getMemberId(context), type);
        }
    }

    public static void startActivityWithAnimation(Context context, Intent intent, int animType, boolean animate) {
        context.startActivity(intent);
        if (animate && context instanceof Activity) {
            AnimationUtil.setActivityAnimation((Activity) context, animType);
        }
    }

    public static Intent getCommentFloorIntent(Context context) {
        return new Intent(context, com.drabetro.cloud.activities.CommentFloorListFourActivity.class);
    }

    public static void startBroadcastDetailActivity(Context context, List<TvBroadcastItemEntity> radios, int position) {
        Intent intent = new Intent().setClassName(context, "com.nortato.view.tvlive.BroadcastDetailActivity");
        intent.putExtra("default_content", (java.io.Serializable) radios);
        intent.putExtra("default_position", position);
        context.startActivity(intent);
    }

    public static String filterHtml(String content, String regex) {
        return content == null ? "" : content.replaceAll(regex, "");
    }

    public static void setStatusBarStyle(Activity activity, int color) {
        ScreenUtils.setStatusBarColor(activity, true, color);
    }

    public static void setStatusBarTransparent(Context context) {
        ScreenUtils.setTranslucentStatusBar((Activity) context, false);
    }

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }

    /** The app's settings for the pages it shows in a WebView: scripts and page storage on, pages fitted to the screen. */
    public static void setWebViewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    /** Tells the user why a refused permission is needed. */
    public static void showPermDialog(Activity activity, int messageRes, DialogUtils.OnAlertDialogListener listener) {
        DialogUtils.showFiveAlertDialog(activity, messageRes, R.string.perm_dialog_ok, R.string.perm_dialog_cancel, listener);
    }

    /** A video item that plays in the list as it scrolls into sight. */
    public static boolean isAutoPlayVideo(NewItem item) {
        return item.getAppid() == 4 && !TextUtils.isEmpty(item.getVideo());
    }

    public static void startNewsDetailActivity(Context context, int position, List<NewItem> items) {
        startNewsDetailActivity(context, items.get(position));
    }

    /** Opens a news item's detail screen for its content type (app id), handing it the item as "newItem". */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        Intent intent = new Intent();
        switch (item.getAppid()) {
            case 2:
                intent.setClass(context, DetailPicItemFiveActivity.class);
                break;
            case 3:
                intent.setClass(context, LinkActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                break;
            case 11:
                intent.setClass(context, DetailLiveActivity.class);
                break;
            case 308:
                intent.setClass(context, OAArticleDetailActivity.class);
                break;
            case 3089:
                intent.setClass(context, OAAskAnswerDetailActivity.class);
                break;
            default:
                intent.setClass(context, DetailNewsItemFiveActivity.class);
                break;
        }
        intent.putExtra("newItem", item);
        context.startActivity(intent);
    }

    /** Opens an official account's page. */
    public static void startPublicPlatformDetailActivity(Context context, String accountId) {
        Intent intent = new Intent(context, PublicPlatformDetailActivity.class);
        intent.putExtra("accountid", accountId);
        context.startActivity(intent);
    }
}
