/*
 * Creates optional module implementations by reflection from fixed class names, so the SDK runs
 * whether or not those modules are on the classpath. The ad view, ad monitor and statistics
 * loaders fall back to No* implementations. The two table loaders and the download manager loader
 * return null instead. The download manager and the ad monitor are cached in static fields. All
 * loaders are synchronized on the class, so the cache check and its assignment cannot interleave
 * between threads.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;

import com.zalnera.sdk.base.db.DBOpenHelper;
import com.zalnera.sdk.base.interfaces.IADView;
import com.zalnera.sdk.base.interfaces.IAdMonitor;
import com.zalnera.sdk.base.interfaces.IDatabaseTable;
import com.zalnera.sdk.base.interfaces.IPlaybackStatistics;
import com.zalnera.sdk.base.interfaces.download.IDownloadManager;
import com.zalnera.sdk.base.interfaces.impl.NoAdMonitor;
import com.zalnera.sdk.base.interfaces.impl.NoAdView;
import com.zalnera.sdk.base.interfaces.impl.NoPlaybackStatistic;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ModuleLoader {

	/**
	 * 广告组件PPTVAdview的类名,包括包名,如果没有相应模块,可以NoADview替代
	 */
	public static final String PPTVADVIEW = "com.zalnera.ad.PPTVADView";
	/**
	 * 广告组件PPTV广告监测的类名,包括包名,如果没有相应模块,可以NoAdMonitor替代
	 */
	public static final String PPTVADMOTITOR = "com.zalnera.ad.Vast.PPTVAdMonitor";
	/**
	 * 下载组件的类名,包括包名
	 */
	public static final String PPTVDOWNLOADMANAGER = "com.zalnera.sdk.download.extend.DownloadManager";
	/**
	 * 下载的数据库类,用于保存数据库表
	 */
	public static final String DOWNLOADTABLE = "com.zalnera.sdk.download.database.DownloadDatabaseHelper";
	/**
	 * DLNA的数据库类,用于保存数据库表
	 */
	public static final String DLNATABLE = "com.zalnera.dlna.database.DLNADatabaseHelper";
	/**
	 * 统计模块的类名
	 */
	public static final String STATISTICS = "com.zalnera.sdk.statistic.Statistics";

	/**
	 * Set by the first successful loadDownloadManager call and reused after that; it stays null
	 * while loading fails, so each call retries.
	 */
	private static IDownloadManager downloadManager;
	/**
	 * Holds only a successfully loaded monitor; the NoAdMonitor fallback is never stored here.
	 */
	private static IAdMonitor adMonitor;

	/**
	 * Generic no-argument loader. Any caught reflection failure is printed and rethrown as a
	 * WirelessRuntimeException.
	 */
	public static Object load(final String className)throws WirelessRuntimeException {
		// Created before the attempt and thrown without the original exception attached, so the
		// cause appears only in the printed stack trace.
		WirelessRuntimeException exception = new WirelessRuntimeException();
		Object object;
		try {
			final Class<?> cls = Class.forName(className);
			// Class.newInstance needs an accessible no-argument constructor, otherwise it fails
			// with IllegalAccessException or InstantiationException.
			object = (Object) cls.newInstance();
			return object;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw exception;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw exception;
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw exception;
		}
	}

	/**
	 * Builds a new ad view on every call; unlike the monitor, it is not cached.
	 */
	public static synchronized IADView loadAd(final Context context) {
		IADView adView;
		try {
			final Class<?> cls = Class.forName(PPTVADVIEW);
			// getConstructor finds only a public constructor taking a Context; if none exists,
			// NoSuchMethodException sends the call to the fallback.
			Constructor<?> constructor = cls.getConstructor(Context.class);
			adView = (IADView) constructor.newInstance(context);
			return adView;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			LogUtils.error("加载广告模块失败", e);
			e.printStackTrace();
		}

		// Reached after any of the caught reflection failures, so callers get a NoAdView instead
		// of null.
		return new NoAdView();
	}

	public static synchronized IAdMonitor loadAdMonitor() {
		if (adMonitor != null) {
			return adMonitor;
		}
		try {
			adMonitor = (IAdMonitor) load(PPTVADMOTITOR);
		} catch (WirelessRuntimeException e) {
			LogUtils.error("加载广告监测失败");
		}
		
		// Null here means load failed. The fallback is returned without caching, so the next call
		// tries to load the class again.
		if (adMonitor != null) {
			return adMonitor;
		}
		return new NoAdMonitor();
	}
	
	/**
	 * Returns null if the DLNA table class cannot be found or constructed, so callers must check
	 * the result.
	 */
	public static synchronized IDatabaseTable loadDatabaseTableDLNA(final DBOpenHelper openHelper) {
		final String dlna = DLNATABLE;
		IDatabaseTable table = null;

        try {  
            Class<?> clazz = Class.forName(dlna);  
            // getDeclaredConstructor together with setAccessible lets the table class keep a
            // non-public constructor that takes the helper.
            Constructor<?> c = clazz.getDeclaredConstructor(DBOpenHelper.class);  
            c.setAccessible(true);
            table = (IDatabaseTable) c.newInstance(openHelper);
        } catch (ClassNotFoundException e) {  
            LogUtils.error("加载DLNA Sqlite数据库失败", e);  
            e.printStackTrace();  
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
        } catch (InstantiationException e) {  
            e.printStackTrace();  
        } catch (NoSuchMethodException e) {  
            e.printStackTrace();  
        } catch (InvocationTargetException e) {  
            e.printStackTrace();  
        }
		
        return table;
	}

	/**
	 * Follows the same pattern as the DLNA loader, but for the download table, and also returns
	 * null on failure.
	 */
	public static synchronized IDatabaseTable loadDatabaseTableDownload(final DBOpenHelper openHelper) {
		final String download = DOWNLOADTABLE;
		IDatabaseTable table = null;
		
        try {  
            Class<?> clazz = Class.forName(download);  
            Constructor<?> c = clazz.getDeclaredConstructor(DBOpenHelper.class);  
            c.setAccessible(true);
            table = (IDatabaseTable) c.newInstance(openHelper);
        } catch (ClassNotFoundException e) {  
            LogUtils.error("加载下载 Sqlite数据库失败", e);  
            e.printStackTrace();  
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
        } catch (InstantiationException e) {  
            e.printStackTrace();  
        } catch (NoSuchMethodException e) {  
            e.printStackTrace();  
        } catch (InvocationTargetException e) {  
            e.printStackTrace();  
        }
		
        return table;
	}

	public static synchronized IDownloadManager loadDownloadManager() {
		if (downloadManager != null) {
			return downloadManager;
		}
		try {  
            Class<?> clazz = Class.forName(PPTVDOWNLOADMANAGER);  
            // Uses the declared no-argument constructor, which may be non-public because
            // setAccessible is called next.
            Constructor<?> c = clazz.getDeclaredConstructor();  
            c.setAccessible(true);
            downloadManager = (IDownloadManager) c.newInstance();
        } catch (ClassNotFoundException e) {  
            LogUtils.error("加载下载模块失败", e);  
            e.printStackTrace();  
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
        } catch (InstantiationException e) {  
            e.printStackTrace();  
        } catch (NoSuchMethodException e) {  
            e.printStackTrace();  
        } catch (InvocationTargetException e) {  
            e.printStackTrace();  
        }  
		// May be null when the download module is absent or fails to construct.
		return downloadManager;
	}

	/**
	 * Creates a new instance on every call and substitutes NoPlaybackStatistic on any of the three
	 * caught failures.
	 */
	public static synchronized IPlaybackStatistics loadStatistics(){
		IPlaybackStatistics statistics;
		try {  
            Class<?> clazz = Class.forName(STATISTICS);  
            statistics = (IPlaybackStatistics)clazz.newInstance();
        } catch (ClassNotFoundException e) {  
            LogUtils.error("加载统计模块失败", e);  
            e.printStackTrace();  
            statistics = new NoPlaybackStatistic();
        } catch (IllegalAccessException e) {  
            e.printStackTrace();  
            statistics = new NoPlaybackStatistic();
        } catch (InstantiationException e) {  
            e.printStackTrace();  
            statistics = new NoPlaybackStatistic();
        }
		return statistics;
	}
}
