package com.ibm.srm.utils.api.threadpool;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.MDC;

/**
 * A thread pool whose tasks run with the diagnostic context (MDC) of the thread that handed them
 * in; once a task ends, the worker's own context comes back.
 */
public class MDCAwareThreadPoolExecutor extends ThreadPoolExecutor {

    public MDCAwareThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable command) {
        // The caller's context is copied on the submitting thread at the time of submission, so
        // later changes on that thread do not reach the task.
        final Map<String, String> callerContext = MDC.getCopyOfContextMap();
        super.execute(() -> {
            // The worker's own context is saved first and put back in finally, even when the task
            // throws.
            Map<String, String> workerContext = MDC.getCopyOfContextMap();
            setContext(callerContext);
            try {
                command.run();
            } finally {
                setContext(workerContext);
            }
        });
    }

    private static void setContext(Map<String, String> context) {
        // A null map stands for an empty context, so the context is cleared rather than given a
        // null map.
        if (context == null) {
            MDC.clear();
        } else {
            MDC.setContextMap(context);
        }
    }
}
