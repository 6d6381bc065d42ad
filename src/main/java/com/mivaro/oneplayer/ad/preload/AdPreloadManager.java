/*
 * Keeps a local cache of ad video files for preloading. It fetches a list of material URLs from
 * the server and merges it with the list saved by the previous run. It then downloads missing
 * files at a throttled rate and deletes cached files when the running total passes the configured
 * limit. The singleton holds preloadAdList, which is keyed by cache file name in list order, the
 * same keys reversed in preloadKeys for eviction, and byte counters. The flow is init, then the
 * request and the saved list, then a delay, then the merge, then startDownload; the download
 * listener updates each entry and calls evictCache after every successful download. Downloads
 * pause while either pause flag is set, and the list is saved encrypted whenever saveEnabled
 * allows it.
 */
package com.mivaro.oneplayer.ad.preload;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.PreloadAdInfo;
import com.mivaro.oneplayer.commonutils.download.DownloadParams;
import com.mivaro.oneplayer.commonutils.download.OPDownloadManager;
import com.mivaro.oneplayer.commonutils.download.OnDownloadListener;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.utils.encryptutils.ThreeDESUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 预加载广告管理类
 */
public class AdPreloadManager {
	private static volatile AdPreloadManager instance;
	/**
	 * Keyed by the cache file name computed from each material URL, which is also the key the
	 * download listener looks up.
	 */
	private LinkedHashMap<String, PreloadAdInfo> preloadAdList;
	/**
	 * The list saved by the previous run; the merge removes each entry it matches or carries over.
	 */
	private LinkedHashMap<String, PreloadAdInfo> lastPreloadAdList;
	/**
	 * Running byte total of cached files that is compared with maxCacheSize; it grows in
	 * buildDownloadParams, onSuccess and onError and shrinks in evictCache.
	 */
	private long downloadedSize;
	/**
	 * Holds the last byte count reported by onProgress; onError adds it to downloadedSize.
	 */
	private long lastDownloadSize;
	/**
	 * The keys of preloadAdList in reverse order; evictCache deletes files in this order.
	 */
	private ArrayList<String> preloadKeys;
	/**
	 * savePreloadAdList writes only while this is true and then resets it to false, so each write
	 * needs something to set it to true again.
	 */
	private boolean saveEnabled = true;
	private boolean pausedByPlayer = false;
	private boolean pausedByMobile = false;
	private Context context;
	private int maxCacheSize;
	private int delayMillis;

	private OPDownloadManager downloadManager;

	private AdPreloadManager(Context context) {
		this.context = context.getApplicationContext();
		// Converts the megabyte setting to bytes, e.g. 100 gives 104,857,600.
		maxCacheSize = SettingConfig.AdInfo.getMaxPreloadCacheSize(context) * 1024 * 1024;
		delayMillis = SettingConfig.AdInfo.getPreloadTimeIntervalAfterLaunch(context);
	}

	private String getMimeType(String materialUrl) {
		String mimeType = "";
		if (!TextUtils.isEmpty(materialUrl)) {
			// Uses the text after the last dot as the subtype: "a.mp4" gives "video/mp4" and
			// "a.flv" gives "video/x-flv"; with no dot, lastIndexOf returns -1 and the whole URL
			// becomes the subtype.
			mimeType = materialUrl.substring(materialUrl.lastIndexOf(".") + 1);
			return "video/" + ("flv".equals(mimeType) ? "x-" + mimeType : mimeType);
		}
		return mimeType;
	}

	private boolean isPlainFileName(String name) {
		// Accepts only a bare name: "a.mp4" passes, while "x/a.mp4" fails because File.getName
		// returns just "a.mp4".
		return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
				&& name.equals(new File(name).getName());
	}

	private boolean isMissing(String materialUrl) {
		// buildDownloadParams calls this with a cache key, not a URL.
		File readFile = new File(AdUtils.getLocalFilePath(materialUrl));
		return !readFile.exists() || !readFile.canRead();
	}

