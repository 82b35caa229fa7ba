package com.ibm.srm.deviceserver.utils.logging;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ILogger;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.io.File;
import java.io.IOException;

/**
 * Job logs of the device server on the logging of com.ibm.srm.utils.logging: one log per job run,
 * named after the schedule, the schedule's run and the job's run, in the device server's log
 * directory (where JobLogDeletionHandler purges them), with the server's HWN messages.
 */
public final class DeviceServerLogAndTraceManager {

	private static final String CLASS_NAME = DeviceServerLogAndTraceManager.class.getName();
	private static final String LOG_COMPONENT = "log.deviceserver";
	private static final String TRACE_COMPONENT = "trace.deviceserver";
	private static final String MESSAGES = "com.ibm.tpc.disk.resources.APIMessages";
	/**
	 * This class's own errors go to the DATABASE component's trace, not to a job log.
	 */
	private static final ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.DATABASE);

	private DeviceServerLogAndTraceManager() {
	}

	/** The device server's log directory: &lt;tsnm.baseDir&gt;/log. */
	public static String getLogDirectory() {
		// If tsnm.baseDir is unset, the result is the separator followed by log.
		return System.getProperty("tsnm.baseDir", "") + File.separator + "log";
	}

	/**
	 * The log of one job run, e.g. job_12_3_4711 for schedule 12, its third run and job run 4711.
	 * @throws IOException if the log cannot be created (the jobs report it and end)
	 */
	public static ILogger getJobLogger(int scheduleId, int sidRunNumber, int jobRunNumber) throws IOException {
		return getJobLogger(scheduleId, sidRunNumber, jobRunNumber, MESSAGES);
	}

	/** The log of one job run, with the messages of the given bundle. */
	public static ILogger getJobLogger(int scheduleId, int sidRunNumber, int jobRunNumber, String messages)
			throws IOException {
		// Example: schedule 12, run 3 and job run 4711 give job_12_3_4711; the same three numbers
		// always give the same log.
		String prefix = "job_" + scheduleId + "_" + sidRunNumber + "_" + jobRunNumber;
		return LogAndTraceManager.getLogger(LOG_COMPONENT, getLogDirectory(), prefix, messages);
	}

	/**
	 * The logger and tracer of a job, its log named after the given prefix in the device server's
	 * log directory; null if it cannot be created.
	 */
	public static ILoggerAndITracer getJobLoggerAndTracer(String prefix) {
		try {
			// The argument order differs from getLogger: here the prefix comes before the
			// directory.
			return LogAndTraceManager.getLoggerAndTracer(LOG_COMPONENT, TRACE_COMPONENT, prefix, getLogDirectory(), MESSAGES);
		} catch (Exception e) {
			// Failures are traced and turned into null, so callers must check for null rather than
			// catch.
			tracer.error(CLASS_NAME, "getJobLoggerAndTracer", "Cannot create the job log " + prefix, e);
			return null;
		}
	}

	/** The unique name of the storage system with the given id; null if there is none. */
	public static String getDeviceName(int subsystemId) {
		DBConnection conn = ServiceUtils.getConnection();
		try {
			StorageSubsystem subsystem = new StorageSubsystem();
			// retrieve returning false means no storage system has that id, which gives null.
			return subsystem.retrieve(conn, subsystemId) ? subsystem.getName() : null;
		} catch (Exception e) {
			tracer.error(CLASS_NAME, "getDeviceName", "Cannot read storage system " + subsystemId, e);
			return null;
		} finally {
			// Closed on every path; a failure to close is swallowed so it cannot replace the
			// result.
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
