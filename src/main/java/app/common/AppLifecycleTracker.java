/*
 * Tracks whether the app is in the foreground by counting started and created activities in one
 * set of activity lifecycle callbacks, which a caller registers with the Application. When a stop
 * brings the started count to zero, the app is marked as in the background and the time is
 * recorded. The next start reads that time to decide whether to resend the start statistic. When a
 * destroy brings the created count to zero, the statistic is sent and the exit event is posted.
 * The counters live on the single lazily created instance, and only the callbacks change them.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.nortato.base.ActivityStack;
import com.nortato.utils.PushPlatformUtils;
import com.nortato.utils.SpUtils;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.drabetro.cloud.utils.DebugLog;
import com.zt.player.EBFloatVideoEntity;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;
import me.leolin.shortcutbadger.ShortcutBadger;

import xunwu.jxtvcn.nortato.R;

/**
 * App 前后台状态跟踪 + 启动统计上报。
 * 全局唯一实例，通过 getInstance().getLifecycleCallbacks() 注册到 Application。
 *
 * - startedCount: Activity 处于 started 阶段的个数（用于推断前后台）
 * - createdCount: Activity 处于 created 阶段的个数
 * - inBackground: 应用是否在后台
 * - backgroundTimestamp: 进入后台时刻（回到前台时距此 ≥30s 再次上报启动统计）
 *
 * 同时负责角标清理与悬浮视频的前后台事件分发。
 */
public class AppLifecycleTracker {

    /**
     * Goes up on each start and down on each stop, so it is zero only when no activity is started.
     */
    private int startedCount = 0;

    /**
     * Created minus destroyed activities. getActivityCount returns this value.
     */
    private int createdCount = 0;

    private long backgroundTimestamp;

    private boolean inBackground = false;

    private static AppLifecycleTracker instance;

    /**
     * The null check is repeated inside the lock so that two threads racing here still create only
     * one instance.
     */
    public static AppLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleTracker.class) {
                if (instance == null) {
                    instance = new AppLifecycleTracker();
                }
            }
        }
        return instance;
    }

    private void postAppExitEvent() {
        EventBus.getDefault().post(new EBFloatVideoEntity(1389));
    }

    private void postEnterBackgroundEvent() {
        EventBus.getDefault().post(new EBFloatVideoEntity(1391));
    }

    private void postReturnForegroundEvent() {
        EventBus.getDefault().post(new EBFloatVideoEntity(1392));
    }

    /**
     * The subscriber ignores the result and any error, so a failed request changes nothing in the
     * app.
     */
    private void requestAppStartStat() {
        CTMediaCloudRequest.getInstance().requestAppStartTj("start", String.class, new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
            }
        });
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // A configuration change such as rotation stops and recreates the activity, so it is
            // excluded to avoid a false switch to the background.
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                inBackground = true;
                backgroundTimestamp = System.currentTimeMillis();
                postEnterBackgroundEvent();
                ToastUtils2.show(String.format(
                        activity.getString(R.string.app_switch_background),
                        activity.getString(com.qq.e.R.string.app_name)));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatchPauseState(activity, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatchPauseState(activity, true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: going to the background at 0 ms and starting at 45000 ms gives 45000 ≥
            // 30000, so the start statistic is sent. At 10000 ms it is not sent, but the login
            // report and the foreground event are still posted.
            if (inBackground) {
                // 切后台 ≥30s 后再回前台，等同启动一次
                long diffTime = System.currentTimeMillis() - backgroundTimestamp;
                if (diffTime >= 30 * 1000) {
                    requestAppStartStat();
                }
                AnalyticsReporter.getInstance().reportLogin();
                postReturnForegroundEvent();
            }
            // Cleared on every start, before the increment, so only the first start after going to
            // the background counts as a return.
            inBackground = false;
            startedCount++;
            DebugLog.errorWithTag("", activity.getComponentName().getClassName());
            if (PushPlatformUtils.shouldClearBadge()) {
                // 清除角标
                SpUtils.getDefault().remove("ShortcutBadger");
                ShortcutBadger.removeCount(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            createdCount--;
            // Zero means the last activity is gone. Rotation is excluded for the same reason as in
            // onActivityStopped.
            if (createdCount == 0 && !activity.isChangingConfigurations()) {
                requestAppStartStat();
                postAppExitEvent();
            }
            // Pairs with pushActivity in onActivityCreated, so each created activity is taken off
            // the stack again when it is destroyed.
            ActivityStack.getInstance().removeActivity(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdCount++;
            ActivityStack.getInstance().pushActivity(activity);
        }
    };

    /**
     * A pause passes true and a resume passes false. The weak reference is read back at once, so
     * the context is the same activity that was passed in.
     */
    private void dispatchPauseState(Activity activity, boolean isPaused) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        Activity context = activityWeakReference.get();

        AnalyticsReporter.getInstance().trackPageVisit(context, isPaused);
    }

    /**
     * Counts created activities, not started ones, so it stays above zero while stopped activities
     * still exist.
     */
    public int getActivityCount() {
        return createdCount;
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }
}
