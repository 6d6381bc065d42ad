/*
 * Collects analytics events on an Android device, keeps them as delimited JSON strings in a
 * preference store, and uploads them in batches together with one JSON string of device, app and
 * user properties (the system data). The record and on methods build one JSON object per event and
 * append it under a per-type key; loadPendingData later reads each key whose interval is due, cuts
 * it into arrays of at most 20 records and pairs each array with the type ordinal and the system
 * data. sendData, which is synchronized, adds earlier failed uploads from a persisted send queue,
 * uploads everything and queues the failures again. onAppForeground starts a Timer that runs
 * HeartbeatTimerTask every second, and the exit and background heartbeat paths call submitSendTask
 * with 2, which makes every type due at once. One shared instance is handed out by getInstance.
 */
package com.mivaro.newstatistics.tools;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.newstatistics.tools.StatisticConstant.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.statistics.StatisticsFacade;
import app.statistics.network.NetworkService;
import app.statistics.network.SingleThreadExecutor;

/**
 * 数据处理的业务类
 */
public final class StatisticsService {
    /**
     * Used for network checks, the package name and the device and store helpers.
     */
    public Context context;

    /**
     * True while the app is not in the foreground: it starts true, onAppForeground clears it and
     * onAppExit sets it again. It gates the once-per-session work in both methods, and onHeartBeat
     * only triggers sends while it is true.
     */
    private boolean bgFlag;

    /**
     * Created on the first getInstance call.
     */
    private static StatisticsService instance;
    /**
     * JSON built by buildSysData and attached as the sys part of every pending record; at
     * construction it is restored from sa2_cacheSysData.
     */
    String sysData;

    /**
     * 待发送的临时数据
     */
    private List pendingDatas;

    /**
     * 分页的页码
     */
    private int pageSeq;

    /**
     * 存放非正常退出或在线实时的页面信息
     */
    private List pageList;

    /**
     * 1 means a type is sent only when its interval divides sendCounter; 2, set by submitSendTask
     * or restoreSysData, makes shouldSend true for every type and lets clearCaches run.
     */
    private int sendType;

    /**
     * Default interval given to every type, clamped by startTimer to 1..120; onHeartBeat
     * multiplies interval values by 1000 to get milliseconds, so there they count as seconds.
     */
    private long delay;

    /**
     * Tick count that shouldSend tests modulo each type's interval; stopTimer puts it back to 1.
     */
    int sendCounter;

    /**
     * Name of the last page entered, written as furl into the next page record and emptied on
     * exit.
     */
    private String lastPage;

    /**
     * timer and timerTask are both null while stopped; onAppForeground starts a timer when either
     * is null.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Set by loadPendingData when any due key had content; sendData returns early while it is
     * false and clears it before uploading.
     */
    private boolean hasData;

    /**
     * DataType name to Long interval. initIntervals puts an entry for every DataType, so the
     * unboxing in shouldSend always finds a value.
     */
    private Map intervalMap;

    /**
     * The appConfig object of the last successful fetch; null until loadAppConfig receives one.
     */
    private JSONObject appConfig;

    /**
     * Wall-clock ms of the last onAppExit. onAppForeground starts a new session when more than
     * 30000 ms have passed; it starts at 0, so the first foreground always opens a session.
     */
    private long lastUpdate;

    /**
     * Time of the last heartbeat-triggered send; onAppExit sets it to the exit time, so the first
     * background send waits a full heartbeat interval.
     */
    private long lastHeartbeat;

    /**
     * Performs the config fetch, the URL building and the per-record uploads.
     */
    NetworkService cacheHelper;

    /**
     * 终端类型
     */
    private String terminal;

    /**
     * 额外信息
     */
    private Map extraInfo;

    /**
     * 会员类型
     */
    private String vipType;

    /**
     * 会话标记
     */
    private String sessionId;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * Written as apstp in the start and end records, not in the system data.
     */
    private String startType;

    /**
     * Written as cm in the start and end records.
     */
    private String customMark;

    private String userMark;

    private String snId;

    /**
     * 设备标识
     */
    private String deviceId;

    /**
     * 登陆账号
     */
    private String loginId;

    /**
     * 用户标识
     */
    private String ppUid;

    private String loginMode;

    /**
     * 来源渠道
     */
    private String sourceName;

    /**
     * 应用id
     */
    private String appKey;

    private String osName;

    /**
     * 客户端id
     */
    private String visitorId;

    /**
     * 应用版本
     */
    private String appVersion;

    /**
     * 应用渠道
     */
    private String appChannel;

    private String imei;

    /**
     * Android id
     */
    private String androidId;

    private String screenSize;

    private String macAddress;

    /**
     * Dirty flag: setters of values that go into the system data set it, and cacheSysDataIfNeeded
     * rebuilds and persists the system data once and clears it. It starts true, so the first call
     * always persists.
     */
    private boolean isUpdate;

    private boolean autoTrack;

    /**
     * 页面框架信息
     */
    private Map h5PageInfo;

    /**
     * 运营商
     */
    private String carrier;

    private String imId;

    /**
     * ICC serial number
     */
    private String icId;

    private String ram;

    // 手机cpu 平台
    private String cpuArch;

    // 手机cpu型号
    private String cpuModel;

    /**
     * 定位地址
     */
    private String location;

    /**
     * Holds every per-type event key, the send queue and cached values; it is also the lock shared
     * by onClick and the click branch of loadPendingData.
     */
    private PreferenceUtils sharedStore;

    /**
     * Exposure records are appended through this buffer instead of sharedStore.
     */
    private EventBuffer exposureStore;

    /**
     * Single-thread executor that runs the report, flush and play-online tasks one after another.
     */
    private SingleThreadExecutor taskExecutor;

    private String ppId;

    /**
     * Written as logintp even when it still holds the default "0".
     */
    private String loginType;

    /**
     * One map reused by every exit to build the ext object of the end record.
     */
    private Map startModeExtra;

    /**
     * "1" until the first exit of this process, then "2"; written as startmode in the start and
     * end records.
     */
    private String startMode;

    /**
     * Start timestamp of the current foreground session. Empty means onAppForeground has not yet
     * written a start record; onAppExit empties it again.
     */
    private String appStartTimeStr;

    private DeviceInfo2 deviceInfo;

    private String brand;

