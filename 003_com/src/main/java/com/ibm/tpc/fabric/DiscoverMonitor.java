package com.ibm.tpc.fabric;

import java.util.ArrayList;

/**
 *
 * Waits for previously submitted discover jobs to run to completion.
 */
class DiscoverMonitor implements Runnable {

    /**
     * Created lazily with no synchronization, so two threads calling the getter at the same moment
     * could each build an instance.
     */
    private static DiscoverMonitor discoverMonitor;

    /**
     * Static even though it is tied to the single instance; null means no thread is running.
     */
    private static Thread runner = null;

    private ArrayList jobsToMonitor = new ArrayList();

    /**
     * Volatile so that the running thread sees the flag as soon as shutdown() sets it.
     */
    private volatile boolean shutdown = false;

    private DiscoverMonitor() {
        super();
    }

    /**
     * Singleton.
     */
    public static DiscoverMonitor getDiscoverMonitor() {
        // An unsynchronized check-then-create step.
        if (discoverMonitor == null) {
            discoverMonitor = new DiscoverMonitor();
        }
        return discoverMonitor;
    }

    /**
     * Enqueues the processId to be monitored, starting the monitor thread if needed.
     */
    public synchronized void monitor(String processId) {
        // Once shut down, new IDs are dropped without notice.
        if (shutdown) return;
        jobsToMonitor.add(processId);
        // Only one monitor thread runs at a time; run() sets this back to null when the queue is
        // empty.
        if (runner == null) {
            runner = new Thread(this);
            runner.start();
        }
    }

    /**
     * Monitors each enqueued discover job via DiscoverService proxy.
     */
    public void run() {
        // The emptiness check and clearing runner share the lock with monitor(), so a job queued
        // as the queue runs dry is either taken by this thread or starts a new one.
        while (!shutdown) {
            String processId = null;
            synchronized(this) {
                if (jobsToMonitor.isEmpty()) { runner = null; return; }
                processId = (String)jobsToMonitor.remove(0);
            }
            // A null entry is skipped; it can only arise if null was passed to monitor().
            if (processId == null) continue;

            // Blocks until the job finishes, so jobs are awaited one after another in the order
            // they were queued.
            FabricManagerService.getDiscoverServiceProxy().waitTilComplete(processId);
        }
        // Reached only once shutdown is set.
        runner = null;
    }

    /**
     * Stops monitoring of previously submitted discovery jobs.
     */
    public void shutdown() {
        // Takes effect between jobs; a waitTilComplete call already in progress is not
        // interrupted.
        shutdown = true;
        return;
    }

}
