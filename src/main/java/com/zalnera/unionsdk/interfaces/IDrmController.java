/*
 * Contract for the DRM back end that DrmController loads once and shares. Callers turn a content
 * URL into a playable one, passing the DRM data, key, serial number, a store flag and a listener
 * for statistics and errors. They can also query a license by id, and they stop the proxy when
 * they are done.
 */
package com.zalnera.unionsdk.interfaces;

import android.content.Context;

public interface IDrmController {

	/**
	 * 用于播放时获取播放地址
	 */
	public String getRealPlayUrl(Context context, String url, String poshMarlinDataInfo, String key,
			String serialNumber,boolean isStore, UnionSdkListenter listener);

	/**
	 * 用于缓存时检测lic是否有效
	 */
	public boolean checkLicense(String lid);

	/**
	 * 关闭代理
	 */
	public void stopDrmProxy();
}
