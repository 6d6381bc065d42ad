/*
 * StatusCallback whose two-argument callback forwards to a three-argument form with isShowPlan
 * false, so subclasses override that form to handle both calls.
 */
package com.zalnera.sdk.carrieroperator;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

public class OnePlayerStatusCallback implements StatusCallback {

	@Override
	public void onStatusChanged(final boolean hasChanged, final ConfirmStatus confirmStatus) {
		onStatusChanged(hasChanged, confirmStatus, false);
	}
	
	public void onStatusChanged(final boolean hasChanged, final ConfirmStatus confirmStatus,final boolean isShowPlan) {
		
	}

}
