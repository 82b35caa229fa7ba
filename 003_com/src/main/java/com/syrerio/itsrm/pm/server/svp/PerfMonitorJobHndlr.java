/*
 * Runs a scheduled performance-monitoring job and records how it went. run builds a schedule
 * identifier and a job-log name from the job run, packs them into a device request, and hands that
 * request to deviceAPI. It then maps the response status to a job return code and prunes old run
 * records and log files. deviceAPI checks the request and binds to the remote collection service.
 * It reads the monitored devices while holding a lock on the schedule entry, gives each device a
 * schedule identifier, inserts run-job rows for the extra devices, and starts collection. Failed
 * starts are collected in a map keyed by schedule identifier. They are written to per-job logs,
 * marked failed in the run-jobs table, and rolled up into the run's aggregate status.
 */
package com.syrerio.itsrm.pm.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.infrastructure.database.objects.Runs;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.perf.api.collector.IPerfCollectionService;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ServerJob;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleSubmit;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The monitoring job handler handles performance monitoring jobs.
 */
public class PerfMonitorJobHndlr implements ServerJob, ThreadSafe {

	/**
	 * Class name passed to every trace entry, exit and message call in this class.
	 */
	private final static String CLASS = PerfMonitorJobHndlr.class.getName();

	/** Value to note no time is recorded */
	private static final long RUN_JOB_UNKNOWN_TIME = -1L;
	/**
	 * Written as the submit-millis placeholder in rows inserted by createRunJobEntries.
	 */
	private static final BigDecimal DECIMAL_0 = new BigDecimal("0");
	/**
	 * BigDecimal form of the unknown-time marker. It is written as the start and finish time of
	 * pre-inserted run-job rows, so handleFailedRun keeps their stored status instead of deriving
	 * one from the return code.
	 */
	private static final BigDecimal DECIMAL_NEG_1 = new BigDecimal(Long
			.toString(RUN_JOB_UNKNOWN_TIME));

	/** DB Storage Subsystem query for corresponding id from the DB */
	private static final String QUERY_SUBSYSTEM = "select "
			+ "SUBSYSTEM_ID" + " from " + StorageSubsystem.getTablename() + " where "
			+ "NAME" + "=? and " + "NAME_FORMAT" + "=?";

	/** DB Switch query for corresponding id from the DB */
	private static final String QUERY_SWITCH = "select " + "SWITCH_ID" + " from "
			+ Switch.getTablename() + " where " + "SWITCH_WWN" + "=?";

	/** DB T_RUN_JOBS query */
	private static final String QUERY_RUN_JOBS = "select "
			+ "JOB_RUN_NUMBER" + ", " + "SUBMIT_STATUS" + ", "
			+ "RETURN_CODE" + ", " + "FINISH_TIME" + " from "
			+ RunJobs.getTablename() + " where " + "SCHEDULE_ID" + "=? "
			+ " and " + "SID_RUN_NUMBER" + "=?";

	/** DB T_RUN_JOBS insert */
	private static final String INSERT_RUN_JOBS = "insert into "
			+ RunJobs.getTablename() + " (" + "TIME_STAMP" + ", "
			+ "SCHEDULE_ID" + "," + "SID_RUN_NUMBER" + ", "
			+ "COMPUTER_ID" + "," + "JOB_RUN_NUMBER" + ", "
			+ "SUBMIT_STATUS" + "," + "RETURN_CODE" + ", "
			+ "PROCESS_ID" + "," + "START_TIME" + ", "
			+ "FINISH_TIME" + "," + "LOG_FILE_NAME" + ", "
			+ "SUBMIT_MILLIS" + "," + "DEVICE_SERVER_RUN_ID" + ", " + "RESOURCE_TYPE"
			+ ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/** DB T_RUN_JOBS update a failed job. */
	private static final String UPDATE_RUN_JOBS = "update "
			+ RunJobs.getTablename() + " set " + "COMPUTER_ID" + "=?, "
			+ "SUBMIT_STATUS" + "=?, " + "RETURN_CODE" + "=?, "
			+ "START_TIME" + "=?, " + "FINISH_TIME" + "=?, "
			+ "SUBMIT_MILLIS" + "=?, " + "LOG_FILE_NAME" + "=?, "
			+ "RESOURCE_TYPE" + "=?, " + "DEVICE_SERVER_RUN_ID" + "=?,"
			+ "DEVICE_ID" + "=? where " + "JOB_RUN_NUMBER" + "=?";

	/** DB T_RUN_JOBS, find job entries for expired t_runs */
	private static final String QUERY_AGED_JOBS = "select "
			+ "JOB_RUN_NUMBER" + ", " + "SID_RUN_NUMBER" + ", "
			+ "LOG_FILE_NAME" + " from " + RunJobs.getTablename()
			+ " where (" + "SCHEDULE_ID" + ", " + "SID_RUN_NUMBER"
			+ ") in (select " + "SCHEDULE_ID" + ", " + "RUN_NUMBER"
			+ " from " + Runs.getTablename() + " where " + "STATUS"
			+ " in ('" + 0 + "','"
			+ 1 + "') and " + "SCHEDULE_ID" + "=? and "
			+ "RUN_NUMBER" + "<?" + ")";

	/** DB T_RUN_JOBS delete of expired t_runs jobs */
	private static final String DELETE_AGED_JOBS = "delete from "
			+ RunJobs.getTablename() + " where (" + "SCHEDULE_ID" + ", "
			+ "SID_RUN_NUMBER" + ") in (select " + "SCHEDULE_ID"
			+ ", " + "RUN_NUMBER" + " from " + Runs.getTablename() + " where "
			+ "STATUS" + " in ('" + 0 + "','"
			+ 1 + "') and " + "SCHEDULE_ID" + "=? and "
			+ "RUN_NUMBER" + "<?" + ")";

	/** DB T_RUNS delete of expired t_runs rows */
	private static final String DELETE_AGED_RUNS = "delete from "
			+ Runs.getTablename() + " where " + "STATUS" + " in ('"
			+ 0 + "','" + 1 + "') and "
			+ "SCHEDULE_ID" + "=? and " + "RUN_NUMBER" + "<?";

	/** Constructor */
	public PerfMonitorJobHndlr(Connection dbc) {
	}