	private LinkedHashMap<String, PreloadAdInfo> parsePreloadAdList(String content) {
		LinkedHashMap<String, PreloadAdInfo> tempAdList = new LinkedHashMap<>();
		try {
			if (TextUtils.isEmpty(content)) {
				return tempAdList;
			}
			if (content.startsWith("callback")) {
				// Removes a "callback(" prefix (9 characters) and the final character, e.g.
				// "callback({...})" becomes "{...}".
				content = content.substring(9, content.length() - 1);
			}
			JSONArray dataArray = new JSONObject(content).optJSONArray("data");
			// Reads at most the first 50 entries.
			int length = 50;
			if (dataArray.length() < 50) {
				length = dataArray.length();
			}
			PreloadAdInfo preloadAdInfo = null;
			JSONObject adData = null;
			for (int i = 0; i < length; i++) {
				adData = dataArray.optJSONObject(i);
				if (adData == null) {
					continue;
				}
				preloadAdInfo = new PreloadAdInfo();
				preloadAdInfo.setMaterialUrl(adData.optString("materialUrl"));
				// Integer.valueOf throws on a missing or non-numeric priority; the catch then
				// returns only the entries parsed before that one.
				preloadAdInfo.setPriority(Integer.valueOf(adData.optString("priority")));
				String fileName = AdUtils.buildCacheFileName(preloadAdInfo.getMaterialUrl(), getMimeType(preloadAdInfo.getMaterialUrl()));
				String givenFileName = adData.optString("fileName");
				preloadAdInfo.setFileName(
						isPlainFileName(givenFileName) ? givenFileName : fileName);
				preloadAdInfo.setFileSize(adData.optLong("fileSize"));
				preloadAdInfo.setDate(
						adData.optLong("date") == 0 ? System.currentTimeMillis() : adData.optLong("date"));
				preloadAdInfo.setDownloadState(adData.optInt("downloadState"));
				// If a URL appears twice, the later entry replaces the value, and LinkedHashMap
				// keeps the key's first position.
				tempAdList.put(fileName, preloadAdInfo);
			}
		} catch (Exception e) {
			LogUtils.error("adlog preload ad: preloadAdList parse: " + e.getMessage());
		}
		return tempAdList;
	}

	/**
	 * 倒序保存key，用于缓存超限时的清理顺序
	 */
	private void reversePreloadKeys() {
		try {
			// A new list is created each time, so keys from an earlier list do not remain.
			preloadKeys = new ArrayList<>();
			if (preloadAdList == null || preloadAdList.isEmpty()) {
				return;
			}
			for (String key : preloadAdList.keySet()) {
				// Inserting at index 0 reverses the order: keys A, B, C become C, B, A, so entries
				// listed last are evicted first.
				preloadKeys.add(0, key);
			}
		} catch (Exception e) {
			LogUtils.error("adlog preload ad: reversePreloadAdList " + e);
		}

	}

	/**
	 * 暂停下载
	 */
	private void pauseDownload() {
		// Acts only if a pause flag is set, so callers set the flag first; turning saveEnabled off
		// stops saves while paused.
		if (!isPaused())
			return;
		if (downloadManager != null) {
			downloadManager.pause();
		}
		saveEnabled = false;
	}

	/**
	 * 启动下载
	 */
	private void resumeDownload() {
		// Resumes without checking isPaused, then re-enables saving and saves.
		if (downloadManager != null) {
			downloadManager.resume();
		}
		saveEnabled = true;
		savePreloadAdList();
	}

	private void mergePreloadAdList() {
		if (lastPreloadAdList == null || lastPreloadAdList.isEmpty()) {
			startDownload();
		} else {
			Iterator<String> iterator = lastPreloadAdList.keySet().iterator();
			PreloadAdInfo preloadAdInfo;
			while (iterator.hasNext()) {
				String key = iterator.next();
				preloadAdInfo = lastPreloadAdList.get(key);
				if (preloadAdInfo == null) {
					continue;
				}
				// If the new list is null or empty, nothing is merged, and startDownload then
				// builds no downloads.
				if (preloadAdList == null || preloadAdList.isEmpty()) {
					break;
				}
				// For a key in both lists, the new entry takes the old file size and download
				// state.
				if (preloadAdList.containsKey(key)) {
					PreloadAdInfo newAdInfo = preloadAdList.get(key);
					newAdInfo.setFileSize(preloadAdInfo.getFileSize());
					newAdInfo.setDownloadState(preloadAdInfo.getDownloadState());
					iterator.remove();
					continue;
				}
				// Old entries not in the new list are carried over only while the merged list has
				// fewer than 50 entries; the rest stay in lastPreloadAdList.
				if (preloadAdList.size() < 50) {
					preloadAdList.put(key, preloadAdInfo);
					iterator.remove();
				}
			}
			startDownload();
		}
	}

