package com.nortato.view.liveshopping.live.common.widget.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xunwu.jxtvcn.nortato.R;

/** Likes float up as hearts from the bottom of this layer and fade out. */
public class HeartView extends RelativeLayout {

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.heart);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(heart, params);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.8f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(2000);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(() -> removeView(heart));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        heart.startAnimation(set);
    }
}
