/*
 * Runs ExceptionAwareTask instances, each bound at construction to its own TaskExceptionHandler
 * and listener, while run() and submission are native. The pool's core and maximum sizes equal the
 * CPU count and its queue holds 10 tasks. Under CallerRunsPolicy an overflow runs on the
 * submitting thread instead of being rejected: with 4 CPUs, 4 tasks run, 10 wait, and the 15th
 * runs in the caller.
 */
package com.mobile.auth.gatewayauth.nativecore;

import com.mobile.auth.gatewayauth.TokenResultListener;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NativeTaskExecutor {

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    // 核心线程数等于可用CPU核心数
    private static ExecutorService executor = new ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(),
        Runtime.getRuntime().availableProcessors(),
        0L,
        TimeUnit.SECONDS,
        new ArrayBlockingQueue<>(10),
        new ThreadPoolExecutor.CallerRunsPolicy()
    );

    public static native void a(NativeTaskExecutor.ExceptionAwareTask task);

    //
    // 异常感知的 Runnable
    //
    public abstract static class ExceptionAwareTask implements Runnable {
        static {
            // The nested class initializes separately from its outer class, so it loads the
            // library itself; repeated loadLibrary calls with the same name are ignored.
            System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
        }

        // 异常处理器
        private Thread.UncaughtExceptionHandler uncaughtHandler;

        /**
         * The handler is created here, before any subclass constructor body runs, so it exists
         * before run() can ever be called.
         */
        protected ExceptionAwareTask(TokenResultListener listener) {
            // 设置异常处理器
            uncaughtHandler = new TaskExceptionHandler(this, listener);
        }

        // 任务执行方法由子类实现
        protected abstract void a();

        // Runnable 接口实现
        @Override
        public native void run();
    }

    public static native String a(Throwable throwable);
}
