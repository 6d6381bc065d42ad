/*
 * Stores each offline ad VAST XML as an encrypted file in the offline directory and reads it back
 * as a filtered, ordered list of ads. Saving encrypts the content with ThreeDESUtil,
 * percent-encodes it and writes it on a pool thread. Reading reverses those steps, parses the XML,
 * fills each ad through AdService, then drops ignored ads, expired ads and, optionally, ads
 * without local material, and numbers playIndex. Every read, write and delete holds the same
 * static lock, so these steps never interleave on a file. The conditional delete runs the read
 * path to decide whether any ad is still usable.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdService;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.VastAdInfoParser;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.utils.encryptutils.ThreeDESUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * 离线广告xml管理类
 */
public class XmlInfoManager {
	/**
	 * Static, so separate XmlInfoManager instances still serialize their access to the offline
	 * files.
	 */
	private static final Object lock = new Object();


	/**
	 * 返回endDate当天结束时的时间戳，离线广告使用，解析失败返回0
	 */
	private long parseEndTime(String endDateStr) {
		if (TextUtils.isEmpty(endDateStr)) {
			return 0;
		}
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		long endDateMs = 0;
		try {
			// The pattern has no time, so the parsed value is midnight at the start of that day in
			// the device's default time zone.
			endDateMs = sdf.parse(endDateStr).getTime();
		} catch (Exception e) {
			LogUtils.error("adlog offline: getEndTime ParseException: " + e.getMessage());
			return 0;
		}
		// Adding 86,400,000 ms (one day) moves the limit to midnight at the start of the next day,
		// so an ad stays valid through its whole end date; a 0 result makes filterOutDateAdInfo
		// treat the ad as expired.
		endDateMs += 86400000L;
		return endDateMs;
	}

