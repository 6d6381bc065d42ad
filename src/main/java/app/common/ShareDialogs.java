/*
 * Builds and shows the share dialogs for a news detail: a bottom share grid, a "more" panel, and a
 * full-screen overlay used over video. The "more" panel holds share buttons, copy link, report,
 * screen brightness and font size. Every share, from either the grid or the buttons, goes through
 * shareToPlatform. That method sends the content through ShareSender, reports it to analytics, and
 * then calls recordShare for the server statistic and the action log. The font size is stored
 * through SharePreferenceHelper as an index from 0 to 3 and is read back each time the buttons are
 * restyled. The class keeps no state of its own; each dialog's listeners capture the entity and
 * views passed in when it was built.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.drabetro.cloud.adapters.ShareGridAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.cloud.ganyun.NewsDetailView;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.OldNewsDetailBottomView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.DialogUtils2;
import app.jssdk.ShareSender;
import app.upload.ActionLogger;

import xunwu.jxtvcn.nortato.R;

/**
 * 分享相关对话框构建：
 *   - 新版（FiveNewsDetailBottomView）分享弹层
 *   - 旧版（OldNewsDetailBottomView）分享弹层
 *   - 视频全屏分享弹层
 *   - "更多"面板（含亮度、字号、举报、复制链接）
 */
public class ShareDialogs {

