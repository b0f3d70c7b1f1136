/*
 * A lazily created singleton around one cached thread pool whose threads come from a named
 * factory.
 */
package com.renrevan.api.col.navi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's shared background pool for route requests, searches and uploads. */
public final class TaskExecutor {
    /**
     * volatile, so the double-checked lock in getInstance hands out a fully built instance.
     */
    private static volatile TaskExecutor instance;
    private final ExecutorService pool = Executors.newCachedThreadPool(new com.renrevan.api.col.search.NamedThreadFactory("navi-task"));

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // execute returns no handle and a task's exception goes to its thread, while submit keeps
        // the exception in the returned Future.
        pool.execute(task);
    }

    public Future<?> submit(Runnable task) {
        return pool.submit(task);
    }
}