    /**
     * Field defaults come first. sharedStore must exist before restoreSysData, which moves records
     * left from the previous run into the send queue.
     */
    private StatisticsService(Context context) {
        this.bgFlag = true;

        this.pageSeq = 0;

        this.sysData = "";

        this.pendingDatas = new ArrayList();

        this.sendType = 1;

        this.delay = 120;

        this.sendCounter = 1;

        this.hasData = false;

        this.intervalMap = new HashMap();

        this.appConfig = null;

        this.lastUpdate = 0;

        this.lastHeartbeat = 0;

        this.lastPage = "";

        this.terminal = "";

        this.extraInfo = new HashMap();

        this.vipType = "";

        this.phoneNumber = "";

        this.startType = "";

        this.customMark = "";

        this.userMark = "";

        this.snId = "";

        this.deviceId = "";

        this.loginId = "";

        this.loginMode = "";

        this.sourceName = "";

        this.appKey = "";

        this.osName = "";

        this.visitorId = "";

        this.appVersion = "";

        this.appChannel = "";

        this.imei = "";

        this.androidId = "";

        this.screenSize = "";

        this.macAddress = "";

        this.ppId = "";

        this.isUpdate = true;

        this.h5PageInfo = null;

        this.carrier = "";

        this.imId = "";

        this.icId = "";

        this.ram = "";

        this.cpuArch = "";

        this.cpuModel = "";

        this.location = "";

        this.loginType = "0";

        this.startMode = "1";

        this.appStartTimeStr = "";

        this.startModeExtra = new HashMap();

        this.context = context;

        this.cacheHelper = NetworkService.getInstance(context);
        this.pageList = new ArrayList();

        this.sharedStore = PreferenceUtils.getInstance(context);

        // restoreSysData runs before deviceInfo is assigned, but it only continues when cached
        // system data is non-empty, so addPendingData never needs buildSysData (which uses
        // deviceInfo) during this call.
        restoreSysData();
        this.taskExecutor = SingleThreadExecutor.getInstance();
        this.deviceInfo = DeviceInfo2.getInstance(context);

        // Device values are read once here; later calls reuse these fields.
        this.appVersion = deviceInfo.getAppVersionName();

        this.macAddress = getMac();

        this.visitorId = deviceInfo.getDeviceId();

        this.androidId = deviceInfo.getAndroidId();

        this.osName = DeviceInfo2.getOsVersion();

        this.deviceId = DeviceInfo2.getDeviceModel();

        this.screenSize = deviceInfo.getScreenSize();

        this.ram = DeviceInfo2.getTotalMemory();

        this.cpuArch = DeviceInfo2.getCpuAbi();

        this.cpuModel = DeviceInfo2.getShellOutput();

        DeviceInfo2.SimInfo simInfo = deviceInfo.getSimInfo();
        this.imId = simInfo.imsi;

        this.carrier = simInfo.carrierName;

        this.icId = simInfo.iccId;

        this.brand = DeviceInfo2.getBrand();

        // appConfig is still null here, so every type gets the default of 120.
        initIntervals(this.delay);

        this.hasData = false;

        // restoreSysData may have left sendType at 2; it goes back to interval mode.
        sendType = 1;
        // Clearing the flag makes loadAppConfig fetch the remote config again once in each
        // process.
        sharedStore.overwriteValue("sa2_initconfigflag", "");
        exposureStore = new EventBuffer(context);
    }

    /**
     * Fetches the remote config only while the flag is empty and the network is up. The flag is
     * set only when an appConfig object arrives, so a failed or empty fetch is tried again on the
     * next send. Non-empty log URLs are stored and the per-type intervals are applied. The
     * returned URL comes from buildConfigUrl on the stored preferences and is returned even when
     * no fetch happened.
     */
    final String loadAppConfig() {
        if (TextUtils.isEmpty(sharedStore.getString("sa2_initconfigflag")) && NetworkService.isNetworkAvailable(context)) {

            JSONObject localObject = cacheHelper.fetchConfig(appKey);
            if (localObject != null) {

                this.appConfig = localObject.optJSONObject("appConfig");
                if (this.appConfig != null) {

                    String s = this.appConfig.optString("log.url.sit");
                    if (!TextUtils.isEmpty(s)) {
                        sharedStore.overwriteValue("sa2_sitUrl", s);
                    }

                    s = this.appConfig.optString("log.url.prd");
                    if (!TextUtils.isEmpty(s)) {
                        sharedStore.overwriteValue("sa2_prdUrl", s);
                    }

                    s = this.appConfig.optString("log.url.pre");
                    if (!TextUtils.isEmpty(s)) {
                        sharedStore.overwriteValue("sa2_preUrl", s);
                    }

                    // The flag is set only after the URLs are stored, so a later buildConfigUrl
                    // sees them.
                    sharedStore.overwriteValue("sa2_initconfigflag", "1");

                    loadIntervals(this.appConfig);
                }
            }
        }

        return cacheHelper.buildConfigUrl(sharedStore);
    }

    public final void setLogEnabled(boolean isEnabled) {

        StatisticLogger.setDebugEnabled(isEnabled);
    }

    /**
     * isUpdate is left alone because startType goes only into the start and end records, not the
     * system data.
     */
    public final void setStartType(String startType) {

        if (TextUtils.isEmpty(startType)) {
            startType = "";
        }
        this.startType = startType;
        StatisticLogger.info("StatisticsService", "start type :" + startType);
    }

    /**
     * A null or empty channel becomes "", and buildSysData then leaves apcn out.
     */
    public final void setDownChannel(String channel) {

        this.isUpdate = true;
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }
        this.appChannel = channel;

