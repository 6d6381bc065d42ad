/*
 * Shows the news detail guide overlay at most once, tracked by a saved preference. The overlay is
 * a full-screen dialog that cannot be cancelled, with window alpha 0.6 and a transparent
 * background. It starts on the voice step. That step's button either moves on to the emoji step
 * when the comment system is on, or closes the dialog; the emoji step's button always closes it.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;

import xunwu.jxtvcn.nortato.R;

public class DetailGuideHelper {

    public static void showDetailGuide(final Activity activity) {
        if (SharePreferenceHelper.hasShowDetailNewsGuide(activity)) {
            return;
        }
        // The flag is saved before the dialog is even built, so leaving partway through still
        // counts as shown and the guide never returns.
        SharePreferenceHelper.setShowDetailNewsGuide(activity, true);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.detail_news_guide, null);
        dialog.setContentView(contentView);
        // Neither the back key nor outside taps close the dialog, so only the two buttons can end
        // the guide.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false); // 点击外部不可取消
        final View voiceLayout = contentView.findViewById(R.id.guide_voice_layout);
        final View emojiLayout = contentView.findViewById(R.id.guide_emoji_layout);
        final View voiceKnowButton = contentView.findViewById(R.id.guide_voice_know);
        final View emojiKnowButton = contentView.findViewById(R.id.guide_emoji_know);
        voiceKnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceLayout.setVisibility(View.GONE);
                // The emoji step appears only when comments are on; otherwise the first button
                // ends the guide.
                if (ActivityUtils.isOpenSysComment(activity)) {
                    emojiLayout.setVisibility(View.VISIBLE);
                } else {
                    dialog.dismiss();
                }
            }
        });
        emojiKnowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiKnowButton.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This alpha applies to the whole dialog window, guide content included, not just a dim
        // layer.
        lp.alpha = 0.6f;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }
}
