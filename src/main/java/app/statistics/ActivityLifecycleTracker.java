/*
 * Counts started activities to detect when the whole app leaves the foreground. Each start records
 * the activity's hash code and calls statisticsService.onAppForeground(). Each matching stop removes that key,
 * and when the count reaches zero it calls statisticsService.onAppExit(). The other callbacks only
 * log.
 */
package app.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.newstatistics.tools.StatisticLogger;

import java.util.ArrayList;
import java.util.List;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    int activityCount = 0;
    /**
     * Holds hash-code strings; a stop whose key was never recorded, such as for an activity
     * started before registration, is ignored and leaves the count unchanged.
     */
    List startedActivityKeys = new ArrayList();

    /**
     * The builder argument is not stored.
     */
    ActivityLifecycleTracker(StatisticsFacade.StatisticsBuilder builder) {
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
        StatisticLogger.debug("StatisticsTools", "onActivityCreated");
    }

    public final void onActivityStarted(Activity activity) {
        StatisticLogger.debug("StatisticsTools", "onActivityStarted");
        // The list and the counter stay in step because a stop decrements only when it actually
        // removes a key.
        this.startedActivityKeys.add(String.valueOf(activity.hashCode()));
        StatisticsFacade.statisticsService.onAppForeground();
        ++this.activityCount;
    }

    public final void onActivityResumed(Activity activity) {
        StatisticLogger.debug("StatisticsTools", "onActivityResumed");
    }

    public final void onActivityPaused(Activity activity) {
        StatisticLogger.debug("StatisticsTools", "onActivityPaused");
    }

    public final void onActivityStopped(Activity activity) {
        StatisticLogger.debug("StatisticsTools", "onActivityStopped");
        String key = String.valueOf(activity.hashCode());
        if (this.startedActivityKeys.contains(key)) {
            this.startedActivityKeys.remove(key);
            --this.activityCount;
            // The last started activity has stopped: the app went to the background.
            if (this.activityCount == 0) {
                StatisticLogger.warn("StatisticsTools", "---app 处于后台了---");
                StatisticsFacade.statisticsService.onAppExit();

            }
        }

    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
        StatisticLogger.debug("StatisticsTools", "onActivityDestroyed");
    }
}
