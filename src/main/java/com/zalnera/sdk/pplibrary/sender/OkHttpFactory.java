/*
 * Keeps one process-wide OkHttpClient, built on the first getClient call and reused for every later
 * call; cleanCache goes through getClient, so it also builds the client if none exists yet.
 */
package com.zalnera.sdk.pplibrary.sender;

import com.zalnera.sdk.pplibrary.common.SettingConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttpFactory ----okhttp3 client 封装类
 */
public class OkHttpFactory {

	private static final String TAG = "OkHttpFactory";
	
	
	/**
	 * The constant instance.
	 */
	private static OkHttpFactory instance = new OkHttpFactory();
	/**
	 * The Client.
	 */
	private OkHttpClient client = null;

	private OkHttpFactory() {
	}


	/**
	 * Gets instance.
	 *
	 * @return OkHttpFactory instance
	 */
	public static OkHttpFactory getInstance() {
		return instance;
	}

	/**
	 * Clean cache.
	 */
	public void cleanCache() {
		Cache cache = getClient().cache();
		if (cache == null) {
			return;
		}
		try {
			cache.evictAll();
		} catch (IOException e) {
			// The IOException is only printed, so callers of cleanCache get no sign of failure.
			e.printStackTrace();
		}
	}

	/**
	 * Gets okhttpclient.
	 *
	 * @return client
	 */
	public OkHttpClient getClient() {
		if (client == null) {
			synchronized (OkHttpFactory.class) {
				// Rechecked under the lock so that two threads which both saw null build only one
				// client.
				if (client == null) {
					// TLS uses the platform's default certificate and hostname checks
					OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
					builder.connectTimeout(30, TimeUnit.SECONDS);
					builder.readTimeout(30, TimeUnit.SECONDS);
					builder.writeTimeout(30, TimeUnit.SECONDS);
					// Read only once, at build time; changing the flag later has no effect on the
					// existing client.
					if(SettingConfig.internal){
						HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
						loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
						builder.addInterceptor(loggingInterceptor);
					}
					client = builder.build();
				}
			}
		}
		return client;

	}


}
