/*
 * Converts between density-independent units and pixels and reports the screen's longer side. It
 * also uses ActivityManager to check whether an activity is on top or whether the app's process is
 * in the foreground. All methods are stateless and read only from the passed Context.
 */
package com.zalnera.sdk.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class DisplayUtil {

	public static int dip2px(Context context, double dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 11 dp at density
		// 1.5 is 16.5 + 0.5, which gives 17 px.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, double px) {
		final float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
	
	public static int screenWidthPx(Context ctx) {
		int width = ctx.getResources().getDisplayMetrics().widthPixels;
		int height = ctx.getResources().getDisplayMetrics().heightPixels;
		// Returns the larger dimension, so the result is the same in portrait and landscape.
		if (width > height) {
			return width;
		}
		return height;
	}

	public static boolean isTopActivity(Context context) {
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ComponentName topActivity = manager.getRunningTasks(1).get(0).topActivity;

			LogUtils.error("isTopActivity:"+topActivity.getClassName());

			if (context instanceof Activity) {
				ComponentName activity = ((Activity) context)
						.getComponentName();
				String activityName = activity.getClassName();
				LogUtils.error("isTopActivity activityName:"+activityName);
			
				// Any activity whose class name contains EmbeddedActivity counts as on top. Other
				// activities match when the top task's class name contains their name; a
				// non-Activity context gives false, and any exception gives true.
				if (!TextUtils.isEmpty(activityName)
						&& activityName.contains("EmbeddedActivity")) {
					return true;
				} 
				return topActivity.getClassName().contains(activityName);
			}
			return false;

		} catch (Exception e) {
			return true;
		}
	}
	/**
	 * 判断当前APP是否处于前台
	 */
	public static boolean isAppOnForeground(Context context) {

		if(context == null){
			return false;
		}

		ActivityManager activityManager = (ActivityManager) context

				.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = context.getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager

				.getRunningAppProcesses();

		if (appProcesses == null) {
			LogUtils.error("app is on background： appProcesses == null");
			return false;
		}

		for (RunningAppProcessInfo appProcess : appProcesses) {

			// Only a process named exactly like the package and with foreground importance counts;
			// a null process list means background.
			if (appProcess.processName.equals(packageName)

					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

				LogUtils.error("app is on foreground");

				return true;

			}

		}
		LogUtils.error("app is on background： find none");
		return false;

	}
}
