/*
 * Mutable record for one download task. It covers the transfer (URI, local path, byte counts,
 * speed, control value) and metadata about the video, app package or virtual item being fetched.
 * buildInfo fills it from one row of the download table, toLocalString writes a subset of it to
 * JSON, and typeEquals groups tasks by MIME type. Fields are public and read and written directly;
 * the STATE_ constants name the download states.
 */
package com.zalnera.sdk.base.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalnera.sdk.base.interfaces.download.IAllPausedListener;
import com.zalnera.sdk.base.utils.LogUtils;

import java.io.File;
import java.io.Serializable;

import org.json.JSONObject;

public class DownloadInfo implements Serializable {

	private static final long serialVersionUID = 3511688327875248959L;

	public int mId;

	public String mUri;

	public String mHint;

	public String mFileName;

	public String mMimeType;

	public String mReferer;

	/**
	 * Holds 1 until buildInfo reads the control column or updateControl replaces it.
	 */
	public int mControl = 1;

	/**
	 * Stays -1 until buildInfo reads the last_control column.
	 */
	public int lastControl = -1;

	public long mTotalBytes;

	public long dateModified;

	public long mCurrentBytes;

	public String mTitle;
	public String videoTitle;
	public int videoCount;

	public long mSpeedBytes;

	public String channelName;

	public String channelAct;

	public long channelVid;

	public String channelPlaycode;

	public String channelImgurl;

	public int channelDuration;

	public double channelMark;

	public String channelType;

	public String channelVt;

	public long videoId;

	public String videoSolturl;

	public String playinfoPath;
	
	public String playInfo;

	public boolean isPlayed;
	
	public boolean isRead;
	public int readCount=0;

	public int ft;

	public String bitrate;

	public long mTotalTime;

	public String mCookies;

	public String appSid;
	public String appPackage;
	public String appIcon;
	public String appLink;
	public String appFinishReport;

	public String mUserAgent;

	public String mEtag;
	public String mLocationCode;

	public String cid;
	public String ppType;
	public IAllPausedListener mIAllPausedListener;
	public boolean pausedMnual = false;
	public String uuid;

	public String tjInstall;

	public String tjInstallsuc;

	public String virtualWeburl;

	public String virtualSiteid;

	public String virtualExtid;

	public String virtualContenttype;

	public static final int STATE_PAUSE = 0; // - 停止，暂停状态
	public static final int STATE_DOWNLOADING = 1; // - 正在下载状态
	public static final int STATE_WAIT = 2; // - 等待下载状态
	public static final int STATE_DOWNLOAD_FALI = 3; // - 下载失败
	public static final int STATE_DOWNLOAD_SUCCESS = 4; // - 下载成功
	public static final int STATE_HAS_DOWNLOAD = 5; // - 已经下载过的状态

	public Thread downloadThread;

	public boolean canUseNetwork(boolean isConnected, boolean isWifi) {
		if (!isConnected)
			return false;
		return true;
	}

	/**
	 * @param c
	 *            从下载info表单中还原
	 */
	public void buildInfo(Cursor c) {
		// Copies the cursor's current row, so the caller must move the cursor onto a row first; a
		// null cursor leaves every field unchanged. Columns read through getColumnIndexOrThrow
		// must be in the projection or IllegalArgumentException is thrown, while getColumnIndex
		// returns -1 for an absent column. Fields with no column here, such as dateModified,
		// videoCount, isPlayed and channelVt, keep their current values.
		if (c == null)
			return;
		mId = c.getInt(c.getColumnIndex("_id"));
		mUri = c.getString(c.getColumnIndex("uri"));
		mHint = c.getString(c.getColumnIndexOrThrow("hint"));
		// The _data column supplies the full local path that getDir splits.
		mFileName = c.getString(c.getColumnIndexOrThrow("_data"));
		mMimeType = c.getString(c.getColumnIndex("mimetype"));
		mControl = c.getInt(c.getColumnIndex("control"));

		mTotalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
		mCurrentBytes = c.getLong(c.getColumnIndexOrThrow("current_bytes"));
		mTitle = c.getString(c.getColumnIndex("title"));
		channelVid = c.getLong(c.getColumnIndex("channel_vid"));
		channelPlaycode = c.getString(c.getColumnIndex("channel_playcode"));
		channelImgurl = c.getString(c.getColumnIndex("channel_imgurl"));
		channelAct = c.getString(c.getColumnIndex("channel_act"));
		channelMark = c.getDouble(c.getColumnIndex("channel_mark"));
		channelDuration = c.getInt(c.getColumnIndex("channel_duration"));
		mTotalTime = c.getLong(c.getColumnIndex("total_time"));
		channelType = c.getString(c.getColumnIndex("channel_type"));
		channelName = c.getString(c.getColumnIndex("channel_name"));
		videoId = c.getLong(c.getColumnIndex("playlink_id"));
		ft = c.getInt(c.getColumnIndex("ft"));
		bitrate = c.getString(c.getColumnIndexOrThrow("video_bitrate"));
		videoTitle = c.getString(c.getColumnIndex("video_title"));
		videoSolturl = c.getString(c.getColumnIndex("video_sloturl"));
		mCookies = c.getString(c.getColumnIndexOrThrow("cookiedata"));
		mUserAgent = c.getString(c.getColumnIndexOrThrow("useragent"));
		mReferer = c.getString(c.getColumnIndexOrThrow("referer"));
		mEtag = c.getString(c.getColumnIndexOrThrow("etag"));

		appSid = c.getString(c.getColumnIndex("app_sid"));
		appIcon = c.getString(c.getColumnIndex("app_icon"));
		appLink = c.getString(c.getColumnIndex("app_link"));
		appFinishReport = c.getString(c.getColumnIndex("app_finish_report"));
		appPackage = c.getString(c.getColumnIndex("notificationpackage"));
		tjInstall = c.getString(c.getColumnIndex("app_install"));
		tjInstallsuc = c.getString(c.getColumnIndex("app_installsuc"));

		lastControl = c.getInt(c.getColumnIndex("last_control"));

		virtualWeburl = c.getString(c.getColumnIndex("virtual_weburl"));

		virtualSiteid = c.getString(c.getColumnIndex("virtual_siteid"));

		virtualExtid = c.getString(c.getColumnIndex("virtual_extid"));

		virtualContenttype = c.getString(c.getColumnIndex("virtual_contenttype"));

		uuid = c.getString(c.getColumnIndex("uuid"));

		mLocationCode = c.getString(c.getColumnIndexOrThrow("location_code"));
		cid = c.getString(c.getColumnIndexOrThrow("cid"));
		ppType = c.getString(c.getColumnIndexOrThrow("ppType"));
		mSpeedBytes = c.getLong(c.getColumnIndexOrThrow("download_speed"));
		playinfoPath = c.getString(c.getColumnIndexOrThrow("playinfo_path"));
		playInfo = c.getString(c.getColumnIndexOrThrow("playinfo"));
	}

