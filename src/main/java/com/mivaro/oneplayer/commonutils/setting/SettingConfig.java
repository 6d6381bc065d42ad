/*
 * Schedules repeated setting fetches and exposes the fetched values through static getters.
 * getAllDefaultConfig throttles fetches with lastGetSettingTime and the stored minimum interval.
 * It asks SettingBase for each scene from GlobalConfig.getScenes, then for the default scene, and
 * reschedules message 1 on the shared SettingHandler after a jittered polling interval. The
 * handler calls getAllDefaultConfig again, which closes the loop. The nested classes hold the
 * preference keys that SettingBase.saveConfig writes, and getters that read them from the file
 * named by Constant.getPreferenceName.
 */
package com.mivaro.oneplayer.commonutils.setting;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 从后台获取默认配置
 */
public class SettingConfig {
    /**
     * Created lazily by the first getAllDefaultConfig; the no-argument Handler constructor binds
     * it to that calling thread's Looper, so that first call must come from a thread with a
     * Looper.
     */
    private static SettingHandler handler;

    /**
     * Public and mutable: getPreferenceName uses it, so changing it makes every getter read
     * another scene's file. An empty value falls back to "default.oneplayer".
     */
    public static String defaultSceneId = "default.oneplayer";
    public static String scene;
    /**
     * Can be called any number of times. The network fetch is throttled, but the polling message
     * is rescheduled on every call, including throttled ones.
     */
    public static void getAllDefaultConfig(Context context) {
        LogUtils.debug("setting getAllDefaultConfig start-------------------->>>>>> time_get_setting:" + lastGetSettingTime + ",MiniInterval:" + ConfigLoop.getMinimumInterval(context));
        // Example: with the default minimum of 60000 ms, a call 30 s after the last fetch skips
        // the network, and a call 90 s after fetches again.
        if (lastGetSettingTime == 0 ||
                (System.currentTimeMillis() - lastGetSettingTime) > ConfigLoop.getMinimumInterval(context)) {
            ArrayList<String> list = GlobalConfig.getScenes();
            LogUtils.error("setting getAllDefaultConfig" + (null == list ? "" : list.toString()));
            SettingBase settingBase = new SettingBase();
            // Empty ids and the default id are skipped here, so the default scene is requested
            // once per pass, after the listed scenes.
            if (list != null && list.size() > 0) {
                for (String code : list) {
                    if (TextUtils.isEmpty(code)) {
                        LogUtils.error("setting getAllDefaultConfig sid == null:" + code);
                        continue;
                    }
                    if (code.equals("default.oneplayer")) {
                        LogUtils.error("setting getAllDefaultConfig sid ==default.oneplayer");
                        continue;
                    }
                    settingBase.getSettingData(context, code);
                }
            }
            settingBase.getSettingData(context, "default.oneplayer");
            // Set when the requests are queued, not when they finish, so a failed fetch still
            // blocks the next one for the minimum interval.
            lastGetSettingTime = System.currentTimeMillis();
        }
        // Only the context from the first call is kept, weakly, by the handler; later contexts are
        // used for this pass alone.
        if (handler == null) {
            LogUtils.error("setting getAllDefaultConfig SettingConfig new settingHandler");
            handler = new SettingHandler(context);
        }
        // Clearing pending message 1 before posting keeps repeated calls from stacking several
        // polling messages.
        removeLoopConfig();
        long interval = ConfigLoop.getPollingInterval(context);
        LogUtils.debug("setting getAllDefaultConfig sendEmptyMessageDelayed:" + interval);
        // Message 1 is the polling tick; SettingHandler answers it by calling getAllDefaultConfig
        // again.
        handler.sendEmptyMessageDelayed(1, interval);
    }

    /**
     * Requires handler to exist, i.e. getAllDefaultConfig has run at least once; otherwise handler
     * is null here.
     */
    public static void removeLoopConfig() {
        if (handler.hasMessages(1)) {
            LogUtils.debug("setting getAllDefaultConfig removeLoopConfig  removeMessages");
            handler.removeMessages(1);
        }
    }

    /**
     * Zero means no fetch has been queued yet in this process, which makes the first call bypass
     * the minimum interval.
     */
    private static long lastGetSettingTime;

