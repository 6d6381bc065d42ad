package com.zalnera.unionsdk.p2psdk;

import com.zalnera.unionsdk.interfaces.BufferInfo;
import com.zalnera.unionsdk.interfaces.DownloadException;
import com.zalnera.unionsdk.interfaces.DownloadInfo;
import com.zalnera.unionsdk.interfaces.DownloadOpenCallback;
import com.zalnera.unionsdk.interfaces.DownloadResult;
import com.zalnera.unionsdk.interfaces.P2PSDK;
import com.zalnera.unionsdk.interfaces.PPboxPlayStatus;
import com.zalnera.unionsdk.interfaces.SwitchStreamCallback;

public class NonP2PSDK implements P2PSDK {

	@Override
	public void configLog(String pattern, int maxSize) {
	}

	@Override
	public void disableUpload(boolean upload) {
	}

	@Override
	public void downloadClose(long handle) {
	}

	@Override
	public long downloadOpen(String chunkurl, String localProxyURL,
			String mainInfo, DownloadOpenCallback callback) {
		// Returns 0 as the handle and never calls the callback; the handle-taking methods here
		// ignore it anyway.
		return 0;
	}

	@Override
	public int getDownLoadSpeed(String url) {
		return 0;
	}

	@Override
	public DownloadInfo getDownloadInfo(long handle) throws DownloadException {
		// A new object each call with sizes and speed at zero, whatever handle is given.
		DownloadInfo info = new DownloadInfo();
		return info;
	}

	@Override
	public DownloadResult getDownloadResult(long handle) throws DownloadException {
		// All CDN and error strings are null and all speeds are zero.
		DownloadResult downloadResult = new DownloadResult();

		return downloadResult;
	}

	@Override
	public int getPPBoxLastError() {
		return 0;
	}

	@Override
	public String getPPBoxLastErrorMsg() {
		// Callers get null here and from the peer-start and version queries, so they must handle
		// null text.
		return null;
	}

	@Override
	public String getPPBoxPeerStartDataStatic(int level) {
		return null;
	}

	@Override
	public String getPPBoxPeerStartTimeStatic(int level) {
		return null;
	}

	@Override
	public BufferInfo getPlayerBufferInfo(String localProxyURL) {
		BufferInfo info = new BufferInfo();
		return info;
	}

	@Override
	public int getPort(String localProxyURL) {
		// Port 0 for any URL.
		return 0;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public void setCallback(int callbackType, Object callback) {
	}

	@Override
	public void setConfig(String p2pServerAddr, String statisticServerAddr,
			String backupServerAddr, String segementServerAddr) {
	}

	@Override
	public void setLibPath(String libp2pEnginePath) {
	}

	@Override
	public void setLogOn(boolean on) {
	}

	@Override
	public void setLogPath(String logPath) {
	}

	@Override
	public void setPlayInfo(String localProxyURL, String playlinkURL,
			String keyurl) {
	}

	@Override
	public void setPlayerBufferTime(String localProxyURL, int remainValidTime) {
	}

	@Override
	public void setPlayerStatus(String localProxyURL, PPboxPlayStatus _status) {
	}

	@Override
	public void setStatus(String localProxyURL, String message, String serviceSystem) {
	}

	@Override
	public long startP2PEngine(String parameter, String configPath,
			String downloadParameter) {
		// -1 is the only negative value this class returns.
		return -1;
	}

	@Override
	public void switchStream(String chunkurl, String rid, String userData,
			SwitchStreamCallback callback) {
	}

}
