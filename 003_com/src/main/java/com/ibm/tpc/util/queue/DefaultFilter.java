package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;

import java.util.Hashtable;

/**
 * Default job filter. Waiting jobs are kept in a table keyed by request id to
 * prevent duplicates. If a job with the same request id is already waiting, the
 * new job is passed to the job engine together with the waiting one and is dropped
 * from the queue.
 */
public class DefaultFilter implements IJobFilter
{
	public Hashtable     jobs             = new Hashtable();
	
	/**
	 * Create a new instance
	 */
	public DefaultFilter() { }
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobFilter#disposition(com.ibm.tpc.discovery.interfaces.JobInfo, com.ibm.tpc.util.queue.Queue)
	 */
	public synchronized int disposition(JobInfo job, Queue queue) {
		String methodName = "disposition()";
		int result = ADD;
		// The table holds only waiting jobs; entries are removed in jobStarted, so a request id
		// can be queued again once its earlier job has started.
		JobInfo oldJobInfo = (JobInfo) jobs.get(job.getRequestId());
		if (oldJobInfo != null) {
			result = DROP;
			// The new job is handed over with the waiting one; the waiting job stays in the queue
			// and the caller must not enqueue the new one.
			JobEngine.getInstance().replaceJob(job, oldJobInfo);
		}
		else
			jobs.put(job.getRequestId(), job);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobFilter#okToRun(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public synchronized boolean okToRun(JobInfo job) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobFilter#jobStarted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void jobStarted(JobInfo job) {
		// Not synchronized; Queue calls this while holding its own lock, which is the only guard
		// on the table here.
		jobs.remove(job.getRequestId());
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobFilter#jobCompleted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void jobCompleted(JobInfo job) {
	}
}
