/*
 * Real P2PSDK backed by the static MediaSDK engine. Most calls are forwarded unchanged. The query
 * methods build the native struct, let MediaSDK fill it, then copy its fields into this package's
 * plain result types. Callback-taking calls wrap the caller's interface in an adapter that
 * MediaSDK accepts. All state lives in MediaSDK, so every instance of this class shares it.
 */
package com.zalnera.unionsdk.p2psdk;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.unionsdk.interfaces.BufferInfo;
import com.zalnera.unionsdk.interfaces.DownloadException;
import com.zalnera.unionsdk.interfaces.DownloadInfo;
import com.zalnera.unionsdk.interfaces.DownloadOpenCallback;
import com.zalnera.unionsdk.interfaces.DownloadResult;
import com.zalnera.unionsdk.interfaces.P2PSDK;
import com.zalnera.unionsdk.interfaces.PPboxPlayStatus;
import com.zalnera.unionsdk.interfaces.SwitchStreamCallback;

public class P2PSDKImpl implements P2PSDK {

	@Override
	public void configLog(String pattern, int maxSize) {
		MediaSDK.configLog(pattern, maxSize);
	}

	@Override
	public void disableUpload(boolean upload) {
		MediaSDK.disableUpload(upload);
	}

	@Override
	public void downloadClose(long handle) {
		MediaSDK.downloadClose(handle);
	}

	@Override
	public long downloadOpen(String chunkurl, String localProxyURL,
			String mainInfo, DownloadOpenCallback callback) {

		// The adapter lets MediaSDK's Download_Callback reach the caller's DownloadOpenCallback;
		// the engine's returned value is passed back as the handle.
		return MediaSDK.downloadOpen(chunkurl, localProxyURL, mainInfo,
				new DownloadCallbackAdapter(this, callback));
	}

	@Override
	public int getDownLoadSpeed(String url) {
		MediaSDK.Play_StatisticEx playStatisticEx = new MediaSDK.Play_StatisticEx();
		// Preset to 0 so the result is 0 if getPlayInfoEx leaves speed unset; the return value of
		// getPlayInfoEx is not checked.
		playStatisticEx.speed = 0;
		MediaSDK.getPlayInfoEx(url, playStatisticEx);
		return playStatisticEx.speed;
	}

	@Override
	public DownloadInfo getDownloadInfo(long handle) throws DownloadException {
		MediaSDK.Download_Statistic info = new MediaSDK.Download_Statistic();
		long status = MediaSDK.getDownloadInfo(handle, info);
		// Any nonzero native status becomes a DownloadException with a fixed message, and no
		// partial info is returned.
		if (status != 0) {
			throw new DownloadException("下载出错");
		}
		DownloadInfo downloadInfo = new DownloadInfo();
		// Only finish_size, speed and total_size are copied from the native statistic.
		downloadInfo.setFinish_size(info.finish_size);
		downloadInfo.setSpeed(info.speed);
		downloadInfo.setTotal_size(info.total_size);
		return downloadInfo;
	}

	@Override
	public DownloadResult getDownloadResult(long handle) throws DownloadException {
		MediaSDK.Download_Result nativeResult = new MediaSDK.Download_Result();
		long status = MediaSDK.getDownloadResult(handle, nativeResult);
		// Same status rule as getDownloadInfo: nonzero throws before anything is copied.
		if (status != 0) {
			throw new DownloadException("下载出错");
		}
		DownloadResult result = new DownloadResult();
		// Every one of the nine DownloadResult fields is copied one-to-one from the native result.
		result.setBakup_cdn(nativeResult.bakup_cdn);
		result.setBwtype(nativeResult.bwtype);
		result.setCur_cdn(nativeResult.cur_cdn);
		result.setCur_max_speed(nativeResult.cur_max_speed);
		result.setError_code(nativeResult.error_code);
		result.setHis_max_speed(nativeResult.his_max_speed);
		result.setMain_cdn(nativeResult.main_cdn);
		result.setReason(nativeResult.reason);
		result.setSpeed_limit(nativeResult.speed_limit);
		return result;
	}

	@Override
	public int getPPBoxLastError() {
		return MediaSDK.getPPBoxLastError();
	}

