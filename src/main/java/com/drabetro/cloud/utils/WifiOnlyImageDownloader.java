/*
 * Image downloader for Universal Image Loader that delegates to the base downloader only when the
 * device is on Wi-Fi or the app's Wi-Fi-only image setting is off. Otherwise getStream returns
 * null and nothing is fetched.
 */
package com.drabetro.cloud.utils;

import android.content.Context;

import com.drabetro.cloud.base.CmsCloudApplication;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class WifiOnlyImageDownloader extends BaseImageDownloader {

	public WifiOnlyImageDownloader(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}

	@Override
	public InputStream getStream(String imageUri, Object extra) throws IOException {
		InputStream stream=null;
			// Either condition is enough, so the only case that skips loading is being off Wi-Fi
			// with the setting turned on.
			if(AppUtil.isWifi(context)|| !CmsCloudApplication.isOnlyWifiLoadImage) {
				stream = super.getStream(imageUri, extra);
			}
		return stream;
	}
}