    /**
     * Before API 23 the permission is granted at install, so the result is true. From API 23 on it
     * depends on whether the user has granted write-settings access to this app.
     */
    private static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    public static void copyLink(final Context context, NewsDetailEntity newsDetailEntity, CmsWebView webView) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (webView != null) {
            if (webView.isUrlLoaded() && !TextUtils.isEmpty(webView.getUrl()) && (
                    webView.getUrl().startsWith("http://") || webView.getUrl().startsWith("https://"))) {
                clipboardManager.setText(webView.getUrl());
            } else if (newsDetailEntity != null) {
                clipboardManager.setText(newsDetailEntity.getShare_url());
            }
        } else if (newsDetailEntity != null) {
            clipboardManager.setText(newsDetailEntity.getShare_url());
        }
        ToastUtils.show(context, context.getString(R.string.copyto));
    }

    /**
     * Indices 0 to 3 stand for small, middle, big and huge, the same values that fontClickListener
     * stores. Restyling all four means only the button that matches the stored size is filled.
     */
    private static void updateFontSizeButtons(Context context, TextView small, TextView middle, TextView big,
                                               TextView huge) {
        styleFontSizeButton(context, small, 0);
        styleFontSizeButton(context, middle, 1);
        styleFontSizeButton(context, big, 2);
        styleFontSizeButton(context, huge, 3);
    }

    /**
     * A null entity returns before any listener is attached, so the buttons keep whatever the
     * layout defines. Each button is optional in the layout and is hidden when ShareSDK has no
     * platform registered under its name. Each click shares first and then dismisses the dialog.
     */
    private static void bindShareButtons(View parent, final Dialog dialog, final Context context,
                                         final NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            return;
        }

        View weibo = parent.findViewById(R.id.weibo_share);
        if (weibo != null) {
            weibo.setVisibility(ShareSDK.getPlatform(SinaWeibo.NAME) == null ? View.GONE : View.VISIBLE);
            weibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, newsDetailEntity, 1);
                    dialog.dismiss();
                }
            });
        }

        View qq = parent.findViewById(R.id.qq_share);
        if (qq != null) {
            qq.setVisibility(ShareSDK.getPlatform(QQ.NAME) == null ? View.GONE : View.VISIBLE);
            qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, newsDetailEntity, 2);
                    dialog.dismiss();
                }
            });
        }

        View wechat = parent.findViewById(R.id.wechat_share);
        if (wechat != null) {
            wechat.setVisibility(ShareSDK.getPlatform(Wechat.NAME) == null ? View.GONE : View.VISIBLE);
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, newsDetailEntity, 3);
                    dialog.dismiss();
                }
            });
        }

        View moments = parent.findViewById(R.id.wechat_moments_share);
        if (moments != null) {
            moments.setVisibility(ShareSDK.getPlatform(WechatMoments.NAME) == null
                    ? View.GONE : View.VISIBLE);
            moments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, newsDetailEntity, 5);
                    dialog.dismiss();
                }
            });
        }

        View qzone = parent.findViewById(R.id.qq_zone_share);
        if (qzone != null) {
            qzone.setVisibility(ShareSDK.getPlatform(QZone.NAME) == null ? View.GONE : View.VISIBLE);
            qzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, newsDetailEntity, 4);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * The background is cast to GradientDrawable, so each font button in the layout needs a shape
     * background. The stored size is read on every call. The selected button gets a theme-colour
     * fill with white text, and the others get a white fill with theme-colour text, all with a 1dp
     * theme-colour stroke.
     */
    private static void styleFontSizeButton(Context context, TextView textView, int index) {
        int themeColor = ActivityUtils.getThemeColor(context);
        int strokeSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        int currentFontSize = SharePreferenceHelper.getNewsDetailFontSize(context);
        GradientDrawable background = (GradientDrawable) textView.getBackground();
        background.setStroke(strokeSize, themeColor);
        background.setColor(currentFontSize == index ? themeColor : Color.WHITE);
        textView.setTextColor(currentFontSize == index ? Color.WHITE : themeColor);
    }

    /**
     * actionId：1 微博，2 QQ，3 微信，4 QQ空间，5 朋友圈。
     */
    public static void shareToPlatform(Context context, NewsDetailEntity newsDetailEntity, int actionId) {
        if (newsDetailEntity == null) {
            return;
        }

        ShareSender jsShareUtil = new ShareSender(context);
        // An actionId outside 1 to 5 sends nothing and leaves the site name empty, but the
        // analytics report and recordShare below still run.
        String shareSiteName = "";
        switch (actionId) {
            case 1:
                shareSiteName = "微博";
                jsShareUtil.shareToWeibo(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(),
                        newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                break;
            case 3:
                shareSiteName = "微信";
                jsShareUtil.shareToWechat(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(),
                        newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                break;
            case 5:
                shareSiteName = "朋友圈";
                jsShareUtil.shareToWechatMoments(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(),
                        newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                break;
            case 2:
                shareSiteName = "QQ";
                jsShareUtil.shareToQQ(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(),
                        newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                break;
            case 4:
                shareSiteName = "QQ空间";
                jsShareUtil.shareToQZone(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(),
                        newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                break;
            default:
                break;
        }

        // The analytics URL is share_url, or url when share_url is empty. recordShare uses the
        // opposite order.
        String pageName = AnalyticsReporter.getInstance().getTopActivityName(context);
        AnalyticsReporter.getInstance().reportShareWithChannel(pageName, newsDetailEntity.getAppId(), newsDetailEntity.getTitle(),
                shareSiteName, StringUtils2.isEmpty(newsDetailEntity.getShare_url()) ? newsDetailEntity.getUrl() : newsDetailEntity.getShare_url(),
                newsDetailEntity.getContentid(), newsDetailEntity.getAccount_name());
        recordShare(context, newsDetailEntity);
    }

    /**
     * The eight radii are x,y pairs for the top-left, top-right, bottom-right and bottom-left
     * corners, so only the top two corners are rounded.
     */
    public static void showShareMoreDialog(final Context context, final NewsDetailView newsDetailView) {
        int dialogRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View parent = LayoutInflater.from(context).inflate(R.layout.five_share_more_action_layout, null);
        dialog.setContentView(parent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        parent.setBackground(ShapeUtils.createRectangleGradientDrawable(new float[]{
                dialogRadius, dialogRadius,
                dialogRadius, dialogRadius,
                0, 0,
                0, 0
        }, Color.WHITE));
        // Reading the layout params works only after setContentView. Inflating with a null root
        // leaves them unset until the dialog adds the view to its content.
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);

        // The entity may be null. bindShareButtons then skips its buttons, and the report listener
        // returns early.
        final NewsDetailEntity newsDetailEntity = newsDetailView.getNewsDetailEntity();
        bindShareButtons(parent, dialog, context, newsDetailEntity);

        parent.findViewById(R.id.copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                copyLink(context, newsDetailEntity, newsDetailView.getWebView());
            }
        });
        // The report option dialog gets only the app id and the content id of the article.
        parent.findViewById(R.id.report_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsDetailEntity == null) {
                    return;
                }
                NewItem newItem = new NewItem();
                newItem.setAppid(newsDetailEntity.getAppId());
                newItem.setContentid(newsDetailEntity.getContentid());
                DialogUtils2.showReportOptionDialog(context, newItem).show();
            }
        });

        // The progress drawable must be a LayerDrawable with at least three layers. Layer 0 is
        // tinted grey, and layers 1 and 2 take the theme colour.
        int themeColor = ActivityUtils.getThemeColor(context);
        int defaultColor = context.getResources().getColor(R.color.color_dedede);
        SeekBar seekBar = (SeekBar) parent.findViewById(R.id.light_seek_bar);
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        layerDrawable.getDrawable(0).setColorFilter(defaultColor, PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(1).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        layerDrawable.getDrawable(2).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
        // The bar starts at the current system brightness. If that setting is missing, the bar
        // keeps its layout default.
        try {
            seekBar.setProgress(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress onto window brightness from 0 to 1, for example 128 × (1/255) ≈
                // 0.502 and 255 gives 1.0. Only this activity's window changes, and the context
                // must be an Activity for the cast to work. Nothing happens unless
                // canWriteSettings is true.
                if (canWriteSettings(context)) {
                    Activity activity = (Activity) context;
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    float temp = progress * (1f / 255f);
                    layoutParams.screenBrightness = temp;
                    window.setAttributes(layoutParams);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar without the permission opens the system screen where it can be
                // granted.
                if (!canWriteSettings(context)) {
                    openWriteSettings(context);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The font row is shown only for a non-null entity whose isShowFontView is true. The appId
        // check below then hides it again for the three listed values.
        View fontLayout = parent.findViewById(R.id.font_layout);
        fontLayout.setVisibility(newsDetailEntity != null && newsDetailEntity.isShowFontView() ?
                View.VISIBLE : View.GONE);
        if (newsDetailEntity != null) {
            if (newsDetailEntity.appId == 2
                    || newsDetailEntity.appId == 700
                    || newsDetailEntity.appId == 308) {
                fontLayout.setVisibility(View.GONE);
            }
        }
        final TextView smallFontSize = (TextView) parent.findViewById(R.id.small_font_size);
        final TextView middleFontSize = (TextView) parent.findViewById(R.id.middle_font_size);
        final TextView bigFontSize = (TextView) parent.findViewById(R.id.big_font_size);
        final TextView hugeFontSize = (TextView) parent.findViewById(R.id.huge_font_size);
        updateFontSizeButtons(context, smallFontSize, middleFontSize, bigFontSize, hugeFontSize);

        // Tapping the size that is already stored returns without a refresh. Otherwise the new
        // index is saved, the buttons are restyled and the detail is redrawn. Example: with 1
        // stored, tapping huge saves 3, fills the huge button and calls refreshDetail.
        View.OnClickListener fontClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldFontSize = SharePreferenceHelper.getNewsDetailFontSize(context);
                int newFontSize = oldFontSize;
                switch (v.getId()) {
                    case R.id.small_font_size:
                        newFontSize = 0;
                        break;
                    case R.id.middle_font_size:
                        newFontSize = 1;
                        break;
                    case R.id.big_font_size:
                        newFontSize = 2;
                        break;
                    case R.id.huge_font_size:
                        newFontSize = 3;
                        break;
                    default:
                        break;
                }
                if (oldFontSize == newFontSize) {
                    return;
                }
                SharePreferenceHelper.setNewsDetailFontSize(context, newFontSize);
                updateFontSizeButtons(context, smallFontSize, middleFontSize, bigFontSize, hugeFontSize);
                newsDetailView.refreshDetail();
            }
        };
        smallFontSize.setOnClickListener(fontClickListener);
        middleFontSize.setOnClickListener(fontClickListener);
        bigFontSize.setOnClickListener(fontClickListener);
        hugeFontSize.setOnClickListener(fontClickListener);

        // Bottom gravity and a transparent window background let the rounded top corners show over
        // the page.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * The SYS_SHARE integral call is made only when appId is non-zero. The statistic request and
     * the action log always run. The logged URL is url, or share_url when url is empty.
     */
    private static void recordShare(Context context, NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity.appId != 0) {
            ActivityUtils.getIntegarl(context, "SYS_SHARE");
        }
        CTMediaCloudRequest.getInstance().requestTj(newsDetailEntity.getContentid(), newsDetailEntity.appId, AppConfig.TJs[1]);
        ActionLogger.getInstance().logAction(context,
                "share", newsDetailEntity.getContentid() + "", newsDetailEntity.getSharesiteId(),
                TextUtils.isEmpty(newsDetailEntity.getUrl()) ? newsDetailEntity.getShare_url() : newsDetailEntity.getUrl(),
                "", newsDetailEntity.appId, null);
    }

    /**
     * A null entity shows nothing. Otherwise the overlay fills the screen, and a tap on its empty
     * area dismisses it, while the share buttons handle their own clicks. The window alpha of 0.5
     * makes the whole overlay half transparent.
     */
    public static void showFullVideoShareDialog(final Activity activity, final NewsDetailEntity newsDetailEntity) {
        if (newsDetailEntity == null) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View parent = LayoutInflater.from(activity).inflate(R.layout.five_fullvideo_share_dialog_layout, null);
        dialog.setContentView(parent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams lp = parent.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        parent.setLayoutParams(lp);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bindShareButtons(parent, dialog, activity, newsDetailEntity);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.5f;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * With no bottom view, the dialog has no web view for copyLink, the toggle state is false and
     * hasShareArray is false. Returns the shown dialog, or null for a null entity.
     */
    public static Dialog showShareDialog(Context context, NewsDetailEntity newsDetailEntity) {
        return buildShareDialog(context, newsDetailEntity, null, null);
    }

    /**
     * 统一建造分享底部弹层。
     * fiveBottomView / oldBottomView 分别对应新版/旧版详情底栏，可均为 null。
     */
    private static Dialog buildShareDialog(final Context context, final NewsDetailEntity newsDetailEntity,
                                           final FiveNewsDetailBottomView fiveBottomView,
                                           final OldNewsDetailBottomView oldBottomView) {
        // Returning null here is the only way this method shows no dialog.
        if (newsDetailEntity == null) {
            return null;
        }
        // The web view comes from the new-style view when one is given, otherwise from the
        // old-style view, otherwise it is null.
        final CmsWebView webView = (fiveBottomView != null) ? fiveBottomView.getWebView()
                : (oldBottomView != null) ? oldBottomView.getWebView() : null;
        boolean isVideoNews = (fiveBottomView != null && fiveBottomView.getToggleState())
                || (oldBottomView != null && oldBottomView.getToggleState());
        // True only when a bottom view was passed and appId is not -3. The value goes to
        // ShareGridAdapter to shape the grid.
        final boolean hasShareArray = (fiveBottomView != null || oldBottomView != null)
                && newsDetailEntity.appId != -3;

        int dialogRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        final Dialog dialog = new Dialog(context, R.style.paringTheme);
        View parent = LayoutInflater.from(context).inflate(R.layout.five_share_action_dialog_layout, null);
        parent.setBackground(ShapeUtils.createRectangleGradientDrawable(new float[]{
                dialogRadius, dialogRadius,
                dialogRadius, dialogRadius,
                0, 0,
                0, 0
        }, Color.WHITE));
        dialog.setContentView(parent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(layoutParams);

        GridView gridView = (GridView) parent.findViewById(R.id.share_gridview);
        final ShareGridAdapter adapter = new ShareGridAdapter(context, hasShareArray);
        adapter.setToggleState(isVideoNews);
        gridView.setAdapter(adapter);
        // A final copy is captured for the listener. It keeps the toggle state from when the
        // dialog was built, not any later change.
        final boolean finalIsVideoNews = isVideoNews;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Grid types do not match actionIds: type 1 sends 3, 2 sends 5, 3 sends 1, 4 sends
                // 2 and 5 sends 4. Type 6 copies the link, 7 flips the toggle and 8 opens the
                // report options. The dialog is already dismissed before any of these runs.
                ShareModuleEntity shareModuleEntity = (ShareModuleEntity) adapter.getItem(position);
                switch (shareModuleEntity.type) {
                    case 1:
                        shareToPlatform(context, newsDetailEntity, 3);
                        break;
                    case 2:
                        shareToPlatform(context, newsDetailEntity, 5);
                        break;
                    case 3:
                        shareToPlatform(context, newsDetailEntity, 1);
                        break;
                    case 4:
                        shareToPlatform(context, newsDetailEntity, 2);
                        break;
                    case 5:
                        shareToPlatform(context, newsDetailEntity, 4);
                        break;
                    case 6:
                        copyLink(context, newsDetailEntity, webView);
                        break;
                    case 7:
                        // The adapter is set to the opposite of the state at build time. The
                        // toggle is then forwarded to whichever bottom view was given; with none,
                        // only the adapter changes.
                        adapter.setToggleState(!finalIsVideoNews);
                        if (fiveBottomView != null) {
                            fiveBottomView.onToggleClick();
                        } else if (oldBottomView != null) {
                            oldBottomView.onToggleClick();
                        }
                        break;
                    case 8:
                        NewItem newItem = new NewItem();
                        newItem.setAppid(newsDetailEntity.getAppId());
                        newItem.setContentid(newsDetailEntity.getContentid());
                        DialogUtils2.showReportOptionDialog(context, newItem).show();
                        break;
                    default:
                        break;
                }
            }
        });
        // Slides in from the bottom using the dialog_bottom animation. The transparent background
        // keeps the rounded top corners visible.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
        return dialog;
    }

    /**
     * Shows the grid for the new-style bottom bar. The returned dialog is not passed on.
     */
    public static void showShareDialogFromFive(final Context context, final NewsDetailEntity newsDetailEntity,
                                               final FiveNewsDetailBottomView fiveBottomView) {
        buildShareDialog(context, newsDetailEntity, fiveBottomView, null);
    }

    /**
     * Shows the grid for the old-style bottom bar. The returned dialog is not passed on.
     */
    public static void showShareDialogFromOld(final Context context, final NewsDetailEntity newsDetailEntity,
                                              final OldNewsDetailBottomView oldBottomView) {
        buildShareDialog(context, newsDetailEntity, null, oldBottomView);
    }

    /**
     * The package: URI makes the system settings screen open on this app's own entry.
     */
    private static void openWriteSettings(final Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
