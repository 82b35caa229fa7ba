package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.interfaces.JobInfo;

import java.util.LinkedList;

/**
 * Queue object. Maintain queue of all job requests. The list is maintained in a FIFO list.
 * The filter decides whether new jobs are added and when queued jobs may be run.
 */
public class Queue 
{
	// LinkedList of JobInfos that will be the order in which they are pulled off
	private LinkedList  order = new LinkedList();
	private Object      lock = new Object();
	private IJobFilter filter = null;
	
	/**
	 * Create a Queue
	 * @param filter Filter to process job requests
	 */
	public Queue(IJobFilter filter) {
		this.filter = filter;
	}
	
	/**
	 * Add a job to the queue
	 * @param job The new job
	 */
	public void addJob(JobInfo job) {
		synchronized(lock) { 
			// The filter is consulted under the queue lock, so duplicate checks and enqueue happen
			// as one step; on DROP the job is never listed.
			int disposition = filter.disposition(job, this);
			if (disposition == IJobFilter.ADD) {
				order.addLast(job);				
				lock.notifyAll();
			}
		}
	}
	
	/**
	 * Get the next job in the queue. Blocks until a job is available
	 * @return The next job in the queue
	 */
	public JobInfo getNextJob() {
		JobInfo job = null;
		// Unblocking if the thread is interrupted
		while (!Thread.interrupted() && job == null) {
			synchronized(lock) {
				while (order.size() > 0) {
					job = (JobInfo) order.get(0);
					// Follow the chain of replacement jobs
					while (job != null && job.getStatus() == 4) {
						order.remove(job);
						job = job.getReplacementJob();
					}
					// okToRun is called before the null check, so filters must accept null;
					// DefaultFilter always returns true.
					if (filter.okToRun(job) && job != null) {
						order.remove(job);
						// jobStarted takes the same lock again, which is allowed because Java
						// monitors are reentrant, and clears the filter's duplicate entry.
						jobStarted(job);
						break;
					}
					if (job != null) {
						job = null;
						break;
					}
				}
				if (job == null) {
					try {
						// Waits while still holding the lock taken for the scan, so a notify sent
						// after the scan is not missed.
						lock.wait();
					} catch (InterruptedException ie) {
						return null;
					} catch (Exception e) { 
						e.printStackTrace();
					}
				}
			}
		}
		return job;
	}
	
	/**
	 * Notify queu that a job has started. Filters can change results based on jobs that are being run
	 * @param job The job that was started
	 */
	public void jobStarted(JobInfo job) {
		synchronized(lock) {
			filter.jobStarted(job);
			job.setStartTime(System.currentTimeMillis());
		}
	}
	
	/**
	 * Notify queue that a job is completed
	 * @param job The completed job
	 */
	public void jobCompleted(JobInfo job) {
		filter.jobCompleted(job);
		synchronized(lock) {
			lock.notifyAll();
		}
	}
}
