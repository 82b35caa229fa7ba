/*
 * Keeps one named, fixed-size executor per name in a static registry, and wraps each task given to
 * submit, submitChild or execute so it records queue wait and run time in metrics and carries the
 * caller's logging context onto the worker thread. getThreadPool creates or returns the pool under
 * a class lock. Each submit path copies the caller's MDC map, stamps it with the enqueue time and
 * starts a wait timer; on the worker thread the wrapper closes that timer, restores the MDC, logs
 * the wait and times the task. submitChild lazily builds a second pool twice as large. shutdown
 * and shutdownNow stop the child first, drop the name from the registry, then stop the parent.
 */
package com.ibm.srm.utils.api.threadpool;

import com.codahale.metrics.Timer;
import com.ibm.srm.thread.NamedThreadFactory;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.metrics.Metrics;
import com.ibm.srm.utils.logging.metrics.UtilsMetrics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.MDC;

public class ThreadPool {

    private static final String sourceClass = ThreadPool.class.getSimpleName();

    private static final String KEY_NAME = "poolname";
    public static final int SLIDING_TIME_WINDOW_DURATION = 5;
    public static final TimeUnit SLIDING_TIME_WINDOW_UNIT = TimeUnit.MINUTES;
    public static final String START_TIME_HEADER = "startTime";

    private Timer waitTimer = null;
    private Timer executionTimer = null;

    /**
     * Pools keyed by name; a name stays mapped until shutdown or shutdownNow removes it, after
     * which getThreadPool builds a fresh pool for it.
     */
    private static Map<String, ThreadPool> pools = new HashMap<>();
    private ThreadPool childPool = null;

    private String name = null;
    private int size = 0;
    private ThreadPoolExecutor executorService = null;