	private boolean isPaused() {
		return pausedByPlayer || pausedByMobile;
	}

	private void startDownload() {
		if (isPaused()) {
			return;
		}
		// The eviction order is rebuilt from the merged list before any download starts.
		reversePreloadKeys();

		// This call also adds the sizes of files already on disk to downloadedSize.
		ArrayList<DownloadParams> params = buildDownloadParams(preloadAdList);

		if (params == null || params.isEmpty())
			return;

		LogUtils.info(" adlog preload download preloadAdList size:" + params.size());
		OPDownloadManager.Builder builder = new OPDownloadManager.Builder(context, params);
		builder.setSpeedLimitKb(200);
		// 设置下载监听器
		builder.setListener(new OnDownloadListener() {
			@Override
			public void onProgress(String url, long currentByte, int percent) {
				LogUtils.info("adlog download onUpdate: downloadSize: " + currentByte + " percent: " + percent);
				lastDownloadSize = currentByte;
			}

			@Override
			public void onStart(String url, long fileSize, String fileName) {
				LogUtils.info("adlog preload download prepared: fileSize: " + fileSize);
				// Builds the key the same way parsePreloadAdList does, so it matches the map keys.
				String fileKey = AdUtils.buildCacheFileName(url, getMimeType(url));
				if(TextUtils.isEmpty(fileKey))
					return;
				if (preloadAdList != null && preloadAdList.get(fileKey) != null) {
					preloadAdList.get(fileKey).setFileSize(fileSize);
					// Download state 1 is set when a download starts; onSuccess sets 2, onError
					// sets 3 and evictCache sets 0.
					preloadAdList.get(fileKey).setDownloadState(1);
				}
				// The network is checked as each download starts, and downloading pauses on a
				// mobile network.
				if (NetworkUtils.isMobileNetwork(context)) {
					pausedByMobile = true;
					pauseDownload();
				}
			}

			@Override
			public void onSuccess(String url, String fileName) {
				LogUtils.info("adlog preload download success filePath: " + fileName);
				if (TextUtils.isEmpty(fileName) || !new File(fileName).exists()) {
					return;
				}
				// Re-enables saving so the next savePreloadAdList call writes.
				saveEnabled = true;
				String fileKey = AdUtils.buildCacheFileName(url, getMimeType(url));
				if (preloadAdList != null && preloadAdList.get(fileKey) != null) {
					preloadAdList.get(fileKey).setDownloadState(2);
					downloadedSize += preloadAdList.get(fileKey).getFileSize();
				}
				// Checks the cache limit after each finished file, passing its key so eviction
				// stops before reaching it.
				evictCache(fileKey);
			}

			@Override
			public void onError(String url, String fileName, int errorCode) {
				LogUtils.error("adlog preload download error: ");
				String fileKey = AdUtils.buildCacheFileName(url, getMimeType(url));
				if (TextUtils.isEmpty(fileKey))
					return;
				if (preloadAdList != null && preloadAdList.get(fileKey) != null) {
					preloadAdList.get(fileKey).setDownloadState(3);
					// Adds the bytes last reported by onProgress, the partial download, to the
					// total.
					downloadedSize += lastDownloadSize;
				}
			}

			@Override
			public void onComplete(int successNum, int failNum) {
				LogUtils.error("adlog preload download onComplete successNum: " + successNum + " failNum: " + failNum);
				saveEnabled = true;
				savePreloadAdList();
			}
		});

		downloadManager = builder.build();
		downloadManager.start();
	}

