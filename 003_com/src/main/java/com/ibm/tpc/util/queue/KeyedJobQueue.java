package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

import java.util.Hashtable;
import java.util.ListIterator;

/**
 * Queue where duplicate jobs are replaced. This only happens when a previous job with the same requestId
 * is located in the queue.
 */

public class KeyedJobQueue extends DefaultJobQueue
{		
	/*
	 * Table keeps track of current jobs. Key is based on job request. Value it the job to be run
	 * In the case of duplicates, this should be the newer.
	 */
	protected Hashtable   jobHashtable     = new Hashtable();
	
	/**
	 * Create an unlimited queue
	 */
	public KeyedJobQueue() { }
	
	/**
	 * Create a queue
	 * @param aLimited Should this queue only process one job per resource guid at a time (true)
	 */
	public KeyedJobQueue(boolean aLimited) {
		super(aLimited);
	}
	
    /**
     * Returns -1 unless the request data is a Response with RETURN_CODE_OK; -1 means the level is
     * unknown.
     */
    private int getLevel(JobInfo job) {
        int result = -1;  
        
        if(job.getRequest()!=null &&
           job.getRequest().getData()!=null &&
           job.getRequest().getData() instanceof Response &&
           ((Response)job.getRequest().getData()).getReturnCode()==Response.RETURN_CODE_OK)
        {
            result = ((Response)job.getRequest().getData()).getLevel();
        }
         
        return result;
    } 
    
    private int getBenchmarkLevel(JobInfo job) {
        int result = -1;  
        
        if(job.getRequest()!=null &&
           job.getRequest().getData()!=null &&
           job.getRequest().getData() instanceof Response &&
           ((Response)job.getRequest().getData()).getReturnCode()==Response.RETURN_CODE_OK)
        {
        		result = ((Response)job.getRequest().getData()).getBenchmarkLevel();
        }
         
        return result;
    }
    
