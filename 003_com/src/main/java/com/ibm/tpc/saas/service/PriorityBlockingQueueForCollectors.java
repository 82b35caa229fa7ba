package com.ibm.tpc.saas.service;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.RequestType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.PriorityQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The purpose of this class is to provide a blocking priority FIFO queue for data collectors. Entries are
 * {@link PrioritizedFifoEntry} objects, whose compareTo method determines priority.
 *
 * A common queue and a queue per data collector are kept, and a condition is setup for each data collector as well.
 *
 */
public class PriorityBlockingQueueForCollectors {

    /**
     * Lock used for all public operations
     */
    private final ReentrantLock lock = new ReentrantLock(true); // Fair ordering to avoid starving data collectors

    /**
     * Queue of requests that any collector may service
     */
    private PriorityQueue<PrioritizedFifoEntry<BaseRequest>> allCollectorsQueue = new PriorityQueue<PrioritizedFifoEntry<BaseRequest>>();

    /**
     * Map of requests intended for specific collectors
     */
    private HashMap<String, PriorityQueue<PrioritizedFifoEntry<BaseRequest>>> collectorQueues;

    /** List of condition variables for each collector */
    private LinkedHashMap<String, Condition> collectorConditions = new LinkedHashMap<String, Condition>();

    /** Tracks that latest collector session for comparison with current session later */
    private HashMap<String, Long> collectorSessions = new HashMap<String, Long>();

