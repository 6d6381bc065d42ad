/*
 * Runs tasks on one process-wide fixed pool of ten threads, which both add overloads share until
 * shutdown stops it.
 */
package com.mivaro.oneplayer.utils.executor;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * <p>描述：线程池</p>
 */
public class ThreadPool {
    private static final String CLASSTAG = "ThreadPool";
    private static final int POOL_SIZE = 10;//线程池大小
    /**
     * The pool is created once at class load and never replaced, so every submission after
     * shutdown is rejected.
     */
    private static ExecutorService executorService = Executors
            .newFixedThreadPool(POOL_SIZE);

    private ThreadPool() {
    }

    /**
     * 添加任务
     *
     * @param runnable 执行任务
     */
    public static void add(Runnable runnable) {
        try {
            // The Future is dropped, so runtime exceptions thrown by the task are caught and
            // logged inside the wrapper. Submission failures are logged below.
            final Runnable task = runnable;
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        LogUtils.error(CLASSTAG + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.error(CLASSTAG + e.getMessage());
        }
    }

    /**
     * 关闭正在执行的任务
     */
    public static void shutdown() {
        executorService.shutdownNow();
    }

    /**
     * 将线程放入线程池
     *
     * @param runnable 执行线程
     * @param result   运行结果
     * @param <T>      结果
     * @return 运行结果
     */
    public static <T> Future<T> add(Runnable runnable, T result) {
        try {
            return executorService.submit(runnable, result);
        } catch (Exception e) {
            LogUtils.error(CLASSTAG + e.getMessage());
        }
        // Reached only when submit threw, so callers must handle null.
        return null;
    }
}
