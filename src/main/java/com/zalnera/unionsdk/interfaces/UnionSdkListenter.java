/*
 * Receives DRM results; LicenseCheckTask sends "marlin" statistics and passes the device id as
 * dcsId.
 */
package com.zalnera.unionsdk.interfaces;

public interface UnionSdkListenter {

	/**
	 * 报告DRM参数信息
	 */
	void onDrmStatisticsResponse(String category, int key, int value, int actionResult,long costTime, String contentId,String dcsId);

	/**
	 * 报告错误信息
	 */
	void onDrmError(String error);
}