	private ArrayList<DownloadParams> buildDownloadParams(LinkedHashMap<String, PreloadAdInfo> preloadAdList) {
		if (preloadAdList == null || preloadAdList.isEmpty()) {
			return null;
		}
		try {
			ArrayList<DownloadParams> params = new ArrayList<>();

			Iterator<String> iterator = preloadAdList.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				PreloadAdInfo preloadAdInfo = preloadAdList.get(key);
				// A file that is already present is not downloaded again; its recorded size is
				// added to the total, and an entry that is new in this run has size 0.
				if (isMissing(key)) {
					params.add(new DownloadParams(preloadAdInfo.getMaterialUrl(), DirectoryManager.vastAdDir, key));
				} else {
					downloadedSize += preloadAdInfo.getFileSize();
				}
			}
			return params;
		} catch (Exception e) {
			LogUtils.error("adlog preload filterPreloadAdList " + e);
			return null;
		}
	}

	private String toJsonString() {
		if (preloadAdList == null || preloadAdList.isEmpty())
			return "";
		// Produces {"data":[...]} with each entry's toString() as an element in map order;
		// parsePreloadAdList reads that same "data" key back, and an empty map gives "".
		StringBuilder jsonBuilder = new StringBuilder("{\"data\":[");
		Iterator<String> iterator = preloadAdList.keySet().iterator();
		int index = 0;
		while (iterator.hasNext()) {
			if (index == 0) {
				index++;
				String next = iterator.next();
				jsonBuilder.append(preloadAdList.get(next).toString());
			} else {
				jsonBuilder.append(",");
				String next = iterator.next();
				jsonBuilder.append(preloadAdList.get(next).toString());
			}
		}
		jsonBuilder.append("]}");
		return jsonBuilder.toString();
	}

	private String getSaveFilePath() {
		String filePathString = DirectoryManager.getPreloadDir() + "/";
		// Uses a fixed file name in the preload directory, shared by the save and load methods.
		filePathString += 2020519444 + "";
		return filePathString;
	}

	/**
	 * Double-checked locking on a volatile field; only the first caller's context is used, and the
	 * constructor keeps its application context.
	 */
	public static AdPreloadManager getInstance(Context context) {
		if (instance == null) {
			synchronized (AdPreloadManager.class) {
				if (instance == null) {
					instance = new AdPreloadManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Makes a blocking HTTP request and returns null if it fails.
	 */
	public LinkedHashMap<String, PreloadAdInfo> requestPreloadAdList(String pos, String platform) {
		try {
			Bundle params = new Bundle();
			params.putString("pos", pos);
			params.putString("platform", platform);
			params.putString("callback", "");
			String content = HttpUtils.httpGets(ServerHost.of("http://ad.example/delivery/preload/getMaterialUrl?"), params).getData();
			return parsePreloadAdList(content);
		} catch (Exception e) {
			LogUtils.error("adlog preload ad: getNewPreloadAdList " + e);
			return null;
		}
	}

	public void init(final String pos, final String platform) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				try {
					preloadAdList = requestPreloadAdList(pos, platform);
					LogUtils.info(" adlog preload newPreloadAdList size:" + (preloadAdList == null ? 0 : preloadAdList.size()));

					lastPreloadAdList = loadLastPreloadAdList();
					LogUtils.info(" adlog preload lastPreloadAdList size:" + (lastPreloadAdList == null ? 0 : lastPreloadAdList.size()));

					// Waits the configured launch delay before merging and starting downloads.
					Thread.sleep(delayMillis);

					mergePreloadAdList();
				} catch (Exception e) {
					LogUtils.error(" adlog preload init exception:" + e.getMessage());
				}
			}

		});
	}

	public void savePreloadAdList() {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				try {
					if (saveEnabled) {
						String jsonString = toJsonString();
						String filePathString = getSaveFilePath();
						if (TextUtils.isEmpty(filePathString)) {
							return;
						}
						File writenFile = new File(filePathString);
						if (writenFile.exists()) {
							// The old file is deleted and a new one created, so each save replaces
							// the whole list.
							writenFile.delete();
						}

						writenFile.createNewFile();

						if (!writenFile.exists() || !writenFile.canWrite()) {
							LogUtils.error("adlog preload savePreloadAdList writenFile.exists(): " + writenFile.exists() + " writenFile.canWrite(): " + writenFile.canWrite());
							return;
						}
						LogUtils.info("adlog preload savePreloadAdList jsonString: " + jsonString);
						String encodeContent = ThreeDESUtil.Encode(jsonString, 5);
						if (TextUtils.isEmpty(encodeContent))
							return;
						encodeContent = Uri.encode(encodeContent, "utf-8");
						if (TextUtils.isEmpty(encodeContent))
							return;
						AdUtils.writeStringToFile(encodeContent, writenFile, false);
					}
				} catch (Exception e) {
					LogUtils.error("adlog preload ad: savePreloadAdList " + e);
				}
				// Runs even after a skipped or failed write, so a later call writes only after
				// resumeDownload, onSuccess or onComplete sets the flag again.
				saveEnabled = false;
			}
		});
	}

	/**
	 * 暂停预加载
	 * 
	 * @param pausedByMobile 当前是否是手机移动网络
	 */
	public void setMobilePaused(boolean pausedByMobile) {
		// The flag is stored before pauseDownload runs, because pauseDownload acts only when
		// isPaused is true.
		this.pausedByMobile = pausedByMobile;
		if (pausedByMobile) {
			pauseDownload();
		} else {
			resumeDownload();
		}
	}

	/**
	 * 暂停预加载
	 * 
	 * @param pausedByPlayer 播放器是否在播放中
	 */
	public void setPlayerPaused(boolean pausedByPlayer) {
		// Like setMobilePaused, a false value calls resumeDownload even if the other pause flag is
		// still set.
		this.pausedByPlayer = pausedByPlayer;
		if (pausedByPlayer) {
			pauseDownload();
		} else {
			resumeDownload();
		}
	}

	/**
	 * Below the limit it does nothing. Otherwise it walks preloadKeys and deletes files until the
	 * total drops below the limit or it reaches the key just completed. For example, with list A,
	 * B, C, D the order is D, C, B, A; when B finishes over the limit, D and then C are deleted,
	 * and reaching B resumes downloading.
	 */
	public void evictCache(String completeCacheFileKey) {
		try {
			if (downloadedSize < maxCacheSize) {
				return;
			}

			for (String key : preloadKeys) {
				// An empty key stops eviction before anything is deleted.
				if (TextUtils.isEmpty(completeCacheFileKey)) {
					return;
				}
				if (completeCacheFileKey.equals(key)) {
					resumeDownload();
					return;
				}
				if (preloadAdList == null || preloadAdList.isEmpty())
					return;
				PreloadAdInfo adInfo = preloadAdList.get(key);
				// Entries with size 0 (never downloaded or already evicted) are skipped because
				// removing them would not lower the total.
				if (adInfo == null || adInfo.getFileSize() == 0) {
					continue;
				}
				File file = new File(AdUtils.getLocalFilePath(key));
				if (file.exists()) {
					file.delete();
				}
				// Resetting the size and state to 0 lets this entry be downloaded again by a later
				// startDownload.
				downloadedSize -= adInfo.getFileSize();
				adInfo.setDownloadState(0);
				adInfo.setFileSize(0);
				if (downloadedSize < maxCacheSize) {
					return;
				}
			}

		} catch (Exception e) {
			LogUtils.error("adlog preload ad: checkSize " + e);
		}

	}

	/**
	 * Reverses savePreloadAdList: it reads the file, URL-decodes, decrypts and parses it; a
	 * missing, unreadable or empty file and any exception give null.
	 */
	public LinkedHashMap<String, PreloadAdInfo> loadLastPreloadAdList() {
		try {
			String filePathString = getSaveFilePath();
			LogUtils.info("adlog preload getLastPreloadAdList filePathString " + filePathString);
			if (TextUtils.isEmpty(filePathString)) {
				return null;
			}
			File readFile = new File(filePathString);
			if (!readFile.exists() || !readFile.canRead()) {
				LogUtils.error("adlog preload getLastPreloadAdList readFile.exists(): " + readFile.exists() + " readFile.canRead(): " + readFile.canRead());
				return null;
			}
			String encodeContent = AdUtils.readFileToString(readFile);
			if (TextUtils.isEmpty(encodeContent)) {
				return null;
			}
			encodeContent = URLDecoder.decode(encodeContent, "utf-8");
			if (TextUtils.isEmpty(encodeContent)) {
				return null;
			}
			String jsonString = ThreeDESUtil.Decode(encodeContent, 5);
			LogUtils.info("adlog preload getLastPreloadAdList jsonString: " + jsonString);
			if (TextUtils.isEmpty(jsonString)) {
				return null;
			}
			return parsePreloadAdList(jsonString);
		} catch (Exception e) {
			LogUtils.error("adlog preload ad: getLastPreloadAdList " + e);
		}
		return null;
	}
}
