/*
 * Plain data holder for ad policy values and overlay ad timing limits, with no logic of its own.
 */
package com.mivaro.oneplayer.ad.common.vast.model;

public class VastAdPolicy{
	public static class OverlayAdPolicy {
		public int startPoint;
		public int interval;
		public int maxTimes;
	}

	public long registTimeLength = 0;
	public float CachedVideoAdsPosibility;
	public OverlayAdPolicy overlayAdPolicy;
	public String policystr;
}
