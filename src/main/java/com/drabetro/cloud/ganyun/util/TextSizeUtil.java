/*
 * Converts the user's stored news-detail font level into text sizes in sp for three tiers of text,
 * and reads a separate configurable size level. The three size getters all read the level that
 * setFontSize stores. Each picks a dimension resource for level 0, 1 or 2 and converts pixels back
 * to sp. Screens that react to size changes register with the default EventBus, which delivers
 * EBTextSizeEntity events to their afterTextSizeChange method, and must unregister when done.
 */
package com.drabetro.cloud.ganyun.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.cmstopcloud.librarys.utils.DensityUtil;
import com.cmstopcloud.librarys.utils.XmlUtils;

import de.greenrobot.event.EventBus;
import xunwu.jxtvcn.nortato.R;

public class TextSizeUtil {
    public static int getSmallTextSize(Context context) {
        int newsDetailFontSize = SharePreferenceHelper.getNewsDetailFontSize(context); // 0 小号 1 中号 2大号
        // The middle-level size is loaded first as the default, so any stored level other than 0,
        // 1 or 2 falls back to it.
        float dimension = context.getResources().getDimension(R.dimen.sp_15);
        // getDimension returns pixels for the current density, and px2sp turns that back into an
        // integer sp value.
        int textSizeSp = DensityUtil.px2sp(context, dimension);
        // Level 0 picks sp_13, 1 picks sp_15 and 2 picks sp_17, so each tier's step is set by its
        // own resources.
        if (newsDetailFontSize == 0) {
            dimension = context.getResources().getDimension(R.dimen.sp_13);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 1) {
            dimension = context.getResources().getDimension(R.dimen.sp_15);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 2) {
            dimension = context.getResources().getDimension(R.dimen.sp_17);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        }
        return textSizeSp;
    }

    public static int getMediumTextSize(Context context) {
        int newsDetailFontSize = SharePreferenceHelper.getNewsDetailFontSize(context);
        // The default and level 1 read their dimension from the player module's R class rather
        // than this app's R.
        float dimension = context.getResources().getDimension(com.zt.player.R.dimen.sp_14);
        int textSizeSp = DensityUtil.px2sp(context, dimension);
        if (newsDetailFontSize == 0) {
            dimension = context.getResources().getDimension(R.dimen.sp_12);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 1) {
            dimension = context.getResources().getDimension(com.zt.player.R.dimen.sp_14);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 2) {
            dimension = context.getResources().getDimension(R.dimen.sp_16);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        }
        return textSizeSp;
    }

    public static int getLargeTextSize(Context context) {
        int newsDetailFontSize = SharePreferenceHelper.getNewsDetailFontSize(context); // 0 小号 1 中号 2大号
        float dimension = context.getResources().getDimension(R.dimen.sp_17);
        int textSizeSp = DensityUtil.px2sp(context, dimension);
        if (newsDetailFontSize == 0) {
            dimension = context.getResources().getDimension(R.dimen.sp_15);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 1) {
            dimension = context.getResources().getDimension(R.dimen.sp_17);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        } else if (newsDetailFontSize == 2) {
            dimension = context.getResources().getDimension(R.dimen.sp_20);
            textSizeSp = DensityUtil.px2sp(context, dimension);
        }
        return textSizeSp;
    }

    public static int getCustomTextSize(Context context) {
        SplashStartEntity entity = AppData.getInstance().getSplashStartEntity(context);
        // A value stored under this key wins. Otherwise the default comes from the splash config,
        // or is 1 when there is no entity or the string is empty. With config "2" and nothing
        // stored, the result is 2, and a non-numeric config string makes parseInt throw
        // NumberFormatException.
        int customFontSize = XmlUtils.getInstance(context).getKeyIntValue("GAN_YUN_NEW_FIVE_TEXT_SIZE2", entity == null || TextUtils.isEmpty(entity.getConfig().getCustomfontsize()) ? 1 : Integer.parseInt(entity.getConfig().getCustomfontsize())); // 0 小号 1 中号 2大号
        return customFontSize;
    }

    public static void registerTextSizeEvent(Object subscriber) {
        // Checking first means repeated calls from the same subscriber do not register it twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber, "afterTextSizeChange", EBTextSizeEntity.class);
        }
    }

    public static void setFontSize(Context context, int fontSize) {
        // Only stores the level, and posts no event, so registered screens are not told of the
        // change by this method.
        SharePreferenceHelper.setNewsDetailFontSize(context, fontSize);
    }

    public static void unregisterTextSizeEvent(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
