/*
 * Counts started activities to detect when the whole app leaves the foreground. Each start records
 * the activity's hash code and calls statisticsService.p(). Each matching stop removes that key,
 * and when the count reaches zero it calls statisticsService.d(). The other callbacks only call
 * d_2.a.
 */
package app.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.newstatistics.tools.d_2;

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
        d_2.a("StatisticsTools", "onActivityCreated");
    }

    public final void onActivityStarted(Activity activity) {
        d_2.a("StatisticsTools", "onActivityStarted");
        // The list and the counter stay in step because a stop decrements only when it actually
        // removes a key.
        this.startedActivityKeys.add(String.valueOf(activity.hashCode()));
        StatisticsFacade.statisticsService.p();
        ++this.activityCount;
    }

    public final void onActivityResumed(Activity activity) {
        d_2.a("StatisticsTools", "onActivityResumed");
    }

    public final void onActivityPaused(Activity activity) {
        d_2.a("StatisticsTools", "onActivityPaused");
    }

    public final void onActivityStopped(Activity activity) {
        d_2.a("StatisticsTools", "onActivityStopped");
        String key = String.valueOf(activity.hashCode());
        if (this.startedActivityKeys.contains(key)) {
            this.startedActivityKeys.remove(key);
            --this.activityCount;
            // The last started activity has stopped: the app went to the background.
            if (this.activityCount == 0) {
                d_2.f("StatisticsTools", "---app 处于后台了---");
                StatisticsFacade.statisticsService.d();

            }
        }

    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
        d_2.a("StatisticsTools", "onActivityDestroyed");
    }
}
