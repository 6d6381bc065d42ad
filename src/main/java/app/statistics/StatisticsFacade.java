/*
 * Static entry point for analytics: a caller configures a StatisticsBuilder, and its start()
 * creates the shared StatisticsService and the NetworkService, then registers activity lifecycle
 * tracking. Every tracking or setter method forwards to statisticsService and returns silently
 * while it is null. Calls made before start(), or after a start rejected for an empty app key, are
 * therefore dropped rather than queued. The builder lives in a static field filled by the lazily
 * created singleton, so getBuilder() always hands back the same builder object.
 */
package app.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.statistics.network.NetworkService;
import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.newstatistics.tools.StatisticLogger;
import com.mivaro.newstatistics.tools.StatisticsService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsFacade {
    /**
     * Read once per trackEvent call and sent as viewtp; public and mutable, so a change affects
     * only events tracked afterwards.
     */
    public static String viewType = "native";
    /**
     * volatile so the double-checked locking in getInstance() publishes a fully constructed
     * object.
     */
    private static volatile StatisticsFacade instance;
    private static StatisticsBuilder builder;
    private static NetworkService networkService;
    /**
     * Package-private so ActivityLifecycleTracker can call it; null until
     * StatisticsBuilder.start() succeeds.
     */
    static StatisticsService statisticsService;

    private StatisticsFacade() {
        // The constructor writes the static builder, so the builder exists only after
        // getInstance() has run once.
        builder = new StatisticsBuilder();
    }

    private static StatisticsFacade getInstance() {
        if (instance == null) {
            synchronized (StatisticsFacade.class) {
                if (instance == null) {
                    instance = new StatisticsFacade();
                }
            }
        }

        return instance;
    }

    /**
     * Returns null rather than an empty map before start; afterwards it returns a one-entry map
     * under the key vid holding statisticsService.getDeviceId().
     */
    public static Map getVidParams() {
        if (statisticsService == null) {
            return null;
        }
        Map vid = new HashMap();
        vid.put("vid", statisticsService.getDeviceId());
        return vid;
    }

    public static StatisticsBuilder getBuilder(){
        Log.i("StatisticsTools", "init statistics build");
        // Called only to create the builder as a side effect; the returned instance is discarded.
        getInstance();
        return builder;
    }

    public static void notifyAppStart() {
        if (statisticsService == null) {
            return;
        }
        StatisticLogger.debug("StatisticsService", "-setAppStart()-");
        statisticsService.onAppForeground();
    }

    @Deprecated
    public static void setUserIdLegacy(String userId) {
    }

    public static void trackEvent(String eid, String curl, Map evi) {
        if (statisticsService == null) {
            return;
        }
        String viewtp = viewType;

        // A null or empty event id drops the event without any error.
        if (!TextUtils.isEmpty(eid)) {
            if (evi == null) {
                evi = new HashMap();
            }

            if (TextUtils.isEmpty(curl)) {
                curl = "";
            }

            // Example: trackEvent("buy", null, null) sends eid buy, curl as an empty string, evi
            // as an empty JSONObject and viewtp native, plus an empty second map.
            Map kv = new HashMap();
            kv.put("eid", eid);
            kv.put("curl", curl);
            kv.put("evi", new JSONObject(evi));
            kv.put("viewtp", viewtp);
            statisticsService.onClick(kv, new HashMap());
        }
    }

    public static void setUserId(String userId) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setUserId(userId);
    }

    public static void setUserProperties(Map properties) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setExtraInfo(properties);
    }

    public static void setPageName(String pageName) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setPageName(pageName);
    }

    @Deprecated
    public static void setChannelLegacy(String channel) {
    }

    public static void setPageTag(String pageTag) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setPageTag(pageTag);
    }

    public static void setTerminalType(String terminal) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setTerminal(terminal);
    }

    public static void setStartType(String startType) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setStartType(startType);
    }

    public static void setVipType(String vipType) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setVipType(vipType);
    }

    public static void setMacAddress(String mac) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setMacAddress(mac);
    }

    public static void setCpuArch(String cpuArch) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setCpuArch(cpuArch);
    }

    public static void setChannel(String channel) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setDownChannel(channel);
    }

    public static void setSessionTimeout(long timeout) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.startTimer(timeout);

    }

    /**
     * The context argument is unused; only the data type, name and the two maps reach
     * statisticsService.recordBizData.
     */
    public static void trackCustomEvent(Context context, StatisticConstant.DataType dataType, String name, Map params, Map extraParams) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.recordBizData(dataType, name, params, extraParams);
    }

    public static void setAccount(String account) {
        if (statisticsService == null) {
            return;
        }
        statisticsService.setAccount(account);
    }

    public static class StatisticsBuilder {
        /**
         * Defaults of 1 make NetworkService use https and the sa2_prdUrl key or default host;
         * protocolFlag has no setter here.
         */
        private int environment = 1;
        private int protocolFlag = 1;
        private String appKey = "";
        private boolean debugMode;
        /**
         * No setter exists for autoTrack, so start() always passes false to setAutoTrack().
         */
        private boolean autoTrack = false;
        /**
         * Created along with the builder, but it receives callbacks only after start() registers
         * it.
         */
        private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleTracker(this);

        public StatisticsBuilder() {
        }

        public StatisticsBuilder setDebug(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        public StatisticsBuilder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public StatisticsBuilder setEnvironment(int environment) {
            this.environment = environment;
            return this;
        }

        /**
         * Lifecycle callbacks are registered last, after statisticsService is assigned, because
         * the tracker calls statisticsService without a null check.
         */
        public void start(Application application) {
            Log.i("StatisticsTools", "start statistics");
            // An empty or null app key leaves everything uninitialised, so every facade call stays
            // a no-op.
            if (TextUtils.isEmpty(this.appKey)) {
                Log.w("StatisticsTools", "appKey 参数有误，检查后重试！");
            } else {
                Context context = application.getApplicationContext();
                StatisticLogger.setDebugEnabled(this.debugMode);
                // NetworkService is a singleton, so a later start() reuses the first instance but
                // overwrites its protocol flag and environment.
                networkService = NetworkService.getInstance(context);
                networkService.setProtocolFlag(this.protocolFlag);
                networkService.setEnvironment(this.environment);
                statisticsService = StatisticsService.getInstance(context);
                statisticsService.setAppKey(this.appKey);
                statisticsService.setAutoTrack(this.autoTrack);
                application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                Log.i("StatisticsTools", "start statistics finish");
            }

        }
    }
}
