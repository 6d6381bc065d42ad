/*
 * Draws a map scale bar near the bottom of the view. It picks a round distance for the current
 * zoom level, converts it to pixels using metres per pixel, and fits it to the screen width. It
 * then draws a gray base with black and white halves, labelled 0, half and full distance.
 * `fadeOut` fades the view to transparent over two seconds and holds it there.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;

final class ScaleBarView extends View {
	private MapRenderer mapRenderer;
	private int baseLineY;
	int halfScale;
	String scaleValue;
	String scaleText;
	int alignment = 0;

	Paint blackPaint;
    Paint grayPaint;
	Paint textPaint;
	private Paint whitePaint;
	private int mScaleLength;
	private int mLeftPadding;
	private int mStartX;
	private int mEndX;
	private int mMiddleX;
	Rect textBounds;
	private int mScreenWidth;
	AlphaAnimation fadeAnimation;
	private AlphaAnimation fadeOutAnimation;

	/**
	 * Skipped while hidden; a running fade is cancelled first, and fill-after keeps alpha at 0
	 * when it ends.
	 */
	public final void fadeOut() {
		if (!isShown())
			return;
		if (fadeOutAnimation != null) {
			fadeOutAnimation.cancel();
		}
		fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
		fadeOutAnimation.setDuration(2000L);
		fadeOutAnimation.setFillAfter(true);
		startAnimation(fadeOutAnimation);

	}

	/**
	 * Distances in metres indexed by `ScaleState.level`; with 23 entries the level must lie in
	 * 0..22.
	 */
	private final int scaleLevel[] = { 12000000, 6000000, 3000000, 1600000,
			800000, 0x61a80, 0x30d40, 0x186a0, 50000, 24000, 12000, 6000, 4000,
			2000, 800, 400, 200, 100, 50, 24, 16, 8, 4 };

	protected ScaleBarView(Context context, MapRenderer mapRenderer) {
		super(context);
		this.scaleText = "";
		this.alignment = 0;
		mStartX = 10;
		mLeftPadding = 10;
		mScreenWidth = 0;
		mMiddleX = 0;
		fadeAnimation = null;
		fadeOutAnimation = null;
		this.mapRenderer = mapRenderer;
		blackPaint = new Paint();
		blackPaint.setAntiAlias(true);
		blackPaint.setColor(0xff000000);
		blackPaint.setStrokeWidth(Dimens.density * 6.0F);
		blackPaint.setStyle(android.graphics.Paint.Style.STROKE);
		grayPaint = new Paint();
		grayPaint.setAntiAlias(true);
		grayPaint.setColor(Color.rgb(100, 100, 100));
		grayPaint.setStrokeWidth(Dimens.density * 10F);
		grayPaint.setStyle(android.graphics.Paint.Style.STROKE);
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(Color.rgb(255, 255, 255));
		whitePaint.setStrokeWidth(Dimens.density * 7F);
		whitePaint.setStyle(android.graphics.Paint.Style.STROKE);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff000000);
		textPaint.setTextSize(25F * Dimens.density);
		textBounds = new Rect();
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		ScaleState scaleState = mapRenderer.mapController.scaleState;
		double metersPerPixel = scaleState.getMetersPerPixel();
		int zoomLevel = scaleState.level;
		int scaleDistance = this.scaleLevel[zoomLevel];
		double pixelLength = (double) scaleDistance / metersPerPixel;
		Logger.debug("pixel length:" + pixelLength);
		this.mScreenWidth = mapRenderer.getWidth();
		// With width 1080, a 150-pixel bar is under 216 and doubles to 300 along with its
		// distance. Up to two halvings follow while it exceeds 1080 − 20 − 80 = 980.
		if (pixelLength < this.mScreenWidth / 5) {
			pixelLength *= 2D;
			scaleDistance *= 2;
		}
		if (pixelLength > this.mScreenWidth - this.mLeftPadding * 2 - 80) {
			pixelLength /= 2D;
			scaleDistance /= 2;
		}
		if (pixelLength > this.mScreenWidth - this.mLeftPadding * 2 - 80) {
			pixelLength /= 2D;
			scaleDistance /= 2;
		}
		mScaleLength = (int) pixelLength;
		Logger.debug("mScaleLength length:" + this.mScaleLength);
		String unit = "m";
		// Kilometres use integer division, so 3000 m shows as 3km and 2500 m as 2km.
		if (scaleDistance > 2000) {
			scaleDistance /= 1000;
			unit = "km";
		}
		this.scaleText = scaleDistance + unit;
		this.halfScale = scaleDistance / 2;
		// An odd distance gets a ".5" half label: 5 km gives halfScale 2 and label "2.5".
		this.scaleValue = "" + halfScale + (scaleDistance % 2 != 0 ? ".5" : "");
		// A bar shorter than one pixel is not drawn.
		if (this.scaleText.equals("") || this.mScaleLength == 0) {
			return;
		} else {
			textPaint.getTextBounds(scaleText, 0, scaleText.length(), this.textBounds);
			// The baseline sits 8 pixels above the bottom, raised further by the black stroke
			// width.
			baseLineY = (getHeight() - 8);
			baseLineY -= blackPaint.getStrokeWidth();
			mScreenWidth = mapRenderer.getWidth();
			// 1 centers the bar, 2 aligns it right, anything else aligns it left
			if (alignment == 1) {
				mStartX = (mScreenWidth / 2 - mScaleLength / 2);
				mEndX = (mScreenWidth / 2 + mScaleLength / 2);
			} else if (alignment == 2) {
				mStartX = mScreenWidth - mLeftPadding - mScaleLength;
				mEndX = mScreenWidth - mLeftPadding;
			} else {
				mStartX = mLeftPadding;
				mEndX = mLeftPadding + mScaleLength;
			}

			mMiddleX = (mStartX + mEndX) / 2;
			canvas.drawLine(mStartX, baseLineY, mEndX, baseLineY, grayPaint);
			canvas.drawLine(mStartX + 4.0F * Dimens.density, baseLineY, mMiddleX, baseLineY, blackPaint);
			canvas.drawText("0", mStartX - 6.0F * Dimens.density, baseLineY - mLeftPadding, textPaint);
			// The label is shifted left by about 6 density-pixels per character so it ends near
			// the bar's end.
			canvas.drawText(scaleText, mEndX - 6 * scaleText.length() * Dimens.density, baseLineY - mLeftPadding, textPaint);
			// With a half value of 0 (distance 1), the middle label is dropped and the right half
			// is drawn black instead of white.
			if (halfScale != 0) {
				canvas.drawText(scaleValue, mMiddleX - 6 * scaleValue.length() * Dimens.density, baseLineY - 10, textPaint);
				canvas.drawLine(mMiddleX, baseLineY, mEndX - 4* Dimens.density, baseLineY, whitePaint);
			} else {
				canvas.drawLine(mMiddleX, baseLineY, mEndX - 4* Dimens.density, baseLineY, blackPaint);
			}
		}
	}
}
