/*
 * Small view helpers: a pixel-to-sp conversion and a brief scale pulse animation.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class AnimeUtils {

    /**
     * Divides by scaledDensity and adds 0.5 before truncating, which rounds positive results. For
     * example, 25 px at scaledDensity 2.0 gives 12.5, then 13.0, then 13.
     */
    public static int px2sp(int pxValue, Context context) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Both axes scale from 1 to 1.1 and back in step, so the view pulses once and returns to its
     * normal size.
     */
    public static void startAnima(View mView, Context context) {
        AnimatorSet animatorSet = new AnimatorSet();   //组合动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 1f, 1.1f, 1f);    //x轴拉伸
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 1f, 1.1f, 1f);    //y轴拉伸
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }
}
