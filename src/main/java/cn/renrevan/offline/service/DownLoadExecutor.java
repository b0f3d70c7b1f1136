/*
 * Runs download tasks on one shared, lazily created pool of five threads with an unbounded queue,
 * and lets callers remove or look up tasks still waiting in that queue. execute() builds a new
 * pool whenever there is none or the old one is shut down, so tasks sent after stop() or
 * shutdown() start a fresh pool.
 */
package cn.renrevan.offline.service;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownLoadExecutor {

    private static final int mCorePoolSize = 5;//设定核心池大小
    private static final int mMaximumPoolSize = 5;//设定最大池大小
    private static final long mKeepAliveTime = 5;//设定线程存活时间
    /**
     * Shared by every static method; stays null until the first execute() with a non-null task.
     */
    private static ThreadPoolExecutor mPool = null;

    public static synchronized void execute(Runnable run) {
        if (run != null) {
            if (mPool == null || mPool.isShutdown()) {
                // Core and maximum sizes are equal and the queue has no bound, so at most five
                // tasks run at once and the rest wait; keep-alive is in milliseconds.
                mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            mPool.execute(run);
        }
    }

    /**
     * 从线程池等待队列中移除该任务
     */
    public static synchronized boolean cancel(Runnable run) {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
            // Only tasks still waiting in the queue can be removed; a task already running is not
            // in the queue, so this returns false for it.
            return mPool.getQueue().remove(run);
        } else {
            return false;
        }
    }

    /**
     * 判断线程池里是否有该线程
     */
    public static synchronized boolean contains(Runnable run) {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
            return mPool.getQueue().contains(run);
        } else {
            return false;
        }
    }

    public static void stop() {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
            mPool.shutdownNow();
        }
    }

    public static synchronized void shutdown() {
        if (mPool != null && (!mPool.isShutdown() || mPool.isTerminating())) {
            mPool.shutdownNow();
        }
    }
}
