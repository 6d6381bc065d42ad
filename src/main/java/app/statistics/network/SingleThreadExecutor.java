/*
 * Process-wide executor that runs submitted tasks one at a time on a single worker thread.
 */
package app.statistics.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor {
    private static final Object LOCK = new Object();
    private static SingleThreadExecutor instance;
    private ExecutorService executor;

    private SingleThreadExecutor() {
    }

    public static SingleThreadExecutor getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new SingleThreadExecutor();
            }

            return instance;
        }
    }

    public final void execute(Runnable runnable) {
        // Lazily creates a one-thread pool and replaces it if it has been shut down, so tasks
        // submitted afterwards still run.
        synchronized (LOCK) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(1);
            }

            executor.execute(runnable);
        }
    }
}
