/*
 * Connects an ExceptionAwareTask to the TokenResultListener it reports to. ExceptionAwareTask
 * creates one instance per task in its constructor, and the native uncaughtException receives the
 * failing thread and throwable. Both fields are final and package-visible.
 */
package com.mobile.auth.gatewayauth.nativecore;

import com.mobile.auth.gatewayauth.TokenResultListener;

//
// 任务异常处理器
//
final class TaskExceptionHandler implements Thread.UncaughtExceptionHandler {

    final TokenResultListener listener;
    final NativeTaskExecutor.ExceptionAwareTask task;

    // 构造函数 - 接收任务实例和回调
    TaskExceptionHandler(
            NativeTaskExecutor.ExceptionAwareTask task,
            TokenResultListener listener
    ) {
        // This runs inside the task's super constructor, so the task's own subclass fields are
        // still unassigned here; only the reference is kept.
        this.task = task;
        this.listener = listener;
    }

    static {
        System.loadLibrary("alicomphonenumberauthsdk-log-release_alijtca_plus");
    }

    @Override
    public final native void uncaughtException(Thread thread, Throwable throwable);
}
