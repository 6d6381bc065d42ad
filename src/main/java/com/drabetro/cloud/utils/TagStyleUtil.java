/*
 * Sets up a small label on a news item from a model id. updateTagWithFlag shows the label
 * container, clears both text views, chooses a string or an icon for the id, and hides everything
 * for ids it does not handle. Text labels go through applyTagStyle, which colors the text and
 * outlines the GradientDrawable background in the same color, switching to the theme color when
 * the color is white. Ids 5 and -10 show an audio icon in a separate icon view instead of text.
 * The background is mutated before it is styled, so changes reach only this view and not other
 * views built from the same drawable resource.
 */
package com.drabetro.cloud.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.cmstopcloud.librarys.utils.BgTool;
import com.zt.player.R;

/**
 * Description:处理新闻的角标
 **/

public class TagStyleUtil {

    /**
     * Sets the solid fill of the shape. Unlike updateTagWithFlag, it changes the drawable as
     * passed without mutating it first.
     */
    public static void setFillColor(GradientDrawable backgroundDrawable, int flashTagBgColor) {
        backgroundDrawable.setColor(flashTagBgColor);
    }

    /**
     * Sets the outline width, in pixels, and its color on the drawable as passed.
     */
    public static void setStrokeStyle(GradientDrawable backgroundDrawable, int strokeWidth, int strokeColor) {
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
    }

    /**
     * Same as updateTagWithFlag with isDefaultFollow false, so id 4 hides the whole label.
     */
    public static void updateTag(Context context, LinearLayout flashTagBg, TextView tvFlashTag, TextView tvFlashTagIcon, int modelId, int color) {
        updateTagWithFlag(context,flashTagBg,tvFlashTag,tvFlashTagIcon,modelId,color,false);
    }

    /**
     * color goes either to applyTagStyle or to the audio icon. The value Color.WHITE selects the
     * theme color for text labels and the color_59a5ff resource for audio icons.
     */
    public static void updateTagWithFlag(Context context, LinearLayout flashTagBg, TextView tvFlashTag, TextView tvFlashTagIcon, int modelId, int color, boolean isDefaultFollow) {
        flashTagBg.setVisibility(View.VISIBLE);
        tvFlashTagIcon.setText("");
        tvFlashTag.setText("");
        // Expects the text view's background to be a GradientDrawable shape or null. With null,
        // only the text and its color are set.
        GradientDrawable backgroundDrawable = (GradientDrawable) tvFlashTag.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable = (GradientDrawable) backgroundDrawable.mutate();
            // Alpha 115 of 255, about 45%, unless color equals R.color.color_ffffff, in which case
            // the background stays fully opaque.
            backgroundDrawable.setAlpha(color != R.color.color_ffffff ? 115 : 255);
        }
        // Visibility of the two text views is not reset above, so each branch sets it itself. For
        // text labels this happens inside applyTagStyle, which shows the text view and hides the
        // icon view.
        switch (modelId) {
            case 2:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.gallery);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 3:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.link);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 4:
                // Id 4 gets a label only when isDefaultFollow is true. Otherwise only the
                // container is hidden, and the inner views keep their previous visibility.
                if (isDefaultFollow){
                    tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.consult_mic_2);
                    applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                }else {
                    flashTagBg.setVisibility(View.GONE);
                }
                break;
            case 5:
                // Audio ids hide the text view and show the icon view. A white color is replaced
                // by the color_59a5ff resource, and any other color is passed through unchanged.
                tvFlashTag.setVisibility(View.GONE);
                tvFlashTagIcon.setVisibility(View.VISIBLE);
                if (color == Color.WHITE) {
                    BgTool.setTextColorAndIcon(context, tvFlashTagIcon, xunwu.jxtvcn.nortato.R.string.text_icon_audio_not_play,
                        xunwu.jxtvcn.nortato.R.color.color_59a5ff, true);
                } else {
                    BgTool.setTextColorAndIcon(context, tvFlashTagIcon, xunwu.jxtvcn.nortato.R.string.text_icon_audio_not_play,
                        color, true);
                }
                break;
            case 8:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.vote);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 10:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.special);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 11:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.live);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 12:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.activity);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 13:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.survey);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case -2:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.ad);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case 700:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.political_official_account);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            case -9://置顶
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.stick);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            // Same as case 5 except that it uses the playing icon string instead of the
            // not-playing one.
            case -10://播放音频
                tvFlashTag.setVisibility(View.GONE);
                tvFlashTagIcon.setVisibility(View.VISIBLE);
                if (color == Color.WHITE) {
                    BgTool.setTextColorAndIcon(context, tvFlashTagIcon, xunwu.jxtvcn.nortato.R.string.text_icon_audio_playing,
                        xunwu.jxtvcn.nortato.R.color.color_59a5ff, true);
                } else {
                    BgTool.setTextColorAndIcon(context, tvFlashTagIcon, xunwu.jxtvcn.nortato.R.string.text_icon_audio_playing,
                        color, true);
                }
                break;
            case 308:
                tvFlashTag.setText(xunwu.jxtvcn.nortato.R.string.platform_account);
                applyTagStyle(context, tvFlashTagIcon, tvFlashTag, backgroundDrawable, color);
                break;
            default:
                // Ids not listed above hide the icon, the text and the container.
                tvFlashTagIcon.setVisibility(View.GONE);
                tvFlashTag.setVisibility(View.GONE);
                if (flashTagBg != null) {
                    flashTagBg.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * colorRes is resolved as a color resource id through getColor, except when it equals
     * Color.WHITE, in which case the theme color from ActivityUtils is used for both text and
     * outline. The outline width is the DIMEN_D5P dimension in pixels. With a null background,
     * only the text color is set.
     */
    public static void applyTagStyle(Context mContext, TextView tvFlashTagIcon, TextView tvFlashTag, GradientDrawable backgroundDrawable, int colorRes) {
        tvFlashTagIcon.setVisibility(View.GONE);
        tvFlashTag.setVisibility(View.VISIBLE);
        if (colorRes == Color.WHITE) {
            tvFlashTag.setTextColor(ActivityUtils.getThemeColor(mContext));
            if (backgroundDrawable != null) {
                backgroundDrawable.setStroke(mContext.getResources().getDimensionPixelSize(xunwu.jxtvcn.nortato.R.dimen.DIMEN_D5P), ActivityUtils.getThemeColor(mContext));
            }
        } else {
            tvFlashTag.setTextColor(mContext.getResources().getColor(colorRes));
            if (backgroundDrawable != null) {
                backgroundDrawable.setStroke(mContext.getResources().getDimensionPixelSize(xunwu.jxtvcn.nortato.R.dimen.DIMEN_D5P),mContext.getResources().getColor(colorRes));
            }
        }
    }
}
