package com.ibm.tpc.util.queue;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class is a deep keyed job queue that manages the list of jobs that need to be run.
 */
public class DeepKeyedJobQueue extends JobQueue
{
	/**
	 * This state is static, so every instance shares one queue. The key is the resource queue name
	 * and then getKey(job), which maps to the pending jobs in arrival order; access is guarded by
	 * lock.
	 */
	static private Hashtable<String, Hashtable<String, List<JobInfo>>> queue2JobListHashtable = new Hashtable<String, Hashtable<String, List<JobInfo>>>();
	static private LinkedList<JobInfo> deepKeyedJobQueueOrder = new LinkedList<JobInfo>();
	static private Hashtable<String, JobInfo> deepKeyedJobQueueActiveJobs = new Hashtable<String, JobInfo>();
	static private Object lock = new Object();
	private final long ONE_DAY = 1000 * 60 * 60 * 24;

	public DeepKeyedJobQueue() {
	    super();
	}

	public DeepKeyedJobQueue(boolean aLimited) {
		super(aLimited);
	}

	/**
	 * This method will add a job to the deep keyed job queue.
	 */
	public void addJob(JobInfo job)
	{
		final String method = "addJob";
		if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
		  traceLogger.entry(IRecordType.TYPE_ENTRY, this, "addJob", job);
		}

		synchronized (lock)
		{
			// create the key
			String tempKey = getKey(job);
			String queue = job.getResourceQueue();
			Hashtable<String, List<JobInfo>> jobListHashtable = queue2JobListHashtable.get(queue);
			if (jobListHashtable == null) {
				jobListHashtable = new Hashtable<String, List<JobInfo>>();
			}
			List<JobInfo> jobList;
			// add the key mapped with jobInfo to the job queue
			// if job exists in hashtable just add the job to the end of the list
			if (jobListHashtable.containsKey(tempKey)) {
				jobList = jobListHashtable.get(tempKey);
			}
			else {
				jobList = new ArrayList<JobInfo>();
				jobListHashtable.put(tempKey, jobList);
			}

			jobList.add(job);

			// add job to queue order if it's not already there
			if (!deepKeyedJobQueueOrder.contains(job)) {
				deepKeyedJobQueueOrder.addLast(job);
			} else {
			  if(traceLogger.isLoggable(IRecordType.TYPE_ERROR)) {
			    traceLogger.text(IRecordType.TYPE_ERROR, this, "addJob", "Job not added to the queue: " + job.toString()); //$NON-NLS-1$
			  }
			}

			queue2JobListHashtable.put(queue, jobListHashtable);
			
			// notify anyone waiting for a job to be added
			lock.notifyAll();
		}

