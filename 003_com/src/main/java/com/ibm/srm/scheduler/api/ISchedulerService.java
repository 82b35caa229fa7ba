package com.ibm.srm.scheduler.api;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;

/**
 * The data collection scheduler service of the newer platform, registered in the OSGi service
 * registry by the scheduler bundle; SchedulerServiceReference tracks it.
 */
public interface ISchedulerService {

	/** Starts the data collection job that the action describes (probe, performance, ...) for its system. */
	Result startJob(SystemAction action) throws SchedulerException;

	/**
	 * The schedule of the given job type for the device with the given UUID; null if it has none.
	 *
	 * @param running whether only a running (started) job's schedule counts
	 */
	Schedule retrieveDeviceSchedule(String systemUUID, boolean running, String jobType) throws SchedulerException;
}
