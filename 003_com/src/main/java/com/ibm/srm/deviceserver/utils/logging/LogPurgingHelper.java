package com.ibm.srm.deviceserver.utils.logging;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.JobLogDeletionHandler;

/**
 * Purges the job logs of a schedule's earlier runs beyond the configured retention, and expired
 * logs, as JobLogDeletionHandler does for the device server.
 */
public final class LogPurgingHelper {

	private LogPurgingHelper() {
	}

	/**
	 * The tracer is optional: null skips only the debug record, and the purge always runs.
	 */
	public static void purgeLogFiles(int scheduleId, int sidRunNumber, ITracer tracer) {
		if (tracer != null)
			tracer.debug(LogPurgingHelper.class.getName(), "purgeLogFiles", "Purging job logs of schedule " + scheduleId
					+ " up to run " + sidRunNumber);
		JobLogDeletionHandler.purgeLogFiles(scheduleId, sidRunNumber);
	}
}