	/** Implement ServerJob interface */
	public int run(VMJobResults job, String[] parms) {
		String METHOD = "run";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "job, parms");
		}

		// obtain the job run handler
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, CLASS, METHOD,
					"Constructing schedule ID.");
		}

		// The job run supplies the schedule number, schedule run number and run number. The log
		// name is generated under the log folder of the process working directory.
		JobRun jobRun = job.getJobRun();
		String joblog = JobUtil.generateLogFileName(jobRun, System
				.getProperty("user.dir")
				+ File.separator + "log");

		// The third constructor argument is the value later read back with getRunJobNumber. This
		// job run's own run number therefore becomes the run-job number of the first monitored
		// device.
		ScheduleIdTpc sid = new ScheduleIdTpc(jobRun.schedID,
				jobRun.schedRunNumber, jobRun.runNumber);

		// perform the monitoring
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, CLASS, METHOD,
					"Constructing device request.");
		}

		DeviceRequest dr = new DeviceRequest();
		// requestData layout is fixed: index 0 holds the schedule identifier, index 1 the log file
		// name and index 2 the recurring flag. deviceAPI rejects the request unless all three are
		// present with exactly these types.
		dr.requestData = new Object[] { sid, joblog,
				new Boolean(jobRun.bRecurSched) };
		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(1, CLASS, METHOD,
					"Executing device request for schedule ID " + sid + ".");
		}

		// The response starts with status 12, the same value mapped to return code 8 below. If
		// deviceAPI never replaces the status, the job is reported as failed.
		Response response = Response
				.getResponse((short) 12, null);

		// The int that deviceAPI returns is not read here; only response.status decides the job's
		// return code.
		deviceAPI(dr, response);

		// Mapping: status 12 gives 8, status 4 gives 4, and any other status keeps this initial
		// value. For example, a response left at 12 makes run return 8.
		int retval = -4096;

		if (response.status == 12) {
			retval = 8;
		} else if (response.status == 4) {
			retval = 4;
		}

		// Pruning happens after every collection attempt, whatever its outcome. It uses the
		// schedule ID and schedule run number from the job run.
		cleanLogFiles(jobRun);
		// The thread's message log is closed last, after deviceAPI and cleanLogFiles are done with
		// it. If handleFailedLogs switched the thread log to a per-job writer, that writer is the
		// one set at this point.
		MessageLog.getThreadLog().close();
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, retval);
		}
		return retval;

	}

	/**
	 * Attempts initiating a performance monitoring device request.
	 * <p>
	 * 
	 * @param request
	 * @param response
	 * 
	 * @return 0 once the collection request was handled, -1 on failure.
	 */
	public int deviceAPI(DeviceRequest request, Response response) {
		String METHOD = "deviceAPI";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "req, resp");
		}

		// validate and initialize the parameters
		ScheduleIdTpc scheduleID = null;
		String joblogName = null;
		Boolean bRecurSchd = null;
		DeviceId[] devices = null;
		IScheduleId[] sids = null;
		Connection connection = null;
		int jobNumStrt = 0;
		long timestamp = 0;
		TPCResult[] tpcResult = null;
		// Maps each failing schedule identifier to a TPCResult whose results array holds the
		// DeviceId at index 0.
		HashMap hmFailed = null;

		IPerfCollectionService collectionProxy = null;

		// The length is tested before any element is read, so a shorter array fails the check
		// instead of throwing. Any null or wrongly typed element produces a GEN7001E error
		// response and a return of -1.
		if (request.requestData == null
				|| !(request.requestData instanceof Object[])
				|| ((Object[]) request.requestData).length <= 2
				|| ((Object[]) request.requestData)[2] == null
				|| ((Object[]) request.requestData)[1] == null
				|| ((Object[]) request.requestData)[0] == null
				|| !(((Object[]) request.requestData)[2] instanceof Boolean)
				|| !(((Object[]) request.requestData)[1] instanceof String)
				|| !(((Object[]) request.requestData)[0] instanceof ScheduleIdTpc)) {
			// Holds the class description of the bad data, or null when there was no data. It
			// serves both the trace text and the message insert.
			Object o = request.requestData == null ? null : request.requestData
					.getClass().toString();
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"The request data was [" + o
								+ "] instead of an instance of IScheduleId.");
			}
			ResponseLibrary.error(response,
					new com.syrerio.itsrm.pm.common.InvalidParameterException("GEN7001E",
							1, new Object[] {
									o, "IScheduleId" }));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CLASS, METHOD, "-1");
			}
			return -1;
		}

		// These casts cannot fail, because the guard above checked the type of each element.
		scheduleID = (ScheduleIdTpc) (((Object[]) request.requestData)[0]);
		joblogName = (String) (((Object[]) request.requestData)[1]);
		bRecurSchd = (Boolean) (((Object[]) request.requestData)[2]);

		try {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, CLASS, METHOD,
						"Retrieving IPerfCollectionService proxy.");
			}
			// bind uses the request's device-server host and port, and initDeviceServerComm runs
			// on the same request first. Only a RuntimeException from either call is turned into
			// GEN7056E with a return of -1. Nothing database-related has happened yet at this
			// point.
			DeviceRequestHndlr.initDeviceServerComm(request);
			collectionProxy = (IPerfCollectionService) ServiceRegistry
					.bind(request.deviceServerHost, request.deviceServerPort,
							"PerformanceManagerService",
							IPerfCollectionService.class);
		} catch (RuntimeException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(CLASS, METHOD, e);
			}
			ResponseLibrary
					.error(response, new GeneralException("GEN7056E", null));
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CLASS, METHOD, "-1");
			}
			return -1;
		}

		try {
			// Taken from the server pool. The outer finally returns it on every path after this
			// point, including the early -1 returns.
			connection = Server.getConnection();

			try {
				/*
				 * lock the schedule ID so no other thread can check or update
				 * monitored device selection
				 */
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, CLASS, METHOD,
							"Attempting lock.");
				}
				// The lock on the schedule entry is held only while the monitored devices are
				// read. The finally unlocks even when lock or getMonitoredDevices throws
				// GeneralException; that exception becomes the error response and the method
				// returns -1.
				LockManager.lock((short) 0, "GUIPERFMONITOR",
						scheduleID.getScheduleEntry(), (byte) 2, true);

				// query the database for the set of monitored devices
				devices = DataUtils.getMonitoredDevices(connection, scheduleID);
			} catch (GeneralException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, e);
				}
				ResponseLibrary.error(response, e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CLASS, METHOD, "-1");
				}
				return -1;
			} finally {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, CLASS, METHOD,
							"Releasing lock.");
				}
				LockManager.unLock((short) 0, "GUIPERFMONITOR",
						scheduleID.getScheduleEntry());
			}

			/*
			 * if no set monitored devices is available, respond with a failure
			 * message
			 */
			if (devices == null || devices.length == 0) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, CLASS, METHOD,
							"No monitored devices identified for the schedule ID "
									+ scheduleID.getScheduleEntry() + ".");
				}
				// A null or empty device list gives GEN7057E, with the schedule entry as its
				// insert, and a return of -1. This happens before any identifiers are reserved or
				// rows written.
				ResponseLibrary
						.error(response, new GeneralException("GEN7057E",
								new Object[] { scheduleID.getScheduleEntry() }));
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CLASS, METHOD, "-1");
				}
				return -1;
			}

			// retrieve job numbers from AutoId Generator
			sids = new IScheduleId[devices.length];

			// A single device reuses the job run's own identifier. Each extra device needs a new
			// number, so devices.length - 1 numbers are requested; for example, 3 devices request
			// 2.
			if (devices.length > 1) {
				try {
					// The returned value is used as the first of a consecutive block and is
					// incremented once per extra device below. An SQLException here gives GEN7060E
					// and a return of -1.
					jobNumStrt = AutoIdentifier.getIdentifier(
							2, devices.length - 1);
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
					ResponseLibrary.error(response, new GeneralException(
							"GEN7060E", null, null, se));
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(CLASS, METHOD, "-1");
					}
					return -1;
				}
			}

			// sids[0] keeps the incoming identifier. Each later entry shares its schedule and run
			// numbers but takes the next reserved number. Example: jobNumStrt 500 with 3 devices
			// gives run-job numbers 500 and 501 to sids[1] and sids[2].
			sids[0] = scheduleID;
			for (int i = 1; i < sids.length; ++i)
				sids[i] = new ScheduleIdTpc(scheduleID.getScheduleNumber(),
						scheduleID.getRunNumber(), jobNumStrt++);

			// Create DB entries for more than one monitored job
			timestamp = System.currentTimeMillis();
			// The same timestamp serves as the insert time here and as the start time of any
			// failure update. sids[0] is nulled for the call because createRunJobEntries skips
			// null entries, so only the new identifiers get rows. It is restored afterwards; on an
			// SQLException the method returns -1 with GEN7108E instead.
			if (sids.length > 1) {
				try {
					sids[0] = null;
					createRunJobEntries(sids, timestamp, joblogName, connection);
					sids[0] = scheduleID;
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
					/*
					 * fail to create a database entry for the job. Respond with
					 * the exception.
					 */
					ResponseLibrary.error(response, new GeneralException(
							"GEN7108E", null, null, se));

					if (TraceLogger.enableTrace) {
						TraceLogger.exit(CLASS, METHOD, "-1");
					}

					return -1;
				}
			}

			try {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, CLASS, METHOD,
							"Starting performance collection for targeted devices.");
				}
				MessageLog.logMessage("STS0191I");
				// One recurring flag per device, all equal to the request's flag. devices, sids
				// and ab are passed index-aligned.
				boolean[] ab = new boolean[devices.length];
				for (int i = 0; i < ab.length; ++i)
					ab[i] = bRecurSchd.booleanValue();
				// The result array is read below by the same index as devices, one entry per
				// device.
				tpcResult = collectionProxy.startPerfCollection(devices, sids,
						ab);
				MessageLog.logMessage("STS0192I");
			} catch (TPCServerException e) {
				// Each caught failure logs a message and sets an error response but does not
				// return. tpcResult stays null, so every device is treated as failed below.
				// Invalid and missing parameters share GEN7023E.
				MessageLog.logException("GEN7022E", e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, e);
				}
				ResponseLibrary.error(response, new GeneralException(
						"GEN7022E",
						new Object[] { METHOD }));
			} catch (InvalidParameterException e) {
				MessageLog.logException("GEN7023E", e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, e);
				}
				ResponseLibrary.error(response, new GeneralException(
						"GEN7023E",
						new Object[] { METHOD }));
			} catch (MissingParameterException e) {
				MessageLog.logException("GEN7023E", e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, e);
				}
				ResponseLibrary.error(response, new GeneralException(
						"GEN7023E",
						new Object[] { METHOD }));
			} catch (TPCRemoteException e) {
				MessageLog.logException("GEN7024E", e);
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, e);
				}
				ResponseLibrary.error(response, new GeneralException(
						"GEN7024E",
						new Object[] { METHOD }));
			} catch (OutOfMemoryError err) {
				/*
				 * log the low memory situation and report it in the response.
				 */
				MessageLog.logException("SRV0770E", new Exception(
						err.getCause()), METHOD);

				// For OutOfMemoryError, both the logged exception and the trace use the error's
				// cause rather than the error itself.
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, err.getCause());
				}

				ResponseLibrary.error(response, new GeneralException(
						"SRV0770E", new Object[] { METHOD }));
			} catch (Throwable t) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, t);
				}
				// Any other Throwable sets the response through setResponse with its own code.
				// tpcResult stays null in this case too.
				ResponseLibrary.setResponse(response, t, "SRV085523L");
			}

			// Filled on both branches below; the keys are schedule identifiers and the values are
			// results that start with their DeviceId.
			hmFailed = new HashMap();

			// A null result marks every device as failed: each gets a result with code 8, whose
			// results array holds only the device. handleFailedStatus runs with updateLogNames
			// false, so every row keeps the base log name. An SQLException there is only traced.
			// handleFailedLogs and handleFailedRun are not called on this branch.
			if (tpcResult == null) {
				for (int i = 0; i < devices.length; i++) {
					TPCResult tpcres = new TPCResult(8,
							null);
					tpcres.setResults(new Object[] { devices[i] });
					hmFailed.put(sids[i], tpcres);
				}
				try {
					handleFailedStatus(hmFailed, timestamp, joblogName, false,
							connection);
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}

				}
			} else {
				// A non-null result marks the response successful even when some devices failed.
				// Those failures are recorded in the logs and the run-jobs table instead, unless a
				// later SQLException replaces the response with GEN7109E.
				ResponseLibrary.success(response, null);

				// generate a list of failed starts
				for (int i = 0; i < devices.length; i++) {
					// Any nonzero code counts as a failure. The device is placed first in the
					// results so that handleFailedStatus can read it from index 0.
					if (tpcResult[i].getRc() != 0) {
						Object[] aobjRes = null;
						if (tpcResult[i].getResults() == null)
							aobjRes = new Object[] { devices[i] };
						else {
							// The array is one slot longer so the device can take index 0 ahead of
							// the service's own results. Example: results [m1, m2] become [device,
							// m1, m2].
							aobjRes = new Object[tpcResult[i].getResults().length + 1];
							System.arraycopy(tpcResult[i].getResults(), 0,
									aobjRes, 1, aobjRes.length - 1);
							aobjRes[0] = devices[i];
						}
						tpcResult[i].setResults(aobjRes);
						hmFailed.put(sids[i], tpcResult[i]);
					}
				}
				// write failed status and a message to the server side log
				// file
				if (hmFailed.size() > 0) {
					// Order matters: messages go to the per-job logs first, then statuses are
					// written with per-job log names and committed. Only then is the run aggregate
					// recomputed, so it reads the committed failed rows. An SQLException from
					// either database step sets GEN7109E.
					try {
						handleFailedLogs(hmFailed, joblogName);
						handleFailedStatus(hmFailed, timestamp, joblogName,
								true, connection);
						handleFailedRun(scheduleID,connection);
					} catch (SQLException se) {
						if (TraceLogger.enableTrace)
							TraceLogger.exception(CLASS, METHOD, se);
						ResponseLibrary.error(response, new GeneralException(
								"GEN7109E", null, null, se));
					}
				}
			} // end for not null tpcResult
		} finally {
			// Returns the pooled connection whether the block ended normally or through one of the
			// early returns.
			if (connection != null) {
				Server.returnConnection(connection);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger
					.exit(
							CLASS,
							METHOD,
							"Performance collection response status = "
									+ response.status
									+ ", message = "
									+ (response.errorMessage == null ? "null."
											: response.errorMessage));
		}

		// Reached after any attempt to start collection, even when every device failed. Callers
		// must read the response to learn the outcome; run does exactly that.
		return 0;
	} // end deviceAPI.

	/**
	 * Create new T_RUN_JOBS entries.
	 * <p>
	 * 
	 * @param asid
	 *            The schedule ID identifiers; null entries are skipped.
	 * @param timestamp
	 *            The time at which job was submitted.
	 * @param logFileName
	 *            The path to the log file for the job.
	 * @param conn
	 *            The JDBC connection.
	 * 
	 * @return The number of entries created.
	 * 
	 * @exception SQLException
	 *                Indicates if an error is detected while attempting to
	 *                create new rows in the T_RUN_JOBS table.
	 */
	private int createRunJobEntries(IScheduleId[] asid, long timestamp,
			String logFileName, Connection conn) throws SQLException {
		String METHOD = "createRunJobEntry";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "timestamp=" + timestamp + ", log="
					+ logFileName);
		}

		int iRet = 0;
		PreparedStatement ps = null;
		int[] result = null;
		// Start time and submit millis
		BigDecimal time = null;
		int iCnt = 0;

		try {
			// create a timestamp value
			time = new BigDecimal(String.valueOf(timestamp));
			// Create a PreparedStatement and cache it
			ps = conn.prepareStatement(INSERT_RUN_JOBS);

			// Null entries are skipped; deviceAPI passes an array whose index 0 is null.
			for (int i = 0; i < asid.length; i++) {
				if (asid[i] == null) {
					continue;
				}

				// The three numbers are narrowed to int by cast, which keeps only the low 32 bits
				// of each long.
				int iSched = (int) (((ScheduleIdTpc) asid[i]).getScheduleNumber());
				int iRun = (int) (((ScheduleIdTpc) asid[i]).getRunNumber());
				int iJob = (int) (((ScheduleIdTpc) asid[i]).getRunJobNumber());

				ps.setBigDecimal(1, time);	// time stamp
				ps.setInt(2, iSched);			// schedule number
				ps.setInt(3, iRun);				// run number
				// computer ID placeholder
				ps.setInt(4, -999999999);
				ps.setInt(5, iJob);				// job number
				// Status -2, together with the -1 finish time bound below, makes handleFailedRun
				// count the row as running until a later update sets real values.
				ps.setInt(6, -2);					// submit status
				ps.setInt(7, -2);					// return code
				ps.setInt(8, -1);					// process id
				ps.setBigDecimal(9, DECIMAL_NEG_1);		// start time
				ps.setBigDecimal(10, DECIMAL_NEG_1);	// finish time
				ps.setString(11, logFileName);		// joblog
				ps.setBigDecimal(12, DECIMAL_0);		// submit millis
				ps.setInt(13, -1);					// device server run id
				ps.setShort(14, (short) 1);			// resource type

				// Cache this statement
				ps.addBatch();
				iCnt++;

				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, CLASS, METHOD,
							"Preparing to insert " + iSched + "," + iRun + ","
									+ iJob + " entry into" + " T_RUN_JOBS "
									+ "table.");
				}
			} // end forloop

			// Nothing is executed when every entry was null. The commit applies to the caller's
			// connection, so it also covers earlier uncommitted work on that connection.
			if (iCnt > 0) {
				result = ps.executeBatch();

				conn.commit();

				// The return value sums the update counts: a non-negative count is added as is,
				// SUCCESS_NO_INFO counts as one, and any other negative value adds nothing.
				// Example: [1, SUCCESS_NO_INFO, 1] gives 3.
				if (result != null) {
					for (int i = 0; i < result.length; i++) {
						if (result[i] >= 0) {
							iRet = iRet + result[i];
						} else if (result[i] == Statement.SUCCESS_NO_INFO) {
							iRet++;
						}
					}
				}
			}
		} catch (SQLException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"SQLException caught for statement: " + INSERT_RUN_JOBS);
				TraceLogger.exception(CLASS, METHOD, se);
			}

			// Rolls back, then rethrows the original exception. A failed rollback is only traced,
			// so it cannot hide the first error.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException exc) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, exc);
					}
				}
			}

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CLASS, METHOD, "Exiting with SQLException");
			}

			throw se;
		} finally {
			// The statement is closed on both the normal and the exception path; an error during
			// close is only traced.
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
		}

		return iRet;
	}

	/**
	 * Issue a message that will indicate the failure in the log file.
	 * 
	 * @param hmFailed
	 *            A hashmap containing TPCResults
	 * @param joblogName
	 *            the job log file name
	 * 
	 * @return A count of the log files that were appended with an error.
	 */
	private int handleFailedLogs(HashMap hmFailed, String joblogName) {
		String METHOD = "handleFailedLogs";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "failures: " + hmFailed.size());
		}

		int iRet = 0;
		PrintWriter pw = null;
		String fileName = null;
		TPCResult tpcRes = null;
		TPCMessage tpcMsg = null;

		// HashMap iteration order is unspecified, so messages can reach the logs in any order.
		Iterator itr = hmFailed.keySet().iterator();
		while (itr.hasNext()) {
			try {
				// Each entry has its own try, so one bad entry does not stop the rest. iRet counts
				// only the messages that were written.
				ScheduleIdTpc scheduleID = (ScheduleIdTpc) itr.next();
				tpcRes = ((TPCResult) hmFailed.get(scheduleID));
				tpcMsg = tpcRes.getTPCMessage();
				// When the per-job name equals the base name, the message goes to whatever thread
				// log is already set.
				fileName = generateLogName(scheduleID, joblogName);
				// if we are not writing to the parent log file.
				if (!fileName.equals(joblogName)) {
					// The thread log is switched to an appending writer on the per-job file. The
					// switch stays in effect after this method returns; run closes the thread log
					// at its end.
					MessageLog.setThreadLog(createLogWriter(fileName));
				}
				// The message id and inserts come from the result's TPCMessage. A result without a
				// message throws NullPointerException, which the catch below traces, and the entry
				// is not counted.
				MessageLog.logDeviceServerMessage(tpcMsg.getMsgId(), tpcMsg.getMsgInserts());

				iRet++;
			} catch (Exception exc) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, CLASS, METHOD,
							"Unable to update log file (" + fileName
									+ ") with failure msg ("
									+ (tpcRes == null ? "" : tpcMsg + ")"));
					TraceLogger.exception(CLASS, METHOD, exc);
				}
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
		}

		return iRet;
	}

	/**
	 * Update the status of the failed runjob entries.
	 * 
	 * @param hmFailed
	 *            A map of failed records indexing into TPCResults.
	 * @param timestamp
	 *            The time that failure occurred at.
	 * @param joblogName
	 *            The base file name for all jobLogs.
	 * @param updateLogNames
	 *            Whether a per-job log file name is generated.
	 * @param connection
	 *            The JDBC connection.
	 * 
	 * @return A count of the updates.
	 * 
	 * @exception SQLException
	 *                Indicates if an error has occurred while attempting to
	 *                update entries.
	 */
	private int handleFailedStatus(HashMap hmFailed, long timestamp,
			String joblogName, boolean updateLogNames, Connection connection)
			throws SQLException {
		String METHOD = "handleFailedStatus";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "failures: " + hmFailed.size());
		}

		int iRet = 0;
		PreparedStatement ps = null;
		int iCnt = 0;
		int[] result = null;
		BigDecimal time = null;
		String filNam = null;

		// A single time value from the submit timestamp serves as both start time and submit
		// millis for every updated row.
		time = new BigDecimal(String.valueOf(timestamp));
		try {
			ps = connection.prepareStatement(UPDATE_RUN_JOBS);
			Iterator itr = hmFailed.keySet().iterator();
			while (itr.hasNext()) {
				ScheduleIdTpc scheduleID = (ScheduleIdTpc) itr.next();
				TPCResult tpcResult = (TPCResult) hmFailed.get(scheduleID);
				// This relies on deviceAPI having placed the DeviceId at index 0 of the results on
				// both of its failure paths.
				DeviceId deviceId = (DeviceId) tpcResult.getResults()[0];
				// With updateLogNames false, the base log name is written; with true, the per-job
				// name from generateLogName is written.
				filNam = !updateLogNames ? joblogName : generateLogName(
						scheduleID, joblogName);
				// queryDeviceId uses its own pooled connection and returns -1 when nothing matches
				// or the device type is neither switch nor subsystem. That value is written to
				// both the computer ID and the device ID columns.
				int compId = queryDeviceId(deviceId);

				// update the result object.
				ps.setInt(1, compId); // computerid
				// With status 0, return code 8 and a known finish time, handleFailedRun derives
				// failed for this row.
				ps.setInt(2, 0); // submitStatus == failed
				ps.setInt(3, 8); // return code = Error;
				ps.setBigDecimal(4, time);
				// create a finish time
				BigDecimal endTime = new BigDecimal(String.valueOf(System
						.currentTimeMillis()));
				// The finish time is read from the clock row by row, while start time and submit
				// millis share the one submit time.
				ps.setBigDecimal(5, endTime);
				ps.setBigDecimal(6, time);
				ps.setString(7, filNam); // log file name
				// Resource type mapping: subsystem gives 117, switch gives 121, and any other
				// DeviceId keeps 1, the value also used for inserted rows.
				short resType = 1;
				if (deviceId instanceof SubsystemId) {
					resType = 117;
				} else if (deviceId instanceof SwitchId) {
					resType = 121;
				}
				ps.setShort(8, resType); // resource type
				ps.setInt(9, -1); // rid
				ps.setInt(10, compId); // deviceId
				// Rows are matched by run-job number alone. An identifier without a row updates
				// nothing and adds 0 to the count.
				ps.setInt(11, (int) scheduleID.getRunJobNumber());

				// Cache this statement
				ps.addBatch();
				iCnt++;

				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, CLASS, METHOD,
							"Preparing to update " + scheduleID.getScheduleNumber()
									+ "," + scheduleID.getRunNumber() + ","
									+ scheduleID.getRunJobNumber() + " entry in"
									+ " T_RUN_JOBS table, with (computerId="
									+ compId + ", submitStatus=" + 0
									+ ", " + "returnCode=" + 8
									+ ", startTime=" + time + ", "
									+ "finishTime=" + endTime + ", logFileName="
									+ filNam + ", submitMillis=" + time + ", "
									+ "ResourceType=" + resType + ", "
									+ "deviceId=" + compId + ".");
				}
			}

			if (iCnt > 0) {
				// Updates are committed in one batch on the caller's connection. Counting follows
				// the same rules as in createRunJobEntries: non-negative counts are added and
				// SUCCESS_NO_INFO counts as one.
				result = ps.executeBatch();
				connection.commit();

				if (result != null) {
					for (int i = 0; i < result.length; i++) {
						if (result[i] >= 0) {
							iRet = iRet + result[i];
						} else if (result[i] == Statement.SUCCESS_NO_INFO) {
							iRet++;
						}
					}
				}
			}
		} catch (SQLException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"SQLException caught for statement: " + UPDATE_RUN_JOBS);
				TraceLogger.exception(CLASS, METHOD, se);
			}

			// Rolls back the batch before rethrowing. A failed rollback is only traced.
			if (connection != null) {
				try {
					connection.rollback();
				} catch (SQLException exc) {

					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, exc);
					}
				}
			}

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CLASS, METHOD, "Exiting with SQLException");
			}

			throw se;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
		}

		return iRet;
	}

	/**
	 * Recomputes the job count, aggregate status and, when the run has ended, the finish time and
	 * success count of one T_RUNS row from its T_RUN_JOBS rows. Reading and updating happen in one
	 * repeatable-read transaction. The connection's original auto-commit and isolation settings
	 * are restored on every path.
	 */
	private int handleFailedRun(ScheduleIdTpc siSchedId, Connection conn)
			throws SQLException {
		String METHOD = "handleFailedRun";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "scheduleId="
					+ siSchedId.getScheduleNumber() + ", runNo="
					+ siSchedId.getRunNumber());
		}

		int iRet = 0;
		StringBuffer sbSql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		boolean bAutoCommit = false;
		int iTransIsol = Connection.TRANSACTION_READ_COMMITTED;

		int iJobCount = 0;
		int iSuccesses = 0;
		short sAggStatus = -1;
		long lMaxTime = -1;
		boolean bRunning = false;
		boolean bWarning = false;
		boolean bSuccess = false;
		boolean bFailed = false;
		Throwable thrw = null;

		try {
			// The current settings are saved before they are changed, so that the finally can put
			// them back.
			bAutoCommit = conn.getAutoCommit();
			iTransIsol = conn.getTransactionIsolation();
			conn.setAutoCommit(false);
			// Repeatable read keeps the run-job rows read below stable until the update commits.
			conn.setTransactionIsolation(Connection.TRANSACTION_REPEATABLE_READ);

			// Query from T_RUN_JOBS to get status info for all entries
			// for a run.
			ps = conn.prepareStatement(QUERY_RUN_JOBS);
			// Rows are selected by schedule number and schedule run number, which together
			// identify the run.
			ps.setInt(1, (int) siSchedId.getScheduleNumber());
			ps.setInt(2, (int) siSchedId.getRunNumber());
			rs = ps.executeQuery();

			// Examine entries
			while (rs.next()) {
				rs.getInt(1);
				int iStatus = rs.getInt(2);
				int iRetCode = rs.getInt(3);
				// The finish time becomes a long; -1 marks it as unknown.
				long lFinish = rs.getBigDecimal(4).longValue();

				// a finished job's status is derived from its return code
				if (lFinish != RUN_JOB_UNKNOWN_TIME
						&& iRetCode != -2
						&& iRetCode != -1) {
					// When the finish time is known and the return code is neither -2 nor -1, the
					// status comes from the code: 0 gives success (1) and any other code gives
					// failed (0). Otherwise the stored status stands. Example: finish 1000 with
					// code 8 gives 0, while finish -1 with status -2 stays -2.
					if (iRetCode == 0) {
						iStatus = 1;
					} else {
						iStatus = 0;
					}
				}

				// 0 counts as failed and 1 as success (also counted for SUCCESSFUL_JOBS). 3 counts
				// as warning, and every other value counts as running.
				switch (iStatus) {
				case 0:
					bFailed = true;
					break;
				case 1:
					bSuccess = true;
					iSuccesses++;
					break;
				case 3:
					bWarning = true;
					break;
				default:
					bRunning = true;
				}

				// Get finish time for run (max of finish times of jobs)
				if (lMaxTime < lFinish) {
					lMaxTime = lFinish;
				}

				// Increase job count
				iJobCount++;
			}

			// Aggregate status of the run
			if (!bRunning && !bWarning && bSuccess && !bFailed) {
				// Only successes gives 1. No rows, only failures, or successes mixed with failures
				// (with nothing running or warning) gives 0. Running without warning or failure
				// gives 2; anything else gives 3. Examples: success + failure gives 0, running +
				// success gives 2, running + failure gives 3.
				sAggStatus = 1;
			} else if ((!bRunning && !bWarning && !bSuccess && !bFailed) // failed
					// (no
					// jobs)
					|| (!bRunning && !bWarning && !bSuccess && bFailed) // fail
					|| (!bRunning && !bWarning && bSuccess && bFailed)) // fail
			{
				sAggStatus = 0;
			} else if ((bRunning && !bWarning && !bSuccess && !bFailed) // running
																		// (no
																		// jobs)
					|| (bRunning && !bWarning && bSuccess && !bFailed)) // running
			{
				sAggStatus = 2;
			} else {
				sAggStatus = 3;
			}

			// SQL statement
			sbSql = new StringBuffer();

			// Numbers are concatenated into the SQL directly. The status is written as a quoted
			// literal, matching the quoted status values used in the aged-run statements.
			sbSql.append("update ").append(Runs.getTablename()).append(" set ")
					.append("NUMBER_JOBS").append('=').append(iJobCount)
					.append(", ").append("STATUS").append("='").append(
							sAggStatus).append('\'');

			// Finish time and success count are set only when no row is running or in warning;
			// otherwise those columns are left unchanged.
			if (!bRunning && !bWarning) {
				sbSql.append(", ").append("FINISH_TIME").append('=').append(
						lMaxTime).append(", ").append("SUCCESSFUL_JOBS")
						.append('=').append(iSuccesses);
			}
			// The row is identified by the same schedule number and run number used in the query.
			sbSql.append(" where ").append("SCHEDULE_ID").append('=')
					.append(siSchedId.getScheduleNumber()).append(" and ")
					.append("RUN_NUMBER").append('=').append(
							siSchedId.getRunNumber());

			// Close ps and reuse it
			try {
				// The query statement is closed before the update statement takes its variable; a
				// failed close is only traced.
				ps.close();
				ps = null;
			} catch (SQLException se) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(CLASS, METHOD, se);
				}
			}
			ps = conn.prepareStatement(sbSql.toString());

			// The update count is the method's return value. The commit ends the repeatable-read
			// transaction.
			iRet = ps.executeUpdate();
			conn.commit();
		} catch (SQLException se) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"SQLException caught for statement: "
								+ (sbSql == null ? QUERY_RUN_JOBS : sbSql.toString()));
				TraceLogger.exception(CLASS, METHOD, se);
			}
			// Each catch records the throwable for the finally block, which then rolls back, and
			// rethrows it unchanged.
			thrw = se;
			throw se;
		} catch (RuntimeException re) {
			thrw = re;
			throw re;
		} catch (Error er) {
			thrw = er;
			throw er;
		} finally {
			// The rollback runs only on the failure path; on success the commit above has already
			// ended the transaction.
			if (thrw != null) {
				if (conn != null) {
					try {
						conn.rollback();
					} catch (SQLException exc) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(CLASS, METHOD, exc);
						}
					}
				}

				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CLASS, METHOD, "Exiting with "
							+ thrw.getClass().getName());
				}
			}

			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}

			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}

			// Restores the caller's isolation level first, then its auto-commit mode.
			if (conn != null) {
				conn.setTransactionIsolation(iTransIsol);
				conn.setAutoCommit(bAutoCommit);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
		}

		return iRet;
	}

	/**
	 * Query the tables for the device id of the specified device id.
	 * 
	 * @param deviceId
	 *            The device id (IBM TPC specific) of the device to be mapped.
	 * 
	 * @return The database unique id for the device, or -1 if not found.
	 * 
	 * @exception SQLException
	 *                Thrown when an error occurs while querying the database.
	 */
	private int queryDeviceId(DeviceId deviceId) throws SQLException {
		String METHOD = "queryDeviceId";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, deviceId.toString());
		}

		int iRet = -1;
		String strSql = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// A switch uses QUERY_SWITCH and a subsystem uses QUERY_SUBSYSTEM. Any other DeviceId runs
		// no query and returns -1.
		if (deviceId instanceof SwitchId) {
			strSql = QUERY_SWITCH;
		} else if (deviceId instanceof SubsystemId) {
			strSql = QUERY_SUBSYSTEM;
		}

		if (strSql != null) {
			try {
				// Uses its own pooled connection, not the caller's, and returns it in the finally.
				conn = Server.getConnection();
				ps = conn.prepareStatement(strSql);
				// The reference comparison works because strSql was assigned from these very
				// constant fields.
				if (strSql == QUERY_SWITCH) {
					// A switch is matched on its internal name alone; a subsystem is matched on
					// its internal name plus its name format.
					ps.setString(1, ((SwitchId) deviceId).getInternalName());
				} else if (strSql == QUERY_SUBSYSTEM) {
					ps.setString(1, ((SubsystemId) deviceId).getInternalName());
					ps.setShort(2, ((SubsystemId) deviceId).getNameFormat());
				}

				rs = ps.executeQuery();
				// Only the first row is read; with no row the result stays -1.
				if (rs.next()) {
					iRet = rs.getInt(1);
				}
			} catch (SQLException se) {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(1, CLASS, METHOD,
							"SQLException caught for statement: " + strSql);
					TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
				}

				if (TraceLogger.enableTrace) {
					TraceLogger.exit(CLASS, METHOD, "Exiting with "
							+ "SQLException");
				}

				// The exception is rethrown after tracing; only the finally cleanup runs before it
				// leaves.
				throw se;
			} finally {
				if (rs != null) {
					try {
						rs.close();
					} catch (SQLException se) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(CLASS, METHOD, se);
						}
					}
				}

				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException se) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(CLASS, METHOD, se);
						}
					}
				}

				if (conn != null) {
					Server.returnConnection(conn);
				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, Integer.toString(iRet));
		}

		return iRet;
	}

	/**
	 * For this schedule, removes log files, T_RUN_JOBS rows and T_RUNS rows of runs older than the
	 * retention window whose status is 0 or 1. Failures are logged and rolled back, never thrown.
	 */
	private void cleanLogFiles(JobRun jobRun) {

		Connection dbc = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		int retention = -1;
		int firstRunNbr = -1;

		String logFileName = null;

		int scheduleId = jobRun.schedID;
		int runNumber = jobRun.schedRunNumber;
		String logDir = System.getProperty("user.dir") + File.separator + "log";

		final String METHOD = "cleanLogFiles";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "scheduleId=" + scheduleId
					+ ", runNumber=" + runNumber);
		}

		// The number of runs to keep comes from the server settings.
		retention = Server.getSettings().csRetainCopies;

		// Runs numbered below this value are purged. Example: run 10 with retention 3 gives 8, so
		// runs 1 to 7 qualify. Run 2 with retention 3 gives 0, which is below 1, so nothing is
		// done.
		firstRunNbr = ((runNumber - retention) + 1);

		if (firstRunNbr < 1) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(CLASS, METHOD, "Nothing to do.");
			}
			return;
		}

		try {
			dbc = Server.getConnection();

			// select log files that need to be discarded

			ps = dbc.prepareStatement(QUERY_AGED_JOBS);
			// The same schedule ID and first run number are bound to all three statements, so they
			// select the same set of runs.
			ps.setInt(1, scheduleId);
			ps.setInt(2, firstRunNbr);
			rs = ps.executeQuery();

			while (rs.next()) {
				// The name is rebuilt from the job run and the row's SID_RUN_NUMBER (column 2) and
				// JOB_RUN_NUMBER (column 1), using the same pattern as generateLogFileName.
				logFileName = generateLogFileName(jobRun, rs.getInt(2), rs
						.getInt(1), logDir);
				deleteLogFile(logFileName);
			}

			// Under JDBC, closing the statement also closes its result set.
			ps.close();
			ps = null;
			rs = null;

			// delete entries from t_run_jobs

			ps = dbc.prepareStatement(DELETE_AGED_JOBS);
			// Job rows are deleted before run rows because DELETE_AGED_JOBS finds its targets
			// through a T_RUNS subquery. Deleting the runs first would leave it nothing to match.
			ps.setInt(1, scheduleId);
			ps.setInt(2, firstRunNbr);
			int iIdx = ps.executeUpdate();

			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"Deleted " + iIdx + " expired rows from T_RUN_JOBS.");
			}

			ps.close();
			ps = null;

			// delete entries from t_runs

			ps = dbc.prepareStatement(DELETE_AGED_RUNS);

			ps.setInt(1, scheduleId);
			ps.setInt(2, firstRunNbr);

			iIdx = ps.executeUpdate();

			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"Deleted " + iIdx + " expired rows from T_RUNS.");
			}

			// One commit covers both deletions. Log files already deleted are not restored if a
			// later step fails.
			dbc.commit();

		} catch (SQLException e) {
			// The failure is written through ScheduleSubmit.logWriter and the deletions are rolled
			// back. Nothing is rethrown, so run goes on to close the message log.
			Object[] args = { "select", "t_runs",
					"PerfMonitorJobHndlr.cleanLogFiles" };
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			ScheduleSubmit.logWriter.println(msg);
			if (dbc != null) {
				try {
					dbc.rollback();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException se) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(CLASS, METHOD, se);
					}
				}
			}

			if (dbc != null) {
				Server.returnConnection(dbc);
			}
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD);
		}
	}

	private PrintWriter createLogWriter(String fileName) {
		String METHOD = "createLogWriter";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "fileName: " + fileName);
		}

		PrintWriter pw = null;
		try {
			// Opens the file in append mode. If it cannot be opened, the IOException is traced and
			// null is returned.
			pw = new PrintWriter(new FileOutputStream(fileName, true));
		} catch (IOException ioe) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, CLASS, METHOD,
						"Unable to create a log file for " + fileName + ".");

				TraceLogger.exception(CLASS, METHOD, ioe);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD, "");
		}

		return pw;
	}

	private void deleteLogFile(String fileName) {
		String METHOD = "deleteLogFile";

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(CLASS, METHOD, "fileName: " + fileName);
		}

		boolean bSuccess = false;
		Throwable thrErr = null;

		try {
			File logFile = new File(fileName);
			// A file that does not exist is not deleted and is traced like a failed deletion. Any
			// Throwable from the file calls is caught and traced.
			if (logFile.exists()) {
				bSuccess = logFile.delete();
			}
		} catch (Throwable thr) {
			bSuccess = false;
			thrErr = thr;
		}

		if (!bSuccess && TraceLogger.enableTrace) {
			TraceLogger.traceMessage(1, CLASS, METHOD,
					"Unable to delete orphaned log file " + fileName + ".");

			if (thrErr != null) {
				TraceLogger.exception(CLASS, METHOD, thrErr);
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(CLASS, METHOD);
		}
	}

	/**
	 * method for joblogname, base name + RunJobNumber + ext.
	 */
	private String generateLogName(ScheduleIdTpc siSchedId, String strLogName) {

		String prefix = "";
		String suffix = "";
		PrintWriter pw = null;
		NumberFormat nf = null;

		// Formats the run-job number with exactly 8 digits and no grouping. Leading zeros pad
		// short numbers, and a longer number loses its leading digits; for example, 123456789
		// becomes 23456789.
		nf = NumberFormat.getInstance();
		nf.setMaximumIntegerDigits(8);// File name like 00000001, need 8 digit
		// length numbers.
		nf.setMinimumIntegerDigits(8);
		nf.setGroupingUsed(false);

		prefix = strLogName;

		// attempt to preserve the ".log" extension normally attached to file
		// names.
		int iIdx = prefix.lastIndexOf('.');
		// The text from the last dot onward is kept as the suffix. A name without a dot gets an
		// empty suffix.
		if (iIdx != -1) {
			suffix = prefix.substring(iIdx);
			prefix = prefix.substring(0, iIdx);
		}

		iIdx = prefix.lastIndexOf('.');
		// The last dotted segment of the remaining name is dropped, but its dot is kept. Example:
		// "a.b.00000007.log" with run-job number 12 gives "a.b.00000012.log". "job.log" has no
		// second dot and gives "job00000012.log".
		if (iIdx != -1) {
			prefix = prefix.substring(0, (iIdx + 1));
		}

		return prefix + nf.format(siSchedId.getRunJobNumber()) + suffix;
	}
	
	/**
	 * generate log file name with directory included.
	 * 
	 * @param jobRun -
	 *            job information
	 * @param schedRunNum -
	 *            schedule run number
	 * @param runNum -
	 *            job run number
	 * @param directory -
	 *            directory of the log
	 * @return log file name with directory included
	 */
	private String generateLogFileName(JobRun jobRun, int schedRunNum, int runNum, String directory) {
		// The pattern is creator.scheduleName.NNNN_jobName.NNNNNNNN.log, and the zero patterns set
		// minimum widths. Example: creator "adm", schedule "perf", schedule run 7, job "mon", run
		// 42 give "adm.perf.0007_mon.00000042.log".
		final DecimalFormat SCHEDULE_FORMAT = new DecimalFormat("0000");
		final DecimalFormat SID_RUN_FORMAT = new DecimalFormat("00000000");
		StringBuffer sb = new StringBuffer();
		sb.append(jobRun.schedCreator).append('.');
		sb.append(jobRun.getSchedName()).append('.');
		sb.append(SCHEDULE_FORMAT.format(schedRunNum));
		sb.append('_').append(jobRun.jobName).append('.');
		sb.append(SID_RUN_FORMAT.format(runNum));
		sb.append(".log");
		String logFileName = sb.toString();
	
		// Windows file names cannot contain the following characters.
		// Replace any instance of the character with '_'.
		logFileName = logFileName.replace('\\', '_');
	
		logFileName = logFileName.replace('/', '_');
	
		logFileName = logFileName.replace(':', '_');
	
		logFileName = logFileName.replace('*', '_');
	
		logFileName = logFileName.replace('?', '_');
	
		logFileName = logFileName.replace('"', '_');
	
		logFileName = logFileName.replace('<', '_');
	
		logFileName = logFileName.replace('>', '_');
		
		logFileName = logFileName.replace('|', '_');
	
		// The directory and the file name are joined with the platform's separator character.
		logFileName = directory + File.separatorChar + logFileName;
	
		return logFileName;
	}

} // End of PerfMonitorJobHndlr class.
