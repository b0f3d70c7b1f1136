/*
 * Wraps runTask so that any Throwable it throws is logged and swallowed and does not reach the
 * executing thread.
 */
package com.renrevan.api.col.navi;

/** A unit of background work for TaskExecutor; subclasses override run() or runTask(). */
public abstract class Task implements Runnable {

    @Override
    public void run() {
        try {
            runTask();
        } catch (Throwable t) {
            ErrorLogger.logException(t, "Task", "run");
        }
    }

    public void runTask() {
    }
}
