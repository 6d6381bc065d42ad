/*
 * Decides whether to prompt an app upgrade, and shows the rating prompt, as centred dialogs with
 * transparent window backgrounds. checkAppUpdate compares a fixed app version against the cached
 * update entity's minimum and latest versions. Below the minimum it starts the APK download
 * without asking. Below the latest it shows an update dialog, unless that exact version was
 * ignored before and the update is not forced. showRatingDialog records the answer in shared
 * preferences and, for either rating button, hands off to the app market.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.UpdateApkManager;
import com.nortato.utils.UpdateFollowUpHelper;

import xunwu.jxtvcn.nortato.R;

public class AppDialogs
{
    /**
     * Builds a market details URI from this package name. Any exception from starting it, such as
     * no market app being installed, is caught and shown as a short toast.
     */
    private static void openAppMarket(Context context)
    {
        try {
            Uri mUri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
            // NEW_TASK is needed because the context passed in need not be an Activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_app_market, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The JELLY_BEAN target covers View.setBackground below, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void showRatingDialog(final Context context)
    {
        final Dialog mDialog = new Dialog(context, R.style.dialog);
        View mShareView = LayoutInflater.from(context).inflate(R.layout.dialog_rating_layout, null);
        int dialogRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_6DP);
        Drawable dialogBg = ShapeUtils.createRectangleGradientDrawable(dialogRadius, Color.WHITE);
        mShareView.setBackground(dialogBg);
        mDialog.setContentView(mShareView);
        // The dialog cannot be dismissed by back or by an outside touch; only the buttons close
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        // Layout params are read only after setContentView, because the view was inflated with a
        // null parent and has no params before being attached.
        ViewGroup.LayoutParams layoutParams = mShareView.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_245DP);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mShareView.setLayoutParams(layoutParams);
        //稍后与忽略
        mShareView.findViewById(R.id.btn_ignore).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                // Stores the current time and version code, so other code can tell that the prompt
                // was answered for this version.
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);
            }
        });
        //好评
        mShareView.findViewById(R.id.btn_good_rate).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);

                // Good and bad ratings behave the same: both record the answer and then open the
                // market page.
                openAppMarket(context);
            }
        });
        //差评
        mShareView.findViewById(R.id.btn_bad_rate).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);

                openAppMarket(context);
            }
        });
        //关闭按钮
        TextView delBtn = (TextView) mShareView.findViewById(R.id.btn_close);
        BgTool.setTextColorAndIcon(context, delBtn, R.string.text_icon_close);
        delBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close only dismisses; unlike the other buttons it stores no rate time, so the
                // answer stays unrecorded.
                mDialog.dismiss();
            }
        });

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //背景透明处理
        window.setBackgroundDrawableResource(R.color.transparent);
        mDialog.show();
    }

    /**
     * Returns true when an upgrade path was taken (forced download attempted or dialog shown) and
     * false when nothing was shown. A finishing activity or a missing update entity gives false at
     * once.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkAppUpdate(final Activity context)
    {
        if (context == null || context.isFinishing()) return false;

        final UpdateAppEntity updateAppEntity = AppData.getInstance().getUpdateAppEntity(context);
        if (updateAppEntity == null)
        {
            return false;
        }

        // Dots are stripped and the rest is parsed as an integer, so "3.06.02" becomes 30602. Any
        // other non-digit character makes Integer.valueOf throw NumberFormatException, which is
        // not caught here.
        int minVersion = Integer.valueOf(updateAppEntity.getMinversion().replace(".", ""));
        int lastUpdateVersion = Integer.valueOf(updateAppEntity.getAppversion().replace(".", ""));

        //app的版本号
        int appVersion = 30602;

        //appVersion低于minVersion时强制升级
        if (appVersion < minVersion)
        {
            //如果下载地址为空就返回
            if (TextUtils.isEmpty(updateAppEntity.getDownload())) return true;
            // In the forced branch, true is returned even when there is no download URL or the
            // package cannot be installed. The caller still treats this as an update being
            // handled.
            if (!UpdateApkManager.canPackageInstall(context)) return true;
            //强制升级
            UpdateApkManager updateApkManager = new UpdateApkManager(context, updateAppEntity.getDownload());
            updateApkManager.startUpadateApk();
            return true;
        }
        else
        {
            // Not behind the latest version, so there is nothing to offer.
            if (appVersion >= lastUpdateVersion) return false;

            int lastUpdateVersionCode = SharePreferenceHelper.getLastIgnoreUpdateVersionCode(context);
            // The dialog appears when the update is forced, or when the offered version differs
            // from the last ignored one. Example: a stored 30700 with an offered "3.07.00" and
            // force 0 skips the dialog, and false is returned at the end.
            if (updateAppEntity.getForce() == 1 || lastUpdateVersion != lastUpdateVersionCode)
            {

                final Dialog alertDialog_main = new Dialog(context, R.style.dialog);
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_layout, null);

                alertDialog_main.setContentView(dialogView);
                alertDialog_main.setCancelable(false);
                alertDialog_main.setCanceledOnTouchOutside(false);


                ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_280DP);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogView.setLayoutParams(layoutParams);

                TextView tv_update_version = (TextView) dialogView.findViewById(R.id.update_version);
                // Any v or V is removed before a single "V" is prefixed, so both "v3.7" and "3.7"
                // display as "V3.7".
                String verNumStr = updateAppEntity.getAppversion().replace("v", "").replace("V", "");
                tv_update_version.setText(String.format("V%s", verNumStr));
                TextView tv_update_content = (TextView) dialogView.findViewById(R.id.update_content);
                tv_update_content.setText(updateAppEntity.getSummary());

                //测量当前scrollView显示高度
                final ScrollView scrollView = (ScrollView) dialogView.findViewById(R.id.update_content_scroll);
                // Measuring with UNSPECIFIED specs gives the summary's natural height before
                // layout.
                scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int maxDialogContentHeight = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_88DP);
                // Long summaries are capped at the 88dp height so the text scrolls instead of
                // growing the dialog.
                if (scrollView.getMeasuredHeight() >= maxDialogContentHeight)
                {
                    ViewGroup.LayoutParams scrollLayoutParams = scrollView.getLayoutParams();
                    scrollLayoutParams.height = maxDialogContentHeight;
                    scrollView.setLayoutParams(scrollLayoutParams);
                }

                TextView fastUpdateBtn = (TextView) dialogView.findViewById(R.id.btn_fast_update);

                int themeColor = ActivityUtils.getThemeColor(context);
                fastUpdateBtn.setBackgroundColor(themeColor);

                // With no download URL, or when the package cannot be installed, the tap does
                // nothing and the dialog stays open. Otherwise the download starts and the dialog
                // closes; for a forced update the activity is also finished.
                fastUpdateBtn.setOnClickListener(v -> {
                    //如果下载地址为空就返回
                    if (TextUtils.isEmpty(updateAppEntity.getDownload())) return;
                    if (!UpdateApkManager.canPackageInstall(context)) return;
                    UpdateApkManager updateApkManager = new UpdateApkManager(context, updateAppEntity.getDownload());
                    updateApkManager.startUpadateApk();
                    alertDialog_main.dismiss();
                    if (updateAppEntity.getForce() == 1)
                    {
                        context.finish();
                    }
                });

                TextView delBtn = (TextView) dialogView.findViewById(R.id.btn_close);
                // A forced update hides the close button; because the dialog is also not
                // cancelable, the update button is the only way out.
                if (updateAppEntity.getForce() == 1)
                    delBtn.setVisibility(View.GONE);
                else
                    delBtn.setVisibility(View.VISIBLE);
                delBtn.setOnClickListener(v -> alertDialog_main.dismiss());
                BgTool.setTextColorAndIcon(context, delBtn, R.string.text_icon_close);
                Window window = alertDialog_main.getWindow();
                window.setGravity(Gravity.CENTER);
                //背景透明处理
                window.setBackgroundDrawableResource(R.color.transparent);
                //弹框消失后继续后续处理
                alertDialog_main.setOnDismissListener(dialog -> UpdateFollowUpHelper.getInstance().onUpdateDialogDismissed(context));

                alertDialog_main.show();
                return true;
            }
        }
        return false;
    }
}
