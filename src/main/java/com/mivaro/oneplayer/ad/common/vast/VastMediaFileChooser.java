/*
 * Picks one media file from a VAST list by matching bitrate to a target. The target comes from
 * SettingConfig for the player quality stored in private SharedPreferences, which defaults to 1.
 */
package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * vast多码率选择器
 */
public class VastMediaFileChooser {
    public static VastAdInfo.InLine.Creative.Linear.MediaFile choose(List<VastAdInfo.InLine.Creative.Linear.MediaFile> mediaFiles, Context context) {
        VastAdInfo.InLine.Creative.Linear.MediaFile choosed = null;
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            int playQuality = getPlayerQuality(context);
            int targetBitrate = SettingConfig.AdInfo.getAdMultiStream(context, playQuality);
            int minBitrateDelta = Integer.MAX_VALUE;

            // Only entries with a video MIME type compete; the one with the smallest bitrate
            // distance to the target wins.
            for (VastAdInfo.InLine.Creative.Linear.MediaFile file : mediaFiles) {
                if (file != null && AdUtils.isVideoMime(file.getType())) {
                    int bitrateDelta = Math.abs(file.getBitrate() - targetBitrate);
                    if (bitrateDelta < minBitrateDelta) {
                        choosed = file;
                        minBitrateDelta = bitrateDelta;
                        continue;
                    }
                    // On a tie the lower bitrate wins regardless of order: with target 800, files
                    // 1000 then 600 both differ by 200, and 600 replaces 1000 because 1000 >= 600.
                    if (bitrateDelta == minBitrateDelta && (choosed == null || choosed.getBitrate() >= file.getBitrate())) {
                        choosed = file;
                    }
                }
            }

            if (choosed == null) {
                // If no entry is video, the first entry is returned as is; a null or empty list
                // returns null.
                choosed = mediaFiles.get(0);
            }

            if (choosed != null && AdUtils.isVideoMime(choosed.getType())) {
                LogUtils.info(String.format("adlog: choosing media file with %d bitrate.", choosed.getBitrate()));
            }
        }

        return choosed;
    }
    private static int getPlayerQuality(Context context) {
        SharedPreferences sp = context.getSharedPreferences("pptv", Context.MODE_PRIVATE);
        return sp.getInt("player_quality", 1);
    }
}
