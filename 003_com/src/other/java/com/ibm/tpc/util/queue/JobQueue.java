package com.ibm.tpc.util.queue;

import com.ibm.tpc.DiscoverService;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.syrerio.sanmgmt.logging.ILogger;

/**
 * The limited flag is fixed by the constructor. The default constructor leaves it false, so no
 * per-resource limit applies.
 */
public abstract class JobQueue implements IJobQueue {

    protected boolean limited = false;
    protected ILogger traceLogger = DiscoverService.traceLogger;

    public JobQueue() {
        
    }
    
    /**
     * use this constructor to set whether the jobqueue will only allow one
     * instance of a job per resource to be active at any given time
     * @param aLimited
     */
    public JobQueue(boolean aLimited) {
        limited = aLimited;
    }       
    
	/**
	 * The job's own key is used when present. Otherwise the key is the resource queue name
	 * followed by the request id, for example "switch" and 42 give "switch42".
	 */
	protected String getKey(JobInfo job) {
	    String key = job.getKey();
	    if (key == null) {
	    	// concat throws NullPointerException if getResourceQueue returns null.
	    	key = "".concat(job.getResourceQueue()) + job.getRequestId();
	    }
	    
		return key;
	}    

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#jobStarted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
    @Override
    public void jobStarted(JobInfo job) {
        job.setStartTime(System.currentTimeMillis());
    }    
    
}
