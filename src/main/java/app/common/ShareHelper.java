/*
 * Sends a news item to a social platform, copies its share link, or shows a bottom sheet offering
 * those choices. showShareDialog builds a full-width grid dialog; each item click turns the grid's
 * own type code into a shareToPlatform code or a call to copyShareUrl. shareToPlatform calls the
 * matching ShareSender method and reports the share under the platform's display name. It then
 * calls recordShare, which handles points, the counter request and the action log. Every path
 * reads the same NewsDetailEntity fields, mainly share_url, url, contentid and appId.
 */
package app.common;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.drabetro.cloud.adapters.ShareGridAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.utils.analytics.ClickTracker;
import app.jssdk.ShareSender;
import app.upload.ActionLogger;

import xunwu.jxtvcn.nortato.R;

/**
 * 新闻分享 UI 助手：分享到平台 / 复制链接 / 显示分享面板。
 */
public class ShareHelper {

    /** 复制新闻分享地址到系统剪贴板。 */
    public static void copyShareUrl(Context context, NewsDetailEntity newsDetailEntity) {
        // The entity must be non-null here; only the other two public methods return early on
        // null.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(newsDetailEntity.getShare_url());
        ToastUtils.show(context, context.getString(R.string.copyto));
    }

    /**
     * 通过 {@link ShareSender} 向指定平台发送新闻分享。
     *
     * @param shareType {@code 1}=微博、{@code 2}=QQ、{@code 3}=微信、{@code 4}=QQ空间、{@code 5}=朋友圈。
     */
    public static void shareToPlatform(Context context, NewsDetailEntity newsDetailEntity, int shareType) {
        if (newsDetailEntity == null) {
            return;
        }
        ShareSender shareSender = new ShareSender(context);
        // This stays empty when shareType is outside 1 to 5; nothing is sent then, yet the
        // analytics report, with an empty channel, and recordShare still run.
        String platformName = "";
        switch (shareType) {
            case 1:
                shareSender.shareToWeibo(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(), newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                platformName = "微博";
                break;
            case 2:
                shareSender.shareToQQ(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(), newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                platformName = "QQ";
                break;
            case 3:
                shareSender.shareToWechat(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(), newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                platformName = "微信";
                break;
            case 4:
                shareSender.shareToQZone(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(), newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                platformName = "QQ空间";
                break;
            case 5:
                shareSender.shareToWechatMoments(newsDetailEntity.getShare_url(), newsDetailEntity.getShare_image(), newsDetailEntity.getTitle(), newsDetailEntity.getSummary());
                platformName = "朋友圈";
                break;
        }
        String title = newsDetailEntity.getTitle();
        // Analytics prefers share_url and falls back to url when share_url is empty, which is the
        // reverse of the order recordShare uses for its action log.
        String shareUrl = !StringUtils2.isEmpty(newsDetailEntity.getShare_url()) ? newsDetailEntity.getShare_url() : newsDetailEntity.getUrl();
        AnalyticsReporter.getInstance().reportShareWithChannel(AnalyticsReporter.getInstance().getTopActivityName(context), newsDetailEntity.getAppId(), title, platformName, shareUrl, newsDetailEntity.getContentid(), newsDetailEntity.getAccount_name());
        recordShare(context, newsDetailEntity);
    }

    /**
     * 分享后记录积分、上报统计、记录分享操作。
     */
    private static void recordShare(Context context, NewsDetailEntity newsDetailEntity) {
        // Points are requested only for entries with a nonzero appId, while the counter request
        // and the action log run for every share.
        if (newsDetailEntity.appId != 0) {
            ActivityUtils.getIntegarl(context, "SYS_SHARE");
        }
        CTMediaCloudRequest.getInstance().requestTj(newsDetailEntity.getContentid(), newsDetailEntity.appId, AppConfig.TJs[1]);
        // The logged link is url when it is non-empty, otherwise share_url; contentid is turned
        // into text by joining it to an empty string.
        ActionLogger.getInstance().logAction(context, "share", "" +
                        newsDetailEntity.getContentid(),
                newsDetailEntity.getSharesiteId(),
                TextUtils.isEmpty(newsDetailEntity.getUrl()) ? newsDetailEntity.getShare_url() : newsDetailEntity.getUrl(),
                "", newsDetailEntity.appId, null);
    }

    /** 显示底部分享面板对话框。 */
    public static void showShareDialog(Context context, final NewsDetailEntity newsDetailEntity, final NewItem newItem) {
        if (newsDetailEntity == null) {
            return;
        }

        // Only the first four of the eight corner radii are nonzero, so with Android's pairwise
        // corner order starting at the top left, the top two corners of the sheet are rounded and
        // the bottom ones stay square.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        final Dialog dialog = new Dialog(context, R.style.paringTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.five_share_action_dialog_layout, null);
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Color.WHITE));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The inflated view gets layout params only once setContentView has attached it, so this
        // step must follow that call; the width becomes the screen width so the sheet spans edge
        // to edge.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
        final ShareGridAdapter adapter = new ShareGridAdapter(context, false);
        adapter.setShowExtraItems(false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, before the chosen action runs.
                dialog.dismiss();
                ShareModuleEntity shareModuleEntity = (ShareModuleEntity) adapter.getItem(position);
                // The adapter's type codes differ from shareToPlatform's: 1→3 WeChat, 2→5 Moments,
                // 3→1 Weibo, 4→2 QQ, 5→4 Qzone, and 6 copies the link. For example, tapping a type
                // 3 item calls shareToPlatform with 1, which shares to Weibo and reports the
                // channel 微博.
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
                        copyShareUrl(context, newsDetailEntity);
                        break;
                }
                // This runs for every click, including the copy item and any type not matched
                // above.
                ClickTracker.getInstance().trackShare(newItem);
            }
        });

        // Gravity and animation are set on the window before show so the sheet rises from the
        // bottom; the transparent window background keeps the rounded top corners visible.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        dialog.show();
    }
}
