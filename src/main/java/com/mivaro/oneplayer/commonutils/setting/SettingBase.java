/*
 * Fetches player settings from the setting service and stores them per scene in SharedPreferences.
 * getSettingData normalises the scene id and queues getDefaultConfig on ThreadPool. That task
 * builds the query with buildParams and requests the default.do URL, encrypted when
 * CommonEncryptionUtil.isEncrypt is set. It passes the body to parseData, which hands a successful
 * data object to saveConfig. Nothing is returned to callers; results appear only in the preference
 * files that the SettingConfig getters read later.
 */
package com.mivaro.oneplayer.commonutils.setting;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.utils.PreferencesUtils;
import com.mivaro.oneplayer.utils.encryptutils.CommonEncryptionUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.UUID;

import org.json.JSONObject;

class SettingBase {
    private String defaultConfigUrl;
    /**
     * Package-visible because GroupConfigTask and GetConfigTask read these two URLs directly; all
     * three request URLs end with '?'.
     */
    String groupConfigUrl;
    String getConfigUrl;

    private String baseUrl;

    /**
     * Each instance reads the GlobalConfig environment flags once, here, so a later flag change
     * needs a new SettingBase to take effect.
     */
    SettingBase() {
        StringBuilder resourceBuilder = new StringBuilder();
        // Sit is checked before Xg; when neither is set, the third host is used whatever
        // isProduction returns.
        String host = GlobalConfig.isSit() ? "http://setting-sit.example"
                : (GlobalConfig.isXg() ? "https://setting-pre.example"
                : (GlobalConfig.isProduction() ? "https://setting.example" : "https://setting.example"));
        // Example: with Sit set, baseUrl is ServerHost.of(first host) followed by
        // "/supcm-web/setting/", and defaultConfigUrl is that plus "default.do?".
        baseUrl = resourceBuilder.append(ServerHost.of(host)).append("/supcm-web/setting/").toString();
        defaultConfigUrl = baseUrl + "default.do?";
        groupConfigUrl = baseUrl + "group.do?";
        getConfigUrl = baseUrl + "get.do?";
    }

