/*
 * Handles the license step for one piece of content. It first checks the license at the manager's
 * license URL. Only if that check fails does it read the device id and process the manager's
 * service token. That token step is timed and reported to the listener as a "marlin" statistic,
 * and a failed token step is also reported through DRMManager as a DRM error. Whatever the
 * outcome, the manager's license blocker, if present, is unblocked last.
 */
package com.zalnera.unionsdk.drm;

import com.intertrust.wasabi.ErrorCodeException;
import com.intertrust.wasabi.Runtime;
import com.intertrust.wasabi.Runtime.Property;
import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.unionsdk.interfaces.UnionSdkListenter;

final class LicenseCheckTask implements Runnable {
	
	/**
	 * May be null; the statistics calls below check for null before using it.
	 */
	final UnionSdkListenter listener;
	
	/**
	 * Passed through unchanged as the contentId of each statistics report.
	 */
	final String contentId;
	
	final DRMManager manager;

	LicenseCheckTask(DRMManager manager, UnionSdkListenter listener,
			String contentId) {
		this.manager = manager;
		this.listener = listener;
		this.contentId = contentId;
	}

	public final void run() {
		boolean success = false;
		try {
			Runtime.checkLicense(DRMManager.getLicenseUrl(manager));
			LogUtils.error("wasabi: checkLicense success");
			success = true;
		} catch (ErrorCodeException e) {
			LogUtils.error("wasabi: checkLicense error: "
					+ e.getLocalizedMessage());
		}
		// Reached only when checkLicense threw, because success is set only after that call
		// returns.
		if (!success) {
			String deviceId = null;
			// If reading the property throws, deviceId stays null, and null is what gets logged
			// and reported.
			try {
				deviceId = Runtime.getProperty(Property.NEMO_DEVICE_ID)
						.toString();

			} catch (ErrorCodeException e2) {
				e2.printStackTrace();
			}
			LogUtils.error("wasabi: deviceId: " + deviceId);
			long startTime = 0;
			try {
				// The start time is taken just before the token call, so costTime covers only
				// processServiceToken.
				startTime = System.currentTimeMillis();
				Runtime.processServiceToken(DRMManager.getServiceToken(manager));
				LogUtils.error("wasabi: processServiceToken success");
				long costTime = System.currentTimeMillis() - startTime;;
				if (startTime == 0) {
					costTime = 0;
				}
				// A negative span, for example when the wall clock moves back during the call, is
				// clamped to 0.
				if (costTime < 0) {
					costTime = 0;
				}
				if (listener != null) {
					LogUtils.error("wasabi: 0 drmLicense = 1, costTime =" +costTime +", deviceId ="+deviceId);
					// Success is reported as key 1, value 0, actionResult 1, with the measured
					// costTime and the device id as dcsId.
					listener.onDrmStatisticsResponse("marlin",1,0,1,costTime,contentId,deviceId);
				} 
			} catch (ErrorCodeException e) {
				long costTime = System.currentTimeMillis() - startTime;;
				if (startTime == 0) {
					costTime = 0;
				}
				if (costTime < 0) {
					costTime = 0;
				}
				if (listener != null) {
					LogUtils.error("wasabi: 1 drmLicense = 2, costTime =" +costTime +", deviceId ="+deviceId);
					// Failure is reported as key 2, with the token error's code as value and
					// actionResult 0; error code 5 gives ("marlin", 2, 5, 0, costTime, contentId,
					// deviceId).
					listener.onDrmStatisticsResponse("marlin",2,e.getErrorCode(),0,costTime,contentId,deviceId);
				} 
				DRMManager.reportDrmError(manager, listener, e.getLocalizedMessage());
				LogUtils.error("wasabi: processServiceToken error: "
						+ e.getLocalizedMessage());
			}
		}

		// Runs on both the success path and the failure path, so the blocker is told to unblock
		// even when neither license step worked; a failure to unblock is only logged.
		if (DRMManager.getLicenseBlocker(manager) != null) {
			try {
				DRMManager.getLicenseBlocker(manager).unblockForLicense();
			} catch (ErrorCodeException e1) {
				LogUtils.error("wasabi: unblockForLicense error: "
						+ e1.getLocalizedMessage());
			}
		}

	}
}
