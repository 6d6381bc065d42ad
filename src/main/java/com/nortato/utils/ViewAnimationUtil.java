/*
 * Runs one-shot view animations with the legacy Animation API: a fade out, a fade in and three
 * slides that move by a fraction of the view's own size, reporting completion through
 * AnimationEndListener where one is given. Every method returns early on a null view or a negative
 * duration, clears any running animation first and keeps the end state with setFillAfter.
 * Visibility changes are made in the listeners: the outgoing animations hide a view at the end,
 * and the incoming ones show a view at the start.
 */
package com.nortato.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimationUtil {

    public static void fadeOut(final View view, int duration, final AnimationEndListener listener) {

        // Zero passes this check; only negative durations are rejected.
        if (view == null || duration < 0) return;

        view.clearAnimation();

        AlphaAnimation alpahAnim = new AlphaAnimation(1, 0);
        alpahAnim.setDuration(duration);
        // Fill-after holds alpha at 0 until GONE is applied when the animation ends.
        alpahAnim.setFillAfter(true);
        alpahAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The caller's listener runs after the view is already GONE.
                view.setVisibility(View.GONE);
                if (listener != null) listener.onEnd();
            }
        });

        view.startAnimation(alpahAnim);
    }

    public static void fadeIn(final View view, int duration) {

        if (view == null || duration < 0) return;

        // The view is made VISIBLE in onAnimationStart, so it may be GONE when this is called;
        // starting from alpha 0 keeps it from appearing at full opacity first.
        view.clearAnimation();

        AlphaAnimation alpahAnim = new AlphaAnimation(0, 1);
        alpahAnim.setDuration(duration);
        alpahAnim.setFillAfter(true);
        alpahAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        view.startAnimation(alpahAnim);
    }

    public static void slideOutToBottom(
            final View view,
            final View hideView,
            int duration,
            float percentageOfScreen,
            final AnimationEndListener listener) {

        if (view == null || duration < 0) return;

        view.clearAnimation();

        // RELATIVE_TO_SELF makes the Y end value a fraction of the view's own height, not the
        // screen; for example 1.0 moves it down exactly one height.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, percentageOfScreen);
        animation.setDuration(duration);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hideView is hidden before the view's animation is cleared; clearing drops the
                // filled-after offset and returns the view to its layout position, so hiding the
                // view itself or a parent is what keeps it from reappearing there.
                if (hideView != null) hideView.setVisibility(View.GONE);
                if (listener != null) listener.onEnd();
                view.clearAnimation();
            }
        });

        view.startAnimation(animation);
    }

    public static void slideInFromBottom(
            final View view,
            final View showView,
            int duration,
            float percentageOfScreen,
            final AnimationEndListener listener) {

        if (view == null || duration < 0) return;

        view.clearAnimation();

        // Starts percentageOfScreen of its own height below its layout position and ends at zero
        // offset, with showView made visible at the start.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, percentageOfScreen, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (showView != null) showView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) listener.onEnd();
                // Because the end offset is 0, clearing here leaves the view where the animation
                // ended.
                view.clearAnimation();
            }
        });

        view.startAnimation(animation);
    }

    public static void slideInFromLeft(
            final View view,
            int duration,
            float percentageOfScreen,
            final AnimationEndListener listener) {

        if (view == null || duration < 0) return;

        view.clearAnimation();

        // X starts at percentageOfScreen of the view's own width; a negative value such as -1
        // starts it one width to the left, a positive one starts it to the right.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, percentageOfScreen, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (view != null) view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) listener.onEnd();
                view.clearAnimation();
            }
        });

        view.startAnimation(animation);
    }

    /**
     * Called from onAnimationEnd after any visibility change made in that callback.
     */
    public interface AnimationEndListener {
        public void onEnd();
    }

}