    /**
     * Tracers for troubleshooting
     */
    private ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATA_COLLECTOR_MANAGER);
    private final String CLASS_NAME = PriorityBlockingQueueForCollectors.class.getName();

    /**
     * Constructor
     */
    public PriorityBlockingQueueForCollectors() {
        collectorQueues = new HashMap<String, PriorityQueue<PrioritizedFifoEntry<BaseRequest>>>();
    }

    /**
     * Poll the prioritized queue for a request specifically for this collector. If that doesn't exist, then poll the general queue for
     * additional requests. If no requests are returned after the time expires, then a null is returned.
     *
     * If the lastSessionID differs, then break out of poll retries and return to DCM.
     */
    public PrioritizedFifoEntry<BaseRequest> poll(String collectorIdName, long lastStartTime, long timeout, TimeUnit timeUnit)
        throws InterruptedException
    {
        final String method = "poll";

        // Convert to time unit used by lock.
        long nanos = timeUnit.toNanos(timeout);

        // Acquired before the try block so that the finally unlock only runs once the lock is
        // held; an interrupt while waiting for the lock propagates with nothing to undo.
        lock.lockInterruptibly();
        PriorityQueue<PrioritizedFifoEntry<BaseRequest>> specificQueue = getSpecificQueue(collectorIdName);
        Condition condition = getSpecificCondition(collectorIdName, true);

        Long oldSession = collectorSessions.get(collectorIdName);
        // The latest start time always wins, so a poll with a newer session replaces the recorded
        // one.
        if (oldSession == null || oldSession.longValue() != lastStartTime)
        {
            // Update start time for first poll
            collectorSessions.put(collectorIdName, Long.valueOf(lastStartTime));
        }

        // A changed session wakes pollers from the old session; their loop check then fails and
        // they return null.
        if (oldSession != null && oldSession.longValue() != lastStartTime)
        {
            // Make sure there are no old poll requests waiting for new work
            condition.signalAll();
        }

        /**
         * Define request as null just for scope -- it actually gets set inside the loop below
         */
        PrioritizedFifoEntry<BaseRequest> request = null;
        try
        {
            // The loop runs only while this caller's session is still current; a newer session
            // ends it, possibly returning null before the timeout.
            while (collectorSessions.get(collectorIdName).longValue() == lastStartTime)
            {
                // First check to see if something is already on the queue of request for this collector
                request = specificQueue.poll();
                if (request != null)
                {
                    tracer.info(CLASS_NAME, method, "Queue for collector, " + collectorIdName + " has " + specificQueue.size()
                        + " requests remaining.");
                    break;
                }

                // Attempt to run poll on the common queue
                request = allCollectorsQueue.poll();
                if (request != null)
                {
                    tracer.info(CLASS_NAME, method, "The common queue has " + allCollectorsQueue.size() + " requests remaining.");
                    break;
                }
                // No queue entry ready.
                if (nanos <= 0)
                {
                    break;
                }
                try
                {
                    tracer.info(CLASS_NAME, method, "Data collector " + collectorIdName + " is waiting for work.");

                    // Block until signaled with new work or timeout occurs.
                    nanos = condition.awaitNanos(nanos);

                }
                catch (InterruptedException ie)
                {
                    // An interrupt may have occurred on signal, so we signal the
                    // next waiting thread if so so that they will not stall
                    condition.signal();
                    throw ie;
                }

            }
        }
        finally
        {
            lock.unlock();
            tracer.info(CLASS_NAME, method, "Poll request for collector, " + collectorIdName + ", is returning request: " + request);
        }
        return request;
    }

    /**
     * Add a request to the collectors queue of new work
     */
    public void offer(PrioritizedFifoEntry<BaseRequest> request)
    {
        final String method = "offer";
        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            allCollectorsQueue.offer(request);
            tracer
                .info(CLASS_NAME, method, "Added request to common queue, which now has " + allCollectorsQueue.size() + " entries.");

            // Signal all waiting collectors that a new request is waiting for processing
            for (Condition condition : collectorConditions.values())
            {
                condition.signal();
            }
        }
        finally
        {
            lock.unlock();
        }
    }

    /**
     * Add a request to the collectors queue of new work. If this is intended to be serviced by a specific collector, then the request
     * MUST have the collectorIdName parameter set so that the DCM can put the request on the appropriate queue.
     */
    public void offer(String collectorIdName, PrioritizedFifoEntry<BaseRequest> request)
    {
        final String method = "offer";
        // A null collector name sends the request to the common queue.
        if (collectorIdName == null)
        {
            // Go ahead and put the request on the general queue
            offer(request);
        }
        else
        {
            final ReentrantLock lock = this.lock;
            lock.lock();
            try
            {
                PriorityQueue<PrioritizedFifoEntry<BaseRequest>> specificQueue = getSpecificQueue(collectorIdName);
                // Passing false means offering does not change the collector's position in the
                // condition order; only polling does that.
                Condition condition = getSpecificCondition(collectorIdName, false);

                specificQueue.offer(request);
                tracer.info(CLASS_NAME, method, "Added request to queue for collector, " + collectorIdName
                    + ", which now has " + specificQueue.size() + " entries.");

                // Signal the specific collector that a new request is waiting for processing
                condition.signal();

            }
            finally
            {
                lock.unlock();
            }
        }
    }

    /**
     * Remove a request from the DCs queue.
     *
     */
    public boolean remove(int processID)
    {
        final String method = "remove";
        boolean removed = false;

        final ReentrantLock lock = this.lock;
        lock.lock();
        try
        {
            // We for now only support the removal of exec java ep requests
            PrioritizedFifoEntry<BaseRequest> searchKey =
                new PrioritizedFifoEntry<BaseRequest>(new BaseRequest(processID, RequestType.EXEC_JAVA_EP));

            // First try the general queue
            removed = allCollectorsQueue.remove(searchKey);
            if (!removed)
            {
                // Search each collector's queue
                for (PriorityQueue<PrioritizedFifoEntry<BaseRequest>> currQueue : collectorQueues.values())
                {
                    // If we do remove it, we are done.
                    if (currQueue.remove(searchKey))
                    {
                        tracer.info(CLASS_NAME, method, "Removed request with processID " + processID
                            + " from a collector specific queue, which now has " + currQueue.size() + " entries.");
                        removed = true;
                        break;
                    }
                }
            }
            else
            {
                tracer.info(CLASS_NAME, method, "Removed request with processID " + processID
                    + " from the common collector queue, which now has " + allCollectorsQueue.size() + " entries.");
            }
        }
        finally
        {
            lock.unlock();
        }
        return removed;
    }

    /**
     * Get the specific collector queue based on the name of the collector. If no queue yet exists, create a new one and add it to the map
     * of specific queues
     */
    private PriorityQueue<PrioritizedFifoEntry<BaseRequest>> getSpecificQueue(String collectorIdName)
    {
        // Queues are created on first use and never removed, so each distinct collector name adds
        // a queue that stays in the map.
        PriorityQueue<PrioritizedFifoEntry<BaseRequest>> queue = collectorQueues.get(collectorIdName);

        if (queue == null)
        {
            queue = new PriorityQueue<PrioritizedFifoEntry<BaseRequest>>();
            collectorQueues.put(collectorIdName, queue);
        }

        return queue;
    }

    /**
     * Get the condition for a given collector. If no condition yet exists, create a new one and add it to the list of conditions.
     */
    private Condition getSpecificCondition(String collectorIdName, boolean moveToEnd)
    {
        Condition condition = collectorConditions.get(collectorIdName);
        if (condition == null)
        {
            condition = lock.newCondition();
            collectorConditions.put(collectorIdName, condition);
        }
        else if (moveToEnd) // try to treat LinkedHashMap like LRU queue
        {
            // Ensure that the current collector condition is at the end of the linked list of conditions.
            collectorConditions.remove(collectorIdName);
            collectorConditions.put(collectorIdName, condition);
        }

        // Return the condition in either case
        return condition;
    }

}
