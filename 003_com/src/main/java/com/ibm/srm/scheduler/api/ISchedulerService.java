package com.ibm.srm.scheduler.api;

import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;

/**
 * The multi-tenant scheduler: an OSGi service that the servers look up
 * (SchedulerServiceReference) to hand the data collection of a system to it.
 */
public interface ISchedulerService {

	/** Starts (or changes) the data collection job that the action names for its system. */
	Result startJob(SystemAction action) throws SchedulerException;

	/**
	 * The schedule of a device's job of the given type (the legacy job type codes), for a
	 * performance job or a probe.
	 */
	Schedule retrieveDeviceSchedule(String systemUUID, boolean performance, String jobType) throws SchedulerException;
}
