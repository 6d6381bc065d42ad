package com.zalnera.sdk.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the SDK.
 */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void add(Runnable task) {
        EXECUTOR.execute(task);
    }
}
