package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.interfaces.JobInfo;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Default implementation of a job queue. This FIFO queue can be limited to one job per resource id.
 * If limited, a unique resource id is required to run the job.
 */

public class DefaultJobQueue implements IJobQueue
{
	/*
	 * LinkedList of JobInfos that will be the order in which they are pulled off
	 */
	protected LinkedList  order            = new LinkedList();
	
	/*
	 * Internal lock
	 */
	protected Object lock         = new Object();
	
	/*
	 * Should this queue only process one job per resource guid at a time
	 */
	protected boolean     limited          = false;
	
	/*
	 * If limited, a table to keep track of which guids are in use
	 */
	protected HashSet     iActiveJobs      = new HashSet();
	
	/**
	 * Create an unlimited queue
	 */
	public DefaultJobQueue() { }
	
	/**
	 * Create a queue
	 * @param aLimited Should this queue only process one job per resource guid at a time (true)
	 */
	public DefaultJobQueue(boolean aLimited) {
		limited = aLimited;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#addJob(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void addJob(JobInfo job) {
		synchronized (lock) {
			order.addLast(job);
			lock.notifyAll();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#isJobBlocked(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public boolean isJobBlocked(JobInfo job) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#getNextJob()
	 */
	public JobInfo getNextJob() {
		return getNextJob(false);
	}
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#getNextJob(boolean)
	 */
	public JobInfo getNextJob(boolean bNoBlock) {
		JobInfo tempJobInfo = null;
		// Retries until a job is claimed, or the thread is interrupted, or bNoBlock ends the scan;
		// Thread.interrupted() clears the flag it reads.
		while (!Thread.interrupted() && tempJobInfo == null) {
			synchronized(lock) {
				if (order.size() > 0) {
					ListIterator tempListIterator = order.listIterator(0);
					while (tempListIterator.hasNext()) {
						tempJobInfo = (JobInfo) tempListIterator.next();
						// Jobs whose resource is busy, or whose status is 3, stay queued and are
						// skipped, so a later job can run ahead of them.
						if ( (limited && iActiveJobs.contains(tempJobInfo.getResourceId()))
								|| tempJobInfo.getStatus() == 3) {
							tempJobInfo = null;
							continue;
						}
						// The resource is reserved before the job leaves the list; jobCompleted
						// releases it.
						if (limited)
							iActiveJobs.add(tempJobInfo.getResourceId());
						tempListIterator.remove();
						break;
					}
				}
				// With bNoBlock the call returns null at once instead of waiting.
				if (bNoBlock && tempJobInfo == null)
					break;
				if (tempJobInfo == null) {
					try {
						lock.wait();
					} catch (InterruptedException ie) {
						// An interrupt during wait returns null and consumes the interrupt.
						return null;
					} catch (Exception e) { }
				}

				// Follow the chain of replacement jobs
				while (tempJobInfo != null && tempJobInfo.getStatus() == 4) {
					// A status 4 job is not run; its resource reservation moves to its
					// replacement, which is pulled from the list if it is still queued.
					if (limited)
						iActiveJobs.remove(tempJobInfo.getResourceId());
					tempJobInfo = tempJobInfo.getReplacementJob();
					if (tempJobInfo != null) {
						order.remove(tempJobInfo);
						if (limited)
							iActiveJobs.add(tempJobInfo.getResourceId());
					}
				}
			}
		}
		if (tempJobInfo != null)
			jobStarted(tempJobInfo);
		// Checked again so an interrupt that arrives after claiming returns null, although the job
		// has already left the list and been stamped as started.
		if (Thread.interrupted())
			return null;
		else
			return tempJobInfo;
	}
	
	/**
	 * Not supported by this queue.
	 * @return always null
	 */
	public JobInfo checkNextJob() {
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#jobStarted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void jobStarted(JobInfo job) {
		job.setStartTime(System.currentTimeMillis());
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#jobCompleted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void jobCompleted(JobInfo job) {
		job.setEndTime(System.currentTimeMillis());
		synchronized (lock) {
			if (limited)
				iActiveJobs.remove(job.getResourceId());
			lock.notifyAll();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#size()
	 */
	public int size() {
		int ret = 0;
		synchronized (lock) {
			ret = order.size();
			// Wakes waiting callers even though nothing changed; they rescan and wait again.
			lock.notifyAll();
		}
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#getNumWaitingJobs()
	 */
	public int getNumWaitingJobs()
	{
		int sum = 0;
		JobInfo jiCurr = null;
		synchronized(lock) {
			ListIterator iter = order.listIterator(0);
			while(iter.hasNext()) {
				jiCurr = (JobInfo)iter.next();
				if(jiCurr == null)
					continue;
				if(jiCurr.getStatus() == 3
						|| (limited && iActiveJobs.contains(jiCurr.getResourceId())) 
						|| (jiCurr.getStatus()==4 && (jiCurr.getReplacementJob()==null || order.contains(jiCurr.getReplacementJob())))) {
					continue;
				}
				++sum;
			}
			
			lock.notifyAll();
		}
		return sum;
	}

}
