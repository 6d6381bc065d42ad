/*
 * Parameter set for a carrier confirmation: context, source and play types, continue flag, status
 * callback, bandwidth limit, bit-stream list, confirm type, short flag, vid, icon and default bit
 * stream.
 */
package com.zalnera.sdk.carrieroperator.model;

import android.content.Context;

import com.zalnera.sdk.carrieroperator.ConfirmType;
import com.zalnera.sdk.carrieroperator.PlayType;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.sdk.carrieroperator.StatusCallback;

public class CarrierParams {

	public static final int START_PLAY = 0;

	public CarrierParams(Context context, SourceType mSourceType, boolean continuePlay, StatusCallback statusCallback,
			int bandLimit, int[] bitStreams, ConfirmType confirmType, boolean isShort, PlayType playType, String vid,
			int carrierIcon, int defaultBitStream) {
	}

}
