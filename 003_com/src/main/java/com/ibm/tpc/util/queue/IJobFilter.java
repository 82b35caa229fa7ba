package com.ibm.tpc.util.queue;

import com.ibm.tpc.discovery.interfaces.JobInfo;

/**
 * Interface used by the Queue. Filters can discard or modify new jobs and 
 * determine when and if completed jobs have side affects on waiting jobs.
 */
public interface IJobFilter
{
	/**
	 * Add a job to the queue response for disposition
	 */
	static final int ADD = 0;
	
	/**
	 * Drop a job from the queue response for disposition
	 */
	static final int DROP = 1;

	/**
	 * Are there any side affects to running this job on other jobs??
	 * @param job The job to test
	 * @return true if the job can be run
	 */
	boolean okToRun(JobInfo job);
	
	/**
	 * What will be done with a job what is added to a queue
	 * @param job The new job
	 * @param queue The queue it will be added to
	 * @return How will this job be treated. Either ADD or DROP
	 */
	int disposition(JobInfo job, Queue queue);
	
	/**
	 * This job is running, do any side affects need quing??
	 * @param job This job has been removed from the queue and is now running
	 */
	void jobStarted(JobInfo job);
	
	/**
	 * This job has completed, do any changes to the filter need to be made??
	 * @param job The job that has completed
	 */
	void jobCompleted(JobInfo job);
}