		if(traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
	      traceLogger.exit(IRecordType.TYPE_EXIT, this, "addJob");
		}
	}

	/**
	 * This method retrieves the next Job from the queue, blocking until one is available.
	 * @param queueName The name of the resource queue to take the job from
	 * @return The next Job retrieved from the queue, or null
	 */
	@Override
	public JobInfo getNextJob(String queueName)
	{
		return getNextJob(false, queueName);
	}

	/**
	 * This method retrieves the next Job from the queue.
	 * It will block or return (not block) based on the bNoBlock flag
	 * @param bNoBlock Flag to control whether to block or not
	 * @param queueName The name of the resource queue to take the job from
	 * @return The next Job retrieved from the queue, or null
	 */
	@Override
	public JobInfo getNextJob(boolean bNoBlock, String queueName)
	{
		final String method = "getNextJob";
		if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
		  traceLogger.entry(IRecordType.TYPE_ENTRY, this, "getNextJob", Boolean.valueOf(bNoBlock), queueName);
		}

		JobInfo tempJobInfo = null;
		String tempKey = null;

		while((!Thread.interrupted()) && (tempJobInfo == null))
		{
			synchronized (lock)
			{
				if (deepKeyedJobQueueOrder.size() > 0)
				{
					ListIterator<JobInfo> tempListIterator = deepKeyedJobQueueOrder.listIterator(0);
					//Now check to see if the LinkedList has data in it
					while (tempListIterator.hasNext())
					{
						JobInfo tempInfo = (JobInfo)tempListIterator.next();

						if (tempInfo == null) {
							tempListIterator.remove();
							continue;
						}
						else if (queueName.equalsIgnoreCase(tempInfo.getResourceQueue())) {
							// When limited, the job returned is the oldest in this job's key list,
							// which is not necessarily tempInfo itself; otherwise it is tempInfo.
							tempJobInfo = getJobFromQueue(tempInfo);
							if (!limited && tempJobInfo != null) {
								tempJobInfo = tempInfo;
							}

							// Valid JobInfo, break out
							if (tempJobInfo != null) {
								// create the key
								tempKey = getKey(tempJobInfo);
								if (limited) {
									//check to see if key is in activeJobs Hashtable
									if (deepKeyedJobQueueActiveJobs.containsKey(tempKey)) {
										//job running-- there is a job running for same key - skip
										tempJobInfo = null;
										// When limited, a key that is already active is skipped,
										// and the scan moves on to later jobs so that other keys
										// can still run.
										continue;
									} else {
										deepKeyedJobQueueActiveJobs.put(tempKey,tempJobInfo);
									}
								}
								// Only the order entry is removed here. The keyed list entry stays
								// until removeJob is called.
								tempListIterator.remove();
								break;
							}
						}
					}
				}

				// return null when we do not wait for job
				if (bNoBlock && null == tempJobInfo) {
					break;
				}

				// wait for a job to be added if one is not available
				if (tempJobInfo == null) {
					try {
						// Waiting on lock releases it, so addJob, removeJob and refreshActiveJobs
						// can wake this thread. If an interrupt arrives while waiting, null is
						// returned without starting a job.
						lock.wait();
					} catch (InterruptedException ie) {
						// interrupt received - job queue is shutting down - return
					    return null;
					} catch (Exception ex) {
						/* do nothing */
					}
				}

				// follow replacement jobs while the selected job is canceled (status 4)
				while(tempJobInfo != null && (tempJobInfo.getStatus() == 4))
				{
					if (limited) {
						deepKeyedJobQueueActiveJobs.remove(tempKey);
					}
					tempJobInfo = tempJobInfo.getReplacementJob();
					if (tempJobInfo != null) {
						deepKeyedJobQueueOrder.remove(tempJobInfo);
						// Get the key
						tempKey = getKey(tempJobInfo);
						if (limited) {
							deepKeyedJobQueueActiveJobs.put(tempKey, tempJobInfo);
						}
					}
				}
			}
		}

		if (tempJobInfo != null) {
			// Make sure to update the JobInfo's Status and Notify the Asynchronous Components
			jobStarted(tempJobInfo);
		}

		if(traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
	      traceLogger.exit(IRecordType.TYPE_EXIT, this, "getNextJob", tempJobInfo);
		}

		// An interrupt that arrives after a job was selected still returns null, even though
		// jobStarted already ran for that job.
		if (Thread.interrupted()) {
			// interrupt received - job queue is shutting down - return
			return null;
		}

		// Return the JobInfo
		return tempJobInfo;
	}

	/**
	 * Determine if the specified job is blocked by another job.
	 * @param job The job to be checked.
	 * @return True, if job is blocked. Otherwise, false.
	 */
	@Override
	public boolean isJobBlocked(JobInfo job) {
		boolean blocked = false;

		synchronized(lock) {
			refreshActiveJobs();

			// Only a job that has not started yet can be blocked, and only in limited mode, by
			// another active job with the same key.
			if ((job.getStartTime() == 0) && (limited)) {
				String jobKey = getKey(job);
				blocked = deepKeyedJobQueueActiveJobs.containsKey(jobKey);
			}

			lock.notifyAll();
		}

		return blocked;
	}

	/**
	 * Removes "complete" jobs from Active Job list.
	 */
	private void refreshActiveJobs() {
		final String method = "refreshActiveJobs";
		if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY)) {
		  traceLogger.entry(IRecordType.TYPE_ENTRY, this, "refreshActiveJobs");
		}

		synchronized(lock) {
			// check all the keyed jobs being worked for completion
			Iterator<String> iter = deepKeyedJobQueueActiveJobs.keySet().iterator();
			while(iter.hasNext()) {
				String key = (String)iter.next();
				JobInfo job = (JobInfo)deepKeyedJobQueueActiveJobs.get(key);

				Request r = Router.getRouter().getRequest(job.getDiscoverRequest());
				if(r != null) {
					String n = r.getDeviceServerRunNumber();
					// remove from active job list if job is complete
					if(n != null && ServiceUtils.isJobComplete(n) || ServiceUtils.isJobCanceled(n)) {
						iter.remove();
					} else if (job.getEndTime() > 0) {
						// if job ended more than one day ago and is still listed, something may be wrong
						if(System.currentTimeMillis() - job.getEndTime() > ONE_DAY) {
							iter.remove();
							if(traceLogger.isLoggable(IRecordType.TYPE_ERROR)) {
							  traceLogger.text(IRecordType.TYPE_ERROR, this, "refreshActiveJobs", "Job unexpectedly in Active Jobs list for too long and was removed: " + job.toString());
							}
						}
					}
				} else { // The request is invalid
					iter.remove();
				}
			}
			// notify anyone waiting for a job to be added
			lock.notifyAll();
		}

		if(traceLogger.isLoggable(IRecordType.TYPE_EXIT)) {
	      traceLogger.exit(IRecordType.TYPE_EXIT, this, "refreshActiveJobs");
		}
	}

	/**
	 * This is a helper method to get a JobInfo from the queue hash.
	 * This is separated out so subclasses can override the functionality.
	 * @param tempJobInfo A JobInfo retrieved from the FIFO job queue linked list.
	 * @return JobInfo The first JobInfo in the queue hash for the job's key, or null.
	 */
	 protected JobInfo getJobFromQueue(JobInfo tempJobInfo) {
		 String queue = tempJobInfo.getResourceQueue();
			Hashtable<String, List<JobInfo>> jobListHashtable = queue2JobListHashtable.get(queue);
			if (jobListHashtable == null) {
				return null;
			}
		 String tempKey = getKey(tempJobInfo);
		 List<JobInfo> jobList = jobListHashtable.get(tempKey);
		 if (jobList == null || jobList.isEmpty()) {
			 return null;
		 }
		 else {
			 return jobList.get(0);
		 }
	 }

	/**
	 * This is a helper method to remove a JobInfo from the queue hash.
	 * This is separated out so subclasses can override the functionality.
	 * @param tempJobInfo A JobInfo to be removed from the queue hash.
	 */
	 protected void removeJobFromQueue(JobInfo tempJobInfo) {
		 String queue = tempJobInfo.getResourceQueue();
		 Hashtable<String, List<JobInfo>> jobListHashtable = queue2JobListHashtable.get(queue);
		 String key = getKey(tempJobInfo);
		 // This throws NullPointerException when no table exists for the job's queue. Callers must
		 // only remove jobs that were added.
		 List<JobInfo> jobList = jobListHashtable.get(key);
		 if (jobList != null) {
			if (!jobList.isEmpty()) {
				jobList.remove(0);
			}
			if (jobList.isEmpty()) {
				jobListHashtable.remove(key);
			}
		 }

		 queue2JobListHashtable.put(queue, jobListHashtable);
	 }


	@Override
	public void jobCompleted(JobInfo job) {
		// Only the end time is recorded; refreshActiveJobs later drops the active key based on
		// request status or age.
		job.setEndTime(System.currentTimeMillis());
	}

	public void removeJob(JobInfo job)
	{
		synchronized (lock)
		{
			removeJobFromQueue(job);
			lock.notifyAll();
		}
	}

	@Override
	public int size()
	{
		int ret = 0;
		synchronized (lock)
		{
			// get the size of job list
			ret = deepKeyedJobQueueOrder.size();
			lock.notifyAll();
		}
		return ret;
	}
}
