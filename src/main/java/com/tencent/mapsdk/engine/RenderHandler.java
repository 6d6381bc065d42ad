/*
 * Dispatches renderer messages by their `what` code. 13 steps the camera animation, 10 and 17
 * report camera change and change-finished to the listener, and 11 refreshes the frame listener.
 * 15 updates the scale bar, 18 redraws, and 16 completes a screenshot. The handler reads and
 * writes the `CameraAnimator` held by the `MapRenderer`.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.tencent.mapsdk.raster.model.CameraPosition;

final class RenderHandler extends Handler {
		private MapRenderer mapRenderer;

		RenderHandler(MapRenderer mapRenderer) {
			super();
			this.mapRenderer = mapRenderer;
		}

		@Override
		public final void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
			case 13:
				boolean updated = true;
				// Without an animator, message 13 does nothing.
				if (mapRenderer.cameraAnimator != null) {
					CameraAnimator state = mapRenderer.cameraAnimator;
					if (state.finished)
						updated = false;
					else {
						int elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - state.startTime);
						// Once the duration has passed, position and zoom jump to their final
						// values and the animation is marked finished.
						if (elapsed >= state.duration) {
							state.currX = state.finalX;
							state.currY = state.finalY;
							state.currZoom = state.finalZoom;
							state.finished = true;
						} else {
							// Mode 1 moves only x and y, easing along the spline table. Progress
							// 0.456 gives index 45, so the position is `splinePositions[45]` plus
							// 0.6 of the step to `[46]`; at index 100 or more the position is 1.
							if (state.mode == 1) {
								float progress = (float) elapsed / (float) state.duration;
								int index = (int) (progress * 100F);
								float position = 1.0F;
								if (index < 100) {
									float indexProgress = (float) index / 100F;
									float startPosition = CameraAnimator.splinePositions[index];
									position = startPosition
											+ (progress - indexProgress)
											* ((CameraAnimator.splinePositions[index + 1] - startPosition)
													/ ((float) (index + 1) / 100F - indexProgress));
								}
								// Clamping between start and final keeps each coordinate inside
								// its range; the animation finishes early once both reach their
								// targets.
								state.currX = Math.max(Math.min(state.startX
										+ Math.round((float) (state.finalX - state.startX) * position),
										Math.max(state.startX, state.finalX)), Math.min(state.startX, state.finalX));
								state.currY = Math.max(Math.min(state.startY
										+ Math.round(position * (float) (state.finalY - state.startY)),
										Math.max(state.startY, state.finalY)), Math.min(state.startY, state.finalY));
								if (state.currX == state.finalX
										&& state.currY == state.finalY)
									state.finished = true;
							} else if (state.mode == 2) {
								// `durationReciprocal` turns elapsed milliseconds into a 0..1
								// input; `CameraAnimator.interpolate` is used when no interpolator
								// is set.
								float input = (float) elapsed * state.durationReciprocal;
								Interpolator interpolator = state.interpolator;
								float interpolated = interpolator == null
										? CameraAnimator.interpolate(input)
										: interpolator.getInterpolation(input);
								// the offset scales the distance from start to final values
								float offset = interpolated;
								state.currX = state.startX + Math.round(offset * (float) (state.finalX - state.startX));
								state.currY = state.startY + Math.round(offset * (float) (state.finalY - state.startY));
								// Zoom moves by the same eased fraction as the position.
								state.currZoom = state.startZoom + offset * (state.finalZoom - state.startZoom);
							}
						}
					}
					// Only mode 2 pushes a camera update, built from the current zoom, to the
					// renderer.
					if (updated && mapRenderer.cameraAnimator.mode == 2) {
						new PixelPoint(
								mapRenderer.cameraAnimator.currX, mapRenderer.cameraAnimator.currY);
						CameraState cameraState = CameraState.zoomTo(mapRenderer.cameraAnimator.currZoom);
						boolean finished = mapRenderer.cameraAnimator.finished;
						mapRenderer.updateCamera(cameraState);
					}
				}
				break;

			case 10:
				// `msg.obj` must be a `CameraPosition`; a null position or no listener skips the
				// callback.
				CameraPosition camerapositionStart = (CameraPosition) msg.obj;
				if ((camerapositionStart != null) && (mapRenderer.cameraChangeListener != null)) {
					mapRenderer.cameraChangeListener.onCameraChange(camerapositionStart);
				}
				break;

			case 11:
				if (mapRenderer.frameListener != null) {
					MapDelegate overlay = mapRenderer.frameListener;
					mapRenderer.getMapController();
					overlay.refresh();
				}
				break;

			case 17:
				CameraPosition camerapositionStop = (CameraPosition) msg.obj;
				if ((camerapositionStop != null) && (mapRenderer.cameraChangeListener != null)) {
					mapRenderer.cameraChangeListener.onCameraChangeFinished(camerapositionStop);
				}
				break;

			case 15:
				MapRenderer.updateScaleBar(mapRenderer);
				break;

			case 18:
				mapRenderer.redraw();
				break;
			case 16:
				// The screenshot bitmap is drawn on in place. First comes the centre marker,
				// prepared 3 pixels larger than its bitmap and drawn 5 left and 8 up. Then comes
				// the location view's drawing cache, at the view's position, only when a location
				// is set. A null bitmap reaches the target as null.
				if (null != (Bitmap) msg.obj) {
					Canvas canvas = new Canvas((Bitmap) msg.obj);
					if (mapRenderer.centerMarker != null) {
						CenterMarker centermarker = mapRenderer.centerMarker;
						if (centermarker.bitmap != null) {
							centermarker.prepare(centermarker.markerType,
									centermarker.bitmap.getWidth()+3 ,
									centermarker.bitmap.getHeight()+3);
							canvas.drawBitmap(centermarker.getBitmap(),
									centermarker.x - 5, centermarker.y - 8,
									centermarker.paint);
						}
					}
					if (mapRenderer.locationView != null) {
						if (mapRenderer.myLocation != null) {
							Bitmap bLocation = mapRenderer.locationView
									.getDrawingCache(true);
							if (bLocation != null) {
								Paint p = new Paint();
								canvas.drawBitmap(bLocation,
										mapRenderer.locationView.getLeft(),
										mapRenderer.locationView.getTop(), p);
							}
						}
					}
					if (mapRenderer.infoWindowTarget != null) {
						mapRenderer.infoWindowTarget.onScreenshot((Bitmap) msg.obj);
					}
				} else if (mapRenderer.infoWindowTarget != null) {
					mapRenderer.infoWindowTarget.onScreenshot((Bitmap) null);
				}
				// Runs after both branches, once the target has had its callback.
				MapRenderer.clearInfoWindowTarget(mapRenderer);
				break;

			default:
				break;
			}
		}
	}