    /**
     * Runs asynchronously on ThreadPool, so the caller returns before any network work and cannot
     * tell whether the fetch succeeded.
     */
    private void getDefaultConfig(final Context context, final String sceneId) {
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.error("setting getDefaultConfig sceneId:" + sceneId + ",url:" + defaultConfigUrl);
                    // In the encrypted branch the parameters are flattened into a query string and
                    // CommonEncryptionUtil builds the whole URL, so httpGets gets no Bundle;
                    // otherwise the plain URL and the Bundle are passed separately.
                    if (CommonEncryptionUtil.isEncrypt) {
                        String query = HttpUtils.generateQuery(buildParams(context, sceneId));
                        String data = CommonEncryptionUtil.generateEncryptedUrl(
                                defaultConfigUrl, query,
                                "" +
                                        "" +
                                        "" +
                                        "", true);
                        // sceneId is passed through so that saveConfig writes into that scene's
                        // own preference file.
                        parseData(context, HttpUtils.httpGets(data, null).getData(), sceneId);
                    } else {
                        parseData(context, HttpUtils.httpGets(defaultConfigUrl, buildParams(context, sceneId)).getData(), sceneId);
                    }
                } catch (Exception e) {
                    LogUtils.error("setting getDefaultConfig:" + e);
                }
            }
        });
    }

    /**
     * Collects the query parameters shared by all setting requests: app, channel, SDK and device
     * build fields, a device id and, for non-default scenes, the scene id.
     */
    final Bundle buildParams(Context context, String sceneId) {
        Bundle params = new Bundle();
        params.putString("appid", GlobalConfig.getCurrentAppId());
        params.putString("channel", GlobalConfig.getChannel(context));
        params.putString("sdkver", "1.9.60");
        params.putString("sdk", "com.mivaro.oneplayer");
        params.putString("manufacturer", Build.MANUFACTURER);
        params.putString("model", Build.MODEL);
        params.putString("sysver", Build.VERSION.RELEASE);

        // When GlobalConfig has no device id, a new random UUID is generated on that call; this
        // method does not keep it, so the next call without an id sends a different value.
        String uuid = GlobalConfig.getDeviceId2(context);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            LogUtils.error("setting getParams 未获取到uuid，随机生成的uuid为：" + uuid);
        }
        params.putString("device", uuid);
        // The device value is never empty here after the fallback above, so hashcode is its
        // String.hashCode in decimal, which can be negative.
        params.putString("hashcode", String.valueOf(TextUtils.isEmpty(uuid) ? 0 : uuid.hashCode()));
        params.putString("sys", "android");
        // Example: sceneId "live" adds sceneid=live, while "", null or "default.oneplayer" add no
        // sceneid at all.
        if (!TextUtils.isEmpty(sceneId) && !sceneId.equals("default.oneplayer")) {
            params.putString("sceneid", sceneId);
        }
        params.putString("appplt", GlobalConfig.getAppPlatform(context));
        // Bundle.putString replaces the value for an existing key, so this repeat leaves a single
        // appid entry.
        params.putString("appid", GlobalConfig.getCurrentAppId());
        params.putString("appver", GlobalConfig.getAppVerName(context));
        LogUtils.error(sceneId + ",setting getParams：" + params.toString());
        return params;
    }


    /**
     * Accepts the raw response body; null or empty input returns at once without touching
     * preferences.
     */
    final void parseData(Context context, String response, String sceneId) {
        if (TextUtils.isEmpty(response)) {
            LogUtils.error(sceneId + "setting config parseData response == null");
            return;
        }
        LogUtils.error(sceneId + ",setting parseData response:" + response);
        try {
            JSONObject configJson = new JSONObject(response);
            // Example: {"code":200,"data":{...}} is saved, while {"code":500} or a code 200 body
            // without a data object is ignored.
            if (configJson.optInt("code") == 200 && configJson.optJSONObject("data") != null) {
                final JSONObject data = configJson.getJSONObject("data");
                if (data != null) {
                    saveConfig(context, data, sceneId);
                }
            }
        } catch (Exception e) {
            LogUtils.error(sceneId + "setting parseData Exception:" + e);
        }
    }

    /**
     * Writes every setting in one editor. A field missing from json is written with its default
     * rather than skipped, so a partial response resets absent settings instead of keeping earlier
     * values.
     */
    private void saveConfig(Context context, JSONObject json, String sceneId) {
        // Example: sceneId "default.oneplayer" with app id "A" writes
        // "one_player_setting_configdefault.oneplayerA", the same format
        // Constant.getPreferenceName builds.
        SharedPreferences.Editor editor = PreferencesUtils.getEditor(context, "one_player_setting_config" + sceneId + GlobalConfig.getCurrentAppId());
        editor.putBoolean(SettingConfig.PlayerInfo.useOnePlayerKey, json.optBoolean("useoneplayer", true));
        editor.putInt(SettingConfig.PlayerInfo.basePlayerTypeKey, json.optInt("baseplayertype", 0));
        editor.putInt(SettingConfig.PlayerInfo.videoDecodeTypeKey, json.optInt("videodecodetype", 1));
        editor.putInt(SettingConfig.PlayerInfo.vodBufferDurationMaxKey, json.optInt("vodbufferdurationmax", 20000));
        editor.putInt(SettingConfig.PlayerInfo.vodBufferDurationStartPlayKey, json.optInt("vodbufferdurationstartplay", 3000));
        editor.putInt(SettingConfig.PlayerInfo.liveBufferDurationMaxKey, json.optInt("livebufferdurationmax", 3100));
        editor.putInt(SettingConfig.PlayerInfo.liveBufferDurationStartPlayKey, json.optInt("livebufferdurationstartplay", 3000));
        editor.putInt(SettingConfig.PlayerInfo.videoLoadTimeoutKey, json.optInt("videoloadtimeout", 60000));
        editor.putBoolean(SettingConfig.PlayerInfo.forceSeamlessBitstreamChangeKey, json.optBoolean("forceseamlessbitstreamchange", false));
        editor.putInt(SettingConfig.PlayerInfo.seamlessBitstreamChangeTimeoutKey, json.optInt("seamlessbitstreamchangetimeout", 30000));
        editor.putBoolean(SettingConfig.PlayerInfo.useSeamlessBitstreamChangeKey, json.optBoolean("useseamlessbitstreamchange", false));
        editor.putLong(SettingConfig.PlayerInfo.videoStuckTimeoutKey, json.optLong("videostucktimeout", 180000));
        editor.putBoolean(SettingConfig.PlayerInfo.forceHttpUrlKey, json.optBoolean("forcehttpurl", true));
        editor.putBoolean(SettingConfig.PlayerInfo.apiModeEnabledKey, json.optBoolean("apimodeenabled", false));

        editor.putInt(SettingConfig.PlayInfo.playReqTimeoutKey, json.optInt("playreqtimeout", 5000));
        editor.putBoolean(SettingConfig.PlayInfo.useNewPlayKey, json.optBoolean("usenewplay", true));
        // The default host list is stored as JSON array text, not as a parsed list.
        editor.putString(SettingConfig.PlayInfo.oldPlayHostsKey, json.optString("oldplayhosts", "[\"play.api.example\", \"play.api.webcdn.example\"]"));
        editor.putString(SettingConfig.PlayInfo.newPlayHostsKey, json.optString("newplayhosts", ""));
        editor.putInt(SettingConfig.PlayInfo.playRetryTotalTimeoutKey, json.optInt("playretrytotaltimeout", 10000));
        editor.putInt(SettingConfig.PlayInfo.defaultBitstreamKey, json.optInt("defaultbitstream", 2));
        editor.putString(SettingConfig.PlayInfo.allowFtKey, json.optString("allowft", "0,1,2,3,4"));
        editor.putBoolean(SettingConfig.PlayInfo.allowRtmpKey, json.optBoolean("allowrtmp", true));
        editor.putBoolean(SettingConfig.PlayInfo.httpsPlayKey, json.optBoolean("httpsplay", false));
        editor.putInt(SettingConfig.PlayInfo.playReqRetryTimesKey, json.optInt("playreqretrytimes", 2));

        // If the server sends an object, optString keeps its JSON text, which getAdMultiStream
        // parses again on read.
        editor.putString(SettingConfig.AdInfo.adMultiStreamKey, json.optString("admultistream", ""));
        editor.putBoolean(SettingConfig.AdInfo.adEnabledKey, json.optBoolean("adenabled", true));
        editor.putInt(SettingConfig.AdInfo.adLoadTimeoutKey, json.optInt("adloadtimeout", 6000));
        editor.putInt(SettingConfig.AdInfo.stuckLongestTimeKey, json.optInt("stucklongesttime", 5000));
        editor.putInt(SettingConfig.AdInfo.maxStuckTimesKey, json.optInt("maxstucktimes", 3));
        editor.putInt(SettingConfig.AdInfo.maxSinglePieceAdditionalPlayTimeKey, json.optInt("maxsinglepieceadditionalplaytime", 5000));
        editor.putInt(SettingConfig.AdInfo.xkxRequestTimeoutKey, json.optInt("xkxrequesttimeout", 500));
        editor.putInt(SettingConfig.AdInfo.maxPreloadCacheSizeKey, json.optInt("maxpreloadcachesize", 100));
        editor.putInt(SettingConfig.AdInfo.preloadTimeIntervalAfterLaunchKey, json.optInt("preloadtimeintervalafterlaunch", 30000));

        editor.putBoolean(SettingConfig.PlayProcess.parallelizedPlayAdReqKey, json.optBoolean("parallelizedplayadreq", false));
        editor.putInt(SettingConfig.PlayProcess.parallelizedAdTimeoutKey, json.optInt("parallelizedadtimeoutafterplay", 2500));
        editor.putBoolean(SettingConfig.PlayProcess.enableCarrierSdkKey, json.optBoolean("enablecarriersdk", SettingConfig.Constant.defaultEnableCarrierSdk));

        editor.putLong(SettingConfig.Static.heartbeatIntervalKey, json.optLong("heartbeatinterval", SettingConfig.Constant.defaultHeartbeatInterval));
        // These three JSON names are camelCase, unlike the lowercase names above, and match the
        // suffixes of their preference keys.
        editor.putLong(SettingConfig.ConfigLoop.pollingIntervalKey, json.optLong("configureRequestPollingInterval", SettingConfig.Constant.defaultPollingInterval));
        editor.putLong(SettingConfig.ConfigLoop.minimumIntervalKey, json.optLong("configureRequestMinimumInterval", SettingConfig.Constant.defaultMinimumInterval));
        editor.putLong(SettingConfig.ConfigLoop.startPlayTimeoutKey, json.optLong("configureRequestStartPlayTimeout", SettingConfig.Constant.defaultStartPlayTimeout));
        // Stores the wall-clock time of this save in milliseconds.
        editor.putLong("setting_deadline_time", System.currentTimeMillis());

        editor.putBoolean(SettingConfig.PlayerInfo.watermarkEnabledKey, json.optBoolean("watermarkenabled", true));
        // commit blocks until the file is written; in getDefaultConfig this runs on a ThreadPool
        // task, not on the caller's thread.
        editor.commit();
    }

    /**
     * Entry point for one scene. A null context logs and returns. A null or empty code becomes
     * "default.oneplayer", and the fetch then runs asynchronously.
     */
    public void getSettingData(Context context, String code) {
        if (context == null) {
            LogUtils.error("setting getSettingData context == null");
            return;
        }
        if (code == null || TextUtils.isEmpty(code)) {
            code = "default.oneplayer";
        }
        getDefaultConfig(context, code);
    }
}
