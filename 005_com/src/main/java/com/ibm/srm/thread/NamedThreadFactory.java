package com.ibm.srm.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes threads named after their pool: name-1, name-2, ...
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final boolean daemon;
    /**
     * Counts the threads made so far. It is atomic because a pool may ask for threads from several
     * threads at once, and no two threads may get the same name.
     */
    private final AtomicInteger count = new AtomicInteger();

    /**
     * @param name   the pool's name, the prefix of each thread's name
     * @param daemon whether the threads are daemons, which don't keep the JVM alive
     */
    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet returns the value after adding one, so the first thread is name-1, not
        // name-0.
        Thread t = new Thread(r, name + "-" + count.incrementAndGet());
        t.setDaemon(daemon);
        return t;
    }
}
