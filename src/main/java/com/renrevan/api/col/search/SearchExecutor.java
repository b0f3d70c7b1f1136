/*
 * Lazily creates one process-wide executor with a single worker thread, so submitted search tasks
 * run one at a time. shutdown discards it, and the next getInstance builds a new one.
 */
package com.renrevan.api.col.search;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SearchExecutor {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile SearchExecutor instance = null;

    private ScheduledThreadPoolExecutor executor = null;

    public static SearchExecutor getInstance() {
        if (instance == null) {
            synchronized (SearchExecutor.class) {
                if (instance == null) {
                    instance = new SearchExecutor();
                }
            }
        }
        return instance;
    }

    private SearchExecutor() {
        int threadPoolCount = 1;
        executor = new ScheduledThreadPoolExecutor(threadPoolCount, new NamedThreadFactory("AMOSearch-ThreadPoolExecutorUtil"));
        // With core timeout allowed, the idle worker exits after 3 seconds and a new one starts on
        // the next task.
        executor.setKeepAliveTime(3000, TimeUnit.MILLISECONDS);
        executor.allowCoreThreadTimeOut(true);
    }

    public static void shutdown() {
        if (instance != null) {
            synchronized (SearchExecutor.class) {
                if (instance != null) {
                    // Interrupts the running task and drops queued ones without running them.
                    instance.executor.shutdownNow(); // shutdownNow tasks removed
                    // from the task queue are
                    // returned
                    instance.executor = null;
                    instance = null;
                }
            }
        }
    }

    /**
     * 添加任务。
     */
    public final void execute(Runnable runnable) {
        // Tasks given to an instance that has been shut down are dropped silently.
        if (executor != null) {
            executor.execute(runnable);
        }
    }
}