    /**
     * Each getter here returns the same default that saveConfig writes when the server omits the
     * field, and also returns it if the read throws.
     */
    public static class PlayerInfo {
        //一体化播放器开关
        static String useOnePlayerKey = "setting_useoneplayer";
        //播放器类型
        static String basePlayerTypeKey = "setting_baseplayertype";
        //解码方式
        static String videoDecodeTypeKey = "setting_videodecodetype";
        //点播视频播放时缓冲区的最大时长
        static String vodBufferDurationMaxKey = "setting_vodbufferdurationmax";
        //点播起播缓冲时长
        static String vodBufferDurationStartPlayKey = "setting_vodbufferdurationstartplay";
        //直播视频播放时缓冲区的最大时长
        static String liveBufferDurationMaxKey = "setting_livebufferdurationmax";
        //直播起播缓冲时长
        static String liveBufferDurationStartPlayKey = "setting_livebufferdurationstartplay";
        //播放器加载的超时时间，单位为毫秒
        static String videoLoadTimeoutKey = "setting_videoloadtimeout";
        //是否强制开启seamless
        static String forceSeamlessBitstreamChangeKey = "setting_forceseamlessbitstreamchange";
        //seamless_bitstream_change回调的超时时间
        static String seamlessBitstreamChangeTimeoutKey = "setting_seamlessbitstreamchangetimeout";
        //是否使用seamless码率切换
        static String useSeamlessBitstreamChangeKey = "setting_useseamlessbitstreamchange";
        //视频播放卡住多长时间如果还没重新播放就自动结束的时间
        static String videoStuckTimeoutKey = "setting_videostucktimeout";
        //是否强制使用http url播放
        static String forceHttpUrlKey = "setting_forcehttpurl";
        //是否使用api方式调起播放器
        static String apiModeEnabledKey = "setting_apimodeenabled";
        //播放器是否开启水印
        static String watermarkEnabledKey = "watermarkenabled";

