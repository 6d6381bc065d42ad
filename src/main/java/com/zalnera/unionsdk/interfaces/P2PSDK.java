/*
 * Abstraction over the P2P media engine. P2PSDKImpl forwards each call to MediaSDK, and NonP2PSDK
 * does nothing and returns defaults. A download is opened to get a long handle, then queried with
 * that handle and finally closed with it. Most playback calls are keyed by the local proxy URL.
 */
package com.zalnera.unionsdk.interfaces;

public interface P2PSDK {
	public void configLog(String pattern, int maxSize);

	public void disableUpload(boolean upload);

	/**
	 * Takes a handle returned by downloadOpen.
	 */
	public void downloadClose(long handle);

	/**
	 * Returns the handle used by downloadClose, getDownloadInfo and getDownloadResult; the
	 * callback fires when MediaSDK reports the outcome.
	 */
	public long downloadOpen(String chunkurl, String localProxyURL,
			String mainInfo, DownloadOpenCallback callback);

	public int getDownLoadSpeed(String url);

	/**
	 * P2PSDKImpl throws when the native query returns a nonzero status; NonP2PSDK never throws.
	 */
	public DownloadInfo getDownloadInfo(long handle) throws DownloadException;

	public DownloadResult getDownloadResult(long handle) throws DownloadException;

	public int getPPBoxLastError();

	public String getPPBoxLastErrorMsg();

	/**
	 * May return null, as NonP2PSDK always does.
	 */
	public String getPPBoxPeerStartDataStatic(int level);

	public String getPPBoxPeerStartTimeStatic(int level);

	public BufferInfo getPlayerBufferInfo(String localProxyURL);

	public int getPort(String localProxyURL);

	public String getVersion();

	public void setCallback(int callbackType, Object callback);

	public void setConfig(String p2pServerAddr, String statisticServerAddr,
			String backupServerAddr, String segementServerAddr);

	
	/**
	 * P2PSDKImpl stores this and the two log settings below in static MediaSDK fields, not in the
	 * instance.
	 */
	public void setLibPath(String libp2pEnginePath);

	public void setLogOn(boolean on);

	public void setLogPath(String logPath);

	public void setPlayInfo(String localProxyURL, String playlinkURL,
			String keyurl);

	public void setPlayerBufferTime(String localProxyURL, int remainValidTime);

	/**
	 * Sends the status as its int value, so PPBOX_PAUSED goes to the engine as 3.
	 */
	public void setPlayerStatus(String localProxyURL, PPboxPlayStatus _status);

	public void setStatus(String localProxyURL, String message, String serviceSystem);

	/**
	 * NonP2PSDK returns -1; P2PSDKImpl returns whatever the engine gives.
	 */
	public long startP2PEngine(String parameter, String configPath,
			String downloadParameter);
	
	/**
	 * The callback receives the chunk URL and a long error code.
	 */
	public void switchStream(String chunkurl, String rid, String userData, SwitchStreamCallback callback);

	
}
