package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import android.text.TextUtils;

import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.DetailNewsItemFiveActivity;
import com.drabetro.cloud.activities.DetailPicItemFiveActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.entities.StartEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.ganyun.activity.OAArticleDetailActivity;
import com.drabetro.cloud.ganyun.activity.OAAskAnswerDetailActivity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.iflytek.cloud.SpeechRecognizer;
import com.nortato.utils.OneKeyLoginManager;
import com.nortato.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /** The site lets members comment at all (the only comment system this build has is on). */
    public static boolean isCanComment(Context context) {
        return isOpenSysComment(context);
    }

    /** Commenting asks for a real-name certified member when the start data's config says so (member_cert 1). */
    public static boolean isOpenMemberCert(Context context) {
        StartEntity start = AppData.getInstance().getStartEntity(context);
        return start != null && start.getStart().getConfig() != null && start.getStart().getConfig().getMember_cert() == 1;
    }

    /** Commenting asks for a bound mobile number when the start data's config says so (member_mobile 1). */
    public static boolean isOpenMemberMobile(Context context) {
        StartEntity start = AppData.getInstance().getStartEntity(context);
        return start != null && start.getStart().getConfig() != null && start.getStart().getConfig().getMember_mobile() == 1;
    }

    /** Opens the member's real-name certification screen. */
    public static void startVerifiedActivity(Context context) {
        context.startActivity(new Intent().setClassName(context, "com.drabetro.cloud.activities.VerifiedActivity"));
    }

    /** The dictation engine of the comment input's voice panel. */
    public static SpeechRecognizer initAsr(Context context) {
        return SpeechRecognizer.createRecognizer(context, null);
    }

    /** The words of a dictation result (its JSON: ws, each with candidates cw, each a word w), the first candidate of each. */
    public static String parseGrammarResult(Context context, String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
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

    /** Signs in through one-key login, which opens the sign-in screen where the operator can't answer; the type tells it what the sign-in is for. */
    public static void startLoginActivity(Activity activity, LoginType type) {
        OneKeyLoginManager.getInstance().login(activity, type);
    }

    /** Earns the signed-in member the points of an action (SYS_LOGIN, SYS_SHARE, ...). */
    public static void getIntegarl(Context context, String type) {
        if (AccountUtils.isLogin(context)) {
            CTMediaCloudRequest.getInstance().addMemberIntegral(AccountUtils.getMemberId(context), type);
        }
    }

    /** Opens a menu: its link in a web page when it has one, else its news on their own screen. */
    public static void startActivity(Activity activity, MenuEntity menu) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(menu.getUrl())) {
            intent.setClass(activity, LinkActivity.class);
            intent.putExtra("url", menu.getUrl());
            intent.putExtra("title", menu.getName());
        } else {
            intent.setClass(activity, FindNewsContainersActivity.class);
            intent.putExtra("MenuEntity", menu);
        }
        activity.startActivity(intent);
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

    /** Shows the ad poster an item carries; there is no ad service here (README), so it shows none. */
    public static void getPoster(Context context, int posterId, boolean showNow) {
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

    /** Picks pictures from the gallery (several at once), beside those already chosen ("list"). */
    public static void startSelectImageActivity(Activity activity, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putStringArrayListExtra("list", selected);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startNewsDetailActivity(Context context, int position, List<NewItem> items) {
        startNewsDetailActivity(context, items.get(position));
    }

    /** Opens a news item's detail screen for its content type (app id), handing it the item as "newItem". */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        startNewsDetailActivity(context, new Intent(), item);
    }

    /** The same with the caller's intent and extras; animate slides the screen in. */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, boolean animate) {
        intent.putExtras(bundle);
        startNewsDetailActivity(context, intent, item);
        if (animate && context instanceof Activity) {
            AnimationUtil.setActivityAnimation((Activity) context, 0);
        }
    }

    /** The same with the caller's intent and extras (the list and position are in NewsItemHolder). */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, int position, int realPosition) {
        intent.putExtras(bundle);
        startNewsDetailActivity(context, intent, item);
    }

    private static void startNewsDetailActivity(Context context, Intent intent, NewItem item) {
        switch (item.getAppid()) {
            case 2:
                intent.setClass(context, DetailPicItemFiveActivity.class);
                break;
            case 3:
                intent.setClass(context, LinkActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                break;
            case 10:
                intent.setClassName(context, "com.drabetro.cloud.activities.SpecialItemActivity");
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

    /** Whether the module of an app id (10010: points) is switched on in the app's configuration (res/values). */
    public static boolean addBackgroundSwitch(Activity activity, int appId) {
        for (int id : activity.getResources().getIntArray(R.array.app_modules_on)) {
            if (id == appId) {
                return true;
            }
        }
        return false;
    }
}
