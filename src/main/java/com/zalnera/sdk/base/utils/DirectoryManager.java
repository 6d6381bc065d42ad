/*
 * Defines a folder layout under a fixed subfolder of external storage and creates folders on
 * demand. The path constants are resolved once, when the class is first loaded. The log and image
 * getters first remove the deprecated folder with delAllFile, then create the current folder if it
 * is missing and return its absolute path. getMp4CacheDir makes sure a directory, not a file, sits
 * at the cache path.
 */
package com.zalnera.sdk.base.utils;

import android.os.Environment;

import java.io.File;

public class DirectoryManager {
	public static final String ROOT_DIR = Environment
			.getExternalStorageDirectory() + "/pptv_video_sdk/";
	public static final String AD_DIR = ROOT_DIR + "ad/";
	public static final String DOWNLOAD_DIR = ROOT_DIR + "download/";
	/**
	 * Unlike the other paths, this one is absolute and not under ROOT_DIR.
	 */
	public static final String DOWNLOAD_DIR_91 = "/pptv/download/91/";
	public static final String PAD_DOWNLOAD_DIR = ROOT_DIR + "download/pad/";
	@Deprecated
	public static final String APP_DOWNLOAD_DIR = ROOT_DIR + "app/";
	private static final String LOG_DIR = ROOT_DIR + ".log/";
	public static final String CHECK_LOG_DIR = ROOT_DIR + ".checklog/";
	
	/** player core check log */
	public static final String PLAYER_CHECK_LOG = CHECK_LOG_DIR + "player.log";
	
	
	/** subtitles dir */
	public static final String SUBTITLE_DIR = ROOT_DIR + "subtitles/";
	private static final String PAD_LOG_DIR = ROOT_DIR + ".log/pad/";
	@Deprecated
	private static final String OLD_LOG_DIR = ROOT_DIR + "log/";
	public static final String IMAGE_DIR = ROOT_DIR + ".image/";

	/** vast ad cache directory */
	public static final String VAST_AD_DIR = ROOT_DIR + "vast_ad/";
	
	@Deprecated
	private static final String OLD_IMAGE_DIR = ROOT_DIR + "image/";
	
	public static final String PLAYER_TMP_LOG = ROOT_DIR + "tmp/";

	private static final String MP4_CACHE_SUBDIR = ".cache/mp4";

	/**
	 * Deletes a single file, or a whole tree depth-first so that each directory is empty before it
	 * is removed, including the path itself. A missing path does nothing, and any exception, such
	 * as listFiles returning null, is logged and stops the walk.
	 */
	public static void delAllFile(String path) {
		try {
			File dirPath = new File(path);
			if (!dirPath.exists()) {
				return;
			}
			if (dirPath.isFile()) {
				dirPath.delete();
				return;
			}
			
			File files[] = dirPath.listFiles();
			for (File dirFile : files) {
				if (dirFile.isFile() || dirFile.isDirectory()) {
					if (dirFile.isDirectory()) {
						delAllFile(dirFile.getAbsolutePath());
					}
					dirFile.delete();
				}
			}
			dirPath.delete();
		} catch (Exception e) {
			LogUtils.error(path, e);
		}
	}

	/**
	 * 获取日志目录
	 */
	public static final String getAppLogPath() {
		delAllFile(OLD_LOG_DIR);
		File file = new File(LOG_DIR);
		if (!file.exists()) {
			// The mkdirs result is not checked, so the path is returned even if creation failed.
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}
	
	
	
	/**
	 * 获取缓存图片目录
	 */
	public static final String getImageDir() {
		delAllFile(OLD_IMAGE_DIR);
		File file = new File(IMAGE_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	public static String getMp4CacheDir(){
		File file = new File(ROOT_DIR, MP4_CACHE_SUBDIR);
		if (file.exists()) {
			if (file.isDirectory()) {
				return file.getAbsolutePath();
			} else if (file.isFile()) {
				// A plain file at the path is removed so the directory can be created; if that
				// fails, "" is returned.
				boolean withoutFaith = file.delete();
				if (withoutFaith == false) {
					return "";
				}
			}
		}
		boolean result = file.mkdirs();
		if (result) {
			return file.getAbsolutePath();
		}
		return "";
	}

	/**
	 * 获取pad端的日志目录
	 */
	
	public static final String getPadAppLogPath() {
		delAllFile(OLD_LOG_DIR);
		File file = new File(PAD_LOG_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}
}
