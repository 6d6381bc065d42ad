/*
 * Writes Android log lines whose tag names the calling file, method and line. Each public call
 * captures a stack trace and stores its caller's frame in three static fields. It then builds the
 * tag from those fields through generateTag, so the capture must come right before the tag is
 * built. Error calls always log; debug, info, verbose and warning calls log only when
 * SettingConfig.debug or SettingConfig.logOpen is set.
 */
package com.zalnera.sdk.pplibrary.utils;

import android.text.TextUtils;
import android.util.Log;

import com.zalnera.sdk.pplibrary.common.SettingConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 包含代码所在类名、函数名、行数的日志打印工具类
 */
public final class TLog {
    /**
     * Prefix of every tag, placed before the colon.
     */
    private static final String DEFAULT_TAG = "PpSdkConfig";
    /**
     * Shared by all calls: written by getMethodNames and read by createLog; it holds a source file
     * name, not a class name.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;

    private TLog() {
    }

    private static String createLog(String tTag) {
        String tag = TextUtils.isEmpty(tTag) ? "" : tTag;
        return "[" + tag + "--" + className + ":" + methodName + "+" + lineNumber + "]";
    }

    private static String getTime(long timesamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(timesamp));
    }

    public static synchronized void e(String message) {
        // The Throwable is created here, so frame 0 is this method and frame 1 is the code that
        // called TLog.
        getMethodNames(new Throwable().getStackTrace());
        Log.e(generateTag(null), message, null);
    }

    public static synchronized void d(String message) {
        // The gate is checked before the stack trace is captured, so disabled levels never build a
        // trace.
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.d(generateTag(null), message, null);
        }
    }

    public static synchronized void i(String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.i(generateTag(null), message, null);
        }
    }

    public static synchronized void v(String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.v(generateTag(null), message, null);
        }
    }

    public static synchronized void w(String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.w(generateTag(null), message, null);
        }
    }


    public static synchronized void e(String tTag, String message) {
        getMethodNames(new Throwable().getStackTrace());
        Log.e(generateTag(tTag), message, null);
    }


    public static synchronized void d(String tTag, String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.d(generateTag(tTag), message, null);
        }
    }

    public static synchronized void i(String tTag, String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.i(generateTag(tTag), message, null);
        }
    }

    public static synchronized void v(String tTag, String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.v(generateTag(tTag), message, null);
        }
    }

    public static synchronized void w(String tTag, String message) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.w(generateTag(tTag), message, null);
        }
    }

    /**
     * Passes tr through so Log appends its stack trace after the message.
     */
    public static synchronized void e(String tTag, String message, Throwable tr) {
        getMethodNames(new Throwable().getStackTrace());
        Log.e(generateTag(tTag), message, tr);
    }


    public static synchronized void d(String tTag, String message, Throwable tr) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.d(generateTag(tTag), message, tr);
        }
    }

    public static synchronized void i(String tTag, String message, Throwable tr) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.i(generateTag(tTag), message, tr);
        }
    }

    public static synchronized void v(String tTag, String message, Throwable tr) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.v(generateTag(tTag), message, tr);
        }
    }

    public static synchronized void w(String tTag, String message, Throwable tr) {
        if (SettingConfig.debug || SettingConfig.logOpen) {
            getMethodNames(new Throwable().getStackTrace());
            Log.w(generateTag(tTag), message, tr);
        }
    }

    public static String generateTag(String tTag) {
        // Reads the static caller fields as they stand, so a direct call reports whichever call
        // last ran getMethodNames, or "null:null+0" if none has.
        return DEFAULT_TAG + ":" + createLog(tTag);
    }

    private static void getMethodNames(StackTraceElement[] sElements) {
        // Index 1 is the right frame only when this is called directly from a public TLog method
        // that created the Throwable; from any deeper call it would record a TLog frame.
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        // getLineNumber can be negative when line information is unavailable.
        lineNumber = sElements[1].getLineNumber();
    }
}
