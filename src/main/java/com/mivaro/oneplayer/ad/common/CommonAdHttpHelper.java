/*
 * Runs ad requests and material downloads for one AdParam and reports the results through an
 * Android Handler. startVastRequest and startOfflineRequest each run a Runnable on a new thread
 * that fetches a VastAdInfo list. The list is posted with what 0, or with what -1 when the request
 * was stopped and the ad id is "300001"; arg1 carries the request tag. downloadMaterial fetches or
 * reuses one ad's cached file and posts 2 or 3, with the ad index in arg1, optionally behind a
 * 10-second timeout message. downloadCompanion caches a companion file but only rewrites its media
 * URL.
 */
package com.mivaro.oneplayer.ad.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.offline.XmlInfoManager;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.commonutils.download.OPDownloadManager;
import com.mivaro.oneplayer.commonutils.download.OnDownloadListener;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public class CommonAdHttpHelper {
	private final Context context;
	private final AdParam adParam;

	private VastAdRequestThread vastRequestThread;
	private OfflineAdRequestThread offlineRequestThread;
	private Handler handler;

	public CommonAdHttpHelper(Context context, AdParam adParam, Handler handler) {
		this.context = context;
		this.adParam = adParam;
		this.handler = handler;
		// new Handler() binds to the calling thread's Looper, so without a handler the constructor
		// must run on a thread that has one, and messages are delivered there.
		if (handler == null) {
			this.handler = new Handler();
		}
	}


	/**
	 * Locally cached material is accepted first and also marks the ad as downloaded. Otherwise
	 * only a video ad on Wi-Fi qualifies, and every other case needs downloadMaterial.
	 */
	public boolean canPlayWithoutDownload(VastAdInfo vastAdInfo) {
		if (AdUtils.hasLocalAdMaterial(context, vastAdInfo)) {
			LogUtils.info("adlog: hadLocalAdMaterial -- canAdPlayWithoutDownloadMaterial");
			return true;
		} else if (vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO) {
			if (isWifi()) {
				VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = vastAdInfo.currentMediaFile;
				LogUtils.info("adlog: VIDEO -- canAdPlayWithoutDownloadMaterial");
				return true;
			}
		}

		return false;
	}

	public boolean isWifi() {
		if (NetworkUtils.isWifiNetwork(context)) {
			return true;
		}

		return false;
	}


	/**
	 * The argument is a cache file name from buildCacheFileName, resolved under the ad directory;
	 * an unreadable file counts as missing, so it is downloaded again.
	 */
	private boolean isMaterialMissing(String buildCacheFilePath) {
		File file = new File(AdUtils.getLocalFilePath(buildCacheFilePath));
		return !file.exists() || !file.canRead();
	}



	/**
	 * Stopping only sets a flag. A request already in flight still completes, but its result is
	 * then posted as -1 for ad "300001" and dropped for any other ad.
	 */
	public void stopVastRequest(){
		if (vastRequestThread != null) {
			vastRequestThread.stop();
		}
	}

	public void startOfflineRequest(int requestTag) {
		// The previous offline runnable is flagged before it is replaced; if it has not finished,
		// its result comes back as -1 or not at all.
		if(offlineRequestThread != null){
			offlineRequestThread.stop();
			offlineRequestThread = null;
		}
		offlineRequestThread = new OfflineAdRequestThread();
		offlineRequestThread.requestTag = requestTag;
		new Thread(offlineRequestThread).start();
	}

	private class OfflineAdRequestThread implements Runnable{

		private volatile boolean stopped = false;
		/**
		 * Set before the thread starts and echoed back in arg1 of the result message.
		 */
		public volatile int requestTag = 0;



		@Override
		public void run() {
			if (stopped) {
				return;
			}

			ArrayList<VastAdInfo> list = null;
			AdService service = AdService.create(context);
			// Checked again after the service is created, so a stop that lands in between skips
			// the request.
			if (stopped) {
				return;
			}
				//单一广告ID请求
				list = service.requestVastAds(adParam.getAdId(), adParam, null);

			// The handler always receives a list, empty rather than null when nothing came back.
			if (list == null) {
				list = new ArrayList<VastAdInfo>();
			}

			if (!stopped) {
				Message message = new Message();
				message.what = 0;
				message.obj = list;
				message.arg1 = requestTag;
				handler.sendMessage(message);

			} else if ("300001".equals(adParam.getAdId())) {
				Message message = new Message();
				message.what = -1;
				message.obj = list;
				message.arg1 = requestTag;
				handler.sendMessage(message);
			}

		}

		public void stop() {
			stopped = true;
		}
	}

	public void startVastRequest(int requestTag) {
		// Only the latest runnable is kept, so stopVastRequest reaches just that one.
		vastRequestThread = new VastAdRequestThread();
		vastRequestThread.requestTag = requestTag;
		new Thread(vastRequestThread).start();

	}

	private class VastAdRequestThread implements Runnable {
		private volatile boolean stopped = false;
		public volatile int requestTag = 0;

		@Override
		public void run() {
			if (stopped) {
				return;
			}

			ArrayList<VastAdInfo> list = null;

			// Special ads are read through XmlInfoManager using adParam.extraValue instead of
			// being requested through AdService.
			if (adParam.isSpecialAd()) {
			    //处理特殊广告
				XmlInfoManager xmlInfoManager = new XmlInfoManager();
				list = xmlInfoManager.getUsefulAdInfo(context, adParam.extraValue, true);
                if (list == null || list.size() <= 0) { //没有可用广告时删除本地广告预存文件
					xmlInfoManager.deleteXmlFile(context, adParam.extraValue, true);
				}
			} else {
				AdService service = AdService.create(context);
				//单一广告ID请求
				list = service.requestVastAds(adParam.getAdId(), adParam, null);
			}
			if (list == null) {
				list = new ArrayList<VastAdInfo>();
			}

			if (!stopped) {
				Message message = new Message();
				message.what = 0;
				message.obj = list;
				message.arg1 = requestTag;
				handler.sendMessage(message);

			} else if ("300001".equals(adParam.getAdId())) {
				Message message = new Message();
				message.what = -1;
				message.obj = list;
				message.arg1 = requestTag;
				handler.sendMessage(message);
			}


		}


		public void stop() {
			stopped = true;
		}
	}

	public void downloadCompanion(final VastAdInfo.InLine.Creative.Companion companion) {

		if (companion != null) {
			final VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = companion.mediaFile;
			if (mediaFile != null) {
				// Uses the same cache name as downloadMaterial, so both share one file per URL
				// host and path.
				final String buildCacheFilePath = AdUtils.buildCacheFileName(mediaFile.getUrl(), mediaFile.getType());
				if (isMaterialMissing(buildCacheFilePath)) {

					OPDownloadManager.Builder builder = new OPDownloadManager.Builder(context, mediaFile.getUrl(),
							buildCacheFilePath,
							DirectoryManager.vastAdDir);
					builder.setListener(new OnDownloadListener() {
						@Override
						public void onStart(String url, long size, String mimeType) {

						}

						@Override
						public void onSuccess(String url, String filePath) {
							LogUtils.error("adlog download success filePath: " + filePath);
							if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
								// Only the URL is rewritten, to the downloaded path. No message is
								// posted, and a failure just logs, which leaves the remote URL in
								// place.
								mediaFile.url= filePath;
							}
						}

						@Override
						public void onError(String url, String filePath, int errorCode) {
							LogUtils.error("adlog download error: ");
						}

						@Override
						public void onProgress(String url, long size, int percentage) {
							LogUtils.info("adlog download onUpdate: currentSize: " + size + " percent: " + percentage);
						}

						@Override
						public void onComplete(int successCount, int failCount) {
							LogUtils.error("adlog download onComplete successNum: " + successCount);
						}
					});
					builder.build().start();
				} else {
					//使用本地路径
					mediaFile.url= AdUtils.getLocalFilePath(buildCacheFilePath);

				}
			}
		}

	}



	// 消息：3 = 下载失败/超时，2 = 下载结束（结果见isFileDownSuc）
	public void downloadMaterial(final int adIndex, final VastAdInfo vastAdInfo, final boolean cancelTimeOutMsg, final boolean canSendMsg) {
		// Arms a 10-second what 3 timeout only when messages are allowed and the caller asks for
		// it. Each later outcome removes pending what 3 messages before posting its own.
		// removeMessages(3) clears what 3 messages for every ad index on this handler.
		if(canSendMsg && cancelTimeOutMsg) {
			Message timeOutMsg = handler.obtainMessage(3, adIndex, 0, vastAdInfo);
			handler.sendMessageDelayed(timeOutMsg, 10000L);
		}
		VastAdInfo.InLine.Creative.Linear.MediaFile mediaFile = vastAdInfo.currentMediaFile;
		// With no URL there is nothing to fetch, so the ad is marked failed and 3 is posted at
		// once.
		if (mediaFile == null || TextUtils.isEmpty(mediaFile.getUrl())) {
			vastAdInfo.isFileDownSuc = false;
			if(canSendMsg) {
				if(cancelTimeOutMsg) {
					handler.removeMessages(3);
				}
				Message message = handler.obtainMessage(3, adIndex, 0, vastAdInfo);
				handler.sendMessage(message);
			}
			return;
		}

		// Only image and video ads have material to cache; other play modes fall to the failure
		// branch at the end.
		if (vastAdInfo.playMode == VastAdInfo.PlayMode.IMAGE || vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO) {

			final String buildCacheFilePath = AdUtils.buildCacheFileName(mediaFile.getUrl(), mediaFile.getType());
			if (isMaterialMissing(buildCacheFilePath)) {
				OPDownloadManager.Builder builder = new OPDownloadManager.Builder(context, mediaFile.getUrl(),
						buildCacheFilePath,
						DirectoryManager.vastAdDir);
				builder.setListener(new OnDownloadListener() {
					// Set when onStart rejects the MIME type, so the later onSuccess and onError
					// callbacks post nothing more for this ad.
					private volatile boolean mimeRejected = false;

					@Override
					public void onStart(String url, long size, String mimeType) {

						// Only types accepted by isImageMime or isVideoMime pass; anything else,
						// including an empty MIME type, fails with 3, and the download itself is
						// not cancelled here.
						if(!AdUtils.isImageMime(mimeType) && !AdUtils.isVideoMime(mimeType)){

							mimeRejected = true;
							vastAdInfo.isFileDownSuc = false;
							if(canSendMsg) {
								if(cancelTimeOutMsg) {
									handler.removeMessages(3);
								}
								Message message = handler.obtainMessage(3, adIndex, 0, vastAdInfo);
								handler.sendMessage(message);
							}
							return;
						}
					}

					@Override
					public void onSuccess(String url, String filePath) {
						LogUtils.error("adlog download success filePath: " + filePath);
						if (mimeRejected) {
							return;
						}
						// A success callback without an existing file on disk is treated as a
						// failure.
						if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
							vastAdInfo.isFileDownSuc = false;
							if(canSendMsg) {
								if(cancelTimeOutMsg) {
									handler.removeMessages(3);
								}
								Message message = handler.obtainMessage(3, adIndex, 0, vastAdInfo);
								handler.sendMessage(message);
							}
						} else {
							vastAdInfo.isFileDownSuc = true;
							vastAdInfo.localPath = filePath;
							if(canSendMsg) {
								if(cancelTimeOutMsg) {
									handler.removeMessages(3);
								}
								Message message = handler.obtainMessage(2, adIndex, 0, vastAdInfo);
								handler.sendMessage(message);
							}
						}
					}

					@Override
					public void onError(String url, String filePath, int errorCode) {
						LogUtils.info("adlog download error: " + errorCode);
						if (mimeRejected) {
							return;
						}
						// A download error posts 2, not 3, with isFileDownSuc false, so the
						// receiver must check that flag; the error code also goes to
						// AdSsaInfoManager.
						AdSsaInfoManager.getInstance().setMaterialDownLoadError(errorCode);
						vastAdInfo.isFileDownSuc = false;
						if(canSendMsg) {
							if(cancelTimeOutMsg) {
								handler.removeMessages(3);
							}
							Message message = handler.obtainMessage(2, adIndex, 0, vastAdInfo);
							handler.sendMessage(message);
						}

					}

					@Override
					public void onProgress(String url, long size, int percentage) {
						LogUtils.info("adlog download onUpdate: currentSize: " + size + " percent: " + percentage);
					}

					@Override
					public void onComplete(int successCount, int failCount) {
						LogUtils.error("adlog download  successNum:"+successCount +",failNum:"+failCount );
					}
				});
				builder.build().start();
			} else {
				// A cached file is reused with no network access and reported as a success
				// straight away.
				vastAdInfo.isFileDownSuc = true;
				vastAdInfo.localPath = AdUtils.getLocalFilePath(buildCacheFilePath);
				if(canSendMsg) {
					if(cancelTimeOutMsg) {
						handler.removeMessages(3);
					}
					Message message = handler.obtainMessage(2, adIndex, 0, vastAdInfo);
					handler.sendMessage(message);
				}
			}

		} else {
			vastAdInfo.isFileDownSuc = false;
			if(canSendMsg) {
				if(cancelTimeOutMsg) {
					handler.removeMessages(3);
				}
				Message message = handler.obtainMessage(3, adIndex, 0, vastAdInfo);
				handler.sendMessage(message);
			}
		}
	}
}
