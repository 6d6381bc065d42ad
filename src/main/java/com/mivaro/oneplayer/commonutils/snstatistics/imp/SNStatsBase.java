/*
 * Collects playback statistics for one player session and sends them at start, pause and end, and
 * every five minutes while playing. initData builds one set of parameter objects (play,
 * start-play, dac, dac-online) and hands those same instances to every callback implementation, so
 * events from the player, control and ad callbacks all change the state this class later sends.
 * onPlayStart fills play info and sends an online report. onPlaying restarts the five-minute
 * timer, whose task reports only while onlineReportEnabled is true. onPlayPause and onPlayEnd send
 * the dac record and a last online report, then stop that timer; onPlayEnd also resets the
 * session. A separate heartbeat timer, driven by playingHBT, pauseHBT and changePlayRateHBT, sends
 * interval events, and a connectivity receiver reports network changes.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.battery.PowerMonitorHelper;
import com.mivaro.oneplayer.commonutils.control.IControlProvider;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsCallback;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.SNDacManager;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.SNDacOnlineParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.SNDacParams;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.HeartBeatAction;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.network.TowerInfoDetail;
import com.mivaro.oneplayer.utils.network.WifiInfoDetail;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class SNStatsBase {
	@Deprecated
	public int legacyCounterS = 0;
	@Deprecated
	public int legacyCounterR = 0;
	@Deprecated
	public int legacyCounterT = 0;
	/**
	 * Start marks come from elapsedRealtime, so durations do not jump when the wall clock changes.
	 * resetData sets them back to now, except lastSeekTime, which it sets to 0.
	 */
	public long playStartTime = SystemClock.elapsedRealtime(); // 计时
	/**
	 * Base for the dac online watch duration: a reset at 10,000 ms and a report at 310,000 ms give
	 * 300000.
	 */
	public long dacStartTime = SystemClock.elapsedRealtime();
	/**
	 * Base for the play-params watch duration; setPlayOnlineInfo skips that field while this is
	 * not positive.
	 */
	public long watchStartTime = SystemClock.elapsedRealtime();
	public long adStartTime = SystemClock.elapsedRealtime();
	public long lastSeekTime = SystemClock.elapsedRealtime();
	public boolean firstFrameFlag = false;
	public boolean stoppedFlag = false;
	public boolean adReportedFlag = false;
	/**
	 * When set, the next resetData keeps the accumulated parameter objects and only clears this
	 * flag, so one skip covers exactly one reset.
	 */
	public boolean skipResetFlag = false;
	public boolean playingFlag = false;
	public boolean playOnlineFlag = false;
	public boolean pausedFlag = false;

	/**
	 * Source of ad info for setStartPlayInfo; resetData sets it to null, so it must be supplied
	 * again for each session.
	 */
	public IControlProvider controlProvider;

	/**
	 * Each implementation receives the same parameter objects as this class in initData and writes
	 * its events into them.
	 */
	SNStatsPlayerControlImp playerControlImp;
	SNStatsIPlayerImp iPlayerImp;
	SNStatsPreAdImp preAdImp;
	SNStatsEndAdImp endAdImp;
	SNStatsMidAdImp midAdImp;

	SNStatsPlayParams playParams;
	SNStatsStartPlayParams startPlayParams;
	private SNDacParams dacParams;
	private SNDacOnlineParams dacOnlineParams;

	private Context context;
	private Timer heartBeatTimerInstance;
	private Timer onlineTimer;
	/**
	 * Time of the last heartbeat send or scheduling, used to measure the part of an interval that
	 * has passed when the heartbeat is paused or the rate changes.
	 */
	private long lastHeartBeatTime = SystemClock.elapsedRealtime();
	private BroadcastReceiver netChangeReceiver;
	/**
	 * Gate for the five-minute online task: setPlayInfo sets it and resetData clears it, so a
	 * running timer only ticks without sending until playback starts.
	 */
	private boolean onlineReportEnabled = false;

	public String statsMark;
	/**
	 * Defaults to 15 s and is replaced by the configured value in initData; it is the first delay,
	 * the period and the cap for partial intervals.
	 */
	private long heartBeatInterval = 15 * 1000;

	/**
	 * Timer.cancel may be called again on a cancelled timer without effect, and nulling the field
	 * lets setTimer build a new one.
	 */
	private synchronized void cancelTimer() {
		if (onlineTimer != null) {
			try {
				onlineTimer.cancel();
				onlineTimer = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Schedules the repeating heartbeat: the first tick comes one full interval after scheduling,
	 * then one every interval, and each tick reports the full interval. It overwrites
	 * heartBeatTimerInstance, so callers cancel any running timer first.
	 */
	private void heartBeatTimer() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				if (SNStatsBase.this.playParams != null) {
					SNStatsHeartBeat.onHBEvent(context, heartBeatInterval, playParams);
				}

				// The timestamp advances even when no play params exist, so a later partial
				// interval is measured from this tick.
				lastHeartBeatTime = SystemClock.elapsedRealtime();
			}
		};
		heartBeatTimerInstance = new Timer();
		heartBeatTimerInstance.schedule(timerTask, heartBeatInterval, heartBeatInterval);
		lastHeartBeatTime = SystemClock.elapsedRealtime();
	}

	/**
	 * Stamps identification fields and config-derived values onto the play and dac records; it
	 * runs in initData and again on each play start, so settings such as the new-play switch and
	 * default bitstream are read fresh.
	 */
	private void initBuildParams() {
		if (this.playParams != null) {
			this.playParams.setRomChannel("phone.android.sports");
			this.playParams.setChannelType("1");
			this.playParams.setPlayerVersion("1.9.60");
			this.playParams.setOpver("1.9.60");
			this.playParams.setAdPlay("2");
			// "1" when the new play path is in use, otherwise "2".
			this.playParams.setOldAndNewPlay((!SettingConfig.PlayInfo.isUseNewPlay(context)) ? "2" : "1");
			this.playParams.setOpunion(GlobalConfig.getCurrentAppId());
			this.playParams.setOpcj(SettingConfig.scene);
			this.playParams.setDrSeq(SettingConfig.PlayInfo.getDefaultBitstream(context) + "");
			// Device id and MAC address joined by a "|".
			this.playParams.setPureUid(GlobalConfig.getDeviceId2(context) + "|" + NetworkUtils.getMacAddress(context));
		}

		if (this.dacParams != null) {
			this.dacParams.setDRseq(SettingConfig.PlayInfo.getDefaultBitstream(context) + "");
			this.dacParams.setAppid(GlobalConfig.getCurrentAppId());
		}
	}

	/**
	 * Refreshes the online fields, hands the play record to the manager, then sends the dac online
	 * record.
	 */
	private void onPlayOnline() {
		setPlayOnlineInfo();
		if (playParams != null) {
			SNStatisticsManager.getInstance().setPlayOnlineParams(playParams);
			// Stuck data is cleared after the hand-off, so the next report counts only stuck
			// events since this one.
			playParams.resetOnlineStuckData();
		}

		if (this.dacOnlineParams != null) { // 调用dac统计
			SNDacManager.sendDacOnline(dacOnlineParams);
		}
	}

	private void registerNetWorkChange() {
		// Drops any earlier receiver first so repeated calls do not leave two receivers
		// registered.
		unRegisterNetWorkChange();
		netChangeReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				final String action = intent.getAction();

				if (!"android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
					return;
				}

				// An available network that is neither mobile nor wifi sends no event.
				if (NetworkUtils.isNetAvailable(context)) {
					if (NetworkUtils.isMobileNetwork(context)) {
						SNStatsHeartBeat.onEvent(HeartBeatAction.NET_CHANGE_MOBILE, playParams);
					} else if (NetworkUtils.isWifiNetwork(context)) {
						SNStatsHeartBeat.onEvent(HeartBeatAction.NET_CHANGE_WIFI, playParams);
					}
				} else {
					SNStatsHeartBeat.onEvent(HeartBeatAction.NET_UNAVAILABLE, playParams);
				}

			}
		};

		if (context != null) {
			context.registerReceiver(netChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
		}
	}

	/**
	 * Unless skipResetFlag is set, clears every shared parameter object and the player, control
	 * and pre-ad callback state. The partial play reset, the flag and timestamp resets and the
	 * clearing of controlProvider happen in both branches.
	 */
	private void resetData() {
		LogUtils.error("SNStats SNStatisticsConstant ===== resetData");
		if(!skipResetFlag) {
			if (playParams != null) {
				playParams.resetData();
			}
			if (dacParams != null) {
				dacParams.resetData();
			}
			if (dacOnlineParams != null) {
				dacOnlineParams.resetData();
			}
			if (playerControlImp != null) {
				playerControlImp.resetData();
			}
			if (iPlayerImp != null) {
				iPlayerImp.resetData();
			}
			if (preAdImp != null) {
				preAdImp.resetData();
			}
			if (startPlayParams != null) {
				startPlayParams.resetData();
			}
		}else {
			skipResetFlag = false;
		}
		if (playParams != null) {
			playParams.resetPartData();
		}
		onlineReportEnabled = false;
		playingFlag = false;
		firstFrameFlag = false;
		startLogged = false;
		playStartTime = SystemClock.elapsedRealtime();
		dacStartTime = SystemClock.elapsedRealtime();
		watchStartTime = SystemClock.elapsedRealtime();
		adStartTime = SystemClock.elapsedRealtime();
		lastSeekTime = 0;
		adReportedFlag = false;
		controlProvider = null;
	}

	/**
	 * Adds the play response time to the ad-show or program-show total, chosen by whether
	 * isAdRequest is "1", and publishes the new total as playConsuming. Example: an ad request
	 * with adShow 800 and response 200 gives adShow 1000 and playConsuming "1000".
	 */
	private void setPlayConsuming() {
		if (playParams != null) {
			long playConsingTime = playParams.getPlayResponseConsuming();
			String isAdRequest = playParams.getIsAdRequest();
			if (!TextUtils.isEmpty(isAdRequest) && "1".equals(isAdRequest)) {
				long adConsingTime = playParams.getAdShowConsuming();
				adConsingTime += playConsingTime;
				playParams.setAdShowConsuming(adConsingTime);
				playParams.setPlayConsuming(String.valueOf(adConsingTime));
			} else {
				long programConsingTime = playParams.getProgramShowConsuming();
				programConsingTime += playConsingTime;
				playParams.setProgramShowConsuming(programConsingTime);
				playParams.setPlayConsuming(String.valueOf(programConsingTime));
			}
		}
	}

	/**
	 * Copies error codes and play mode into the dac record before it is sent; callers check
	 * dacParams for null before calling.
	 */
	private void setPlayEndInfo() {
		if (playParams != null) {
			dacParams.setSdk_streaming_error_code(playParams.getSdkStreamingErrorCode());
			dacParams.setSdk_ppbox_error_code(playParams.getSdkPpboxErrorCode());
			dacParams.setSdk_peer_error_code(playParams.getSdkPeerErrorCode());
			dacParams.setOPerrorCode("" + playParams.getOPerrorCode());

			// The player error code is copied only when the error type parses to 2.
			if (ParseUtil.parseInt("" + playParams.getErrorType()) == 2) {
				dacParams.setPlayernh_error("" + playParams.getErrorCode());
			}

			dacParams.setError_type("" + playParams.getErrorType());

			dacParams.setNewplayapi(playParams.getOldAndNewPlay());

			dacParams.setScene(playParams.getOpcj());
		}
	}

	/**
	 * Marks the session as playing and enables online reports; consuming time is added before
	 * initBuildParams stamps the record.
	 */
	private void setPlayInfo() {
		stoppedFlag = false;
		playingFlag = true;
		onlineReportEnabled = true;
		if (playParams != null) {
			playParams.setPlayStatus(1 + "");
		}
		setPlayConsuming();
		initBuildParams();
	}

	/**
	 * Fills timestamps, watch duration and the network environment before each online report.
	 */
	private void setPlayOnlineInfo() {
		if (playParams != null) {
			if (watchStartTime > 0) {
				playParams.setWatchMillisec(String.valueOf(SystemClock.elapsedRealtime() - watchStartTime));
			}
			playParams.setTimeStamp(String.valueOf(System.currentTimeMillis()));

			String playType = playParams.getPlayType();
			// Section time is set only when the play type is "1".
			if (!TextUtils.isEmpty(playType) && playType.equals("1")) {
				playParams.setSectionTime(String.valueOf(System.currentTimeMillis()));
			}

			if (NetworkUtils.isWifiNetwork(context)) {
				// wifi信息集合
				List<WifiInfoDetail> list = NetworkUtils.getWiFiDetailList(context);
				StringBuilder builder = new StringBuilder("[");
				String deli = ",";
				// An empty or null list leaves the wifis field as it was. Otherwise at most five
				// entries are written: seven scan results give the first five, joined by commas
				// and wrapped in brackets.
				if (null != list && list.size() > 0) {
					int count = 0;
					for (WifiInfoDetail detail : list) {
						// 最多上报5条wifi信息
						if (count >= 5) {
							break;
						}

						builder.append(detail.toJson());// 获取每个wifi的json信息
						builder.append(deli);
						count++;
					}
					// Removes the trailing comma; this is reached only with at least one entry
					// appended, so a comma is always there.
					builder.deleteCharAt(builder.length() - 1);
					builder.append("]");
					playParams.setWifis(builder.toString());
				}
			} else if (NetworkUtils.isMobileNetwork(context)) {
				// 上报移动基站信息
				List<TowerInfoDetail> list = NetworkUtils.getTowerInfoDetailList(context);
				StringBuilder builder = new StringBuilder("[");
				String deli = ",";
				if (null != list && list.size() > 0) {
					int count = 0;
					for (TowerInfoDetail detail : list) {
						// 最多上报5条 基站 信息
						if (count >= 5) {
							break;
						}

						builder.append(detail.toJson());// 获取每个基站的json信息
						builder.append(deli);
						count++;
					}
					builder.deleteCharAt(builder.length() - 1);
					builder.append("]");
					playParams.setWifis(builder.toString()); // 兼容处理
				}
				// A length of 1 means only "[" was appended, i.e. no tower data, so "[]" is sent
				// instead.
				playParams.setCellulars(builder.length() > 1 ? builder.toString() : "[]");
			}

		}

		if (dacOnlineParams != null) {
			dacOnlineParams.setTimestamp(System.currentTimeMillis() + "");
			// The int cast holds elapsed milliseconds up to about 24.8 days since the last reset.
			dacOnlineParams.setWatchmillisec((int) (SystemClock.elapsedRealtime() - dacStartTime));
			dacOnlineParams.setSectiontime(System.currentTimeMillis() + "");
			int netType = NetworkUtils.getNetworkType(context);
			// The network-type codes are swapped for dac: 0 becomes 1, 1 becomes 0, and anything
			// else becomes -1.
			if (0 == netType) {
				// mobile
				dacOnlineParams.setNetwork_type(1);
			} else if (1 == netType) {
				// wifi
				dacOnlineParams.setNetwork_type(0);
			} else {
				// other
				dacOnlineParams.setNetwork_type(-1);
			}

			dacOnlineParams.setVersion(GlobalConfig.getAppVerName(context));

			if (playParams != null) {
				dacOnlineParams.setStatus(ParseUtil.parseInt(playParams.getStatus()));
				dacOnlineParams.setStuck_count(ParseUtil.parseInt(playParams.getPlayBufferCount()));
				dacOnlineParams.setStuck_duration_sum(ParseUtil.parseInt(playParams.getPlayBufferTime()));
				dacOnlineParams.setCdnip(playParams.getCdnIp());
				dacOnlineParams.setFt(playParams.getFt());
				dacOnlineParams.setBwt(playParams.getBwt());
				dacOnlineParams.setIsp(ParseUtil.parseInt(playParams.getIsp()));
				dacOnlineParams.setSectionid(ParseUtil.parseInt(playParams.getSectionId()));
				dacOnlineParams.setDc(playParams.getDragCount());
				dacOnlineParams.setDst(playParams.getDragBufferTime());
			}
		}
	}

	/**
	 * Replaces any running online timer. The delay of 0 runs the task at once, then every 300000
	 * ms (five minutes), and each run checks onlineReportEnabled before reporting.
	 */
	private void setTimer() {
		cancelTimer();
		onlineTimer = new Timer();

		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				if (onlineReportEnabled) {
					onPlayOnline();
				}
			}
		};
		onlineTimer.schedule(task, 0, 5 * 60 * 1000);
	}

	/**
	 * Any exception from unregisterReceiver, for example when the receiver is no longer
	 * registered, is printed and ignored.
	 */
	private void unRegisterNetWorkChange() {
		if (netChangeReceiver != null) {
			if (context != null) {
				try {
					context.unregisterReceiver(netChangeReceiver);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	void cancelHBT() { // 取消定时
		if (heartBeatTimerInstance != null) {
			heartBeatTimerInstance.cancel();
			heartBeatTimerInstance = null;
		}
	}

	/**
	 * Sends the partial interval since the last beat, capped at heartBeatInterval, then restarts
	 * the schedule so the next tick comes one full interval later. With a 15000 ms interval, 6000
	 * ms since the last beat sends 6000, and 20000 ms sends 15000.
	 */
	void changePlayRateHBT() {
		long interval = SystemClock.elapsedRealtime() - lastHeartBeatTime;
		if (interval >= heartBeatInterval) {
			interval = heartBeatInterval;
		}
		SNStatsHeartBeat.onHBEvent(context, interval, playParams);
		cancelHBT();
		heartBeatTimer();
	}

	/**
	 * Makes getStartPlayParams log the start record once per session; resetData clears it.
	 */
	boolean startLogged = false;

	/**
	 * The application context from the first call is kept. Each call builds new parameter objects
	 * and wires them into every callback. initBuildParams runs last, after resetData, so the
	 * stamped fields are present when playback begins.
	 */
	void initData(Context context, boolean isDebug) {
		LogUtils.error("SNStats =============>>>register");
		if(this.context == null) {
			this.context = context.getApplicationContext();
		}
		playParams = new SNStatsPlayParams();
		startPlayParams = new SNStatsStartPlayParams();
		dacParams = new SNDacParams();
		dacOnlineParams = new SNDacOnlineParams();
		preAdImp = new SNStatsPreAdImp();
		preAdImp.setContext(this.context).setSNDacBuilder(dacParams).setSNDacOnlineBuilder(dacOnlineParams)
				.setSNStatsPlayBuilder(playParams).setSNStatsStartPlayBuilder(startPlayParams).setSNStatsBaseImp(this);
		midAdImp = new SNStatsMidAdImp();
		midAdImp.setContext(this.context).setSNDacBuilder(dacParams).setSNDacOnlineBuilder(dacOnlineParams)
				.setSNStatsPlayBuilder(playParams).setSNStatsStartPlayBuilder(startPlayParams).setSNStatsBaseImp(this);
		endAdImp = new SNStatsEndAdImp();
		endAdImp.setContext(this.context).setSNDacBuilder(dacParams).setSNDacOnlineBuilder(dacOnlineParams)
				.setSNStatsPlayBuilder(playParams).setSNStatsStartPlayBuilder(startPlayParams).setSNStatsBaseImp(this);
		playerControlImp = new SNStatsPlayerControlImp();
		playerControlImp.setContext(this.context).setSNDacBuilder(dacParams).setSNDacOnlineBuilder(dacOnlineParams)
				.setSNStatsPlayBuilder(playParams).setSNStatsStartPlayBuilder(startPlayParams).setSNStatsBaseImp(this);
		iPlayerImp = new SNStatsIPlayerImp();
		iPlayerImp.setContext(this.context).setSNDacBuilder(dacParams).setSNDacOnlineBuilder(dacOnlineParams)
				.setSNStatsPlayBuilder(playParams).setSNStatsStartPlayBuilder(startPlayParams).setSNStatsBaseImp(this);
		SNStatisticsManager.getInstance().init(this.context, isDebug);
		setTimer();
		resetData();
		// Read after setTimer; the heartbeat timer is not started here, so the value applies from
		// the next heartBeatTimer call.
		heartBeatInterval = SettingConfig.Static.getHeartbeatInterval(this.context); // 外部可设置心跳间隔
		registerNetWorkChange();

		initBuildParams();
	}

	/**
	 * Logs and stores an error summary, records power use, hands the play record to the manager,
	 * and sends the dac record with the end info.
	 */
	void onPlayEnd() {
		if (playParams != null) {
			StringBuilder errBuilder = new StringBuilder();
			errBuilder.append("new err code: ");
			errBuilder.append(" peer: ");
			errBuilder.append(" null ");
			errBuilder.append(" p2p: " + playParams.getSdkPpboxErrorCode());
			errBuilder.append(" streamsdk: " + playParams.getSdkStreamingErrorCode());
			errBuilder.append(" playerKernel: " + playParams.getSdkPlayerErrorCode());
			errBuilder.append(" other: " + playParams.getErrorCode());
			LogUtils.error(" play error content： " + errBuilder.toString());
			PreferencesUtils.setPreferences(context, "play_info_err", "err_content", errBuilder.toString());
			playParams.setPowerExpend(PowerMonitorHelper.getInstance(context).getPowerExpend());
			SNStatisticsManager.getInstance().setPlayParams(playParams);
		}

		if (dacParams != null) {
			setPlayEndInfo();
			SNDacManager.sendDac(dacParams);
		}
		// The final online report comes before resetData so it carries this session's numbers.
		onPlayOnline(); // 结束时进入最后一次上报
		resetData();
		cancelTimer();
	}

	/**
	 * Reports like onPlayEnd but without the error summary or a reset, so counters carry on; the
	 * online timer stops until onPlaying restarts it.
	 */
	void onPlayPause() {
		if (playParams != null) {
			playParams.setPowerExpend(PowerMonitorHelper.getInstance(context).getPowerExpend());
			SNStatisticsManager.getInstance().setPlayParams(playParams);
		}

		if (dacParams != null) {
			SNDacManager.sendDac(dacParams);
		}
		onPlayOnline(); // 暂停时进入最后一次上报
		cancelTimer();
	}

	/**
	 * Starts power monitoring, sets play info (which enables online reports) and sends an online
	 * report at once.
	 */
	void onPlayStart() {
		PowerMonitorHelper.getInstance(context).startMonitor();
		setPlayInfo();
		if (playParams != null) {
			playParams.setPowerExpend(PowerMonitorHelper.getInstance(context).getPowerExpend());
			SNStatisticsManager.getInstance().setPlayParams(playParams);
		}
		onPlayOnline();
	}

	/**
	 * Restarts the five-minute timer, whose immediate first run reports if playback has started.
	 */
	void onPlaying() {
		setTimer();
	}

	/**
	 * Sends the partial interval only if a heartbeat timer exists, then leaves a new, unscheduled
	 * Timer in place, so a later playingHBT takes its cancel-and-reschedule branch instead of
	 * sending a zero-interval event.
	 */
	void pauseHBT() {
		if (heartBeatTimerInstance != null) {
			long interval = SystemClock.elapsedRealtime() - lastHeartBeatTime;
			if (interval >= heartBeatInterval) {
				interval = heartBeatInterval;
			}
			SNStatsHeartBeat.onHBEvent(context, interval, playParams);
			lastHeartBeatTime = SystemClock.elapsedRealtime();
		}
		cancelHBT();
		heartBeatTimerInstance = new Timer();
	}

	void playingHBT() {
		// No timer means the heartbeat has not run since creation or release, so a zero-interval
		// event is sent before scheduling.
		if (heartBeatTimerInstance == null) {
			SNStatsHeartBeat.onHBEvent(context, 0, playParams);
		} else {
			cancelHBT();
		}
		heartBeatTimer();
	}

	/**
	 * 在不需要时可以调用此方法做回收释放
	 */
	public void release() {
		// Sends no final report; all it does is reset the session, stop both timers and unregister
		// the receiver.
		resetData();
		cancelTimer();
		cancelHBT();
		unRegisterNetWorkChange();
		LogUtils.error("SNStats =============>>>unregister");
	}

	/**
	 * Does nothing until controlProvider is set and returns ad info. Ad type is 2 when the first
	 * ad played from cache and 1 otherwise.
	 */
	void setStartPlayInfo() {
		if (controlProvider != null) {
			AdSsaInfo info = controlProvider.getAdSsaInfo();
			if (info != null) { // 数据准备完成
				if (startPlayParams != null) {
					startPlayParams.setPlayADType(info.isFirstAdCachePlay() ? 2 : 1);
					// 设置广告下载时间
					startPlayParams.setSdk_downloadAdConsuming(info.getFirstAdLoadTime());
					// 设置as消耗时间t
					long asConsumingTime = info.getAdApiRequestTime();
					startPlayParams.setMerge_asConsuming(asConsumingTime, 0L);
				}
			}
		}
	}

	/**
	 * 设置外部传入的统计有关字段
	 *
	 * @param map
	 */
	public void setStaticInfoFromOut(Map<String, String> map) {
		// A null or empty map sets nothing.
		if (map == null || map.size() <= 0) {
			return;
		}

		// A parsable "errorcode" is moved into the play record and removed from the caller's map,
		// so it is not forwarded as an extra field. If parsing fails, the key stays in the map and
		// is forwarded.
		if (map != null && map.containsKey("errorcode")) {
			String errcode = map.get("errorcode");
			if (!TextUtils.isEmpty(errcode)) {
				try {
					playParams.setErrorCode(Integer.valueOf(errcode));
					map.remove("errorcode");
				} catch (Exception e) {

				}
			}
		}

		if (playParams != null) {
			playParams.setFromOutExtMap(map);
		}

		if (dacParams != null) {
			dacParams.setFromOutExtMap(map);
		}
	}

	/**
	 * 设置统计回调
	 *
	 * @param callback
	 */
	public void setStatsCallback(StatsCallback callback) {
		SNStatisticsManager.getInstance().setStatsCallback(callback);
	}

	/**
	 * 设置端的分类
	 *
	 * @param category
	 */
	public void setTerminalCategory(int category) {
		// Only the dac record carries the terminal category.
		dacParams.setTerminalCategory(category);
	}

}