        /**
         * This key has no "setting_" prefix, unlike its neighbours, but matches what saveConfig
         * writes.
         */
        public static boolean isWatermarkEnabled(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), watermarkEnabledKey, true);
            } catch (Exception e) {
                return true;
            }
        }

        public static int getBasePlayerType(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), basePlayerTypeKey, 0);
            } catch (Exception e) {
                return 0;
            }
        }

        public static int getVideoDecodeType(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), videoDecodeTypeKey, 1);
            } catch (Exception e) {
                return 1;
            }
        }

        public static int getVodBufferDurationMax(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), vodBufferDurationMaxKey, 20000);
            } catch (Exception e) {
                return 20000;
            }
        }

        public static int getVodBufferDurationStartPlay(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), PlayerInfo.vodBufferDurationStartPlayKey, 3000);
            } catch (Exception e) {
                return 3000;
            }
        }

        public static int getLiveBufferDurationMax(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), liveBufferDurationMaxKey, 3100);
            } catch (Exception e) {
                return 3100;
            }
        }

        public static int getVideoLoadTimeout(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), videoLoadTimeoutKey, 60000);
            } catch (Exception e) {
                return 60000;
            }
        }

        public static boolean isUseSeamlessBitstreamChange(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), useSeamlessBitstreamChangeKey, false);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * The long default matches the putLong used for this key in saveConfig.
         */
        public static long getVideoStuckTimeout(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), videoStuckTimeoutKey, 180000L);
            } catch (Exception e) {
                return 180000;
            }
        }

        public static boolean isForceHttpUrl(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), forceHttpUrlKey, true);
            } catch (Exception e) {
                return true;
            }
        }

        public static boolean isApiModeEnabled(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), apiModeEnabledKey, false);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static class AdInfo {
        static String adMultiStreamKey = "setting_ad_multi_stream";
        static String adEnabledKey = "setting_adenabled";
        //广告加载超时时间,单位为毫秒
        static String adLoadTimeoutKey = "setting_adloadtimeout";
        //单次播放享受最久广告卡顿时间,单位为毫秒
        static String stuckLongestTimeKey = "setting_stucklongesttime";
        //每次播放享受最大广告卡顿次数
        static String maxStuckTimesKey = "setting_maxStuckTimes";
        //单片最大可延长时间
        static String maxSinglePieceAdditionalPlayTimeKey = "setting_maxSinglePieceAdditionalPlayTime";
        //xkx请求超时时间
        static String xkxRequestTimeoutKey = "setting_xkxrequesttimeout";
        static String maxPreloadCacheSizeKey = "setting_maxpreloadcachesize";
        static String preloadTimeIntervalAfterLaunchKey = "setting_preloadtimeintervalafterlaunch";

        /**
         * Looks up the integer stored for type in the ad multi-stream JSON. Example:
         * '{"admultistream":{"1":480}}' gives 480 for type 1 and 360 for type 2; '{"1":720}' gives
         * 720 for type 1.
         */
        public static int getAdMultiStream(Context context, int type) {
            try {
                String json = PreferencesUtils.getPreference(context, Constant.getPreferenceName(), adMultiStreamKey, "");
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    // The stored text may wrap the map under "admultistream" or hold it flat; when
                    // the wrapper exists, the flat form is not checked.
                    if (obj.has("admultistream")) {
                        obj = obj.getJSONObject("admultistream");
                        if (obj.has(Integer.toString(type))) {
                            return obj.getInt(Integer.toString(type));
                        }
                        return 360;
                    }

                    if (obj.has(Integer.toString(type))) {
                        return obj.getInt(Integer.toString(type));
                    }
                    return 360;
                }
            } catch (Exception e) {
                // Malformed JSON or a non-integer value also falls back to 360, the same as a
                // missing or empty entry.
                return 360;
            }
            return 360;
        }

        public static boolean isAdEnabled(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), adEnabledKey, true);
            } catch (Exception e) {
                return true;
            }
        }

        public static int getAdLoadTimeout(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), adLoadTimeoutKey, 6000);
            } catch (Exception e) {
                return 6000;
            }
        }

        public static int getMaxPreloadCacheSize(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), maxPreloadCacheSizeKey, 100);
            } catch (Exception e) {
                return 100;
            }
        }

        public static int getPreloadTimeIntervalAfterLaunch(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), preloadTimeIntervalAfterLaunchKey, 30000);
            } catch (Exception e) {
                return 30000;
            }
        }

        public static int getMaxSinglePieceAdditionalPlayTime(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), maxSinglePieceAdditionalPlayTimeKey, 5000);
            } catch (Exception e) {
                return 5000;
            }
        }

        public static int getMaxStuckTimes(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), AdInfo.maxStuckTimesKey, 3);
            } catch (Exception e) {
                return 3;
            }
        }

        public static int getStuckLongestTime(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), stuckLongestTimeKey, 5000);
            } catch (Exception e) {
                return 5000;
            }
        }
    }

    /**
     * Play request settings. Each getter here returns the same default that saveConfig writes when
     * the field is absent.
     */
    public static class PlayInfo {
        //点播请求链接的等待时间,单位毫秒
        static String playReqTimeoutKey = "setting_playreqtimeout";
        //是否使用新版地址
        static String useNewPlayKey = "setting_usenewplay";
        //老版播放地址的Host列表
        static String oldPlayHostsKey = "setting_oldplayhosts";
        static String newPlayHostsKey = "setting_newplayhosts";
        static String playRetryTotalTimeoutKey = "setting_playretrytotaltimeout";
        static String defaultBitstreamKey = "setting_defaultbitstream";
        static String allowFtKey = "setting_allowft";
        static String allowRtmpKey = "setting_allowrtmp";
        static String httpsPlayKey = "setting_httpsplay";
        static String playReqRetryTimesKey = "setting_playreqretrytimes";

        public static boolean isUseNewPlay(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), useNewPlayKey, true);
            } catch (Exception e) {
                return true;
            }
        }

        public static int getPlayReqTimeout(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), playReqTimeoutKey, 5000);
            } catch (Exception e) {
                return 5000;
            }
        }

        public static int getPlayReqRetryTimes(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), playReqRetryTimesKey, 2);
            } catch (Exception e) {
                return 2;
            }
        }

        /**
         * Returns the host list as JSON array text for the caller to parse, and logs it on every
         * call.
         */
        public static String getOldPlayHosts(Context context) {
            try {
                String host = PreferencesUtils.getPreference(context, Constant.getPreferenceName(), oldPlayHostsKey,
                        "[\"play.api.example\", \"play.api.webcdn.example\"]");
                LogUtils.error("setting getOldPlayHosts host:" + host);
                return host;
            } catch (Exception e) {
                LogUtils.error("setting getOldPlayHosts Exception:" + e);
                return "[\"play.api.example\", \"play.api.webcdn.example\"]";
            }
        }

        public static String getNewPlayHosts(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), newPlayHostsKey, "");
            } catch (Exception e) {
                return "";
            }
        }

        public static boolean isHttpsPlay(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), httpsPlayKey, false);
            } catch (Exception e) {
                return false;
            }
        }

        public static int getDefaultBitstream(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), defaultBitstreamKey, 2);
            } catch (Exception e) {
                return 2;
            }
        }

        public static boolean isAllowRtmp(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), allowRtmpKey, true);
            } catch (Exception e) {
                return true;
            }
        }

        /**
         * Returns the comma-separated list as stored; splitting it is left to the caller.
         */
        public static String getAllowFt(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), allowFtKey, "0,1,2,3,4");
            } catch (Exception e) {
                return "0,1,2,3,4";
            }
        }
    }

    /**
     * Getters for the startup flow, with defaults equal to those saveConfig writes.
     */
    public static class PlayProcess {
        //正片播放启动时是否并行化播放和广告请求
        static String parallelizedPlayAdReqKey = "setting_parallelizedplayadreq";
        //并行广告请求超时时间：时间从正片链接请求开始计时,单位毫秒
        static String parallelizedAdTimeoutKey = "setting_parallelizedadtimeoutafterplay";
        static String enableCarrierSdkKey = "setting_enablecarriersdk";

        public static boolean isParallelizedPlayAdReq(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), parallelizedPlayAdReqKey, false);
            } catch (Exception e) {
                return false;
            }
        }

        public static int getParallelizedAdTimeout(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), parallelizedAdTimeoutKey, 2500);
            } catch (Exception e) {
                return 2500;
            }
        }
    }

    public static class Static {
        static String heartbeatIntervalKey = "setting_heartbeatinterval";

        /**
         * Interval in milliseconds; 15000 by default.
         */
        public static long getHeartbeatInterval(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), heartbeatIntervalKey, SettingConfig.Constant.defaultHeartbeatInterval);
            } catch (Exception e) {
                return SettingConfig.Constant.defaultHeartbeatInterval;
            }
        }
    }

    /**
     * Package-private timing rules for the polling loop in getAllDefaultConfig.
     */
    static class ConfigLoop {
        static String pollingIntervalKey = "setting_configureRequestPollingInterval";
        static String minimumIntervalKey = "setting_configureRequestMinimumInterval";
        static String startPlayTimeoutKey = "setting_configureRequestStartPlayTimeout";

        static long getPollingInterval(Context context) {
            // Adds up to one minute of jitter. A digit of 6 to 9 (40%) adds 0 to 59999 ms, and 0
            // to 5 (60%) subtracts that much. Example: stored 300000, digit 7 and draw 12345 give
            // 312345; digit 2 and the same draw give 287655.
            int interval = (int) (Math.random() * 10);
            long normalAddTime = 0;
            normalAddTime = interval > 5 ? (int) (Math.random() * 60 * 1000) : normalAddTime - (int) (Math.random() * 60 * 1000);
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), pollingIntervalKey, SettingConfig.Constant.defaultPollingInterval) + normalAddTime;
            } catch (Exception e) {
                return SettingConfig.Constant.defaultPollingInterval + normalAddTime;
            }
        }

        /**
         * Minimum gap in milliseconds between two fetches; getAllDefaultConfig compares it with
         * the time since lastGetSettingTime.
         */
        static long getMinimumInterval(Context context) {
            try {
                return PreferencesUtils.getPreference(context, Constant.getPreferenceName(), minimumIntervalKey, SettingConfig.Constant.defaultMinimumInterval);
            } catch (Exception e) {
                return SettingConfig.Constant.defaultMinimumInterval;
            }
        }
    }

    /**
     * Defaults, all in milliseconds except the boolean: heartbeat 15 s, polling 5 min, minimum
     * fetch gap 1 min, start-play timeout 20 s.
     */
    public static class Constant {
        static boolean defaultEnableCarrierSdk = true;
        static long defaultHeartbeatInterval = 15 * 1000;
        static long defaultPollingInterval = 5 * 60 * 1000;
        static long defaultMinimumInterval = 60 * 1000;
        static long defaultStartPlayTimeout = 20 * 1000;

        /**
         * Example: defaultSceneId "default.oneplayer" and app id "A" give
         * "one_player_setting_configdefault.oneplayerA", the file saveConfig wrote for that scene.
         */
        static String getPreferenceName() {
            String sceneId = TextUtils.isEmpty(SettingConfig.defaultSceneId) ? "default.oneplayer" : SettingConfig.defaultSceneId;
            return "one_player_setting_config" + sceneId + GlobalConfig.getCurrentAppId();
        }
    }

}