    private String getKey(JobInfo job) {
		return job.getRequestId();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#addJob(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void addJob(JobInfo job) {
		synchronized (lock) {
			String tempKey = getKey(job);
			JobInfo tempJob = job;
			if (jobHashtable.containsKey(tempKey)) {
				JobInfo oldJob = (JobInfo)jobHashtable.get(tempKey);
				// Example: old level 1000 and new level 1300 give delta 300, so the new job wins.
				// New level 1600 gives 600 and the old job stays. New 400 gives -600 and the new
				// job wins. New 700 gives -300 and the old job stays. A delta of exactly -500 also
				// keeps the old job.
				int tempNewLevel = getLevel(job);
				// Only the new job's benchmark level is checked. If it is unknown (-1), the new
				// job always replaces the old one.
				int tempNewBenchmarkLevel = getBenchmarkLevel(job);
				int tempOldLevel = getLevel(oldJob);
				int delta = tempNewLevel-tempOldLevel;

				/*
				 * keep the new job 
				 * (1) if one of the levels is unknown (-1) or
				 * (2) the new level is at most 499 above the old one or
				 * (3) the new level is more than 500 below the old one;
				 * otherwise keep the old job
				 */
				if(tempOldLevel == -1 || tempNewLevel == -1 || tempNewBenchmarkLevel == -1 
						|| (delta >= 0 && delta < 500) || (delta < -500)) {
					tempJob = job;
					JobEngine.getInstance().replaceJob(oldJob, job);
				}
				else {
					tempJob = oldJob;
					// The loser is always passed first to replaceJob, so the engine can link it to
					// the job that wins.
					JobEngine.getInstance().replaceJob(job, oldJob);
				}				
			}
			// The table maps each key to the single job that will run. The list may still hold a
			// job that has been replaced, and getNextJob resolves it through this table.
			jobHashtable.put(tempKey,tempJob);
			// Stops the same job object from being added twice when the old job is kept.
			if(!order.contains(tempJob))
				order.addLast(tempJob);
			lock.notifyAll();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#isJobBlocked(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public boolean isJobBlocked(JobInfo job) {
		boolean blocked = false;
		synchronized (lock) {
			 // Jobs that have already started (start time not 0) are never reported as blocked.
			 if(job.getStartTime() == 0) {
				 if (limited) {
					 String jobKey = getKey(job);
					 // Here the limit set holds request-id keys, not resource ids as in
					 // DefaultJobQueue.
					 blocked = iActiveJobs.contains(jobKey);
				 }
			 }
			lock.notifyAll();
		}
		return blocked;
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
		String tempKey = null;
		while (!Thread.interrupted() && tempJobInfo == null) {
			synchronized(lock) {
				if (order.size() > 0) {
					ListIterator tempListIterator = order.listIterator(0);
					while (tempListIterator.hasNext()) {
						tempJobInfo = (JobInfo) tempListIterator.next();
						tempKey = getKey(tempJobInfo);
						// The list entry is only a position. The job that runs is whatever the
						// table now holds for that key, which may be a newer replacement.
						tempJobInfo = (JobInfo)jobHashtable.get(tempKey);
						if ( tempJobInfo != null ) {
							if (limited) {
								if ( iActiveJobs.contains(tempKey)) {
									tempJobInfo = null;
									continue;
								}
								iActiveJobs.add(tempKey);
							}
							jobHashtable.remove(tempKey);
							tempListIterator.remove();
							break;
						}
						else
							tempListIterator.remove();
					}
				}
				if (bNoBlock && tempJobInfo == null)
					break;
				if (tempJobInfo == null) {
					try {
						lock.wait();
					} catch (InterruptedException ie) {
						return null;
					} catch (Exception e) { }
				}

                 // Follow the chain of replacement jobs
                 while (tempJobInfo != null && tempJobInfo.getStatus() == 4) {
                     if (limited) 
                         iActiveJobs.remove(tempKey);
                     tempJobInfo = tempJobInfo.getReplacementJob();
                     if (tempJobInfo != null) {
                         order.remove(tempJobInfo);
                         tempKey = getKey(tempJobInfo);
                         if (limited) {
                            iActiveJobs.add(tempKey);
                         }
                     }
                 }
			}
		}
		if (tempJobInfo != null)
			jobStarted(tempJobInfo);
		if (Thread.interrupted())
			return null;
		else
			return tempJobInfo;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#checkNextJob()
	 */
	public JobInfo checkNextJob() {
		JobInfo tempJobInfo = null;
		String tempKey = null;
		synchronized(lock) {
			if (order.size() > 0) {
				ListIterator tempListIterator = order.listIterator(0);
				while (tempListIterator.hasNext()) {
					tempJobInfo = (JobInfo) tempListIterator.next();
					tempKey = getKey(tempJobInfo);
					// Peeks without removing anything and ignores the limit and status checks, so
					// the job returned might not be the one getNextJob would return.
					tempJobInfo = (JobInfo)jobHashtable.get(tempKey);
					if ( tempJobInfo != null ) {
						break;
					}
				}
			}
			lock.notifyAll();
		}
		if (Thread.interrupted())
			return null;
		else
			return tempJobInfo;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#jobCompleted(com.ibm.tpc.discovery.interfaces.JobInfo)
	 */
	public void jobCompleted(JobInfo job) {
		job.setEndTime(System.currentTimeMillis());
		synchronized (lock) {
			if (limited) {
				String tempKey = getKey(job);
				iActiveJobs.remove(tempKey);
			}
			lock.notifyAll();
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.util.queue.IJobQueue#getNumWaitingJobs()
	 */
	public int getNumWaitingJobs()
	{
		int sum = 0;
		JobInfo jiCurr = null;
		String strKey = null;
		
		synchronized(lock) {
			ListIterator iter = order.listIterator(0);
			while(iter.hasNext()) {
				jiCurr = (JobInfo)iter.next();
				strKey = getKey(jiCurr);
				// Stale entries whose key is gone from the table are not counted.
				jiCurr = (JobInfo)jobHashtable.get(strKey);
				if(jiCurr == null)
					continue;
				if(jiCurr.getStatus() == 3 ||
						(limited && iActiveJobs.contains(strKey)) ||
						(jiCurr.getStatus()==4 && (jiCurr.getReplacementJob()==null || order.contains(jiCurr.getReplacementJob())))) {
					continue;
				}
				++sum;
			}
			
			lock.notifyAll();
		}
		return sum;
	}

}