	/**
	 * 文件名由hashCode计算得到
	 */
	private String getFilePath(String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}
		String filePathString = DirectoryManager.getOfflineDir() + "/";
		// The file name is the decimal hashCode of the name, which may be negative (e.g. "-123"),
		// so two names with equal hash codes map to the same file.
		filePathString += fileName.hashCode() + "";
		return filePathString;
	}

	/**
	 * 删除xml文件，isDeleteAll为false时只在没有可用广告时删除
	 *
	 * @param fileName
	 */
	public void deleteXmlFile(final Context context, final String fileName, final boolean isDeleteAll) {
		// Runs asynchronously, so the caller does not learn whether anything was deleted.
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					String filePathString = getFilePath(fileName);
					if (TextUtils.isEmpty(filePathString)) {
						return;
					}
					LogUtils.info("adlog offline: delete xml file: fileName " + fileName + " filePathString " + filePathString);
					File file = new File(filePathString);
					if (!file.exists()) {
						LogUtils.debug("adlog: delete xml file: not exist");
						return;
					}
					// When isDeleteAll is false, the file is kept if at least one ad passes the
					// full read with the material check; hasUsefulAdInfo takes the same lock
					// again, which works because Java monitors are reentrant.
					if (isDeleteAll) {
						file.delete();
					} else {
						//将过期或者缺素材广告删除
						if (!hasUsefulAdInfo(context, fileName, true)) {
							file.delete();
						}
					}
				}
			}
		});
	}

	/**
	 * 获取对应文件的广告信息
	 * @param fileName
	 * @return
	 */
	public ArrayList<VastAdInfo> getUsefulAdInfo(Context context, String fileName, boolean isCheckMaterial) {
		synchronized (lock) {
			ArrayList<VastAdInfo> adInfos = null;
			try {
				String filePathString = getFilePath(fileName);
				if (TextUtils.isEmpty(filePathString)) {
					return null;
				}
				LogUtils.info("adlog offline: get xml file: fileName " + fileName + " filePathString " + filePathString);
				File file = new File(filePathString);
				if (!file.exists() || !file.canRead()) {
					LogUtils.error("adlog:getUsefullAdInfo file !exists || !canRead ");
					return null;
				}
				String encodeContent = AdUtils.readFileToString(file);
				// The steps must mirror saveXmlFile: the stored text is percent-encoded
				// ciphertext, so it is URL-decoded first and decrypted second.
				encodeContent = URLDecoder.decode(encodeContent, "utf-8");
				if (TextUtils.isEmpty(encodeContent)) {
					return null;
				}
				String xmlContent = ThreeDESUtil.Decode(encodeContent, 5);
				LogUtils.debug("adlog: get xml file content: " + xmlContent);
				if (TextUtils.isEmpty(xmlContent)) {
					return null;
				}
				VastAdInfoParser parser = new VastAdInfoParser(xmlContent);
				adInfos = parser.parse();
				AdService adService = AdService.create(context);
				// Backup ads are computed from the full parsed list, and fillAdInfo receives each
				// ad's position before any filtering.
				List<VastAdInfo> backupAds = adService.getBackupAds(adInfos);
				for(int i=0;i<adInfos.size();i++){
					VastAdInfo info = adInfos.get(i);
					LogUtils.debug("adlog: "+info.getId());
					adService.fillAdInfo(info, backupAds, i, false);
				}

				//过滤掉ignoreAdvert不为0的广告
				adInfos = filterIgnoreAdInfo(adInfos);
				// 设置播放顺位
				for (int i = 0; i < adInfos.size(); i++) {
					// This first numbering runs before the date and material filters, which can
					// remove ads from the list.
					adInfos.get(i).playIndex = i;
					if(adInfos.get(i).getBackupAd() != null){
						adInfos.get(i).getBackupAd().playIndex = i;
					}
				}
				//如果广告信息为空，直接返回
				if (adInfos.size() <= 0) {
					// This is the only null return for an empty result; if the date or material
					// filters remove every ad, the method returns an empty list instead.
					return null;
				}

				//过滤过期广告
				adInfos = filterOutDateAdInfo(adInfos);
				//过滤本地素材广告
				if (isCheckMaterial && adInfos.size() > 0) {
					//检查是否有素材
					Iterator<VastAdInfo> iterator = adInfos.iterator();
					while (iterator != null && iterator.hasNext()) {
						VastAdInfo adInfo = iterator.next();
						// A null entry or an ad whose material is not stored locally is removed in
						// place through the iterator.
						if (adInfo == null || !AdUtils.hasLocalAdMaterial(context, adInfo)) {
							LogUtils.debug("adlog: no material remove: "+adInfo.getId());
							iterator.remove();
						}
					}
				}

				// 设置播放顺位
				for (int i = 0; i < adInfos.size(); i++) {
					// Renumbering after removals keeps playIndex contiguous: for example, if three
					// ads are read and the middle one is removed, the other two get 0 and 1, and
					// their backup ads get the same values.
					adInfos.get(i).playIndex = i;
					if(adInfos.get(i).getBackupAd() != null){
						adInfos.get(i).getBackupAd().playIndex = i;
					}
				}
			} catch (Exception e) {
				// Any failure in reading, decoding or parsing ends in null, the same result as a
				// missing file.
				LogUtils.error(e.getMessage() + "");
				return null;
			}
			return adInfos;
		}
	}

	/**
	 * Treats both null and an empty list as having no usable ad.
	 */
	public boolean hasUsefulAdInfo(Context context, String fileName, boolean checkMaterial) {
		boolean hasUseful = false;
		ArrayList<VastAdInfo> infos = getUsefulAdInfo(context, fileName, checkMaterial);
		if (infos != null && infos.size() > 0) {
			hasUseful = true;
		}
		return hasUseful;
	}

	public void saveXmlFile(final String fileName, final String content) {
		ThreadPool.add(new Runnable() {
			@Override
			public void run() {
				synchronized (lock) {
					if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
						return;
					}
					String filePathString = getFilePath(fileName);
					if (TextUtils.isEmpty(filePathString)) {
						return;
					}
					LogUtils.info("adlog offline: save xml file: fileName " + fileName + " filePathString " + filePathString);
					File writenFile = new File(filePathString);
					try {
						// createNewFile leaves an existing file in place, and writeStringToFile is
						// then called with false.
						writenFile.createNewFile();
						if (writenFile.exists() && writenFile.canWrite()) {
							String encodeContent = ThreeDESUtil.Encode(content, 5);
							// If encryption yields nothing, the method returns without writing
							// content.
							if (TextUtils.isEmpty(encodeContent)) return;
							encodeContent = Uri.encode(encodeContent, "utf-8");
							LogUtils.debug("adlog: save xml encodeContent: " + encodeContent);
							if (TextUtils.isEmpty(encodeContent)) return;
							AdUtils.writeStringToFile(encodeContent, writenFile, false);
						} else {
							LogUtils.debug("adlog: writenFile.exists(): " + writenFile.exists() + " writenFile.canWrite(): " + writenFile.canWrite());
						}
					} catch (Exception e) {
						LogUtils.error("adlog: save file exception " + e.getMessage());
					}
				}
			}
		});
	}

	//过滤过期广告
	private ArrayList<VastAdInfo> filterOutDateAdInfo(ArrayList<VastAdInfo> vastAdInfos) {
		// Builds a new list instead of editing the argument; null entries are dropped, and the
		// clock is read again for each ad.
		ArrayList<VastAdInfo> adInfos = new ArrayList<>();
		int adSize = vastAdInfos.size();
		for (int i = 0; i < adSize; i++) {
			if (vastAdInfos.get(i) != null) {
				long endTime = parseEndTime(vastAdInfos.get(i).endDate);
				if (endTime > System.currentTimeMillis()) {
					adInfos.add(vastAdInfos.get(i));
				} else {
					LogUtils.error("adlog offline: ad out date: endTime " + endTime + " currentTime " + System.currentTimeMillis());
				}
			}
		}
		return adInfos;
	}

	/**
	 * 过滤掉ignoreAdvert不为0的广告
	 * @param adInfos
	 * @return
	 */
	private ArrayList<VastAdInfo> filterIgnoreAdInfo(ArrayList<VastAdInfo> adInfos) {
		ArrayList<VastAdInfo> temp = new ArrayList<>();
		for(VastAdInfo ad : adInfos){
			// Only ads whose ignoreAdvert is exactly 0 are kept, in their original order.
			if(ad.ignoreAdvert == 0){
				temp.add(ad);
			}
		}
		return temp;
	}
}
