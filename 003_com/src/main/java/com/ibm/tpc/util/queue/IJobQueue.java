package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.interfaces.JobInfo;

/**
 * Interface for a job queue.
 */
public interface IJobQueue
{
	/**
	 * Add the job to the queue
	 * @param aJobInfo The job to be added
	 */
	public void addJob(JobInfo aJobInfo);
	
	/**
	 * get the next job in the queue. This is a blocking call
	 * @return the next job
	 */
	public JobInfo getNextJob();
	
	/**
	 * get the next job in the queue.
	 * @param bNoBlock Do not block the call if there are no jobs in the queue
	 * @return the next job
	 */
	public JobInfo getNextJob(boolean bNoBlock);
	
	/**
	 * Return the job at the front of the queue without removing it. 
	 * This function is not blocking.
	 * @return the JobInfo object of the next job
	 */
	public JobInfo checkNextJob();
	
	/**
	 * Is this job currently blocked from running
	 * @param job the job to check
	 * @return True if the job can not currently be run 
	 */
	public boolean isJobBlocked(JobInfo job);
	
	/**
	 * Notify the queue that the job has been started
	 * @param aJobInfo The job that was started
	 */
	public void jobStarted(JobInfo aJobInfo);
	
	/**
	 * Notify the queue that a job has completed.
	 * @param aJobInfo The completed job
	 */
	public void jobCompleted(JobInfo aJobInfo);

	/**
	 * Size of the queue
	 * @return the size
	 */
	public int size();
	
	/**
	 * Return the number of jobs in the queue that can currently be run
	 * @return the number of jobs that can be run now
	 */	
	public int getNumWaitingJobs();
}
