/*
 * Cross-fades the layout's background from the current picture to a new one. It keeps a two-layer
 * LayerDrawable as the background. setForeground does not set a foreground: it puts the new
 * drawable on the top layer and runs a 500 ms fade that raises that layer's alpha from 0 to 255.
 * When the fade ends, the top drawable is copied to the bottom layer so the next fade starts from
 * it. updateSource is a separate check that callers can use to skip a source they have already
 * shown.
 */
package com.nortato.view.tvlive.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import xunwu.jxtvcn.nortato.R;

public class BackgroundAnimationRelativeLayout extends RelativeLayout {
	/**
	 * Layer 0 is the picture being faded from and layer 1 is the picture being faded in.
	 */
	private LayerDrawable layerDrawable;
	private String currentSource;
	private ObjectAnimator fadeAnimator;

	public BackgroundAnimationRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayers();
		initAnimator();
	}

	public BackgroundAnimationRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	private void initLayers() {
		Drawable currentDrawable;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			currentDrawable = getContext().getDrawable(R.drawable.ic_background);
		} else {
			currentDrawable = getResources().getDrawable(R.drawable.ic_background);
		}
		Drawable[] layers = new Drawable[2];
		// Both layers start as the same ic_background drawable, so the first frames show that
		// picture whatever the top alpha is.
		layers[0] = currentDrawable;
		layers[1] = currentDrawable;
		layerDrawable = new LayerDrawable(layers);
	}

	@SuppressLint("ObjectAnimatorBinding")
	private void initAnimator() {
		// No "number" setter is shown on this class, so the fade is applied only in the update
		// listener below, from the animated value.
		fadeAnimator = ObjectAnimator.ofFloat(this, "number", 0, 1);
		fadeAnimator.setDuration(500);
		fadeAnimator.setInterpolator(new AccelerateInterpolator());
		fadeAnimator.addUpdateListener(animation -> {
			float animatedValue = (float) animation.getAnimatedValue();
			// Maps 0..1 to alpha 0..255, e.g. 0.5 gives 127.
			int alpha = (int) (animatedValue * 255);
			layerDrawable.getDrawable(1).setAlpha(alpha);
			setBackground(layerDrawable);
		});
		fadeAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The faded-in drawable becomes the new base, ending at alpha 255 from the last
				// frame.
				layerDrawable.setDrawable(0, layerDrawable.getDrawable(1));
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * 更新当前来源
	 *
	 * @param source
	 * @return 是否需要更新界面
	 */
	public boolean updateSource(String source) {
		// 判断需不需要更新view的状态
		if (currentSource != null && !"".equals(currentSource) && source.equals(currentSource)) {
			// This returns false only when a non-empty source is stored and equals the new one. A
			// first call or an empty stored source always returns true and stores the argument.
			return false; // 不需要
		}

		currentSource = source;
		return true;
	}

	@Override
	public void setForeground(Drawable newDrawable) {
		// Does not call super, so the view's real foreground is left unchanged.
		layerDrawable.setDrawable(1, newDrawable);
		fadeAnimator.start();
	}
}
