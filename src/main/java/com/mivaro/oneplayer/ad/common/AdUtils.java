/*
 * Collects static helpers for ad material: they map URL extensions and MIME types to each other,
 * name and locate cached files, decode bitmaps within a pixel budget, and read and write small
 * text files. Cached material lives under DirectoryManager.vastAdDir with a name from
 * buildCacheFileName. hasLocalAdMaterial looks for that same name to mark a VastAdInfo as already
 * downloaded. Watch times for ad ids "300001" and "300003" are stored in shared preferences as
 * epoch seconds by recordLastWatchTime and read back by getWatchElapsedSeconds.
 */
package com.mivaro.oneplayer.ad.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.encryptutils.MD5;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;

public class AdUtils {
	/**
	 * Extensions that resolveFormat accepts directly, matched ignoring case; any other extension
	 * falls back to the MIME type.
	 */
	private static String[] supportedExtensions = { "mp4", "3gp", "flv", "jpg", "png", "jpeg", "html" };

	public static String getMimeType(String url) {
		// Only a URL that URLUtil accepts gets an extension lookup; null or invalid input yields
		// "".
		if (url != null && URLUtil.isValidUrl(url.trim())) {
			url = url.trim();
			String extension = getUrlExtension(url);
			if (TextUtils.isEmpty(extension)) {
				return "";
			}

			if (extension.equalsIgnoreCase("3gp")) {
				return "video/3gpp";
			} else if (extension.equalsIgnoreCase("flv")) {
				return "video/x-flv";
			} else if (extension.equalsIgnoreCase("mp4")) {
				return "video/mp4";
			} else if (extension.equalsIgnoreCase("png")) {
				return "image/png";
			} else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg")) {
				// Both jpg and jpeg map to the single string "image/jpg"; html and unknown
				// extensions fall through to "".
				return "image/jpg";
			}
		}
		return "";
	}

	/**
	 * Maps the MIME type a download reports back to a file extension; "image/jpeg" becomes "jpg"
	 * and any unlisted type gives "".
	 */
	private static String getFormatFromMime(String mime) {

		if (TextUtils.isEmpty(mime)) {
			return "";
		}

		String format = "";
		if (mime.equalsIgnoreCase("video/3gpp")) {
			format = "3gp";
		} else if (mime.equalsIgnoreCase("video/x-flv")) {
			format = "flv";
		} else if (mime.equalsIgnoreCase("video/mp4")) {
			format = "mp4";
		} else if (mime.equalsIgnoreCase("image/png")) {
			format = "png";
		} else if (mime.equalsIgnoreCase("image/jpeg")) {
			format = "jpg";
		}

		return format;
	}

	public static Bitmap decodeScaledBitmap(Context context, String filePath, float ratio) {
		int MAX_PIXEL = 2073600; // 1920*1080 max pixel
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds, which are used to choose a power-of-two
		// sample size before any pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		int width = options.outWidth;
		int height = options.outHeight;
		int scale = 1;
		int pixel = width * height;
		// Halves both sides until the area fits the budget. Example: 4000x3000 is 12,000,000
		// pixels; one halving gives 3,000,000 and a second gives 750,000, so scale ends at 4.
		while (pixel > MAX_PIXEL) {
			scale *= 2;
			width = width / 2;
			height = height / 2;
			pixel = width * height;
		}

		Bitmap resultBitmap = null;
		options.inJustDecodeBounds = false;

		// Retries until a decode fits in memory, doubling the sample size after each
		// OutOfMemoryError; a null decode ends the loop at once.
		while (true) {
			try {
				options.inSampleSize = scale;

				if (ratio <= 0) {
					resultBitmap = BitmapFactory.decodeFile(filePath, options);
				} else {
					Bitmap decodeBitmap = BitmapFactory.decodeFile(filePath, options);
					if (decodeBitmap == null) {
						return null;
					}
					// With a positive ratio the image is cropped from the top to width/ratio rows,
					// capped at the decoded height. Example: 1000 wide with ratio 2 keeps 500
					// rows, while ratio 0.5 asks for 2000 and is capped.
					int newHeight = (int) (decodeBitmap.getWidth() / ratio);
					if (newHeight == decodeBitmap.getHeight()) {
						return decodeBitmap;
					}
					if (newHeight >= decodeBitmap.getHeight()) {
						newHeight = decodeBitmap.getHeight();
					}
					resultBitmap = Bitmap.createBitmap(decodeBitmap, 0, 0, decodeBitmap.getWidth(), newHeight);
					// createBitmap may return the source itself, which must then not be recycled;
					// only a separate copy lets the full decode be freed.
					if (resultBitmap != decodeBitmap) {
						decodeBitmap.recycle();
					}
				}
				return resultBitmap;

			} catch (OutOfMemoryError e) {
				LogUtils.error(e.toString(), e);
				System.gc();
				scale *= 2;
			}
		}
	}

	/**
	 * 根据MaterialFileName获取文件本地路径
	 * 
	 * @param materialFileName
	 * @return
	 */
	public static String getLocalFilePath(String materialFileName) {

		// The file name is appended to vastAdDir directly, with no separator added.
		return DirectoryManager.vastAdDir + materialFileName;
	}

	public static Bitmap loadBitmap(Context context, String filePath) {

		return loadBitmapIfExists(context, filePath, 0.0f);
	}

	public static Bitmap loadBitmapIfExists(Context context, String filePath, float ratio) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}

		File file = new File(filePath);
		// A missing file returns null without calling BitmapFactory.
		if (file.exists()) {

			return decodeScaledBitmap(context, filePath, ratio);
		}

		return null;
	}

	public static long getWatchElapsedSeconds(AdParam adParam, Context context) {

		long currentTime = 0;
		long lastTime = 0;
		// Both times are in seconds. For any ad id other than "300001" or "300003", lastTime stays
		// 0 and the result is the current epoch time.
		currentTime = System.currentTimeMillis() / 1000;
		if ("300001".equals(adParam.getAdId())) {
			lastTime = getLastWatchTime(context, "PLAYER_LAST_AD_WATCHTIME");
		} else if ("300003".equals(adParam.getAdId())) {
			lastTime = getLastWatchTime(context, "PAUSE_LAST_AD_WATCHTIME");
		}

		return currentTime - lastTime;
	}

	/**
	 * 读取文件到字符串
	 *
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String readFileToString(File file) throws IOException {

		if (file == null || !file.exists() || !file.canRead()) {
			return null;
		}

		InputStreamReader in = null;
		BufferedReader br = null;
		String strLine;
		// Lines are joined with no separator because readLine strips line ends; an empty file
		// gives "", while a missing or unreadable one gives null.
		String result = "";
		try {
			in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			br = new BufferedReader(in);
			while ((strLine = br.readLine()) != null) {
				result += strLine;
			}
		} finally {
			if (br != null) {
				br.close();
			}

			if (in != null) {
				in.close();
			}
		}
		return result;
	}


	public static Long getLastWatchTime(Context context, final String key) {
		try {
			SharedPreferences preferences = PreferencesUtils.getPreferences(context);
			long currentTime = System.currentTimeMillis() / 1000;

			// The current time is the default, so a key that was never saved makes the elapsed
			// time come out as 0.
			currentTime = preferences.getLong(key, currentTime);

			return currentTime;
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			PreferencesUtils.remove(context, key);
		}

		return 0L;
	}


	/**
	 * 缓存文件名：url的host和path的MD5，加上素材格式扩展名
	 */
	public static String buildCacheFileName(String url, String mimeType) {
		Uri uri = Uri.parse(url);
		String format = resolveFormat(url, mimeType);
		String separator = TextUtils.isEmpty(format) ? "" : ".";

		String key = uri.getHost() + "/" + uri.getPath();
		key = MD5.MD5_32(key);
		key += separator + format;
		return key;
	}

	private static String getUrlExtension(String url) {

		if (TextUtils.isEmpty(url)) {
			return "";
		}

		try {
			URI uri = new URI(url);
			String path = uri.getPath();
			if (!TextUtils.isEmpty(path)) {
				// With no dot, lastIndexOf returns -1 and the whole path comes back, such as
				// "/video".
				return path.substring(path.lastIndexOf(".") + 1, path.length());
			}
		} catch (URISyntaxException e) {
			LogUtils.error(e.getMessage());
		}

		return "";
	}

	public static String resolveFormat(String url, String mimeType) {

		try {
			Uri uri = Uri.parse(url);
			// Uses the same extension rule as getUrlExtension; a null path throws and is caught
			// below, which returns "".
			String format = uri.getPath().substring(uri.getPath().lastIndexOf(".") + 1);
			if (!isSupportedExtension(format)) {
				// get format from mime;
				format = getFormatFromMime(mimeType);
			}

			return format;
		} catch (Exception e) {
			LogUtils.info("adlog: getVastAdFormat exception");
			return "";
		}
	}

	/**
	 * Besides returning the answer, this marks the ad as downloaded and sets localPath when the
	 * cached file exists.
	 */
	public static boolean hasLocalAdMaterial(Context context, VastAdInfo vastadInfo) {
		boolean value = false;
		VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = vastadInfo.currentMediaFile;
		if (mediaFile != null && !TextUtils.isEmpty(mediaFile.getUrl())) {

			// Only image and video modes use cached material; in any other mode the result is
			// false.
			if (vastadInfo.playMode == VastAdInfo.PlayMode.IMAGE || vastadInfo.playMode == VastAdInfo.PlayMode.VIDEO) {
				// back to find local formats material
				String filePath = getLocalFilePath(buildCacheFileName(mediaFile.getUrl(), mediaFile.getType()));
				File file = new File(filePath);
				if (file.exists()) {
					value = true;
					vastadInfo.isFileDownSuc=true;
					vastadInfo.localPath=filePath;
					LogUtils.info("adlog offline: hadLocalAdMaterial url: " + mediaFile.getUrl() + " fileName: " + filePath);
				}
			}

		}
		return value;
	}


	private static boolean isSupportedExtension(String ext) {
		if (TextUtils.isEmpty(ext)) {
			return false;
		}

		for (int x = 0; x < supportedExtensions.length; x++) {
			if (ext.equalsIgnoreCase(supportedExtensions[x])) {
				return true;
			}
		}

		return false;
	}

	public static boolean isImageMime(String mime) {
		if (TextUtils.isEmpty(mime)) {
			return false;
		}

		return mime.equalsIgnoreCase("image/jpeg") || mime.equalsIgnoreCase("image/png");

	}

	public static boolean isVideoMime(String mime) {
		if (TextUtils.isEmpty(mime)) {
			return false;
		}

		return mime.equalsIgnoreCase("video/3gpp") || mime.equalsIgnoreCase("video/x-flv") || mime.equalsIgnoreCase("video/mp4");

	}

	public static void saveLastWatchTime(Context context, final String key, final long time) {
		try {
			SharedPreferences.Editor editor = PreferencesUtils.getEditor(context);

			editor.putLong(key, time);

			// commit writes synchronously, so the value is stored before the call returns.
			editor.commit();
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
			PreferencesUtils.remove(context, key);
		}
	}


	public static String replaceTrackingPoints(String sourceUrl, PointF downPoint, PointF upPoint) {
		// Without a down point the URL is returned untouched; a missing up point reuses the down
		// point.
		if (!TextUtils.isEmpty(sourceUrl) && downPoint != null) {
			if (upPoint == null) {
				upPoint = downPoint;
			}

			// Coordinates are truncated toward zero, so 12.7 becomes "12" and -3.9 becomes "-3";
			// every occurrence of each placeholder is replaced.
			sourceUrl = sourceUrl.replace("__PRINT_DOWN_X__", "" + (int) downPoint.x);
			sourceUrl = sourceUrl.replace("__PRINT_DOWN_Y__", "" + (int) downPoint.y);
			sourceUrl = sourceUrl.replace("__PRINT_UP_X__", "" + (int) upPoint.x);
			sourceUrl = sourceUrl.replace("__PRINT_UP_Y__", "" + (int) upPoint.y);
			return sourceUrl;
		}

		return sourceUrl;
	}


	public static void writeStringToFile(String content, File file, boolean append) throws IOException {
		// Empty content or a null file does nothing; append chooses between adding to the file and
		// replacing it.
		if (TextUtils.isEmpty(content) || file == null) {
			return;
		}

		FileWriter fw = null;
		try {
			fw = new FileWriter(file, append);
			fw.write(content);
		} finally {
			if (fw != null) {
				fw.flush();
				fw.close();
			}
		}
	}

	public static void recordLastWatchTime(AdParam adParam, Context context) {
		// Stored in seconds to match getWatchElapsedSeconds; other ad ids record nothing.
		long currentTime = System.currentTimeMillis() / 1000;
		if ("300001".equals(adParam.getAdId())) {
			saveLastWatchTime(context, "PLAYER_LAST_AD_WATCHTIME", currentTime);
		} else if ("300003".equals(adParam.getAdId())) {
			saveLastWatchTime(context, "PAUSE_LAST_AD_WATCHTIME", currentTime);
		}
	}


}