    private ThreadPool(String name, int size) {
        this.name = name;
        this.size = size;

        final ThreadFactory threadFactory = new NamedThreadFactory(name, true);

        // Core and maximum are both size and the queue is unbounded, so the thread count never
        // exceeds size and extra tasks wait in the queue.
        executorService = new MDCAwareThreadPoolExecutor(
                size, size,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory);
        // With the one-second keep-alive, idle threads, core ones included, exit after a second,
        // so an unused pool can shrink to zero threads.
        executorService.allowCoreThreadTimeOut(true);

        UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
                Metrics.name("threadpool", "backlog", "count"),
                Metrics.property(KEY_NAME, name)
                ),
                () -> executorService.getQueue().size()
                );

        UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
                Metrics.name("threadpool", "thread", "count"),
                Metrics.property(KEY_NAME, name)
                ),
                () -> executorService.getPoolSize()
                );

        // Percentage of threads busy; for example 3 active in a pool of size 4 reports 75.0.
        UtilsMetrics.getInstance().gauge(Metrics.nameWithProperties(
                Metrics.name("threadpool", "saturation"),
                Metrics.property(KEY_NAME, name)
                ),
                () -> 100.0 * executorService.getActiveCount() / size
                );

        waitTimer = UtilsMetrics.getInstance().timer(Metrics.nameWithProperties(
                Metrics.name("threadpool", "wait", "time"),
                Metrics.property(KEY_NAME, name)),
                SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
        executionTimer = UtilsMetrics.getInstance().timer(Metrics.nameWithProperties(
                Metrics.name("threadpool", "execution", "time"),
                Metrics.property(KEY_NAME, name)),
                SLIDING_TIME_WINDOW_DURATION, SLIDING_TIME_WINDOW_UNIT);
    }

    /**
     * Returns null for a null or blank name; for a name already registered the size argument is
     * ignored and the existing pool is returned.
     */
    public static synchronized ThreadPool getThreadPool(String name, int size) {
        if( name == null || name.trim().isEmpty() ) {
            return null;
        }

        ThreadPool pool = pools.get(name);
        if( pool == null ) {
            pool = new ThreadPool(name, size);
            pools.put(name, pool);
        }

        return pool;
    }

    /**
     * Returns -1 when no pool is registered under the name.
     */
    public static int getMaxPoolSize(String name) {
        ThreadPool pool = pools.get(name);
        if( pool != null && pool.executorService != null ) {
            return pool.executorService.getMaximumPoolSize();
        }
        return -1;
    }

    public int getActiveCount() {
        return executorService.getActiveCount();
    }

    public <T> Future<T> submit(Callable<T> callable) {
    	final String methodName = "submit";
        // Started on the caller's thread and closed when a worker picks the task up, so it
        // measures only time spent queued.
        Timer.Context wTimer = waitTimer.time();
        // Null when the caller has no logging context; then the worker sets no MDC and logs no
        // wait.
        Map<String, String> mdc = MDC.getCopyOfContextMap();
        if(mdc != null) mdc.put(START_TIME_HEADER, Long.toString(System.currentTimeMillis()));

        return executorService.submit(()-> {
            if (wTimer != null) {
                wTimer.close();
            }
            if (mdc != null) {
                MDC.setContextMap(mdc);
                logWaitTime(mdc, methodName);
            }
            // Try-with-resources stops the execution timer even when the callable throws.
            try (final Timer.Context eTimer = executionTimer.time()) {
                return callable.call();
            }
        });
    }

    public <T> Future<T> submitChild(Callable<T> callable) {
        
    	final String methodName = "submitChild";
        final String childPoolName = new StringBuffer()
                .append(name)
                .append("_childPool")
                .toString();
        
        // The first call creates the child, e.g. parent "ingest" of size 4 gives
        // "ingest_childPool" of size 8; the child is not put in the registry.
        if( childPool == null ) {
            childPool = new ThreadPool(childPoolName, size*2);
        }

        Map<String, String> mdc = MDC.getCopyOfContextMap();
        if(mdc != null) mdc.put(START_TIME_HEADER, Long.toString(System.currentTimeMillis()));

        Timer.Context wTimer = childPool.waitTimer.time();
        return childPool.executorService.submit(() -> {
            if (wTimer != null) {
                wTimer.close();
            }
            if (mdc != null) {
                MDC.setContextMap(mdc);
                logWaitTime(mdc, methodName);
            }
            try (final Timer.Context eTimer = childPool.executionTimer.time()) {
                return callable.call();
            }
        });
    }

    /**
     * Same wrapping as submit, but no Future is returned.
     */
    public void execute(Runnable runnable) {
        final String methodName = "execute";
        Timer.Context wTimer = waitTimer.time();
        Map<String, String> mdc = MDC.getCopyOfContextMap();
        if(mdc != null) mdc.put(START_TIME_HEADER, Long.toString(System.currentTimeMillis()));

        executorService.execute(()-> {
            if (wTimer != null) {
                wTimer.close();
            }
            if (mdc != null) {
                MDC.setContextMap(mdc);
                logWaitTime(mdc, methodName);
            }
            try (final Timer.Context eTimer = executionTimer.time()) {
                runnable.run();
            }
        });
    }

    /**
     * Lets queued and running tasks finish; shutdownNow instead interrupts running tasks and drops
     * queued ones.
     */
    public void shutdown() {
        if( childPool != null && childPool.executorService != null ) {
            childPool.executorService.shutdown();
        }

        pools.remove(name);

        if( executorService != null ) {
            executorService.shutdown();
        }
    }

    public void shutdownNow() {
        if( childPool != null && childPool.executorService != null ) {
            childPool.executorService.shutdownNow();
        }

        pools.remove(name);

        if( executorService != null ) {
            executorService.shutdownNow();
        }
    }

    /**
     * Logs the gap between the stamped start and now; a stamp of 1000 read at 1250 logs "Waited
     * for 250 ms". Does nothing when the map has no start entry.
     */
    public static void logWaitTime(Map<String, String> mdc, String methodName) {
        String startTime = mdc.get(START_TIME_HEADER);
        if(startTime != null) {
            long start = Long.parseLong(startTime);
            LogAndTraceManager.getComponentTracer(ComponentType.HTTP_ACCESS).debug(sourceClass, methodName, "Waited for " + (System.currentTimeMillis() - start) + " ms to be executed.");
        }

    }
}