	@Override
	public String getPPBoxLastErrorMsg() {
		return MediaSDK.getPPBoxLastErrorMsg();
	}

	@Override
	public String getPPBoxPeerStartDataStatic(int level) {
		MediaSDK.PeerStart_Info dataInfo = new MediaSDK.PeerStart_Info();
		// The native call's return value is ignored, so the caller gets whatever peer_start_info
		// holds afterwards, possibly its default.
		MediaSDK.getPPBoxPeerStartDataStatic(level, dataInfo);
		return dataInfo.peer_start_info;
	}

	@Override
	public String getPPBoxPeerStartTimeStatic(int level) {
		MediaSDK.PeerStart_Info timeInfo = new MediaSDK.PeerStart_Info();
		MediaSDK.getPPBoxPeerStartTimeStatic(level, timeInfo);
		return timeInfo.peer_start_info;
	}

	@Override
	public BufferInfo getPlayerBufferInfo(String localProxyURL) {
		MediaSDK.Play_BufferInfo info = new MediaSDK.Play_BufferInfo();
		// The status of this call is not checked; the four values are copied whether or not the
		// engine filled them.
		MediaSDK.getPlayBufferInfo(localProxyURL, info);
		BufferInfo bufferInfo = new BufferInfo();
		bufferInfo.setBegin_time(info.begin_time);
		bufferInfo.setEnd_time(info.end_time);
		bufferInfo.setCost_time(info.cost_time);
		bufferInfo.setTotal_payload(info.total_payload);
		return bufferInfo;
	}

	@Override
	public int getPort(String localProxyURL) {
		return MediaSDK.getPort(localProxyURL);
	}

	@Override
	public String getVersion() {
		return MediaSDK.getPPBoxVersion();
	}

	@Override
	public void setCallback(int callbackType, Object callback) {
		MediaSDK.setCallback(callbackType, callback);
	}

	@Override
	public void setConfig(String p2pServerAddr, String statisticServerAddr,
			String backupServerAddr, String segementServerAddr) {
		MediaSDK.setConfig(p2pServerAddr, statisticServerAddr,
				backupServerAddr, segementServerAddr);
	}

	@Override
	public void setLibPath(String libp2pEnginePath) {
		// Writes a static MediaSDK field, so the value is shared across all instances, as are
		// logOn and logPath below.
		MediaSDK.libPath = libp2pEnginePath;
	}

	@Override
	public void setLogOn(boolean on) {
		MediaSDK.logOn = on;
	}

	@Override
	public void setLogPath(String logPath) {
		MediaSDK.logPath = logPath;
	}

	@Override
	public void setPlayInfo(String localProxyURL, String playlinkURL,
			String keyurl) {
		MediaSDK.setPlayInfo(localProxyURL, playlinkURL, keyurl);
	}

	@Override
	public void setPlayerBufferTime(String localProxyURL, int remainValidTime) {
		MediaSDK.setPlayerBufferTime(localProxyURL, remainValidTime);
	}

	@Override
	public void setPlayerStatus(String localProxyURL, PPboxPlayStatus _status) {
		// Uses the enum's int code, so PPBOX_BUFFERING arrives as 2; a null status throws
		// NullPointerException here.
		MediaSDK.setPlayerStatus(localProxyURL, _status.getValue());
	}

	@Override
	public void setStatus(String localProxyURL, String error_code, String systemError) {
		// Both strings pass through in the same positions under the interface's message and
		// serviceSystem roles.
		MediaSDK.setStatus(localProxyURL, error_code, systemError);
	}

	@Override
	public long startP2PEngine(String parameter, String configPath,
			String downloadParameter) {
		return MediaSDK.startP2PEngine(parameter, configPath,
				downloadParameter);
	}

	@Override
	public void switchStream(String chunkurl, String rid, String userData,
			SwitchStreamCallback callback) {
		// The caller's String userData goes in the third position and null in the fourth; the
		// adapter forwards only the URL and error code it receives.
		MediaSDK.switchstream(chunkurl, rid, userData, null,
				new SwitchStreamCallbackAdapter(this, callback));
	}

}
