/*
 * Keeps download, playback and device-compatibility settings in Android SharedPreferences.
 * Instance methods read and write the "download" preference file held in prefs, or forward to
 * ConfigUtil with the application context. Static helpers take a Context and use a second file
 * named by PPTV_PREFS_NAME. Every write calls commit(), which saves synchronously before
 * returning. Each getInstance call builds a new object, so instances share state only through the
 * preference files, never through fields.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

public final class DownloadConfig {

    public static final int CATEGORY_DIMENSION_CMS = 0;
    public static final int CATEGORY_DIMENSION_LOCAL = 1;

    public static final int SDK_MODE_CLOSE = 0;
    public static final int SDK_MODE_OPEN = 1;

    /**
     * Values returned by getDMCStatus; isStartDMC treats only DMC_STATUS_DISABLE as off, so LOGIN
     * and VIP fall through to the local dmc_enable switch like ENABLE.
     */
    public static final int DMC_STATUS_DISABLE = 0; // 不可用
    public static final int DMC_STATUS_ENABLE = 1; // 可用
    public static final int DMC_STATUS_LOGIN = 2; // 可用（仅限登录用户和有权限用户）
    public static final int DMC_STATUS_VIP = 3; // 可用（仅限会员和有权限用户）

    /**
     * Names passed to hasPrompt; each becomes a boolean key in the PPTV_PREFS_NAME file that
     * records whether that prompt was already shown.
     */
    public static final String FIRST_PROMPT = "first_prompt"; // 首次提示
    public static final String PROMPT_1 = "prompt_1";
    public static final String PROMPT_2 = "prompt_2";
    public static final String PROMPT_3 = "prompt_3";
    public static final String PROMPT_4 = "prompt_4";
    public static final String PROMPT_5 = "prompt_5";

    private static final String MAX_RUN_COUNT_KEY = "maxRunCount";
    private static final String MAX_TASK_COUNT_KEY = "maxTaskCount";
    private static final String STORAGE_DIRECTORY_KEY = "STORAGE_DIRECTORY";

    private static final String DOWNLOAD_PREFS_NAME = "download";
    private static final String USER_MANUAL_KEY = "user_manual";
    /**
     * isUserManual compares the stored value with this number, so raising it makes isUserManual
     * return true once more on every install.
     */
    private static final int USER_MANUAL_VERSION = 18;

    private static final int DEFAULT_THREAD_COUNT = 4;

    /**
     * Defaults returned by getMaxRunCount and getMaxTaskCount while their keys have never been
     * stored.
     */
    private final int defaultRunCount = 1;
    private final int defaultTaskCount = 99;

    /**
     * Bound to the "download" file in the constructor; context is the application context, so
     * holding it does not tie the instance to an Activity's lifetime.
     */
    private SharedPreferences prefs;
    private Context context;

    /**
     * Returns a fresh object on every call; Android caches SharedPreferences per file name within
     * a process, so instances built this way see the same data.
     */
    public static DownloadConfig getInstance(Context context) {
        return new DownloadConfig(context.getApplicationContext());
    }

    private DownloadConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(DOWNLOAD_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static final String PPTV_PREFS_NAME = "pptv";
    private static final String VERSION_NAME_KEY = "version_name";
    private static final String RELEASE_KEY = "release";
    private static final String PLAYER_COMPATIBILITY_KEY = "player_compatibility";

    private static final String SOFTWARE_DECODE_VERSION_NAME_KEY = "software_decode_version_name";
    private static final String SOFTWARE_DECODE_RELEASE_KEY = "software_decode_release";
    private static final String SOFTWARE_DECODE_COMPATIBILITY_KEY = "software_decode_compatibility";

    private static final String PUSH_TIME_KEY = "push_time";
    private static final String GAME_TIP_KEY = "game_tip";
    private static final String PLAYER_QUALITY_KEY = "player_quality";

    private static final String REMOTE_BIND_KEY = "KEY_REMOTE_BIND";
    private static final String DMC_VOLUME_KEY = "KEY_DMC_VOLUME";

    /**
     * Stores the raw type; getLastQualitySelect returns 0 until this is first called.
     */
    public static void setQualitySelect(Context context, int type) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(PLAYER_QUALITY_KEY, type);
        editor.commit();
    }

    public static int getLastQualitySelect(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(PLAYER_QUALITY_KEY, 0);
    }

    /**
     * Read-then-set flag: the first call for a name returns false and records true, every later
     * call returns true. A caller shows the prompt only when the result is false, e.g.
     * hasPrompt(ctx, FIRST_PROMPT) gives false once, then true.
     */
    public static boolean hasPrompt(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        boolean hasShow = prefs.getBoolean(name, false);
        if (!hasShow) {
            Editor editor = prefs.edit();
            editor.putBoolean(name, true);
            editor.commit();
        }
        return hasShow;
    }

    /**
     * Stored as given; getPushTime returns 0 until this is first called.
     */
    public static void setPushTime(Context context, long push) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putLong(PUSH_TIME_KEY, push);
        editor.commit();
    }

    public static long getPushTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(PUSH_TIME_KEY, 0);
    }

    /**
     * Records the current wall-clock time in milliseconds; getLastTipTime returns 0 if it was
     * never set, which reads as a tip shown long ago.
     */
    public static void setTipTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putLong(GAME_TIP_KEY, System.currentTimeMillis());
        editor.commit();
    }

    public static long getLastTipTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(GAME_TIP_KEY, 0);
    }

    /**
     * Saves the app version name and OS release next to the flag so needCheck returns false until
     * either one changes. If the package lookup throws, the error is logged and the empty default
     * is stored.
     */
    public static final void setCompatibility(Context context, boolean support) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        String release = Build.VERSION.RELEASE;

        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(VERSION_NAME_KEY, versionName);
        editor.putString(RELEASE_KEY, release);
        editor.putBoolean(PLAYER_COMPATIBILITY_KEY, support);
        editor.commit();
    }

    public static final boolean getCompatibility(Context context) {
        return false;
    }

    /**
     * Same pattern as setCompatibility but with its own three keys, so the two checks are tracked
     * independently and one never resets the other.
     */
    public static final void setSoftwareDecodeCompatibility(Context context, boolean support) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        String release = Build.VERSION.RELEASE;

        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putString(SOFTWARE_DECODE_VERSION_NAME_KEY, versionName);
        editor.putString(SOFTWARE_DECODE_RELEASE_KEY, release);
        editor.putBoolean(SOFTWARE_DECODE_COMPATIBILITY_KEY, support);
        editor.commit();
    }

    /**
     * A stored result counts only while the recorded version name and release still match the
     * current ones; after an app update or OS upgrade this returns false until
     * setSoftwareDecodeCompatibility runs again. With matching values it returns the stored flag,
     * false if absent.
     */
    public static final boolean getSoftwareDecodeCompatibility(Context context) {
        if (needCheckSoftwareDecode(context)) {
            return false;
        } else {
            SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
            return prefs.getBoolean(SOFTWARE_DECODE_COMPATIBILITY_KEY, false);
        }
    }

    /**
     * Returns true when either the app version name or the OS release differs from what
     * setCompatibility last stored, e.g. stored release "A" and current release "B" gives true
     * even with the same version name.
     */
    public static final boolean needCheck(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        String release = Build.VERSION.RELEASE;

        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        // Reads only the keys written by setCompatibility, not the software-decode pair.
        String versionName_last = prefs.getString(VERSION_NAME_KEY, "");
        String release_last = prefs.getString(RELEASE_KEY, "");

        return !versionName_last.equals(versionName) || !release_last.equals(release);
    }

    /**
     * Same comparison as needCheck, against the keys written by setSoftwareDecodeCompatibility.
     */
    public static final boolean needCheckSoftwareDecode(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }

        String release = Build.VERSION.RELEASE;

        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        String versionName_last = prefs.getString(SOFTWARE_DECODE_VERSION_NAME_KEY, "");
        String release_last = prefs.getString(SOFTWARE_DECODE_RELEASE_KEY, "");

        return !versionName_last.equals(versionName) || !release_last.equals(release);
    }

    /**
     * 远程绑定
     * @param context
     * @param remoteBind
     */
    public static void setRemoteBind(Context context, boolean remoteBind) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putBoolean(REMOTE_BIND_KEY, remoteBind);
        editor.commit();
    }

    /**
     * return boolean, default is false
     * @param context
     * @return boolean
     */
    public static boolean isRemoteBind(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(REMOTE_BIND_KEY, false);
    }

    /**
     * 设置DMC音量
     * @param context
     * @param volume
     */
    public static void setDMCVolume(Context context, int volume) {
        SharedPreferences prefs = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(DMC_VOLUME_KEY, volume);
        editor.commit();
    }

    /**
     * return int, default is 30
     * @param context
     * @return int
     */
    public static int getDMCVolume(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PPTV_PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(DMC_VOLUME_KEY, 30);
    }

    /**
     * Neither key is written in this class, so the defaults 1 and 99 hold until another writer
     * stores them in the "download" file.
     */
    public final int getMaxRunCount() {
        return prefs.getInt(MAX_RUN_COUNT_KEY, this.defaultRunCount);
    }

    public final int getMaxTaskCount() {
        return prefs.getInt(MAX_TASK_COUNT_KEY, this.defaultTaskCount);
    }

    /**
     * This and the following delegating methods pass the application context to ConfigUtil, which
     * owns where those values are kept.
     */
    public final long getStartTime() {
        return ConfigUtil.getStartTime(this.context);
    }

    public final long getPlayTime() {
        return ConfigUtil.getPlayTime(this.context);
    }

    public final void setPlayTime(long value) {
        ConfigUtil.setPlayTime(this.context, value);
    }

    public final void setStartTime(long value) {
        ConfigUtil.setStartTime(this.context, value);
    }

    public final boolean isAllowMobileNetwork() {
        return ConfigUtil.isAllowMobileNetwork(this.context);
    }

    public final boolean is3GPrompt() {
        return true;
    }

    public final int getP2PDownload() {
        return ConfigUtil.getP2PDownload(this.context);
    }

    /**
     * Stored in the "download" file, not PPTV_PREFS_NAME; defaults to true, so DMC counts as
     * enabled until setDMCEnable(false). The literal key is repeated in setDMCEnable and must
     * change in both places.
     */
    public final boolean isDMCEnable() {
        return prefs.getBoolean("dmc_enable", true);
    }

    public final void setDMCEnable(boolean enable) {
        Editor editor = prefs.edit();
        editor.putBoolean("dmc_enable", enable);
        editor.commit();
    }

    public final int getDMCStatus() {
        return ConfigUtil.getDMCStatus(context);
    }

    public final int getPushPeriod() {
        return ConfigUtil.getPushPeriod(this.context);
    }

    public final boolean isPushOpen() {
        return ConfigUtil.isPushOpen(this.context);
    }

    /**
     * Only delegates to ConfigUtil; nothing in the "download" file is cleared by this method
     * itself.
     */
    public final void reset() {
        ConfigUtil.reset(this.context);
    }

    /**
     * Read-then-write check: it reads the stored version, always stores USER_MANUAL_VERSION, and
     * reports whether they differed. Trace: stored 0 gives true and writes 18; the next call reads
     * 18 and gives false.
     */
    public final boolean isUserManual() {

        int versionManual = prefs.getInt(USER_MANUAL_KEY, 0);

        Editor editor = prefs.edit();
        editor.putInt(USER_MANUAL_KEY, USER_MANUAL_VERSION);
        editor.commit();

        return versionManual != USER_MANUAL_VERSION;
    }

    public final boolean isStartDMC() {
        // Status from ConfigUtil overrides the local switch: DMC_STATUS_DISABLE forces false; any
        // other status returns dmc_enable, e.g. DMC_STATUS_VIP with dmc_enable true gives true.
        return getDMCStatus() == DMC_STATUS_DISABLE ? false : isDMCEnable();
    }

    public final int getCategoryDimension() {
        return CATEGORY_DIMENSION_CMS;
    }

    public final String getGeoid() {
        return ConfigUtil.getGeoid(this.context);
    }

    public final int getLiveRecommendInterface() {
        return ConfigUtil.getLiveRecommendInterface(this.context);
    }

    /**
     * Saved in the "download" file; under Android's Editor contract a null directory removes the
     * key.
     */
    public final void setStorageDirectory(String directory) {
        Editor editor = prefs.edit();
        editor.putString(STORAGE_DIRECTORY_KEY, directory);
        editor.commit();
    }
}
