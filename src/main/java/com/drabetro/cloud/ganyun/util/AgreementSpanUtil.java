/*
 * Turns agreement text into two clickable links inside a TextView, and each link opens
 * PrivacyActivity. setRegisterAgreementSpans finds its link ranges by angle brackets in a string
 * resource. setPrivacyAgreementSpans finds them by marker characters in a caller-supplied string.
 * Both add a click span and a colour span over each range, then install LinkMovementMethod,
 * without which the TextView would not deliver clicks to the spans. openAgreementPage is the
 * shared target, and its boolean picks which agreement page is shown.
 */
package com.drabetro.cloud.ganyun.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.drabetro.cloud.activities.PrivacyActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.cmstopcloud.librarys.utils.AnimationUtil;

import xunwu.jxtvcn.nortato.R;

public class AgreementSpanUtil {
    /**
     * 注册协议
     */
    public static void setRegisterAgreementSpans(final Context context, TextView mRegistrProtocol) {
        String string = context.getResources().getString(R.string.registered_agreement);
        SpannableStringBuilder style = new SpannableStringBuilder(string);

        // The first link runs from the first "<" to the first ">". For "agree <A> and <B>", "<" is
        // at 6 and ">" at 8, so the span covers [6, 9) and includes both brackets through the +1.
        // A missing bracket gives -1, which setSpan rejects with an exception.
        int firstStart = string.indexOf("<");
        int firstEnd = string.indexOf(">");


        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreementPage(context, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super keeps ClickableSpan's default link colour from being applied,
                // so the ForegroundColorSpan colour shows and only the underline is turned off.
                ds.setUnderlineText(false);
            }
        }, firstStart, firstEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4a90e2)), firstStart, firstEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        // The second link uses the last bracket pair. If the text has only one pair, both spans
        // land on the same range.
        int secondStart = string.lastIndexOf("<");
        int secondEnd = string.lastIndexOf(">");


        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The register text opens protocol false for the first link and true for the
                // second. The privacy text uses the reverse order.
                openAgreementPage(context, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, secondStart, secondEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_4a90e2)), secondStart, secondEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mRegistrProtocol.setText(style);
        mRegistrProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 用户协议与隐私声明链接
     */
    public static void setPrivacyAgreementSpans(final Context context, TextView mRegistrProtocol, String string) {
        SpannableStringBuilder style = new SpannableStringBuilder(string);

        // The range runs from the first "用" to the first "议" inclusive. In "同意用户协议和隐私声明", that is
        // [2, 6), and the second range from the last "隐" to the last "明" is [7, 11).
        int firstStart = string.indexOf("用");
        int firstEnd = string.indexOf("议");


        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreementPage(context, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, firstStart, firstEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The privacy links use the app theme colour, while the register links use a fixed colour
        // resource.
        style.setSpan(new ForegroundColorSpan(ActivityUtils.getThemeColor(context)), firstStart, firstEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        int secondStart = string.lastIndexOf("隐");
        int secondEnd = string.lastIndexOf("明");


        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreementPage(context, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, secondStart, secondEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(ActivityUtils.getThemeColor(context)), secondStart, secondEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mRegistrProtocol.setText(style);
        mRegistrProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * USER_REGISTER is always true, and the same protocol flag fills both isUserAgreement and
     * isShowLogout. The transition animation is set after startActivity so that it applies to this
     * launch.
     */
    private static void openAgreementPage(Context context, boolean protocol) {
            Intent intent = new Intent(context, PrivacyActivity.class);
            intent.putExtra("USER_REGISTER", true);
            intent.putExtra("isUserAgreement", protocol);
            intent.putExtra("isShowLogout", protocol);
            context.startActivity(intent);
            AnimationUtil.setActivityAnimation(context, 0);

    }
}
