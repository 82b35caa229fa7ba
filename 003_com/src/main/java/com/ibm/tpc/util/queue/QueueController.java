package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.infrastructure.threads.TPCThreadPool;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;

import java.util.Hashtable;

/**
 * Grab bag of Queue objects. Each job type (discover, refresh) must have a queue entry.  
 * The queue name is also used to look up a thread pool; if one exists, new jobs are handed to it
 * instead of the queue.
 */

public class QueueController
{
    /**
     * Created eagerly when the class loads, so every caller shares one registry of named queues.
     */
    private static QueueController iCurrentInstance = new QueueController();
    private Hashtable queues = new Hashtable();
        
    /**
     * Create instance
     */
    private QueueController() { }
    
    /**
     * Return controller instance
     * @return The static instance
     */
    public static QueueController getInstance() {
        return iCurrentInstance;
    }
    
    /**
     * Register a new queue with the controller
     * @param name The name of the queue
     * @param queue The queue object
     * @return True if the queue was added
     */
    public boolean addQueue(String name, IJobQueue queue) {
        // A name is registered once; later registrations under the same name return false and
        // never replace the first queue.
        if ( queues.containsKey(name) )
            return false;
        queues.put(name, queue);
        return true;
    }
    
    /**
     * Add a job to the queue that is associated with its resource queue
     * @param aJobInfo job to be added
     */
    public void addJob(JobInfo aJobInfo) {
        String methodName = "addJob";
        String name = aJobInfo.getResourceQueue();
        IJobQueue queue = (IJobQueue)queues.get(name);
        // Even when a thread pool exists, a queue must still be registered under the same name, or
        // the job is dropped after a printed stack trace.
        if (queue == null) {
            Exception e = new Exception("QueueController->addJob:No queue registered for " + aJobInfo.getResourceQueue());
            e.printStackTrace();
            return;
        }
        // When a pool is registered under the queue name, the job goes only to the pool and never
        // enters the queue. An exception from the pool is swallowed, so the job is lost without
        // notice.
        TPCThreadPool pool = TPCThreadPoolManager.getInstance().getThreadPool(name);
        if (pool == null) {
            queue.addJob(aJobInfo);
        }
        else {
            try {
                pool.addJob(aJobInfo);
            } catch (Exception exc) { }
        }
    }
    
    /**
     * Return the next job to be performed for the given job type (discover, refresh)
     * @param jobType the given job type
     * @return the next JobInfo object
     */
    public JobInfo getNextJob(String jobType) {
        String methodName = "getNextJob";
        IJobQueue queue = (IJobQueue)queues.get(jobType);
        if (queue == null) {
            Exception e = new Exception("QueueController->getNextJob:No queue registered for " + jobType);
            e.printStackTrace();
            return null;
        }
        // This may block until a job is available, because getNextJob() without arguments waits.
        JobInfo tempJobInfo = queue.getNextJob();
        // Thread.interrupted() clears the interrupt flag, so a job already taken from the queue is
        // discarded and the caller sees only null.
        if (Thread.interrupted())
            return null;
        else
            return tempJobInfo;
    }

    /**
     * Return the next job for the given job type (discover, refresh) without removing it from its queue
     * @param jobType the given job type
     * @return the next JobInfo object
     */
    public JobInfo checkNextJob(String jobType) {
        String methodName = "checkNextJob";
        IJobQueue queue = (IJobQueue)queues.get(jobType);
        if (queue == null) {
            Exception e = new Exception("QueueController->checkNextJob:No queue registered for " + jobType);
            e.printStackTrace();
            return null;
        }
        JobInfo tempJobInfo = queue.checkNextJob();
        if (Thread.interrupted())
            return null;
        else
            return tempJobInfo;
    }

    /**
     * Notify the appropriate queue that a job is completed
     * @param aJobInfo The complted job
     */
    public void jobComplete(JobInfo aJobInfo) {
        String methodName = "jobComplete";
        IJobQueue queue = (IJobQueue)queues.get(aJobInfo.getResourceQueue());
        if (queue == null) {
            Exception e = new Exception("QueueController->jobComplete:No queue registered for " + aJobInfo.getResourceQueue());
            e.printStackTrace();
            return;
        }
        // Completion is routed by the job's resource queue name, so it must match the name the job
        // was queued under for a limited queue to free its slot.
        queue.jobCompleted(aJobInfo);
    }
    
    /**
     * Query the queues for the number of jobs in each queue
     * @param pQueueNames an array of all the queue names to query
     * @return an int[] containing the sizes of the queues passed in, -1 for unknown queues
     */
    public int[] getQueueSizes(String[] pQueueNames) 
    {
    	int[] mReturn = new int[pQueueNames.length];
    	int bInd = 0;
    	IJobQueue bQueue = null;
    	
    	for (; bInd<pQueueNames.length; bInd++) {
    		bQueue = (IJobQueue)queues.get(pQueueNames[bInd]);
    		if (bQueue != null) {
    			mReturn[bInd] = bQueue.size(); 
    		} else {
    			// Example: names {"discover","x"} with only "discover" registered, holding 3 jobs,
    			// give {3, -1}.
    			mReturn[bInd] = -1;
    		}
    	}

    	return mReturn;
    }
    
    /**
     * Get queue object
     * @param queueName name of the queue
     * @return queue object
     */
    public IJobQueue getQueue(String queueName) {
    	return (IJobQueue)queues.get(queueName);
    }
    
}