	/**
	 * @return 下载到本地的路径
	 */
	public String getDir() {
		// Returns the directory part of mFileName; for example "/sdcard/dl/a.mp4" gives
		// "/sdcard/dl". An empty or null name gives null.
		if (!TextUtils.isEmpty(mFileName)) {
			File file = new File(mFileName);
			return file.getParent().toString();
		} else
			return null;
	}

	public boolean reachMaxNumber() {
		return false;
	}

	/**
	 * Compares by MIME type. If this item is an APK, the result is true for any non-null info,
	 * whatever the channelType check finds. Otherwise both items must be video/mp4 or
	 * video/virtual, in any mix. For example, this video/mp4 against info video/virtual gives
	 * true, but this video/mp4 against an APK info gives false.
	 */
	public boolean typeEquals(DownloadInfo info) {
		if (info == null)
			return false;

		if ("application/vnd.android.package-archive".equals(mMimeType)) {
			if (TextUtils.equals(info.channelType, channelType))
				return true;
		}
		if (("video/mp4".equals(info.mMimeType) || "video/virtual".equals(info.mMimeType))
				&& ("video/mp4".equals(mMimeType) || "video/virtual".equals(mMimeType)))
			return true;
		else if ("application/vnd.android.package-archive".equals(mMimeType))
			return true;
		return false;
	}

	public void updateControl(int control) {
		mControl = control;
	}

	/**
	 * Builds a JSON snapshot of selected fields. The hint key carries mFileName, not mHint, and
	 * lastmod carries dateModified. Because org.json's put removes the key for a null value, null
	 * string fields are absent. An exception is logged and the partly filled object is still
	 * returned.
	 */
	public String toLocalString() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("mimetype", mMimeType);
			jo.put("channel_vid", channelVid);
			jo.put("playlink_id", videoId);
			jo.put("title", mTitle);
			jo.put("video_title", videoTitle);

			jo.put("ft", ft);

			jo.put("control", mControl);

			jo.put("channel_duration", channelDuration);

			jo.put("total_bytes", mTotalBytes);

			jo.put("hint", mFileName);

			jo.put("video_sloturl", videoSolturl);
			jo.put("channel_type", channelType);

			jo.put("lastmod", dateModified);

			jo.put("channel_name", channelName);

			jo.put("cid", cid);
			jo.put("ppType", ppType);
		} catch (Exception e) {
			LogUtils.error("to local string " + e);
		}
		return jo.toString();
	}

	@Override
	public String toString() {
		// Debug text with identifiers and control state only; byte counts and titles are left out.
		return "DownloadInfo [mId=" + mId + ", mUri=" + mUri + ", mHint=" + mHint + ", mFileName=" + mFileName + ", mControl=" + mControl + ", channelVid=" + channelVid
				+ ", channelPlaycode=" + channelPlaycode + ", videoId=" + videoId + ", ft=" + ft + ", playInfo=" + playInfo + ", cid=" + cid + ", ppType=" + ppType + "]";
	}
}
