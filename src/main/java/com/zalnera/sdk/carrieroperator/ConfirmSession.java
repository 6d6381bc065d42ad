/*
 * Session type that is a CarrierParams with a current-status accessor. Its constructor passes all
 * twelve arguments unchanged and in the same order to CarrierParams, so the two argument lists
 * must stay in step.
 */
package com.zalnera.sdk.carrieroperator;

import android.content.Context;

import com.zalnera.sdk.carrieroperator.model.CarrierParams;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

public class ConfirmSession extends CarrierParams{

	public ConfirmSession(Context context, SourceType mSourceType, boolean continuePlay, StatusCallback statusCallback,
			int bandLimit, int[] bitStreams, ConfirmType confirmType, boolean isShort, PlayType playType, String vid,
			int carrierIcon, int defaultBitStream) {
		super(context, mSourceType, continuePlay, statusCallback, bandLimit, bitStreams, confirmType, isShort, playType, vid,
				carrierIcon, defaultBitStream);
	}
	
	public ConfirmStatus getCurrentStatus() {
		return null;
		
	}
	
}
