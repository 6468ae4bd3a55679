/*
 * Builds thread pools sized from the CPU count and exposes one shared default pool created when
 * the class loads.
 */
package com.callerex.gaosil.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 用来创建线程池
 */
public class ThreadUtil {

    /**
     * The annotation type only holds constants; its fields are implicitly static final and
     * computed once, so with 4 processors the core size is 5 and the maximum 9.
     */
    public @interface ThreadPoolParams {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int corePoolSize = cpuCount + 1;
        int maxPoolSize = cpuCount * 2 + 1;
    }

    public static final ThreadPoolExecutor executor = createDefaultExecutor();

    public static ThreadPoolExecutor createDefaultExecutor() {
        // New tasks start core threads first, then fill the 128-slot queue, then add threads up to
        // the maximum; beyond that DiscardPolicy drops them silently, and idle extra threads stop
        // after 8 seconds.
        return createExecutor(
                ThreadPoolParams.corePoolSize,
                ThreadPoolParams.maxPoolSize,
                8L,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(128),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    public static ThreadPoolExecutor createExecutor(int corePoolSize,
                                                     int maxPoolSize,
                                                     long keepAliveTime,
                                                     TimeUnit unit,
                                                     BlockingQueue<Runnable> workQueue,
                                                     RejectedExecutionHandler handler) {
        // A null queue or handler falls back to the same 128-slot queue and discarding policy as
        // the default pool.
        if (workQueue == null)
            workQueue = new ArrayBlockingQueue<>(128);
        if (handler == null)
            handler = new ThreadPoolExecutor.DiscardPolicy();
        return new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                handler);
    }


}
