/*
 * Creates threads named by a prefix plus a counter kept per factory, all in one thread group and
 * with one daemon setting.
 */
package com.renrevan.api.col.search;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private final ThreadGroup group;
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;
    private final boolean daemon;

    /**
     * Shared by all factories, so each factory made with no name gets its own pool number in its
     * prefix.
     */
    private final static AtomicInteger poolCounter = new AtomicInteger(1);

    public NamedThreadFactory() {
        this("amap-threadpool-" + poolCounter.getAndIncrement());
    }

    public NamedThreadFactory(String name) {
        this(name, false);
    }

    private NamedThreadFactory(String name, boolean daemon) {
        // A name "X" gives threads X-thread-1, X-thread-2 and so on; an empty or null name leaves
        // only the counter as the thread name.
        this.namePrefix = TextUtils.isEmpty(name) ? "" : name + "-thread-";
        this.daemon = daemon;
        SecurityManager securityManager = System.getSecurityManager();
        // Uses the security manager's group if one is installed, otherwise the group of the thread
        // that builds the factory.
        this.group = securityManager == null ? Thread.currentThread()
                .getThreadGroup() : securityManager.getThreadGroup();
    }


    @Override
    public final Thread newThread(Runnable runnable) {
        String name = namePrefix + threadCounter.getAndIncrement();
        // A stack size of 0 means the VM default.
        Thread thread = new Thread(group, runnable, name, 0L);
        thread.setDaemon(daemon);
        return thread;
    }

}