        StatisticLogger.info("StatisticsService", "down channel :" + channel);
    }

    /**
     * appKey is written as i in the system data, keys the remote config fetch and is passed to
     * StatisticsUtils.isPageInEnabled.
     */
    public final void setAppKey(String appKey) {

        this.isUpdate = true;
        this.appKey = appKey;
        StatisticLogger.info("StatisticsService", "app key :" + appKey);
    }

    public final void setVipType(String vipType) {

        this.isUpdate = true;
        String value = vipType;
        if (TextUtils.isEmpty(vipType)) {
            value = "";
        }
        StatisticLogger.info("StatisticsService", "vip type :" + value);
        this.vipType = value;
    }

    public final void setTerminal(String terminal) {

        this.isUpdate = true;
        String value = terminal;
        if (TextUtils.isEmpty(terminal)) {
            value = "";
        }
        this.terminal = value;
        StatisticLogger.info("StatisticsService", "terminal type :" + value);
    }

    /**
     * A null map is ignored and the previous map stays. buildSysData copies this map into ext
     * before adding its own keys, so built-in keys override entries with the same name.
     */
    public final void setExtraInfo(Map extraInfo) {
        if (extraInfo == null) {
            return;
        }
        this.isUpdate = true;
        this.extraInfo = extraInfo;
    }

    /**
     * Returns visitorId, written as vid, and fetches it again from deviceInfo when it is empty;
     * the deviceId field holds the device model instead.
     */
    public final String getDeviceId() {
        if (TextUtils.isEmpty(this.visitorId)) {
            this.visitorId = deviceInfo.getDeviceId();
        }
        return this.visitorId;
    }

    public final void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    /** The user id goes into the system data as ext.ppuid. */
    public final void setUserId(String userId) {
        this.isUpdate = true;
        this.ppUid = userId;
        StatisticLogger.info("StatisticsService", "user id :" + userId);
    }

    /** The login account goes into the system data as login_id. */
    public final void setAccount(String account) {
        this.isUpdate = true;
        this.loginId = TextUtils.isEmpty(account) ? "" : account;
    }

    /** A page named from outside (an H5 page): it is recorded, with its out time, when the next page comes or goes. */
    public final void setPageName(String pageName) {
        // The previous H5 page is closed first, so an empty name closes it without opening
        // another.
        saveH5PageInfo();
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Map info = new HashMap();
        info.put("curl", pageName);
        // it is the in time; saveH5PageInfo adds ot, the out time, when the page closes.
        info.put("it", TimeUtils.getTimestamp());
        info.put("furl", this.lastPage);
        info.put("viewtp", StatisticsFacade.viewType);
        this.h5PageInfo = info;
        this.lastPage = pageName;
    }

    public final void setMacAddress(String mac) {
        this.isUpdate = true;
        this.macAddress = TextUtils.isEmpty(mac) ? "" : mac;
    }

    public final void setCpuArch(String cpuArch) {
        this.isUpdate = true;
        this.cpuArch = TextUtils.isEmpty(cpuArch) ? "" : cpuArch;
    }

    /**
     * customMark is not part of the system data, so isUpdate is left alone.
     */
    public final void setPageTag(String pageTag) {
        this.customMark = TextUtils.isEmpty(pageTag) ? "" : pageTag;
    }

    public final void setLoginMode(String loginMode) {

        this.isUpdate = true;
        String value = loginMode;
        if (TextUtils.isEmpty(loginMode)) {
            value = "";
        }
        this.loginMode = value;
        StatisticLogger.info("StatisticsService", "login mode :" + value);
    }

    /**
     * The value stored under sa2_cacheSysData is what restoreSysData reads at the next
     * construction to tag records left over from this run.
     */
    private void cacheSysDataIfNeeded() {

        if (isUpdate) {
            this.isUpdate = false;
            buildSysData();
            sharedStore.overwriteValue("sa2_cacheSysData", this.sysData);
        }
    }

    /**
     * Resets every DataType to the given interval and then reapplies a fetched config, so a timer
     * restart does not lose the server intervals.
     */
    private void initIntervals(long interval) {
        DataType[] dataTypes = DataType.values();
        int i = dataTypes.length;
        for (int j = 0; j < i; j++) {
            DataType dataType = dataTypes[j];
            this.intervalMap.put(dataType.name(), Long.valueOf(interval));
        }
        if (this.appConfig != null) {
            loadIntervals(this.appConfig);
        }
    }

    /**
     * Index i of configStrings picks the DataType in the switch, so both must stay in the same
     * order. APPENDTIME, ONRESUME and PLAYONLINE have no key here and keep the default.
     */
    private void loadIntervals(JSONObject appConfig) {
        String[] configStrings = {"upload.interval.access", "upload.interval.event", "upload.interval.search",
                "upload.interval.exposure", "upload.interval.custom", "upload.interval.play",
                "upload.interval.launchstart", "upload.interval.accessing", "upload.interval.register",
                "upload.interval.playheartbeat"};
        for (int i = 0; i < configStrings.length; i++) {

            // optLong returns 0 for a missing or unparsable key, and values of 0 or less are
            // skipped, so the current interval stays. Example: upload.interval.event = 5 makes
            // CLICK due whenever sendCounter is a multiple of 5.
            long interval = appConfig.optLong(configStrings[i]);
            if (interval <= 0) {
                continue;
            }
            switch(i) {
            case 0:
                this.intervalMap.put(DataType.ONPAUSE.name(), Long.valueOf(interval));
                break;
            case 1:
                this.intervalMap.put(DataType.CLICK.name(), Long.valueOf(interval));
                break;
            case 2:
                this.intervalMap.put(DataType.SERACH.name(), Long.valueOf(interval));
                break;
            case 3:
                this.intervalMap.put(DataType.EXPOSURE.name(), Long.valueOf(interval));
                break;
            case 4:
                this.intervalMap.put(DataType.CUSTOMEEVENT.name(), Long.valueOf(interval));
                break;
            case 5:
                this.intervalMap.put(DataType.PLAY.name(), Long.valueOf(interval));
                break;
            case 6:
                this.intervalMap.put(DataType.APPSTARTTIME.name(), Long.valueOf(interval));
                break;
            case 7:
                this.intervalMap.put(DataType.PAGEIN.name(), Long.valueOf(interval));
                break;
            case 8:
                this.intervalMap.put(DataType.REGISTER.name(), Long.valueOf(interval));
                break;
            case 9:
                this.intervalMap.put(DataType.HEARTBEAT.name(), Long.valueOf(interval));
                break;
            default:
                break;
            }
        }
    }

    /**
     * Turns JSON objects joined by the limiter into JSON array strings of at most 20 objects each.
     * Without the limiter the whole string is parsed as one object and returned in a one-element
     * array. A JSONException is logged and only the batches completed before it are returned.
     */
    private static List splitBatches(String src, String limiter) {
        if (src.length() <= 0) {
            return new ArrayList();
        }

        JSONArray jsonArray = new JSONArray();
        List list = new ArrayList();
        try {
            if (src.contains(limiter)) {
                // String.split takes a regular expression; the limiter passed by loadPendingData
                // has no metacharacters, and trailing empty pieces are dropped.
                String[] arr = src.split(limiter);
                if (arr != null && arr.length > 0) {
                    int length = arr.length;

                    // Ceiling division. Example: 45 objects give 45 / 20 = 2 plus 1 for the
                    // remainder, so 3 batches covering indexes 0-19, 20-39 and 40-44.
                    int batchCount = length / 20;
                    if (length % 20 != 0) {
                        batchCount++;
                    }
                    for (int i = 0; i < batchCount; i++) {
                        int end = (20 * (i + 1));
                        if (length <= end) {
                            end = length;
                        }
                        JSONArray batch = new JSONArray();
                        for (int j = i * 20; j < end; j++) {
                            JSONObject jsonObject = new JSONObject(arr[j]);
                            batch.put(jsonObject);
                        }
                        list.add(batch.toString());
                    }
                }
            } else {
                // no limiter
                JSONObject jsonObject = new JSONObject(src);
                jsonArray.put(jsonObject);
                list.add(jsonArray.toString());
            }

        } catch (JSONException e) {
            StatisticLogger.errorWithThrowable("StatisticsService", e.toString(), e);
        }
        return list;
    }

    /**
     * Reverses buildQueryString: "t=3&biz=X&sys=Y" gives t=3, biz=X and sys=Y. Input without the
     * t= prefix, or missing either marker, gives an empty map, which loadSendQueue drops because
     * it keeps only maps of size 3.
     */
    private static Map parseQueryString(String src) {
        Map parts = new HashMap();
        String type;
        String biz;
        String sys;
        if (src.startsWith("t=")) {
            int bizIndex = src.indexOf("&biz=");
            int sysIndex = src.indexOf("&sys=");
            // indexOf returns -1 when a marker is missing; since the string starts with t=, a
            // found marker is at index 2 or later.
            if ((bizIndex <= 0) || (sysIndex <= 0)) {
                return parts;
            }
            try {
                // Offset 2 skips "t=", and +5 skips "&biz=" or "&sys=", each five characters long.
                type = src.substring(2, bizIndex);
                biz = src.substring(bizIndex + 5, sysIndex);
                sys = src.substring(sysIndex + 5);
                parts.put("t", type);
                parts.put("biz", biz);
                parts.put("sys", sys);

            } catch (Exception e) {
                // For example "&sys=" before "&biz=" makes substring throw; the partly filled map
                // is replaced by an empty one.
                parts = new HashMap();

            }
        }
        return parts;
    }

    /**
     * Values go in as they are, so nested JSONObjects such as ext stay objects rather than
     * strings.
     */
    private static String mapToJson(Map map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                jsonObject.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            StatisticLogger.errorWithThrowable("StatisticsService", e.toString(), e);
        }
        return jsonObject.toString();
    }

    /**
     * When any part is missing or empty the result is only "t=", which parseQueryString later
     * turns into an empty map.
     */
    static String buildQueryString(Map map) {
        StringBuilder builder = new StringBuilder("t=");

        String t = (String) map.get("t");
        String biz = (String) map.get("biz");
        String sys = (String) map.get("sys");
        if (TextUtils.isEmpty(t) || TextUtils.isEmpty(biz) || TextUtils.isEmpty(sys)) {
            // 参数丢失
        } else {
            builder.append(t);
            builder.append("&biz=");
            builder.append(biz);
            builder.append("&sys=");
            builder.append(sys);
        }
        return builder.toString();
    }

    /**
     * Empty input gives "", which addPendingData ignores; unparsable input is logged and gives
     * "[]".
     */
    static String wrapAsJsonArray(String json) {
        if (json.length() <= 0) {
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            StatisticLogger.errorWithThrowable("StatisticsService", e.toString(), e);
        }
        return jsonArray.toString();
    }

    /**
     * A cached MAC from an earlier run wins. A freshly read MAC is persisted only when it is
     * non-empty and Wi-Fi is enabled; otherwise it is used for this call and read again next time.
     */
    private String getMac() {
        // 首次获取mac地址
        String sharedMac = sharedStore.getString("sa2_initmac");
        if (!TextUtils.isEmpty(sharedMac)) {
            return sharedMac;
        }
        sharedMac = DeviceInfo2.getWlanMac();
        if (!TextUtils.isEmpty(sharedMac) && deviceInfo.isWifiEnabled()) {
            sharedStore.overwriteValue("sa2_initmac", sharedMac);
        }
        return sharedMac;
    }

    /**
     * Example: with sendType 1, interval 5 and sendCounter 10, 10 % 5 == 0, so the type is due; at
     * sendCounter 11 it is not. Stored intervals are always at least 1, because startTimer clamps
     * the default and loadIntervals skips values of 0 or less.
     */
    private boolean shouldSend(DataType type) {
        boolean isSendRightNow = sendType == 2;
        if (!isSendRightNow) {
            long interval = (Long) intervalMap.get(type.name());
            isSendRightNow = interval != 0 && sendCounter % interval == 0;
        }
        return isSendRightNow;
    }

    /**
     * Starts a fresh pendingDatas list, then for each due type reads its key, turns the content
     * into records through addPendingData and empties the key. The blocks differ only in key and
     * type, except the start and end time keys, which hold a single object and are wrapped with
     * wrapAsJsonArray instead of split.
     */
    private void loadPendingData() {
        this.pendingDatas = new ArrayList();
        String stored;
        if (shouldSend(DataType.ONPAUSE)) {
            stored = sharedStore.getString("sa2_page");
            if (!TextUtils.isEmpty(stored)) {
                this.hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.ONPAUSE, (String) batch);
                }

                // The key is emptied only after every returned batch has been added to
                // pendingDatas.
                sharedStore.overwriteValue("sa2_page", "");
            }
        }
        if (shouldSend(DataType.CLICK)) {
            // Locked on sharedStore as onClick is, so a click cannot be appended between this read
            // and the clear below and then wiped.
            synchronized (sharedStore) {
                stored = sharedStore.getString("sa2_click");
                if (!TextUtils.isEmpty(stored)) {
                    hasData = true;
                    List batches = splitBatches(stored, "!#@#!");

                    for (Object batch : batches) {

                        addPendingData(DataType.CLICK, (String) batch);
                    }

                    sharedStore.overwriteValue("sa2_click", "");
                }
            }
        }
        if (shouldSend(DataType.SERACH)) {
            stored = sharedStore.getString("sa2_search");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.SERACH, (String) batch);
                }

                sharedStore.overwriteValue("sa2_search", "");
            }
        }
        if (shouldSend(DataType.REGISTER)) {
            stored = sharedStore.getString("sa2_register");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.REGISTER, (String) batch);
                }

                sharedStore.overwriteValue("sa2_register", "");
            }
        }
        if (shouldSend(DataType.EXPOSURE)) {
            stored = sharedStore.getString("sa2_exposure");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.EXPOSURE, (String) batch);
                }

                sharedStore.overwriteValue("sa2_exposure", "");
            }
        }
        if (shouldSend(DataType.CUSTOMEEVENT)) {
            stored = sharedStore.getString("sa2_customevent");

            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.CUSTOMEEVENT, (String) batch);
                }

                sharedStore.overwriteValue("sa2_customevent", "");
            }
        }
        if (shouldSend(DataType.PLAY)) {
            stored = sharedStore.getString("sa2_play");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.PLAY, (String) batch);
                }

                sharedStore.overwriteValue("sa2_play", "");
            }
        }
        // Start and end records are written with overwriteValue, not appended, so at most one of
        // each waits here.
        if (shouldSend(DataType.APPSTARTTIME)) {
            stored = sharedStore.getString("sa2_appStartTime");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                StatisticLogger.debug("StatisticsService", "startTime = " + stored);
                String data = wrapAsJsonArray(stored);
                addPendingData(DataType.APPSTARTTIME, data);
                sharedStore.overwriteValue("sa2_appStartTime", "");
            }
        }
        if (shouldSend(DataType.APPENDTIME)) {
            stored = sharedStore.getString("sa2_appEndTime");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                String data = wrapAsJsonArray(stored);
                addPendingData(DataType.APPENDTIME, data);
                sharedStore.overwriteValue("sa2_appEndTime", "");
            }
        }
        if (shouldSend(DataType.PAGEIN)) {
            stored = sharedStore.getString("sa2_page_new");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.PAGEIN, (String) batch);
                }

                sharedStore.overwriteValue("sa2_page_new", "");
            }
        }
        if (shouldSend(DataType.HEARTBEAT)) {
            stored = sharedStore.getString("sa2_heartbeat");
            if (!TextUtils.isEmpty(stored)) {
                hasData = true;
                List batches = splitBatches(stored, "!#@#!");

                for (Object batch : batches) {

                    addPendingData(DataType.HEARTBEAT, (String) batch);
                }

                sharedStore.overwriteValue("sa2_heartbeat", "");
            }
        }
    }

    /**
     * Optional fields are left out when empty, while apv, mac, vid, di, nt, os, sid, logintp and
     * the ext keys ram, cpuarch, cpumodel, sr, appid and brand are always written. The method also
     * fills macAddress, sessionId and imei on first need. If anything throws, the error is logged
     * and sysData keeps its previous value.
     */
    final void buildSysData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("i", this.appKey);
            jsonObject.put("v", "2.1.7");
            if (!TextUtils.isEmpty(this.snId)) {
                jsonObject.put("snid", this.snId);
            }
            if (!TextUtils.isEmpty(this.ppId)) {
                jsonObject.put("ppid", this.ppId);
            }
            if (!TextUtils.isEmpty(this.loginId)) {
                jsonObject.put("login_id", this.loginId);
            }

            jsonObject.put("logintp", this.loginType);

            if (!TextUtils.isEmpty(this.terminal)) {
                jsonObject.put("ter", this.terminal);
            }
            if (!TextUtils.isEmpty(this.appChannel)) {
                jsonObject.put("apcn", this.appChannel);
            }
            if (!TextUtils.isEmpty(this.sourceName)) {
                jsonObject.put("srcn", this.sourceName);
            }
            jsonObject.put("apv", this.appVersion);
            // A MAC that could not be read at construction is tried again on each build.
            if (TextUtils.isEmpty(this.macAddress)) {
                this.macAddress = getMac();
            }
            jsonObject.put("mac", this.macAddress);
            jsonObject.put("vid", this.visitorId);
            jsonObject.put("di", this.deviceId);
            jsonObject.put("nt", deviceInfo.getNetworkType());
            jsonObject.put("os", this.osName);
            if (!TextUtils.isEmpty(this.phoneNumber)) {
                jsonObject.put("phn", this.phoneNumber);
            }
            // The session id is created lazily here; onAppForeground replaces it after an absence
            // of more than 30 s.
            if (TextUtils.isEmpty(this.sessionId)) {
                this.sessionId = StatisticsUtils.createSessionId(this.visitorId);
            }
            jsonObject.put("sid", this.sessionId);
            if (!TextUtils.isEmpty(this.vipType)) {
                jsonObject.put("utp", this.vipType);
            }

            // ext starts as a copy of extraInfo, so the keys added below do not change the
            // caller's map.
            Map ext = new HashMap(this.extraInfo);

            // The IMEI is read from the store first and persisted once found, so the device is
            // queried only until it returns a non-empty value.
            this.imei = sharedStore.getString("sa2_initimei");

            if (TextUtils.isEmpty(this.imei)) {
                this.imei = deviceInfo.getImei();

                if (!TextUtils.isEmpty(this.imei)) {
                    sharedStore.overwriteValue("sa2_initimei", this.imei);
                } else {
                    this.imei = null;
                }
            }

            ext.put("imei_id", this.imei);

            if (!TextUtils.isEmpty(this.androidId)) {
                ext.put("Android_id", this.androidId);
            }
            if (!TextUtils.isEmpty(this.loginMode)) {
                ext.put("login_mode", this.loginMode);
            }
            if (!TextUtils.isEmpty(this.ppUid)) {
                ext.put("ppuid", this.ppUid);
            }
            if (!TextUtils.isEmpty(this.location)) {
                ext.put("loc", this.location);
            }

            ext.put("ram", ram);
            ext.put("cpuarch", this.cpuArch);
            ext.put("cpumodel", this.cpuModel);
            ext.put("sr", this.screenSize);

            ext.put("appid", context.getApplicationContext().getPackageName());

            if (!TextUtils.isEmpty(icId)) {
                ext.put("icid", icId);
            }
            if (!TextUtils.isEmpty(imId)) {
                ext.put("imid", imId);
            }

            if (!TextUtils.isEmpty(this.carrier)) {
                ext.put("carrier", this.carrier);
            }

            ext.put("brand", this.brand);

            // ext is nested as a JSON object inside the system data, not as a string.
            jsonObject.put("ext", new JSONObject(ext));

            this.sysData = jsonObject.toString();
        } catch (Exception e) {
            StatisticLogger.errorWithThrowable("StatisticsService", e.toString(), e);
        }
        StatisticLogger.debug("StatisticsService", "SAData---sysdata:" + this.sysData);
    }

    /**
     * Closes the open H5 page by stamping ot and appending it to sa2_page, the same key native
     * page exits use; it does nothing when no H5 page is open.
     */
    private void saveH5PageInfo() {
        if (h5PageInfo == null) {
            return;
        }
        StatisticLogger.debug("StatisticsService", "pageinfo---saveH5PageInfo---start--");

        String ot = TimeUtils.getTimestamp();
        h5PageInfo.put("ot", ot);
        String onPause = mapToJson(h5PageInfo);
        sharedStore.appendValue("sa2_page", onPause);

        h5PageInfo = null;
        StatisticLogger.debug("StatisticsService", "pageinfo---saveH5PageInfo---end--");
    }

    /**
     * Matches the pausing page by curl against the pages opened in ONRESUME, merges the opening
     * record with the pause data, stamps ot and appends the result to sa2_page. A pause with no
     * open match writes nothing.
     */
    private void onPagePause(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "pageinfo---onPause---start--");

        saveH5PageInfo();

        StatisticLogger.debug("StatisticsService", "pageinfo---onPause info--" + bizParam);

        String ot = TimeUtils.getTimestamp();

        int pageIndex = -1;
        Map map = new HashMap();
        for (int j = 0; j < this.pageList.size(); j++) {
            Map pageMap = (Map) this.pageList.get(j);

            // Entries in pageList always have a non-empty curl because ONRESUME skips empty names,
            // so get("curl") is not null here.
            if (pageMap.get("curl").equals(bizParam.get("curl"))) {
                map.putAll(pageMap);
                map.putAll(bizParam);
                pageIndex = j;
                map.put("ot", ot);
                if ((extraParam != null) && (extraParam.size() > 0)) {
                    JSONObject jsonObject = new JSONObject(extraParam);
                    map.put("ext", jsonObject);
                }
                String onPause = mapToJson(map);
                sharedStore.appendValue("sa2_page", onPause);
            }
        }

        // Every matching entry was written above, but only the last matching index is removed.
        if (pageIndex >= 0) {
            // 关闭当前page
            pageList.remove(pageIndex);
            StatisticLogger.debug("StatisticsService", "pageinfo---onPause---pageNumber--" + this.pageSeq);
        }
        StatisticLogger.debug("StatisticsService", "pageinfo---onPause---end--");
    }

    /**
     * Runs once, from the constructor. When a previous run persisted system data, every stored
     * record is tagged with that data and put into the send queue instead of being uploaded.
     */
    private void restoreSysData() {

        this.sysData = sharedStore.getString("sa2_cacheSysData");

        if (TextUtils.isEmpty(this.sysData)) {
            return;
        }

        // sendType 2 makes every type due, so loadPendingData drains all stored keys.
        this.sendType = 2;
        loadPendingData();
        if (pendingDatas.size() > 0) {
            Iterator iterator = this.pendingDatas.iterator();
            while (iterator.hasNext()) {
                Map map = (Map) iterator.next();
                saveToSendQueue(buildQueryString(map));
            }
        }
        StatisticLogger.debug("StatisticsService", "saveExitDatas sendType = " + this.sendType);
        // With sendType still 2, this drops the open pages and the two cached keys.
        clearCaches();
    }

    /**
     * Resetting sendCounter to 1 makes interval counting start over with the next timer.
     */
    private void stopTimer() {
        this.sendCounter = 1;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();

            this.timerTask = null;
        }
    }

    /**
     * Runs only in immediate-send mode. Pages still open are dropped, so a later pause for them
     * finds no match and writes nothing.
     */
    private void clearCaches() {
        if (this.sendType == 2) {
            this.pageList.clear();

            sharedStore.remove("sa2_useinfo");

            sharedStore.remove("sa2_order");
        }
    }

    /**
     * The Context of the first caller is kept for the life of the instance.
     */
    public static StatisticsService getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsService(context);
        }
        return instance;
    }

    /**
     * 用已缓存的系统数据组装一条待发送数据，系统数据为空时返回空表
     */
    static Map buildPendingData(StatisticsService service, DataType type, String info) {
        // Unlike addPendingData, this never builds the system data; with none cached the empty map
        // is returned.
        Map data = new HashMap();
        if (TextUtils.isEmpty(service.sysData)) {
            return data;
        }
        if (TextUtils.isEmpty(info)) {
            return data;
        }
        data.put("t", String.valueOf(type.ordinal()));
        data.put("biz", info);
        data.put("sys", service.sysData);
        return data;
    }

    /**
     * Builds the system data on demand when none exists. The record is dropped when info or the
     * system data is still empty.
     */
    private void addPendingData(DataType type, String info) {
        if (TextUtils.isEmpty(this.sysData)) {
            buildSysData();
        }
        if (!TextUtils.isEmpty(info) && !TextUtils.isEmpty(this.sysData)) {
            Map data = new HashMap();
            // t is the DataType ordinal as a string, so reordering DataType changes the type
            // number that is sent.
            data.put("t", String.valueOf(type.ordinal()));
            data.put("biz", info);
            data.put("sys", this.sysData);
            this.pendingDatas.add(data);
        }
    }

    /**
     * 发送一条数据，发送失败或无法发送时存入发送队列
     */
    static void sendPendingData(StatisticsService service, String url, Map map) {
        if (map == null) {
            return;
        }
        boolean sent;
        if (NetworkService.isNetworkAvailable(service.context) && !TextUtils.isEmpty(url)) {
            sent = service.cacheHelper.uploadLog(url, map);
        } else {
            sent = false;
        }
        // Failed or impossible uploads are encoded with buildQueryString and queued for a later
        // sendData pass.
        if (!sent) {
            service.saveToSendQueue(buildQueryString(map));
        }
    }

    private void sendCachedDatas(String url, List list) {
        if ((list == null) || (list.isEmpty())) {
            return;
        }

        // Network and URL are checked once before the loop; with no network every record goes
        // straight to the send queue.
        boolean canUpload = NetworkService.isNetworkAvailable(context) && !TextUtils.isEmpty(url);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            boolean sent;

            if (canUpload) {
                sent = cacheHelper.uploadLog(url, map);
            } else {
                sent = false;
            }
            if (!sent) {

                saveToSendQueue(buildQueryString(map));
            }
        }
    }

    /**
     * One send pass. Order matters: the system data is persisted if dirty, due records are loaded,
     * and only when some were found is the system data rebuilt, the queued failures appended, the
     * URL fetched and everything uploaded.
     */
    protected final synchronized void sendData() {

        cacheSysDataIfNeeded();

        loadPendingData();
        if (!hasData) {
            return;
        }
        StatisticLogger.debug("StatisticsService", "sendData sendType = " + sendType);
        this.hasData = false;

        // Records loaded above keep the system data string they were built with; the rebuild
        // affects records added later.
        buildSysData();
        // Queued failures are retried only on a pass that also found new due data, because of the
        // early return above.
        loadSendQueue();
        String url = loadAppConfig();
        sendCachedDatas(url, pendingDatas);
        clearCaches();
    }

    /**
     * Entries that do not parse into the three parts are dropped. Failures of this pass are queued
     * again by sendCachedDatas.
     */
    private void loadSendQueue() {
        String queue = sharedStore.getString("sa2_sendQueue");
        String[] keys = queue.split(",");
        for (String key : keys) {
            String data = sharedStore.getString(key);
            if (!TextUtils.isEmpty(data)) {
                Map parts = parseQueryString(data);
                if (parts.size() == 3) {
                    pendingDatas.add(parts);
                }
            }
            // Each listed key is removed whether or not its value parsed, and the list itself is
            // emptied after the loop.
            sharedStore.remove(key);
        }
        sharedStore.overwriteValue("sa2_sendQueue", "");
    }

    /**
     * Keys have the form sa2_send_id_N and are listed, comma-separated, in sa2_sendQueue; a new
     * key takes the number of the last key plus one. Example: "sa2_send_id_1,sa2_send_id_2" gets
     * sa2_send_id_3.
     */
    final void saveToSendQueue(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String sendQueue = sharedStore.getString("sa2_sendQueue");
        // An empty queue always starts again at sa2_send_id_1.
        if (TextUtils.isEmpty(sendQueue)) {
            String key = "sa2_send_id_1";
            sharedStore.overwriteValue("sa2_sendQueue", key);
            sharedStore.overwriteValue(key, value);
            sharedStore.commit();
            return;
        }
        try {
            String[] keys = sendQueue.split(",");
            // The number is the text after the last underscore of the last listed key.
            String[] keyArr = keys[keys.length - 1].split("_");
            int tail = Integer.parseInt(keyArr[keyArr.length - 1]);
            // Once the list holds more than 50 keys, the oldest is dropped as each new one is
            // added, so it stays at 51. Example: ids 1..51 lose id 1 and gain id 52.
            if (keys.length > 50) {
                // 队列已满，移除最早的一条再追加
                String[] headKeys = keys[0].split("_");
                int head = Integer.parseInt(headKeys[headKeys.length - 1]);
                sharedStore.remove("sa2_send_id_" + String.valueOf(head));

                String key = "sa2_send_id_" + String.valueOf(++tail);

                // The list has more than 50 keys, so the head is never last and is always followed
                // by a comma; removing "head," leaves no empty slot.
                String sendQueueNew = (sendQueue + "," + key)
                        .replace("sa2_send_id_" + String.valueOf(head) + ",", "");
                sharedStore.overwriteValue("sa2_sendQueue", sendQueueNew);
                sharedStore.overwriteValue(key, value);
                sharedStore.commit();
            } else {
                String key = "sa2_send_id_" + String.valueOf(++tail);
                sendQueue = sendQueue + "," + key;
                sharedStore.overwriteValue("sa2_sendQueue", sendQueue);
                sharedStore.overwriteValue(key, value);
                sharedStore.commit();
            }
        } catch (Throwable e) {
            // On any parse error the list is emptied; the values under the old keys are not
            // removed here.
            sharedStore.overwriteValue("sa2_sendQueue", "");
        }
    }

    /**
     * Dispatches one event by type. bizParam and extraParam are copied first, so the caller's maps
     * stay unchanged, and a non-empty eventName is added to the extra data as sdknm. A null
     * bizParam is logged and ignored.
     */
    public final void recordBizData(DataType dataType, String eventName, Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static biz type :" + dataType);
        if (bizParam == null) {
            StatisticLogger.warn("StatisticsService", "Static biz data is null !");
            return;
        }

        Map bizData = new HashMap();
        bizData.putAll(bizParam);

        Map extraData = new HashMap();
        if (extraParam != null) {
            extraData.putAll(extraParam);
        }

        // Types other than SERACH and REGISTER also get viewtp in their own case.
        if (!TextUtils.isEmpty(eventName)) {
            extraData.put("sdknm", eventName);
        }
        switch(dataType) {
        // Opens a page. It is skipped when curl is empty or equals the curl of the last page in
        // pageList, so a repeated resume does not open the same page twice.
        case ONRESUME:
            bizData.put("viewtp", StatisticsFacade.viewType);
            StatisticLogger.debug("StatisticsService", "pageinfo---onResume---start--");

            saveH5PageInfo();

            StatisticLogger.debug("StatisticsService", "pageinfo---onResume info--" + bizData);
            if (bizData.size() > 0) {

                String pageName = (String) bizData.get("curl");

                StatisticLogger.debug("StatisticsService", " pageName= " + pageName);

                boolean skip = false;
                if (!TextUtils.isEmpty(pageName)) {

                    if (pageList != null && pageList.size() > 0) {
                        String curPageName = (String) ((Map) pageList.get(pageList.size() - 1)).get("curl");

                        if (!TextUtils.isEmpty(curPageName) && pageName.equals(curPageName)) {
                            skip = true;
                        }
                    }

                } else {
                    skip = true;
                }
                if (skip) {
                    // break leaves the switch, so the end log below is skipped too.
                    break;
                }
                if ((extraData.size() > 0)) {
                    JSONObject jsonObject = new JSONObject(extraData);
                    bizData.put("ext", jsonObject);
                }
                String ctStr = TimeUtils.getTimestamp();
                bizData.put("it", ctStr);

                bizData.put("furl", this.lastPage);
                // sec numbers pages within a session; onAppForeground resets pageSeq to 0 for each
                // new session, so the third page entered gets sec 3. Other record types copy the
                // current pageSeq without raising it.
                this.pageSeq += 1;
                bizData.put("sec", this.pageSeq + "");

                Map pageInfo = new HashMap();
                pageInfo.putAll(bizData);

                // The page-in record is written only when page-in logging is enabled for the app
                // key; the entry in pageList is kept either way for the matching pause.
                if (StatisticsUtils.isPageInEnabled(appKey)) {
                    String onResume = mapToJson(bizData);
                    sharedStore.appendValue("sa2_page_new", onResume);
                }

                // This copy is what onPagePause merges with the pause data when the same curl
                // pauses.
                this.pageList.add(pageInfo);
                this.lastPage = pageName;

            } else {
                StatisticLogger.warn("StatisticsService", "pageinfo---onResume- 数据有误");
            }
            StatisticLogger.debug("StatisticsService", "pageinfo---onResume---end--");
            break;
        case ONPAUSE:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onPagePause(bizData, extraData);
            break;
        case EXPOSURE:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onExposure(bizData, extraData);
            break;
        case CUSTOMEEVENT:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onCustomEvent(bizData, extraData);
            break;
        case PLAY:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onPlay(bizData, extraData);
            break;
        case CLICK:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onClick(bizData, extraData);
            break;
        // Search records get um and ct but no viewtp.
        case SERACH:
            StatisticLogger.debug("StatisticsService", "Static search biz start");
            if (bizData.size() > 0) {

                if (!TextUtils.isEmpty(this.userMark)) {
                    bizData.put("um", this.userMark);
                }
                if ((extraData.size() > 0)) {
                    JSONObject jsonObject = new JSONObject(extraData);
                    bizData.put("ext", jsonObject);
                }
                String ctStr = TimeUtils.getTimestamp();
                bizData.put("ct", ctStr);
                bizData.put("sec", this.pageSeq + "");
                String onSearch = mapToJson(bizData);
                sharedStore.appendValue("sa2_search", onSearch);
            } else {
                StatisticLogger.warn("StatisticsService", "Static search biz is 0");
            }
            StatisticLogger.debug("StatisticsService", "Static search biz end");
            break;
        // Register records carry no ext, so extraData, including the sdknm name, is not written.
        case REGISTER:
            StatisticLogger.debug("StatisticsService", "Static register biz start");
            if (bizData.size() > 0) {

                String ctStr = TimeUtils.getTimestamp();
                bizData.put("ct", ctStr);
                bizData.put("sec", this.pageSeq + "");
                String infoStr = mapToJson(bizData);
                sharedStore.appendValue("sa2_register", infoStr);
            } else {
                StatisticLogger.warn("StatisticsService", "Static register biz is 0");
            }
            StatisticLogger.debug("StatisticsService", "Static register biz end");
            break;
        case PLAYONLINE:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onPlaying(bizData, extraData);
            break;
        case HEARTBEAT:
            bizData.put("viewtp", StatisticsFacade.viewType);
            onHeartBeat(bizData, extraData);
            break;
        default:
            break;
        }
    }

    /**
     * Like the other public on methods, this adds ext, ct and sec to the passed bizParam and needs
     * it non-null; recordBizData passes its own copies.
     */
    public final void onExposure(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static exposure biz start");

        if (bizParam.size() > 0) {
            if ((extraParam != null) && (extraParam.size() > 0)) {
                JSONObject jsonObject = new JSONObject(extraParam);
                bizParam.put("ext", jsonObject);
            }

            String timestamp = TimeUtils.getTimestamp();
            bizParam.put("ct", timestamp);
            bizParam.put("sec", this.pageSeq + "");
            String exposureJson = mapToJson(bizParam);
            // Exposure goes through exposureStore, not sharedStore.
            exposureStore.append("sa2_exposure", exposureJson);
        } else {
            StatisticLogger.warn("StatisticsService", "Static exposure biz is 0");
        }
        StatisticLogger.debug("StatisticsService", "Static exposure biz end");
    }

    /**
     * Same shape as onExposure, written to sa2_click.
     */
    public final void onClick(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static click biz start");
        if (bizParam.size() > 0) {
            if ((extraParam != null) && (extraParam.size() > 0)) {
                JSONObject jsonObject = new JSONObject(extraParam);
                bizParam.put("ext", jsonObject);
            }

            String timestamp = TimeUtils.getTimestamp();
            bizParam.put("ct", timestamp);
            bizParam.put("sec", this.pageSeq + "");
            String infoStr = mapToJson(bizParam);
            // Pairs with the lock in loadPendingData's click branch.
            synchronized (sharedStore) {
                sharedStore.appendValue("sa2_click", infoStr);
            }
        } else {
            StatisticLogger.warn("StatisticsService", "Static click biz is 0");
        }
        StatisticLogger.debug("StatisticsService", "Static click biz end");
    }

    public final void onCustomEvent(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static custom biz start");
        if (bizParam.size() > 0) {
            if ((extraParam != null) && (extraParam.size() > 0)) {
                JSONObject jsonObject = new JSONObject(extraParam);
                bizParam.put("ext", jsonObject);
            }

            String timestamp = TimeUtils.getTimestamp();
            bizParam.put("ct", timestamp);
            bizParam.put("sec", this.pageSeq + "");
            String infoStr = mapToJson(bizParam);
            sharedStore.appendValue("sa2_customevent", infoStr);
        } else {
            StatisticLogger.warn("StatisticsService", "Static custom biz is 0");
        }
        StatisticLogger.debug("StatisticsService", "Static custom biz end");
    }

    /**
     * Same shape as onClick, but adds um and writes to sa2_play.
     */
    public final void onPlay(Map bizParam, Map extData) {
        StatisticLogger.debug("StatisticsService", "Static play biz start");
        if (bizParam.size() > 0) {
            if ((extData != null) && (extData.size() > 0)) {
                JSONObject jsonObject = new JSONObject(extData);
                bizParam.put("ext", jsonObject);
            }

            if (!TextUtils.isEmpty(this.userMark)) {
                bizParam.put("um", this.userMark);
            }

            String timestamp = TimeUtils.getTimestamp();
            bizParam.put("ct", timestamp);
            bizParam.put("sec", this.pageSeq + "");
            String infoStr = mapToJson(bizParam);
            sharedStore.appendValue("sa2_play", infoStr);
        } else {
            StatisticLogger.warn("StatisticsService", "Static play biz is 0");
        }
        StatisticLogger.debug("StatisticsService", "Static play biz end");
    }

    /**
     * Online play records are not stored by this method.
     */
    public final void onPlaying(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static playing biz start");
        if (bizParam.size() > 0) {
            if ((extraParam != null) && (extraParam.size() > 0)) {
                JSONObject jsonObject = new JSONObject(extraParam);
                bizParam.put("ext", jsonObject);
            }

            String timestamp = TimeUtils.getTimestamp();
            bizParam.put("ct", timestamp);
            bizParam.put("sec", this.pageSeq + "");
            String infoStr = mapToJson(bizParam);
            // The JSON string is handed to a PlayOnlineTask on the single-thread executor, behind
            // any report task already queued.
            taskExecutor.execute(new PlayOnlineTask(this, infoStr));
        } else {
            StatisticLogger.warn("StatisticsService", "Static play biz is 0");
        }
        StatisticLogger.debug("StatisticsService", "Static playing biz end");
    }

    /**
     * Appends the heartbeat, and while in the background also triggers an immediate full send at
     * most once per heartbeat interval. Example: an interval of 120 gives 120 * 1000 - 100 =
     * 119900 ms, so a heartbeat 119.9 s after the last trigger sends and one at 119.8 s does not.
     */
    public final void onHeartBeat(Map bizParam, Map extraParam) {
        StatisticLogger.debug("StatisticsService", "Static heart beat biz start");
        if (bizParam.isEmpty()) {
            StatisticLogger.warn("StatisticsService", "Static heart beat biz is 0");
            return;
        }

        if ((extraParam != null) && (extraParam.size() > 0)) {
            JSONObject jsonObject = new JSONObject(extraParam);
            bizParam.put("ext", jsonObject);
        }

        String timestamp = TimeUtils.getTimestamp();
        bizParam.put("ct", timestamp);
        bizParam.put("sec", this.pageSeq + "");
        String infoStr = mapToJson(bizParam);
        sharedStore.appendValue("sa2_heartbeat", infoStr);

        // In the foreground the timer decides when heartbeats are sent.
        if (bgFlag) {
            Long propInterval = (Long) intervalMap.get(DataType.HEARTBEAT.name());
            if (propInterval != null) {
                // Subtracting 100 ms lets a heartbeat that arrives up to 100 ms early still
                // trigger.
                long sendInterval = propInterval * 1000 - 100; // 减去100毫秒
                long currTime = System.currentTimeMillis();
                if (currTime - lastHeartbeat >= sendInterval) {
                    lastHeartbeat = currTime;
                    submitSendTask(2);
                }
            }
        }
        StatisticLogger.debug("StatisticsService", "Static heart beat biz end");
    }

    /**
     * Only the first call after start or exit (bgFlag true) starts the timer and may start a
     * session. Independently, when no start record has been written since the last exit, one is
     * written to sa2_appStartTime.
     */
    public final void onAppForeground() {
        StatisticLogger.debug("StatisticsService", "bgFlag :" + this.bgFlag);
        if (this.bgFlag) {
            this.bgFlag = false;
            if ((this.timer == null) || (this.timerTask == null)) {
                startTimer(this.delay);
            }

            long currTime = System.currentTimeMillis();
            // Example: exit at 0 s and return at 20 s keeps the session; return at 31 s gives a
            // new session id and pageSeq 0.
            if (currTime - lastUpdate > 30000) {
                // isUpdate makes the next send persist system data with the new sid.
                isUpdate = true;
                this.sessionId = StatisticsUtils.createSessionId(this.visitorId);
                this.pageSeq = 0;
                StatisticLogger.info("StatisticsService", "setSessionID--called:" + this.sessionId);
            }
        }

        // The start record is built without the system data, which is attached only when
        // loadPendingData reads it.
        if (TextUtils.isEmpty(this.appStartTimeStr)) {
            this.appStartTimeStr = TimeUtils.getTimestamp();

            Map param = new HashMap();
            param.put("apst", this.appStartTimeStr);
            if (!TextUtils.isEmpty(this.userMark)) {
                param.put("um", this.userMark);
            }
            if (!TextUtils.isEmpty(this.startType)) {
                param.put("apstp", this.startType);
            }

            if (!TextUtils.isEmpty(this.customMark)) {
                param.put("cm", this.customMark);

            }

            Map startModeMap = new HashMap();
            startModeMap.put("startmode", this.startMode);

            JSONObject object = new JSONObject(startModeMap);
            param.put("ext", object);
            String startTime = new JSONObject(param).toString();

            sharedStore.overwriteValue("sa2_appStartTime", startTime);

            // While the remote config has not been fetched in this process, a FlushTask is queued
            // on the executor.
            if (TextUtils.isEmpty(sharedStore.getString("sa2_initconfigflag"))) {
                FlushTask task = new FlushTask(this);
                taskExecutor.execute(task);
            }
        }
    }

    /**
     * Closes the open H5 page and persists the system data even when already in the background;
     * the rest runs once per foreground session.
     */
    public final void onAppExit() {
        StatisticLogger.debug("StatisticsService", " save sys  isUpdate = " + this.isUpdate);

        saveH5PageInfo();

        cacheSysDataIfNeeded();

        // A second exit without a foreground in between writes no second end record.
        if (this.bgFlag) {
            return;
        }

        Map param = new HashMap();
        // apst repeats this session's start so the end record pairs with it.
        param.put("apst", this.appStartTimeStr);
        String endTime = TimeUtils.getTimestamp();
        param.put("apet", endTime);
        if (!TextUtils.isEmpty(this.userMark)) {
            param.put("um", this.userMark);
        }
        if (!TextUtils.isEmpty(this.startType)) {
            param.put("apstp", this.startType);
        }
        if (!TextUtils.isEmpty(this.customMark)) {
            param.put("cm", this.customMark);
        }
        this.startModeExtra.put("startmode", this.startMode);
        param.put("ext", new JSONObject(this.startModeExtra));

        String endTimeStr = new JSONObject(param).toString();

        sharedStore.overwriteValue("sa2_appEndTime", endTimeStr);
        // The timer is stopped before the send so the background relies on heartbeats and exits
        // only.
        stopTimer();

        submitSendTask(2);

        this.bgFlag = true;
        // lastUpdate feeds the 30 s session check, and lastHeartbeat delays the first background
        // heartbeat send by a full interval.
        this.lastUpdate = System.currentTimeMillis();
        this.lastHeartbeat = this.lastUpdate;
        // The next start and end records of this process are marked with startmode 2.
        this.startMode = "2";
        this.appStartTimeStr = "";
        this.lastPage = "";
    }

    /**
     * A delay outside 1..120 becomes 120: 0 or 300 give 120, while 30 stays 30. stopTimer cancels
     * the previous timer and resets sendCounter before the intervals are reset to the new default.
     */
    public final void startTimer(long delay) {
        if ((delay <= 0) || (delay > 120)) {
            this.delay = 120;
        } else {
            this.delay = delay;
        }

        stopTimer();

        initIntervals(this.delay);

        this.timer = new Timer();
        this.timerTask = new HeartbeatTimerTask(this);
        // The task first runs after 1000 ms and then every 1000 ms.
        this.timer.schedule(this.timerTask, 1000L, 1000L);
    }

    /**
     * The mode goes into the shared sendType field read by shouldSend and clearCaches, then a
     * ReportTask is queued on the single-thread executor; 2 makes every type due at once.
     */
    public final void submitSendTask(int sendType) {
        this.sendType = sendType;
        ReportTask task = new ReportTask(this);
        this.taskExecutor.execute(task);
    }
}
