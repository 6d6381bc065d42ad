/*
 * Wraps android.util.Log so that nothing is written unless CmsCloudApplication.DEBUG_LOG is set.
 * Most methods log under one fixed tag and fold the tag argument into the text, while the
 * *Throwable variants pass the tag straight to Log. Each method that calls recordCaller stores the
 * caller's file, method and line in static fields, which formatMessage then reads. Those methods
 * are synchronized so that another thread cannot overwrite the caller data before it is formatted.
 */
package com.drabetro.cloud.utils;

import android.util.Log;

import com.drabetro.cloud.base.CmsCloudApplication;

public class DebugLog {
	/**
	 * Shared by recordCaller and formatMessage. They hold meaningful values only between those two
	 * calls inside one synchronized method.
	 */
	private static String fileName;
	private static String methodName;
	private static int lineNumber;

	/**
	 * Yields text such as "[Foo.java load() line:42] msg" from the values the latest recordCaller
	 * stored.
	 */
	private static String formatMessage(String msg) {
		return "[" + fileName + ".java " + methodName + "()" + " line:"
				+ lineNumber + "] " + msg;
	}

	public static synchronized void debug(String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());
			Log.d("DRABETRO", formatMessage(msg));
		}

	}

	public static void debugWithTag(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.d("DRABETRO", tag + ":" + msg);
		}

	}

	public static void debugThrowable(String tag, String msg, Throwable t) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.d(tag, msg, t);
		}
	}

	public static synchronized void error(String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());
			Log.e("DRABETRO", formatMessage(msg));
		}

	}

	public static synchronized void errorWithTag(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());
			Log.e("DRABETRO", tag + ":" + msg);
		}

	}

	public static void errorThrowable(String tag, String msg, Throwable t) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.e(tag, msg, t);
		}

	}

	public static synchronized void errorWithPrefix(String errorinfo) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());

			Log.e("DRABETRO", formatMessage("hhw : " + errorinfo));
		}

	}

	/**
	 * The trace is built inside the public logging method, so index 0 is that method and index 1
	 * is its caller. The trace must therefore come from a Throwable created directly in the
	 * logging method. A file name like "Foo.java", split on dots, leaves "Foo".
	 */
	private static void recordCaller(StackTraceElement[] sElements) {
		String fullClassName = sElements[1].getFileName();
		String[] fullFileName = fullClassName.split("\\.");
		fileName = fullFileName[0];
		methodName = sElements[1].getMethodName();
		lineNumber = sElements[1].getLineNumber();
	}

	public static synchronized void info(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());

			Log.i("DRABETRO", tag + ":" + msg);
		}

	}

	public static void infoThrowable(String tag, String msg, Throwable t) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.i(tag, msg, t);
		}

	}

	public static synchronized void verbose(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());
			// The tag goes before the formatted caller prefix, giving text such as "net:[Foo.java
			// load() line:7] msg". The same layout is used by wtf.
			Log.v("DRABETRO", tag + ":" + formatMessage(msg));
		}

	}

	public static void verboseThrowable(String tag, String msg, Throwable tr) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.v(tag, msg, tr);
		}

	}

	public static void warn(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.w("DRABETRO", tag + ":" + msg);
		}

	}

	public static void warnThrowable(String tag, String msg, Throwable tr) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.w(tag, msg, tr);
		}

	}

	public static void warnException(String tag, Throwable tr) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.w("DRABETRO", tr);
		}

	}

	public static synchronized void wtf(String tag, String msg) {
		if (CmsCloudApplication.DEBUG_LOG) {
			recordCaller(new Throwable().getStackTrace());
			Log.wtf("DRABETRO", tag + ":" + formatMessage(msg));
		}

	}

	public static void wtfThrowable(String tag, String msg, Throwable tr) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.wtf(tag, msg, tr);
		}

	}

	public static void wtfException(String tag, Throwable tr) {
		if (CmsCloudApplication.DEBUG_LOG) {
			Log.wtf("DRABETRO", tr);
		}

	}
}
