/*
 * Keeps two kinds of SDK settings: a JSON configuration fetched from a server and saved in the
 * app's private file GLOBAL_CONFIG_FILE, and single values kept in the SharedPreferences file
 * named PPTV_SDK_CONFIG_DEFAULT_NAME. downloadConfig fetches the JSON, adjusts its vas_abtest
 * group, writes it to the file and installs it as cachedConfig. The getters that consult
 * cachedConfig first call loadGlobalConfig, which parses the file only while the cache is null.
 * Each of them looks up one key, sometimes inside a nested object, and falls back to a fixed
 * default when the key is absent, the file is missing or a value has the wrong type. reset clears
 * the cache so the next getter rereads the file, while many preference getters delete a key whose
 * read throws so the next read gets the default.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigUtil {

    /**
     * Preference key for the mobile-download flag; read and written through PreferencesUtils by
     * isMobileDownloadEnabled and setMobileDownloadEnabled, with a default of false.
     */
    public static final String ALLOW_3G_DOWNLOAD = "allow_3g_download";

    /**
     * Preference key read by getBlackChannels; this class only reads it.
     */
    public static final String BLACK_CHANNELS = "black_channels";

    /**
     * Returned by getOnlinePeriodMinutes when the config has no online_period entry or it cannot
     * be read as an int.
     */
    private static final int DEFAULT_ONLINE_PERIOD_MINUTES = 5;

    public static final int CATEGORY_DIMENSION_CMS = 0;

    public static final int CATEGORY_DIMENSION_LOCAL = 1;

    /**
     * Preference keys for cloud-control switches, only read here: CLDCTRL_PUSH_GETUI and
     * CLDCTRL_SOFTSHOW default to true, CLDCTRL_UPDATE_360 to false, CLDCTRL_PUSH_DEFAULT to 1 and
     * CLDCTRL_WAY to CLOUD_CONTROL_IGNORE.
     */
    public static final String CLDCTRL_PUSH_DEFAULT = "cldctrl_push_default";

    public static final String CLDCTRL_PUSH_GETUI = "cldctrl_push_getui";

    public static final String CLDCTRL_SOFTSHOW = "cldctrl_softShow";

    public static final String CLDCTRL_UPDATE_360 = "cldctrl_update_360";

    public static final String CLDCTRL_WAY = "cldctrl_way";

    public static final String CLD_MODE = "cld_mode";

    /**
     * Values stored under CLDCTRL_WAY; getCloudControl returns CLOUD_CONTROL_IGNORE when nothing
     * is stored.
     */
    public static final int CLOUD_CONTROL_IGNORE = 12;

    public static final int CLOUD_CONTROL_NORMAL = 10;

    public static final int CLOUD_CONTROL_REAL = 11;

    /**
     * Values of the dmc_status config entry; getDMCStatus falls back to DMC_STATUS_LOGIN, not
     * DMC_STATUS_DISABLE, when the entry is absent or unreadable.
     */
    public static final int DMC_STATUS_DISABLE = 0;

    public static final int DMC_STATUS_ENABLE = 1;

    public static final int DMC_STATUS_LOGIN = 2;

    public static final int DMC_STATUS_VIP = 3;

    /**
     * Values of the close_Feature config entry returned by getExitType, which falls back to
     * EXIT_DIRECTLY.
     */
    public static final int EXIT_AD_UPDATE = 2;

    public static final int EXIT_CHECK_UPDATE = 1;

    public static final int EXIT_DIRECTLY = 0;

    /**
     * Returned by loadGlobalConfig when the file cannot be read or parsed; getTVP2pNetMode turns
     * it into its own -1 result.
     */
    public static final int GLOBALCONFIG_FILE_ERROR = -1;

    private static final String KEY_EXPASSPORT = "expassport";

    /**
     * Values stored under KEY_P2P_LEVEL; getP2PLevel defaults to LEVEL_HIGHPROFILE.
     */
    public static final String LEVEL_BASELINE = "1";

    public static final String LEVEL_HIGHPROFILE = "2";

    /**
     * Values of the localFullPlayer config entry; getLocalFullPlayer defaults to
     * LOCALFULLPLAYER_TRUE.
     */
    public static final int LOCALFULLPLAYER_FALSE = 0;

    public static final int LOCALFULLPLAYER_TRUE = 1;

    public static final int SDK_MODE_CLOSE = 0;

    public static final int SDK_MODE_OPEN = 1;

    /**
     * Fallback returned by getHttpTimeout when http_timeout is absent or unreadable.
     */
    private static final int DEFAULT_HTTP_TIMEOUT = 5;

    /**
     * Preference keys passed as the key argument to getLastAdWatchTime and putLastAdWatchTime.
     */
    public static final String PAUSE_LAST_AD_WATCHTIME = "PAUSE_LAST_AD_WATCHTIME";

    public static final String PLAYER_LAST_AD_WATCHTIME = "PLAYER_LAST_AD_WATCHTIME";

    /**
     * Play-mode strings; getP2PPlaymode(Context) always returns PLAYMODE_HTTP_MP4, while the
     * two-argument overload returns whatever setP2PPlaymode stored.
     */
    public static final String PLAYMODE_CDN = "0";

    public static final String PLAYMODE_HTTP_M3U8 = "3";

    public static final String PLAYMODE_HTTP_MP4 = "4";

    public static final String PLAYMODE_OUR = "1";

    public static final String PLAYMODE_RTSP_ES = "2";

    public static final String PLAYMODE_SOFTDECODE_M3U8 = "5";

    /**
     * Name of the SharedPreferences file opened by getPreferences in private mode; every
     * preference accessor here uses it except getPPI and the mobile-download pair.
     */
    public static final String PPTV_SDK_CONFIG_DEFAULT_NAME = "_pptv_play_sdk_config";

    /**
     * Preference key for the directory string stored by putSDKLibsDir and read by getSDKLibsDir.
     */
    public static final String PPTV_SDK_SO_LIBS_DIR = "pptv_sdk_so_libs_dir";

    private static final String KEY_BACK_ENABLE = "backEnable";

    private static final String KEY_ALLOW_CHINAUNICOM_3G = "allow_chinaunicom_3g";

    private static final String KEY_CONTROL_MODE = "controlMode";

    private static final String KEY_CLOSE_FEATURE = "close_Feature";

    private static final String KEY_DMC_STATUS = "dmc_status";

    /**
     * Nested inside the p2p config object, like KEY_NETMODE, KEY_3G_NETMODE and KEY_TOMP4;
     * getDuration reads it with a fallback of 300.
     */
    private static final String KEY_DURATION = "Duration";

    private static final String KEY_ENABLE = "enable";

    private static final String KEY_EPG_OPEN_STATUS = "EPG_OPEN_STATUS_PREF";

    private static final String KEY_GEOID = "geoid";

    private static final String KEY_HTTP_TIMEOUT = "http_timeout";

    private static final String KEY_IRESEARCH = "iresearch";

    private static final String KEY_INTERVAL = "interval";

    private static final String KEY_LAST_SELECTED_DOWNLOAD_TAB = "last_selected_download_tab";

    private static final String KEY_LIVE = "live";

    private static final String KEY_LIVE_RECOMMEND_INTERFACE = "live_recommend_interface";

    private static final String KEY_LOCAL_FULL_PLAYER = "localFullPlayer";

    private static final String KEY_NETMODE = "netmode";

    private static final String KEY_NETWORK = "network";

    private static final String KEY_3G_NETMODE = "3gnetmode";

    /**
     * Top-level config entries; getOnlineDelaySeconds falls back to 10 and getOnlinePeriodMinutes
     * to DEFAULT_ONLINE_PERIOD_MINUTES.
     */
    private static final String KEY_ONLINE_DELAY_SECONDS = "online_delay_seconds";

    private static final String KEY_ONLINE_PERIOD = "online_period";

    private static final String KEY_ONLINE_PERIOD_MINUTES = "online_period";

    private static final String KEY_P2P = "p2p";

    private static final String KEY_P2P_LEVEL = "p2p_level";

    private static final String KEY_P2P_PLAYMODE = "p2p_playmode";

    private static final String KEY_MOBILE_PHONE = "mobile_phone";

    private static final String KEY_MOBILE_SMS = "mobile_sms";

    /**
     * Returned by getMobliePhone when the config lacks mobile_phone; DEFAULT_MOBILE_SMS plays the
     * same role for getMoblieSms.
     */
    private static final String DEFAULT_MOBILE_PHONE = "106900000000";

    private static final String DEFAULT_MOBILE_SMS = "pptvbd";

    private static final String KEY_PLAYER = "player";

    private static final String KEY_PLAYER_QUALITY = "player_quality";

    private static final String KEY_PLAYER_SOFTWARE_DECODE = "player_software_decode";

    private static final String KEY_PLAY_FIRST = "play_first";

    private static final String KEY_PLAY_TIME = "play_time";

    private static final String KEY_PPI = "ppi";

    private static final String KEY_PUSH_PERIOD = "push_period";

    private static final String KEY_SETTINGS_3G_NO_IMAGE = "SETTINGS_3G_NO_IMAGE";

    private static final String KEY_START_TIME = "start_time";

    private static final String KEY_TOMP4 = "Tomp4";

    private static final String KEY_UMENG = "umeng";

    private static final String KEY_UPDATE_91 = "update_91";

    /**
     * The only vas_abtest groups downloadConfig accepts; it stores any other value as VAS_ABTEST_A
     * and never stores VAS_ABTEST_C.
     */
    public static final String VAS_ABTEST_A = "a";

    public static final String VAS_ABTEST_B = "b";

    public static final String VAS_ABTEST_C = "c";

    private static final String KEY_VAS_ABTEST = "vas_abtest";

    /**
     * Values stored under VIDEO_QUALITY_PREF; getVideoQualityPref defaults to VIDEO_HIGH_DENSITY.
     */
    public static final int VIDEO_HIGH_DENSITY = 1;

    public static final int VIDEO_LOW_DENSITY = 2;

    public static final String VIDEO_QUALITY_PREF = "VIDEO_QUALITY";

    /**
     * Config object holding enable (an int, where 1 means on) and interval (a double), read by
     * isWifiManagerEnabled and getWifiManagerInterval.
     */
    private static final String KEY_WIFI_MANAGER = "wifi_manager";

    /**
     * File in the app's private files directory that holds the downloaded config as one JSON
     * object; written by downloadConfig, read by loadGlobalConfig and getLocalGlobalConfig.
     */
    private static final String GLOBAL_CONFIG_FILE = "globalConfig.txt";

    private static final String KEY_DOWNLOAD_P2P = "download_p2p";

    /**
     * Parsed config shared by all cache-backed getters. It stays null until loadGlobalConfig
     * parses the file, is replaced by downloadConfig after each successful save, and is set back
     * to null by reset; while it is non-null the file is not reread.
     */
    private static JSONObject cachedConfig;

    /**
     * Fills cachedConfig from the file on first use. Returns 0 when a cache exists or parsing
     * succeeds, and GLOBALCONFIG_FILE_ERROR when the file is missing, unreadable or not a JSON
     * object, leaving cachedConfig null so the next call tries again. Only getTVP2pNetMode checks
     * the return value; the other callers test cachedConfig for null instead.
     */
    private static int loadGlobalConfig(Context context) {
        // A cached object short-circuits, so the file is read at most once until reset clears the
        // cache.
        if (cachedConfig != null)
            return 0;

        try {
            FileInputStream inputStream = context.openFileInput(GLOBAL_CONFIG_FILE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                int ch = 0;
                // Copies one byte per read call until end of stream; the bytes are decoded
                // together afterwards so multi-byte characters are not split.
                while ((ch = inputStream.read()) != -1) {
                    baos.write(ch);
                }
            } finally {
                // Closed in finally so a read failure still releases the file before the catch
                // logs it.
                inputStream.close();
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset, the same
            // one String.getBytes uses when downloadConfig writes the file.
            String config = baos.toString();
            baos.close();
            // Only a JSON object parses here; an empty file or a top-level array throws and yields
            // the error code.
            cachedConfig = new JSONObject(config);
            return 0;
        } catch (Exception e) {
            LogUtils.error(e.toString());
            return GLOBALCONFIG_FILE_ERROR;
        }
    }

    /**
     * Deletes one key from the SDK preferences file and commits synchronously. Getters and setters
     * call it after a failed access so the next read falls back to its default instead of failing
     * the same way; its own failures are only logged.
     */
    private static void removePreference(Context context, String key) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
    }

    /**
     * Fetches the config from host with device and build details as query parameters, keeps the
     * vas_abtest group within the accepted values, saves the result to GLOBAL_CONFIG_FILE and
     * installs it as cachedConfig. Any failure, whether in the network call, the JSON parse or the
     * file write, is logged and leaves cachedConfig without the new response.
     */
    public static void downloadConfig(Context context, String host, String platform, String version) {
        try {
            Bundle bundle = new Bundle();
            // devicetype joins manufacturer, model and device name with '|', e.g. manufacturer M,
            // model X1 and device x1 give M|X1|x1.
            bundle.putString("devicetype", Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE);
            bundle.putString("osv", Build.VERSION.RELEASE);
            bundle.putString("platform", platform);
            // The version argument is sent under the channel parameter name.
            bundle.putString("channel", version);

            String resp = HttpUtils.httpGet(host, HttpUtils.generateQuery(bundle), 10 * 1000, false);
            // An empty or null response skips the update, so the previously saved file stays in
            // effect.
            if (TextUtils.isEmpty(resp))
                return;

            // Normalize the A/B test group before the config is stored
            String originalABTest = getVasABTest(context);
            // The group already assigned was read just above from the current cache or file,
            // before this response replaces cachedConfig; a response without vas_abtest counts as
            // VAS_ABTEST_A.
            JSONObject jsonObj = new JSONObject(resp);
            String currentABTest = jsonObj.has(KEY_VAS_ABTEST) ? jsonObj
                    .getString(KEY_VAS_ABTEST) : VAS_ABTEST_A;

            // An unknown group is stored as VAS_ABTEST_A. currentABTest keeps the raw value, so
            // the next check does not apply: an original B with a response value of x ends up as
            // A.
            if (!VAS_ABTEST_A.equals(currentABTest) && !VAS_ABTEST_B.equals(currentABTest)
                    && !VAS_ABTEST_C.equals(currentABTest)) {
                jsonObj.put(KEY_VAS_ABTEST, VAS_ABTEST_A);
            }

            // A device already in group B stays in B when the server answers A or omits the key.
            // Original B with response A stores B; original A with response B also stores B,
            // because nothing overrides it.
            if (VAS_ABTEST_B.equals(originalABTest) && VAS_ABTEST_A.equals(currentABTest)) {
                jsonObj.put(KEY_VAS_ABTEST, VAS_ABTEST_B);
            }

            // Group C is never stored; a response of C is saved as A whatever the original group
            // was, e.g. original B with response C stores A.
            if (VAS_ABTEST_C.equals(currentABTest)) {
                jsonObj.put(KEY_VAS_ABTEST, VAS_ABTEST_A);
            }

            // The adjusted object is serialized once so the file and the new cache hold the same
            // text.
            String json = jsonObj.toString();
            // MODE_PRIVATE replaces any existing file content rather than appending.
            FileOutputStream out = context.openFileOutput(GLOBAL_CONFIG_FILE, Context.MODE_PRIVATE);
            try {
                out.write(json.getBytes());
            } finally {
                out.close();
            }

            // Parsing the written text again gives the getters the new values at once without
            // rereading the file.
            cachedConfig = new JSONObject(json);
        } catch (Exception e) {
            LogUtils.error("e.getMessage:" + e.getMessage());
        }
    }

    /**
     * Reads p2p.3gnetmode and falls back to 1 when the config, the p2p object or the key is
     * missing, or when p2p is not an object or the value cannot be read as an int.
     */
    public static int get3GP2pNetMode(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_P2P)) {
                JSONObject p2p = cachedConfig.getJSONObject(KEY_P2P);
                if (p2p.has(KEY_3G_NETMODE)) {
                    return p2p.getInt(KEY_3G_NETMODE);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 1;
    }

    /**
     * Scans the app_recommend array in order and returns the url of the first entry whose id
     * equals appID, skipping entries without an id. Returns null when the array is missing or
     * nothing matches, and also when the matching entry lacks url, since getString then throws
     * into the catch.
     */
    public static String getAppRecommendUrl(Context context, int appID) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has("app_recommend")) {
                JSONArray appArray = cachedConfig.getJSONArray("app_recommend");
                int count = appArray.length();
                for (int i = 0; i < count; i++) {
                    JSONObject app = appArray.getJSONObject(i);
                    if (app.has("id")) {
                        int id = app.getInt("id");
                        if (appID == id) {
                            return app.getString("url");
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    /**
     * Splits virtual_Channel.sites on commas, e.g. "3,7,12" gives {"3", "7", "12"}; spaces are
     * kept and String.split drops trailing empty pieces. Returns null when the object or the
     * string is missing or empty, since optString yields an empty string for a missing key.
     */
    public static String[] getAvailableSiteId(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null) {
                JSONObject vitualObj = cachedConfig.optJSONObject("virtual_Channel");
                if (vitualObj != null) {
                    String ids = vitualObj.optString("sites");
                    if (!TextUtils.isEmpty(ids)) {
                        return ids.split(",");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    /**
     * Unlike most preference getters here, a failed read is swallowed without logging or removing
     * the key, and defaultValue is returned.
     */
    public static String getBlackChannels(Context context, String defaultValue) {
        String value = defaultValue;
        try {
            value = getPreferences(context).getString(BLACK_CHANNELS, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Same pattern as getBlackChannels, for CLD_MODE.
     */
    public static String getCldMode(Context context, String defaultValue) {
        String value = defaultValue;
        try {
            value = getPreferences(context).getString(CLD_MODE, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Has no exception handling, so a value of another type stored under CLDCTRL_WAY throws
     * ClassCastException to the caller, unlike the guarded getters.
     */
    public static int getCloudControl(Context context) {
        return getPreferences(context).getInt(CLDCTRL_WAY, CLOUD_CONTROL_IGNORE);
    }

    public static int getDMCStatus(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_DMC_STATUS)) {
                return cachedConfig.getInt(KEY_DMC_STATUS);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return DMC_STATUS_LOGIN;
    }

    /**
     * Reads p2p.Duration, falling back to 300 when either level is missing or the value cannot be
     * read as an int.
     */
    public static int getDuration(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_P2P)) {
                JSONObject p2p = cachedConfig.getJSONObject(KEY_P2P);
                if (p2p.has(KEY_DURATION)) {
                    return p2p.getInt(KEY_DURATION);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 300;
    }

    /**
     * Returns null for a null context; the setters call methods on the result inside their try
     * blocks, so that case lands in their catch.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        if (context == null)
            return null;

        return getPreferences(context).edit();
    }

    /**
     * Returns 0 on any failure without logging or removing the key.
     */
    public static int getEpgOpenStatus(Context ctx) {
        try {
            return getPreferences(ctx).getInt(KEY_EPG_OPEN_STATUS, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Copies epgservices into a String array in order; an absent or empty array gives null, never
     * a zero-length array.
     */
    public static String[] getEpgUrls(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has("epgservices")) {
                JSONArray jsonArray = cachedConfig.getJSONArray("epgservices");
                if (jsonArray.length() > 0) {
                    String[] urls = new String[jsonArray.length()];
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = jsonArray.getString(i);
                    }
                    return urls;
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    public static int getExitType(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_CLOSE_FEATURE)) {
                return cachedConfig.getInt(KEY_CLOSE_FEATURE);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return EXIT_DIRECTLY;
    }

    /**
     * Returns null when no geoid was saved. A read failure also returns null after deleting the
     * stored value, so setGeoid must be called again to restore it.
     */
    public static String getGeoid(Context context) {
        try {
            return getPreferences(context).getString(KEY_GEOID, null);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_GEOID);
            return null;
        }
    }

    public static int getHttpTimeout(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_HTTP_TIMEOUT))
                return cachedConfig.getInt(KEY_HTTP_TIMEOUT);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return DEFAULT_HTTP_TIMEOUT;
    }

    /**
     * The key is one of the LAST_AD_WATCHTIME constants. A null context or a failed read gives 0.
     */
    public static Long getLastAdWatchTime(Context context, String end) {
        try {
            SharedPreferences sp = getPreferences(context);

            if (sp == null) {
                return 0L;
            }
            // A key never written reads as the current time in seconds since the epoch, so now
            // minus the result comes out near 0 rather than as a huge gap.
            return sp.getLong(end, System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, end);
            return 0L;
        }
    }

    /**
     * -1 means no tab was saved or the stored value could not be read.
     */
    public static int getLastSelectedDownloadTab(Context context) {
        try {
            return getPreferences(context).getInt(KEY_LAST_SELECTED_DOWNLOAD_TAB, -1);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_LAST_SELECTED_DOWNLOAD_TAB);
            return -1;
        }
    }

    /**
     * Top-level live_recommend_interface entry, with 1 as the fallback.
     */
    public static int getLiveRecommendInterface(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_LIVE_RECOMMEND_INTERFACE))
                return cachedConfig.getInt(KEY_LIVE_RECOMMEND_INTERFACE);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 1;
    }

    public static int getLocalFullPlayer(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_LOCAL_FULL_PLAYER))
                return cachedConfig.getInt(KEY_LOCAL_FULL_PLAYER);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return LOCALFULLPLAYER_TRUE;
    }

    /**
     * Parses the file again on every call and returns a new object independent of cachedConfig, so
     * changes to it affect neither the cache nor the file. Returns null when the file is missing
     * or not a JSON object.
     */
    public static JSONObject getLocalGlobalConfig(Context context) {
        try {
            FileInputStream inputStream = context.openFileInput(GLOBAL_CONFIG_FILE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int ch = 0;
            while ((ch = inputStream.read()) != -1) {
                baos.write(ch);
            }
            String config = baos.toString();
            inputStream.close();
            baos.close();
            return new JSONObject(config);
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }

        return null;
    }

    public static String getMobliePhone(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_MOBILE_PHONE)) {
                return cachedConfig.getString(KEY_MOBILE_PHONE);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return DEFAULT_MOBILE_PHONE;
    }

    public static String getMoblieSms(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_MOBILE_SMS)) {
                return cachedConfig.getString(KEY_MOBILE_SMS);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return DEFAULT_MOBILE_SMS;
    }

    /**
     * Top-level online_delay_seconds entry, with 10 as the fallback.
     */
    public static int getOnlineDelaySeconds(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_ONLINE_DELAY_SECONDS)) {
                return cachedConfig.getInt(KEY_ONLINE_DELAY_SECONDS);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 10;
    }

    public static int getOnlinePeriodMinutes(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_ONLINE_PERIOD)) {
                return cachedConfig.getInt(KEY_ONLINE_PERIOD);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return DEFAULT_ONLINE_PERIOD_MINUTES;
    }

    /**
     * Top-level download_p2p entry; 0 when absent or not readable as an int.
     */
    public static int getP2PDownload(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_DOWNLOAD_P2P)) {
                return cachedConfig.getInt(KEY_DOWNLOAD_P2P);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 0;
    }

    /**
     * Returns the stored level string, or LEVEL_HIGHPROFILE when none is stored; a failed read
     * removes the key and also returns LEVEL_HIGHPROFILE.
     */
    public static String getP2PLevel(Context context) {
        try {
            return getPreferences(context).getString(KEY_P2P_LEVEL, LEVEL_HIGHPROFILE);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_P2P_LEVEL);
            return LEVEL_HIGHPROFILE;
        }
    }

    /**
     * Returns PLAYMODE_HTTP_MP4 without reading the context or any stored value.
     */
    public static String getP2PPlaymode(Context context) {
        return PLAYMODE_HTTP_MP4;
    }

    /**
     * Returns the mode saved by setP2PPlaymode, or the given default when none is saved or the
     * read fails.
     */
    public static String getP2PPlaymode(Context context, String string) {
        try {
            return getPreferences(context).getString(KEY_P2P_PLAYMODE, string);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_P2P_PLAYMODE);
            return string;
        }
    }

    /**
     * Reads the same p2p.netmode entry as getTVP2pNetMode, but defaults to 1 and does not report a
     * file error separately.
     */
    public static int getP2pNetMode(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_P2P)) {
                JSONObject p2p = cachedConfig.getJSONObject(KEY_P2P);
                if (p2p.has(KEY_NETMODE)) {
                    return p2p.getInt(KEY_NETMODE);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 1;
    }

    /**
     * Reads from the app's default SharedPreferences, not from the SDK preferences file, so
     * removePreference does not apply here; the cleanup removes the key from the default file
     * under its own guard.
     */
    public static String getPPI(Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PPI, null);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            try {
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_PPI).commit();
            } catch (Exception ex) {
                LogUtils.error(ex.toString(), ex);
            }
            return null;
        }
    }

    /**
     * True only when the stored int is exactly 1; an absent key, 0 or any other value gives false.
     */
    public static boolean getPPPlayer(Context context) {
        try {
            return getPreferences(context).getInt(KEY_PLAYER, 0) == 1;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER);
            return false;
        }
    }

    /**
     * Reads failover.play as a string; null when either level is missing.
     */
    public static String getPlayFailover(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has("failover")) {
                JSONObject jsonObject = cachedConfig.getJSONObject("failover");
                if (jsonObject.has("play"))
                    return jsonObject.getString("play");
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    public static String getPlayFirst(Context context) {
        try {
            return getPreferences(context).getString(KEY_PLAY_FIRST, null);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAY_FIRST);
            return null;
        }
    }

    /**
     * -1 signals that no play time was stored; reset stores 0.
     */
    public static long getPlayTime(Context context) {
        try {
            return getPreferences(context).getLong(KEY_PLAY_TIME, -1);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAY_TIME);
            return -1;
        }
    }

    /**
     * Same shape as getEpgUrls, for the playservers array.
     */
    public static String[] getPlayUrls(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has("playservers")) {
                JSONArray jsonArray = cachedConfig.getJSONArray("playservers");
                if (jsonArray.length() > 0) {
                    String[] urls = new String[jsonArray.length()];
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = jsonArray.getString(i);
                    }
                    return urls;
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    public static String getPlayerSoftwareDecode(Context context, String string) {
        try {
            return getPreferences(context).getString(KEY_PLAYER_SOFTWARE_DECODE, string);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER_SOFTWARE_DECODE);
            return string;
        }
    }

    /**
     * Opens the SDK preferences file in private mode. Returns null for a null context;
     * getLastAdWatchTime checks for that, while the other guarded callers reach their catch
     * instead.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context == null)
            return null;

        return context.getSharedPreferences(PPTV_SDK_CONFIG_DEFAULT_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True when the stored int is 1 or nothing is stored; no exception handling.
     */
    public static boolean getPushDefault(Context context) {
        return getPreferences(context).getInt(CLDCTRL_PUSH_DEFAULT, 1) == 1;
    }

    /**
     * Top-level push_period entry, with 60 as the fallback.
     */
    public static int getPushPeriod(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_PUSH_PERIOD)) {
                return cachedConfig.getInt(KEY_PUSH_PERIOD);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 60;
    }

    public static int getQualitySelect(Context context) {
        try {
            return getPreferences(context).getInt(KEY_PLAYER_QUALITY, 0);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER_QUALITY);
            return 0;
        }
    }

    public static String getSDKLibsDir(Context context) {
        try {
            return getPreferences(context).getString(PPTV_SDK_SO_LIBS_DIR, "");
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, PPTV_SDK_SO_LIBS_DIR);
            return "";
        }
    }

    /**
     * Returns the value stored by setStartTime, or -1 when nothing is stored.
     */
    public static long getStartTime(Context context) {
        try {
            return getPreferences(context).getLong(KEY_START_TIME, -1);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_START_TIME);
            return -1;
        }
    }

    /**
     * Uses optInt, so a controlMode value that is not a number yields 0 instead of throwing; 0 is
     * also the result when the key is absent.
     */
    public static int getTVControlMode(Context context) {
        int controlMode = 0;
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_CONTROL_MODE)) {
                controlMode = cachedConfig.optInt(KEY_CONTROL_MODE);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return controlMode;
    }

    /**
     * Reads default_ft.tv, with 2 as the fallback when either level is missing.
     */
    public static int getTVDefaultFt(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has("default_ft")) {
                JSONObject jsonObject = cachedConfig.getJSONObject("default_ft");
                if (jsonObject.has("tv"))
                    return jsonObject.getInt("tv");
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 2;
    }

    /**
     * Unlike getP2pNetMode, returns -1 when the config file cannot be loaded and 0 when the file
     * loads but p2p.netmode is missing, so callers can tell the two apart. With a cache already
     * present, loadGlobalConfig returns 0 and the file is not checked.
     */
    public static int getTVP2pNetMode(Context context) {
        try {
            if (GLOBALCONFIG_FILE_ERROR == loadGlobalConfig(context)) {
                return -1;
            }
            if (cachedConfig != null && cachedConfig.has(KEY_P2P)) {
                JSONObject p2p = cachedConfig.getJSONObject(KEY_P2P);
                if (p2p.has(KEY_NETMODE)) {
                    return p2p.getInt(KEY_NETMODE);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 0;
    }

    /**
     * Reads p2p.Tomp4 as a string, falling back to an empty string.
     */
    public static String getTomp4(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_P2P)) {
                JSONObject p2p = cachedConfig.getJSONObject(KEY_P2P);
                if (p2p.has(KEY_TOMP4)) {
                    return p2p.getString(KEY_TOMP4);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return "";
    }

    /**
     * Always returns null; the context is not used.
     */
    public static String getUnicomIP(Context context) {
        return null;
    }

    /**
     * Returns the group saved by downloadConfig, which after a download is A or B; VAS_ABTEST_A
     * when no config or key exists.
     */
    public static String getVasABTest(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_VAS_ABTEST)) {
                return cachedConfig.getString(KEY_VAS_ABTEST);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return VAS_ABTEST_A;
    }

    /**
     * No exception handling; VIDEO_HIGH_DENSITY is returned when nothing is stored.
     */
    public static int getVideoQualityPref(Context context) {
        return getPreferences(context).getInt(VIDEO_QUALITY_PREF, VIDEO_HIGH_DENSITY);
    }

    /**
     * Returns virtual_Channel.loadingbackgroud via optString, which gives an empty string when
     * that key is missing; null when no config is loaded.
     */
    public static String getVirtualADUrl(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null) {
                JSONObject virtualChannel = cachedConfig.optJSONObject("virtual_Channel");
                return virtualChannel.optString("loadingbackgroud");
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return null;
    }

    /**
     * The interval is read twice, once for the log line. If it is missing, the first read throws
     * and the method returns 0, as it does when wifi_manager is absent.
     */
    public static double getWifiManagerInterval(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_WIFI_MANAGER)) {
                JSONObject jsonObj = cachedConfig.getJSONObject(KEY_WIFI_MANAGER);
                LogUtils.info("tester WIFI_MANAGER_INTERVAL "
                        + jsonObj.getDouble(KEY_INTERVAL));
                return jsonObj.getDouble(KEY_INTERVAL);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return 0;
    }

    public static boolean is3GNoImage(Context context) {
        try {
            return getPreferences(context).getBoolean(KEY_SETTINGS_3G_NO_IMAGE, false);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_SETTINGS_3G_NO_IMAGE);
            return false;
        }
    }

    /**
     * Reads a boolean inside the network object; true when the object or the flag is absent or
     * unreadable.
     */
    public static boolean isAllowMobileNetwork(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_NETWORK)) {
                JSONObject network = cachedConfig.getJSONObject(KEY_NETWORK);
                if (network.has(KEY_ALLOW_CHINAUNICOM_3G)) {
                    return network.getBoolean(KEY_ALLOW_CHINAUNICOM_3G);
                }
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return true;
    }

    /**
     * Reads CLDCTRL_SOFTSHOW, default true, with no exception handling.
     */
    public static boolean isAppRencommendEnabled(Context context) {
        return getPreferences(context).getBoolean(CLDCTRL_SOFTSHOW, true);
    }

    /**
     * True when the stored int is 1 or none is stored; setExpassport stores the raw int, so any
     * value other than 1 reads as false.
     */
    public static boolean isExpassport(Context context) {
        try {
            return getPreferences(context).getInt(KEY_EXPASSPORT, 1) == 1;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_EXPASSPORT);
            return true;
        }
    }

    /**
     * Uses optBoolean, so a value that is neither a boolean nor a boolean-like string reads as
     * false, the same as a missing key.
     */
    public static boolean isIResearchOpen(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_IRESEARCH)) {
                return cachedConfig.optBoolean(KEY_IRESEARCH);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return false;
    }

    /**
     * When the live object exists but lacks backEnable, getBoolean throws and the method returns
     * true, the same as when live is absent.
     */
    public static boolean isLiveSeekbackEnable(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_LIVE))
                return cachedConfig.getJSONObject(KEY_LIVE).getBoolean(KEY_BACK_ENABLE);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return true;
    }

    /**
     * Goes through PreferencesUtils, not this class's getPreferences; setMobileDownloadEnabled
     * writes through the same helper, so the pair stays consistent.
     */
    public static boolean isMobileDownloadEnabled(Context context) {
        return PreferencesUtils.getPreferences(context).getBoolean(ALLOW_3G_DOWNLOAD, false);
    }

    /**
     * Always true; the context is not read.
     */
    public static boolean isNewPlayKey(Context context) {
        return true;
    }

    public static boolean isPushOpen(Context context) {
        return getPreferences(context).getBoolean(CLDCTRL_PUSH_GETUI, true);
    }

    /**
     * True only for a stored 1, but a missing key or unreadable value also gives true, so only an
     * explicit value other than 1 switches it off.
     */
    public static boolean isUmengOpen(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_UMENG)) {
                return cachedConfig.getInt(KEY_UMENG) == 1;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return true;
    }

    /**
     * Reads CLDCTRL_UPDATE_360, default false, with no exception handling.
     */
    public static boolean isUpdate360Open(Context context) {
        return getPreferences(context).getBoolean(CLDCTRL_UPDATE_360, false);
    }

    /**
     * Uses getBoolean, so the entry must be a boolean or a true/false string; anything else, or a
     * missing key, gives false.
     */
    public static boolean isUpdate91Open(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_UPDATE_91)) {
                return cachedConfig.getBoolean(KEY_UPDATE_91);
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return false;
    }

    /**
     * Reads wifi_manager.enable twice, once for logging; true only for 1, and false when the
     * object or key is missing.
     */
    public static boolean isWifiManagerEnabled(Context context) {
        try {
            loadGlobalConfig(context);
            if (cachedConfig != null && cachedConfig.has(KEY_WIFI_MANAGER)) {
                JSONObject jsonObj = cachedConfig.getJSONObject(KEY_WIFI_MANAGER);
                LogUtils.info("tester WIFI_MANAGER_ENABLED " + jsonObj.getInt(KEY_ENABLE));
                return jsonObj.getInt(KEY_ENABLE) == 1;
            }
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return false;
    }

    /**
     * The time parameter is the preference key, not a timestamp; value is the stored long that
     * getLastAdWatchTime later returns unchanged.
     */
    public static void putLastAdWatchTime(Context context, String time, long value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(time, value);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, time);
        }
    }

    /**
     * Commits the directory synchronously; if the write throws, the key is removed so
     * getSDKLibsDir returns its default.
     */
    public static void putSDKLibsDir(Context context, String value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(PPTV_SDK_SO_LIBS_DIR, value);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, PPTV_SDK_SO_LIBS_DIR);
        }
    }

    /**
     * Starts a new session: the start time becomes SystemClock.elapsedRealtime, the play time 0
     * and play-first is cleared, each with its own commit. cachedConfig is then dropped so the
     * next config getter rereads GLOBAL_CONFIG_FILE.
     */
    public static void reset(Context context) {
        setStartTime(context, SystemClock.elapsedRealtime());
        setPlayTime(context, 0);
        // Android's editor treats a null string as a removal, so getPlayFirst then returns its
        // null default.
        setPlayFirst(context, null);
        cachedConfig = null;
    }

    /**
     * Like the other setters below, commits synchronously and, if the write throws, removes the
     * key so later reads get the getter's default.
     */
    public static void set3GNoImage(Context context, boolean value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putBoolean(KEY_SETTINGS_3G_NO_IMAGE, value);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_SETTINGS_3G_NO_IMAGE);
        }
    }

    /**
     * Any value other than 1 makes isExpassport return false.
     */
    public static void setExpassport(Context context, int value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(KEY_EXPASSPORT, value);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_EXPASSPORT);
        }
    }

    public static void setGeoid(Context context, String value) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(KEY_GEOID, value);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_GEOID);
        }
    }

    public static void setLastSelectedDownloadTab(Context context, int tab) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(KEY_LAST_SELECTED_DOWNLOAD_TAB, tab);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_LAST_SELECTED_DOWNLOAD_TAB);
        }
    }

    /**
     * Writes without a try block, so failures reach the caller; uses PreferencesUtils like
     * isMobileDownloadEnabled.
     */
    public static void setMobileDownloadEnabled(Context context, boolean enabled) {
        android.content.SharedPreferences.Editor editor = PreferencesUtils.getPreferences(context)
                .edit();
        editor.putBoolean(ALLOW_3G_DOWNLOAD, enabled);
        editor.commit();
    }

    public static void setP2PLevel(Context context, String level) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(KEY_P2P_LEVEL, level);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_P2P_LEVEL);
        }
    }

    public static void setP2PPlaymode(Context context, String playmode) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(KEY_P2P_PLAYMODE, playmode);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_P2P_PLAYMODE);
        }
    }

    /**
     * Only 1 makes getPPPlayer return true.
     */
    public static void setPPPlayer(Context context, int player) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(KEY_PLAYER, player);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER);
        }
    }

    public static void setPlayFirst(Context context, String playFirst) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(KEY_PLAY_FIRST, playFirst);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAY_FIRST);
        }
    }

    /**
     * reset stores 0 here; getPlayTime reads -1 only while the key is absent.
     */
    public static void setPlayTime(Context context, long playTime) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(KEY_PLAY_TIME, playTime);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAY_TIME);
        }
    }

    public static void setPlayerSoftwareDecode(Context context, String decode) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putString(KEY_PLAYER_SOFTWARE_DECODE, decode);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER_SOFTWARE_DECODE);
        }
    }

    public static void setQualitySelect(Context context, int quality) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putInt(KEY_PLAYER_QUALITY, quality);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_PLAYER_QUALITY);
        }
    }

    /**
     * reset passes SystemClock.elapsedRealtime, milliseconds since boot, so a stored start time
     * from reset is only comparable with that clock.
     */
    public static void setStartTime(Context context, long startTime) {
        try {
            SharedPreferences.Editor editor = getEditor(context);
            editor.putLong(KEY_START_TIME, startTime);
            editor.commit();
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
            removePreference(context, KEY_START_TIME);
        }
    }
}
