package com.ibm.tpc;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RunJobs;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A utility class for services
 */
public class ServiceUtils
{

	public enum CLIJobType implements Serializable {
		CREATE_STORAGE_VOLUME("createStorageVolumes", (short) 1),
		REMOVE_STORAGE_VOLUME("deleteStorageVolumes", (short) 2),
		ASSIGN_HOST("assignStorageVolumesToWWPNs", (short) 3),
		UNASSIGN_HOST("unassignStorageVolumesFromWWPNs", (short) 4),
		CREATE_FILESYSTEMS("createFilesystems", (short) 5),
		MODIFY_FILESYSTEMS("modifyFilesystems", (short) 6),
		REMOVE_FILESYSTEMS("removeFilesystems", (short) 7),
		MOUNT_FILESYSTEMS("mountFilesystems", (short) 8),
		UNMOUNT_FILESYSTEMS("unmountFilesystems", (short) 9),
		CREATE_FILESETS("createFilesets", (short) 10),
		MODIFY_FILESETS("modifyFilesets", (short) 11),
		REMOVE_FILESETS("removeFilesets", (short) 12),
		LINK_FILESETS("linkFilesets", (short) 13),
		UNLINK_FILESETS("unlinkFilesets", (short) 14),
		SET_QUOTAS("setQuotas", (short) 15),
		CHECK_QUOTAS("checkQuotas", (short) 16),
		CREATE_EXPORTS("createExports", (short) 17),
		MODIFY_EXPORTS("modifyExports", (short) 18),
		REMOVE_EXPORTS("removeExports", (short) 19),
		MODIFY_STORAGE_POOL_SIZE("modifyStoragePoolSize", (short) 20),
		ADD_COPY_TO_VDISK("addCopyToVDisk", (short) 21),
		SPLIT_COPY_FROM_VDISK("splitCopyFromVDisk", (short) 22),
		CHANGE_VDISK("changeVDisk", (short) 23),
		REMOVE_VDISK_COPY("removeVDiskCopy", (short) 43),
		VDISK_SYNC_PROGRESS("vDiskSyncProgress", (short) 44),
		MODIFY_STORAGE_VOLUME_SIZE("modifyStorageVolumeSize", (short) 45),
		SEND_COMMAND_ARRAY("sendCommandArray", (short) 24),
		CREATE_ZONE_SET("createZoneSet", (short) 25),
		CREATE_ZONE("createZone", (short) 26),
		CREATE_ZONE_ALIAS("createZoneAlias", (short) 27),
		CREATE_ZONE_MEMBER_SETTINGS_DATA("createZoneMemberSettingData", (short) 28),
		ADD_ZONE_TO_ZONE_SET("addZoneToZoneSet", (short) 29),
		ADD_ZONE_MEMBER_TO_ZONE("addZoneMemberToZone", (short) 30),
		ADD_ZONE_ALIAS_TO_ZONE("addZoneAliasToZone", (short) 31),
		ADD_ZONE_MEMBER_TO_ZONE_ALIAS("addZoneMemberToZoneAlias", (short) 32),
		REMOVE_ZONE__FROM_ZONE_SET("removeZoneFromZoneSet", (short) 33),
		REMOVE_ZONE_ALIAS_FROM_ZONE("removeZoneAliasFromZone", (short) 34),
		REMOVE_ZONE_MEMBER_FROM_ZONE("removeZoneMemberFromZone", (short) 35),
		REMOVE_ZONE_MEMBER_FROM_ZONE_ALIAS("removeZoneMemberFromZoneAlias", (short) 36),
		DELETE_ZONE_MEMBER("deleteZoneMember", (short) 37),
		DELETE_ZONE("deleteZone", (short) 38),
		DELETE_ZONE_SET("deleteZoneSet", (short) 39),
		DELETE_ZONE_ALIAS("deleteZoneAlias", (short) 40),
		ACTIVATE_ZONE_SET("activateZoneSet", (short) 41),
		DEACTIVATE_ZONE_SET("deactivateZoneSet", (short) 42),
		UNKNOWN("Unknown", (short) -1);

		private final String methodName;

		private final short scheduleId;

		CLIJobType(String pMethodName, Short pScheduleId) {
			this.methodName = pMethodName;
			this.scheduleId = pScheduleId.shortValue();
		}

		public String getMethodName() {
			return this.methodName;
		}

		public short getScheduleId() {
			return this.scheduleId;
		}

		private static final Map<String, CLIJobType> lookupClass = new HashMap<String, CLIJobType>();
		static {
			for (CLIJobType v : EnumSet.allOf(CLIJobType.class)) {
				lookupClass.put(v.methodName, v);
			}
		}

		/**
		 * This method returns the correct CLIJobType value for the given
		 * methodName.
		 *
		 * @param methodName
		 * @return the matching CLIJobType, or UNKNOWN if there is none
		 */
		public static CLIJobType getCLIJobType(String methodName) {
			// Lookup is by the exact, case-sensitive method name. Null or unmatched names give
			// UNKNOWN. Schedule ids are not in declaration order (43–45 come before 24).
			CLIJobType type = lookupClass.get(methodName);
			return type != null ? type : UNKNOWN;
		}
	};

	public enum ACTION_TYPE {
		PAUSE((short) 1), RESUME((short) 2), CANCEL((short) 3);
		private static final Map<Short, ACTION_TYPE> lookup = new HashMap<Short, ACTION_TYPE>();
		public static final String EP_ACTION_REQUEST_SUFFIX = "actionrequest";

		static {
			for (ACTION_TYPE s : EnumSet.allOf(ACTION_TYPE.class)) {
				lookup.put(s.getValue(), s);
			}
		}

		short value;

		private ACTION_TYPE(short value) {
			this.value = value;
		}

		public short getValue() {
			return value;
		}

		/**
		 * Returns null for values other than 1, 2 or 3.
		 */
		public static ACTION_TYPE getEnumFromValue(short value) {
			return lookup.get(value);
		}

		@Override
		public String toString() {
			// The lowercase name is what goes into the flag file, for example "pause".
			return name().toLowerCase();
		}
	}

	/*
	 * Constant to represent the database the data server runs on
	 */
	public final static int DATA_SERVER_COMPUTER_ID = -999999999;

	public final static int WARNING = 0x0004;

	public final static int FAILED = 0x0008;

	private static IServiceManager serviceManagerProxy = null;

	private static int nextNumber = 0;

	public static Hashtable activeJobs = new Hashtable();

	public static Hashtable<String, Object> completedJobResults = new Hashtable<String, Object>();

	private static long completedJobResultsLastCleanup = 0;

	private static int completedJobResultsCleanupWatermark = 100; // the
	// watermark
	// value
	// objects
	// in
	// "completedJobResults"

	private static long completedJobsResultsCleanupPeriodCoolOff = 120000; // 2
	// minutes

	private static long completedJobsResultsCleanupPeriodForce = 1800000; // 30
	// minutes

	public static Hashtable<String, TPCResult> jobResults = new Hashtable<String, TPCResult>();

	public static Hashtable<String, Exception> jobExceptions = new Hashtable<String, Exception>();

	public static ILogger traceLogger = Router.traceLogger;

	public static String className = ServiceUtils.class.getName();

	public static ILogger auditLogger = null;

	private static final String TSNM_BUNDLE_NAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

	private static final String EM_BUNDLE_NAME = "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs";

	// map for data server device jobs
	public static HashMap<Integer, DataDeviceJob> dataServerDeviceJobs = new HashMap<Integer, DataDeviceJob>();

	static {
		auditLogger = LogManagerFactory.getMessageLogger("san.auditLogger");
		auditLogger.setMessageFile(TSNM_BUNDLE_NAME);
	}

	/**
	 * Copies the stored message and exception of the job and its sub jobs
	 * into the given result.
	 *
	 * @param result
	 *            the result to populate
	 * @param removeEntries
	 *            whether the stored entries are removed once copied
	 * @return true if anything was copied into the result
	 */
	static boolean populateResults(TPCAsyncResult result, boolean removeEntries) {
		boolean didSomething = false;
		String deviceServerRunID = result.getJobId();
		// Entries are keyed by job id, and sub results are filled recursively with their own ids.
		TPCResult resultForJob = jobResults.get(deviceServerRunID);
		if (resultForJob != null) {
			if (resultForJob.getTPCMessage() != null) {
				didSomething = true;
				result.setTPCMessage(resultForJob.getTPCMessage());
			}
			if (removeEntries) {
				jobResults.remove(deviceServerRunID);
			}
		}
		Exception exception = jobExceptions.get(deviceServerRunID);
		if (exception != null) {
			didSomething = true;
			result.setReturnException(exception);
			if (removeEntries) {
				jobExceptions.remove(deviceServerRunID);
			}
		}
		TPCAsyncResult[] subResults = result.getSubJobResults();
		if (subResults != null) {
			for (int i = 0; i < subResults.length; i++) {
				didSomething |= populateResults(subResults[i], removeEntries);
			}
		}
		return didSomething;
	}

	/**
	 * Parses the parameters passed on the command line and returns a Hashtable
	 * containing them.
	 *
	 * First parameter is the request name.
	 *
	 * @param args
	 *            command line arguments
	 * @param request
	 *            the request, used to verify the parameters
	 * @throws Exception
	 */
	static Hashtable<String, Object> parseParameters(String[] args, DiscoverRequest request)
			throws Exception {
		Hashtable<String, Object> parameters = new Hashtable<String, Object>();
		// args[0] is the request name and is skipped. Every other argument must be "name=value"
		// with a name the request declares.
		for (int i = 1; i < args.length; ++i) {
			// process each parameter
			int offset = args[i].indexOf('=');
			if (offset == -1) {
				throw new Exception("Invalid parameter format");
			}
			String name = args[i].substring(0, offset).trim();
			String value = args[i].substring(offset + 1).trim();
			String type = request.getParameterType(name);
			if (type == null) {
				throw new Exception("Parameter " + name
						+ " is not a parameter for this request.");
			}
			// Otherwise add parameter to map
			Class klass = Class.forName(type);

			// String arrays are split on commas and empty tokens are dropped, so "a,,b" gives
			// {"a","b"}. Any other type needs a public constructor taking one String.
			if (type.equals("[Ljava.lang.String;")) {
				StringTokenizer token = new StringTokenizer(value,
						",");
				ArrayList<String> values = new ArrayList<String>();
				while (token.hasMoreTokens()) {
					String v = (String) token.nextElement();
					values.add(v);
				}
				Object v = values.toArray(new String[0]);
				parameters.put(name, v);
			}
			else {
				Class[] constructorArgClasses = { String.class };
				Object[] constructorArgs = { value };

				Object v = klass.getConstructor(constructorArgClasses).newInstance(
						constructorArgs);
				parameters.put(name, v);
			}
		}
		return parameters;
	}

	/**
	 * Returns a formatted version of the information that was returned by the
	 * discovery service.
	 *
	 * @param pad
	 *            string used to pad the response
	 * @param response
	 *            the response returned by the discovery service
	 * @return a formatted string describing the DiscoverRequest
	 */
	static String getDiscoverRequestInfo(String pad, Object[] response)
	{
		StringBuffer output = new StringBuffer();
		long duration = 0;
		output.append(pad + "Request:" + response[0] + '\n');
		String newPad = pad + "   ";
		Object[] r;
		// response holds [request, nested responses, jobs]. Nested responses are printed
		// recursively with three more spaces of padding.
		for (Iterator di = ((ArrayList) response[1]).iterator(); di.hasNext();) {
			r = (Object[]) di.next();
			output.append(getDiscoverRequestInfo(newPad, r));
		}
		JobInfo job;
		for (Iterator i = ((ArrayList) response[2]).iterator(); i.hasNext();) {
			job = (JobInfo) i.next();
			duration += (job.getEndTime() - job.getStartTime());
			output.append(newPad
					+ "Job ID="
					+ job.getId()
					+ (job.getStatus() == 4 ? " replaced by job "
							+ job.getReplacementJob().getId() : " QueueName=" + job.getResourceQueue()
							+ " Request=" + job.getRequest() + " Duration="
							+ (job.getEndTime() - job.getStartTime()) / 1000 + " seconds\n"));
		}
		output.append(pad + "total duration = " + duration / 1000 + " seconds\n\n");
		return output.toString();
	}

	/**
	 * Returns the result object for the specified job.
	 *
	 * @param jobId
	 *            The Job ID of the Job
	 * @return a TPCAsyncResult for the Job
	 */
	public static TPCAsyncResult getJobStatus(String jobId) {
		TPCAsyncResult result = null;
		Object ajob = activeJobs.get(jobId);
		if (ajob != null) {
			if (ajob instanceof com.ibm.tpc.control.data.JobInfo) {
				ControlEngine ce = ControlEngine.instance();
				result = ce.getActiveJobResults(jobId);
			}
			else if (ajob instanceof TPCAsyncResult) {
				TPCAsyncResult tar = (TPCAsyncResult) ajob;
				// The in-memory result is returned only when the router no longer tracks the
				// request and no completed copy exists, or when it holds an EnumeratedResponse.
				// Otherwise the database record is rebuilt so that the status reflects the
				// persisted row.
				if ((!Router.getRouter().isRequestActive(jobId)
						&& completedJobResults.get(jobId) == null)
						|| (tar.getResults() != null && tar.getResults().length > 0
								&& tar.getResults()[0] instanceof EnumeratedResponse)) {
					result = (TPCAsyncResult) ajob;
				}
				else {
					result = getJobRecord(Integer.parseInt(jobId));
				}
			}
		}
		else {
			ajob = completedJobResults.get(jobId);
			if (ajob != null && ajob instanceof TPCAsyncResult) {
				Router.getRouter().cleanupRequestInformation(jobId);
				result = (TPCAsyncResult) ajob;
			}
			else {
				result = getJobRecord(Integer.parseInt(jobId));
			}
		}
		// Falls back to the database when the control engine returns no result. Integer.parseInt
		// throws NumberFormatException for an id that is not numeric, such as the "id:run" form of
		// a sub job.
		if (result == null) {
			result = getJobRecord(Integer.parseInt(jobId));
		}
		// Reading a job is also what triggers cleanup of old completed results.
		if (result != null) {
			cleanOldCompletedJobResultsInMemory(jobId);
		}
		return result;
	}

	/**
	 * Cancels a Job and returns a result object for the specified jobId.
	 *
	 * @param jobId
	 *            The Job ID of the Job
	 * @return a TPCAsyncResult for the Job
	 */
	public static TPCAsyncResult cancelJob(String jobId) {
		Object ajob = activeJobs.get(jobId);
		if (ajob != null) {
			if (ajob instanceof com.ibm.tpc.control.data.JobInfo) {
				ControlEngine ce = ControlEngine.instance();
				ce.cancelJob(jobId);
			}
			else if (ajob instanceof TPCAsyncResult) {
				Router.getRouter().cancel(jobId);
			}
		}
		else {
			Router.getRouter().cancel(jobId);
		}
		return getJobStatus(jobId);
	}

	/**
	 * This method returns true if the job was canceled.
	 *
	 * @param strDevServRunId
	 *            The Device Server Run Id of the Job
	 */
	public static boolean isJobCanceled(String strDevServRunId) {
		return Router.getRouter().isJobCanceled(strDevServRunId);
	}

	/**
	 * This method returns true if a job is completed. Another method, should be
	 * used to get the completion status of the job.
	 *
	 * @param strDevServRunId
	 *            The Device Server Run Id of the Job
	 */
	public static boolean isJobComplete(String strDevServRunId) {
		return Router.getRouter().isJobComplete(strDevServRunId);
	}

	/**
	 * This method does not return until the job is complete. It returns a
	 * tpcAsyncResult for the job.
	 *
	 * @param jobId
	 *            The Device Server Run Id of the Job
	 */
	public static TPCAsyncResult waitForJobToComplete(String jobId) {
		TPCAsyncResult result = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- checking in active jobs for job "
					+ jobId + ".");
		}

		Object ajob = activeJobs.get(jobId);
		if (ajob != null) {
			// this job is running in the control engine
			if (ajob instanceof com.ibm.tpc.control.data.JobInfo) {
				ControlEngine ce = ControlEngine.instance();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- waiting for job "
							+ jobId + " to complete from control engine.");
				}
				result = ce.waitForJobToComplete(jobId);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- job "
							+ jobId + " returned from control engine.");
					if (result == null) {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", "Received a null result object.");
					}
					else {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", result.toString());
					}
				}
				// The control engine result is authoritative, so any stale completed copy is
				// dropped.
				completedJobResults.remove(jobId);
			}
			else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", "Waiting for job completion of "
							+ jobId + " because it is active but not control job");
				}
				System.err.println("Waiting for job completion of " + jobId
						+ " because it is active but not control job");
				Router.getRouter().waitForJobToComplete(jobId);
				System.err.println("Job " + jobId + " completed");
				result = getJobStatus(jobId);
				if (traceLogger != null && traceLogger.isLogging()) {
					if (result == null) {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", "Received a null result object.");
					}
					else {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", result.toString());
					}
				}

				return result;
			}
		}
		else {
			// A result found already completed is removed from memory here, so a second wait will
			// not see it in memory.
			result = (TPCAsyncResult) completedJobResults.get(jobId);
			if (result == null) {
				Router.getRouter().waitForJobToComplete(jobId);
				result = getJobStatus(jobId);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- job "
							+ jobId + " was not found in memory, retrieved from DB.");
					if (result == null) {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", "Received a null result object.");
					}
					else {
						traceLogger.text(Level.INFO, className, "waitForJobToComplete", result.toString());
					}
				}
				return result;
			}
			else {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- job "
							+ jobId + " was already complete.");
					traceLogger.text(Level.INFO, className, "waitForJobToComplete", result.toString());
				}
				completedJobResults.remove(jobId);
				Router.getRouter().cleanupRequestInformation(jobId);
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(Level.INFO, className, "waitForJobToComplete", "-------- job "
					+ jobId + " is complete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			if (result != null) {
				traceLogger.text(Level.INFO, className, "waitForJobToComplete", result.toString());
			}
			else {
				traceLogger.text(Level.INFO, className, "waitForJobToComplete", "Result value is null");
			}
		}
		return result;
	}

	public static DBConnection getConnection() {
		// Returns null on failure, and callers that use the connection directly then throw
		// NullPointerException, which their catch blocks absorb.
		try {
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			return (DBConnection) ds.getPooledConnection();
		}
		catch (Exception e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getConnection", e);
			}
			else {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static DBConnection getConnectionOrException() throws SQLException {
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		return (DBConnection) ds.getPooledConnection();
	}

	/**
	 * Creates a record in the database for this job
	 *
	 * @param jobID
	 *            The internal ID assigned to the job
	 * @param ID
	 *            The ID assigned by the database
	 * @param description
	 *            A descrption of the command performed
	 * @param logfile
	 *            The name of the log file containing the output from the
	 *            request
	 * @param processName
	 *            The name of the process that submitted this job
	 * @param processParameters
	 *            May hold the DEVICEID and RESOURCE_TYPE of the job.
	 */
	public static boolean createJobRecord(int ID, int jobID, String description, String logfile,
			String processName, Map processParameters) {

		int deviceId = -1;
		short resourceType = -1;

		if ((processParameters.get("DEVICEID") != null)) {
			try {
				deviceId = Integer.parseInt(processParameters.get("DEVICEID").toString());
			}
			catch (Throwable t) {
				// do nothing
			}
		}

		if ((processParameters.get("RESOURCE_TYPE") != null)) {
			try {
				resourceType = Short.parseShort(processParameters.get("RESOURCE_TYPE").toString());
			}
			catch (Throwable t) {
				// do nothing
			}
		}
		return ServiceUtils.createJobRecord(ID, jobID, description, logfile, deviceId, resourceType);
	}

	/**
	 * Creates a record in the database for this job
	 *
	 * @param jobID
	 *            The internal ID assigned to the job
	 * @param ID
	 *            The ID assigned by the database
	 * @param description
	 *            A descrption of the command performed
	 * @param logfile
	 *            The name of the log file containing the output from the
	 *            request
	 * @param deviceId
	 *            Maps the job with the specified deviceId.
	 * @param resourceType
	 *            Maps the job with the specified resource type.
	 */
	public static boolean createJobRecord(int ID, int jobID, String description, String logfile,
			int deviceId, short resourceType) {
		Map properties = ServiceUtils.getUserProperties();
		String user = "";
		if (properties.get("TPC_USER") != null) {
			user = (String) properties.get("TPC_USER");
		}

		// Check for data server side jobs
		int scheduleId = 0;
		int sidRunNumber = 0;
		// TPC_SCHEDULE_ID is expected as "runNumber:scheduleId", for example "12:345" gives
		// sidRunNumber 12 and scheduleId 345. The pair is cached under ID so that later calls
		// without the property reuse it.
		String scheduleIdRunNumber = (String) properties.get("TPC_SCHEDULE_ID");
		if (scheduleIdRunNumber != null) {
			String[] sidRun = scheduleIdRunNumber.split(":");
			if (sidRun.length == 2) {
				try {
					// we have a schedule and run number, save it
					sidRunNumber = Integer.parseInt(sidRun[0]);
					scheduleId = Integer.parseInt(sidRun[1]);
					dataServerDeviceJobs.put(ID, new DataDeviceJob(scheduleId, sidRunNumber, ID));
				}
				catch (Exception e) {
					scheduleId = 0;
					sidRunNumber = 0;
				}
			}
		}
		else {
			if (dataServerDeviceJobs.containsKey(ID)) {
				DataDeviceJob job = dataServerDeviceJobs.get(ID);
				scheduleId = job.schedule_id;
				sidRunNumber = job.sid_run_number;
			}
		}

		// Without a data server schedule, the schedule id comes from the CLI job type whose method
		// name equals the description. An unknown description leaves it at 0.
		if (scheduleId == 0) {
			CLIJobType cliJobType = CLIJobType.getCLIJobType(description);
			if (cliJobType != CLIJobType.UNKNOWN) {
				scheduleId = cliJobType.getScheduleId();
			}

			if (sidRunNumber == 0) {
				// The next run number is max+1 for this schedule and device, or 0 if there is
				// none. Devices of 0 or below always give 0.
				sidRunNumber = getSIDRunNumberBasedOnScheduleDevicePairing(scheduleId, deviceId);
			}
		}

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();
			Timestamp timestamp = CurrentTime.getTimestamp(connection);
			RunJobs persistedJob = new RunJobs();
			persistedJob.setTimeStamp(timestamp.getTime());
			persistedJob.setStartTime(timestamp.getTime());
			persistedJob.setScheduleId(scheduleId);
			persistedJob.setSidRunNumber(sidRunNumber);
			persistedJob.setDeviceServerRunId(ID);
			persistedJob.setJobRunNumber(jobID);
			persistedJob.setComputerId(getDeviceServerId());
			persistedJob.setLogFileName(logfile);
			persistedJob.setProcessId(1);
			// A new record starts with return code -1 and submit status 2. updateJobRecord later
			// matches it by FINISH_TIME -1.
			persistedJob.setReturnCode(-1);
			persistedJob.setSubmitStatus(2);
			persistedJob.setUser(user);
			persistedJob.setDeviceId(deviceId);
			persistedJob.setResourceType(resourceType);
			persistedJob.insert(connection);
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * This utility method returns the next SID run number for a schedule
	 * depending on the supplied devices that are used for the schedule run.
	 *
	 * @param pScheduleId
	 *            the associated schedule identifier.
	 * @param pDeviceId
	 *            used to specify the device.
	 * @return The next SID run number based on schedule and supplied device.
	 */
	private static int getSIDRunNumberBasedOnScheduleDevicePairing(int pScheduleId, int pDeviceId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(ServiceUtils.class, "getSIDRunNumberBasedOnScheduleDevicePairing",
				new Object[] { Integer.valueOf(pScheduleId), Integer.valueOf(pDeviceId) });
		int mSIDRunNumber = 0;

		// The schedule and device ids are ints concatenated into the SQL, so no string input
		// reaches the text.
		String mSQLText = new StringBuilder().append("select coalesce(max(j.SID_RUN_NUMBER) + 1, 0) from ").append(TRunJobsTable.getTablename())
				.append(" j ").append("where j.").append("SCHEDULE_ID").append(" = ").append(pScheduleId).append(" ")
				.append("  and j.").append("DEVICE_ID").append(" = ").append(pDeviceId).append(" ").append("  and j.")
				.append("DEVICE_ID").append(" > 0").toString();
		DBConnection mCon = null;
		DBResultSet mDbResult = null;
		try {
			mCon = getConnection();

			mDbResult = ComplexQuery.sqlQuery(mCon, mSQLText, null);

			while (mDbResult.next()) {
				mSIDRunNumber = mDbResult.getInt(1);
			}
			mCon.commit();
		}
		catch (SQLException ex) {
			mLTH.traceError(ex.getMessage(), ex);
		}
		finally {
			if (mDbResult != null) {
				try {
					mDbResult.closeAll();
				}
				catch (SQLException ex) {
					mLTH.traceError(ex.getMessage(), ex);
				}
			}

			if (mCon != null) {
				try {
					mCon.close();
				}
				catch (SQLException ex) {
					mLTH.traceError(ex.getMessage(), ex);
				}
			}
		}
		mLTH.exit(mSIDRunNumber);
		return mSIDRunNumber;
	}

	/**
	 * Updates the database when the job finishes.
	 *
	 * @param jobID
	 *            The internal ID assigned to the job
	 * @param ID
	 *            The ID assigned by the database
	 * @param status
	 *            The status of the job
	 * @return A true value indicates update was successful
	 */
	public static boolean updateJobRecord(int ID, int jobID, int status, int rc)
	{
		return updateJobRecord(ID, jobID, status, rc, true);
	}

	/** @see ServiceUtils#updateJobRecord(int, int, int, int) */
	public static boolean updateJobRecord(int ID, int jobID, int status, int rc, boolean convertRC)
	{
		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();
			Timestamp timestamp = CurrentTime.getTimestamp(connection);

			Hashtable whereclause = new Hashtable();
			// Only rows not yet finished (FINISH_TIME -1) are updated, so a second call for the
			// same job updates nothing and returns false.
			whereclause.put(RunJobs.getColumnInfo("FINISH_TIME"), "-1");
			whereclause.put(RunJobs.getColumnInfo("JOB_RUN_NUMBER"), new Integer(jobID).toString());
			whereclause.put(RunJobs.getColumnInfo("DEVICE_SERVER_RUN_ID"), new Integer(ID).toString());

			Hashtable parameters = new Hashtable();
			// Normalises return codes. 0 stays 0, 3 and WARNING become WARNING (4), and every
			// other code becomes FAILED (8); for example rc 1 is stored as 8.
			if (convertRC) {
				if (rc == 3) {
					// Convert return code 3 to a warning
					rc = WARNING;
				}
				if (rc != 0 && rc != WARNING) {
					rc = FAILED;
				}
			}

			parameters.put(RunJobs.getColumnInfo("RETURN_CODE"), new Integer(rc).toString());
			parameters.put(RunJobs.getColumnInfo("SUBMIT_STATUS"), new Integer(status).toString());
			parameters.put(RunJobs.getColumnInfo("TIME_STAMP"), new Long(timestamp.getTime()).toString());
			parameters.put(RunJobs.getColumnInfo("FINISH_TIME"), new Long(timestamp.getTime()).toString());

			// Success means exactly one row changed. Zero or several matches both report false.
			return (RunJobs.update(connection, parameters, whereclause) == 1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Updates the database with the resource type for the job.
	 *
	 * @param ID
	 *            The ID assigned by the database
	 * @param resourceType
	 *            The job resource type
	 * @return A true value indicates update was successful
	 */
	public static boolean updateJobRecordResourceType(int ID, short resourceType)
	{

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();
			// The timestamp is fetched but unused here.
			CurrentTime.getTimestamp(connection);

			Hashtable whereclause = new Hashtable();
			whereclause.put(RunJobs.getColumnInfo("FINISH_TIME"), "-1");
			whereclause.put(RunJobs.getColumnInfo("DEVICE_SERVER_RUN_ID"), new Integer(ID).toString());

			Hashtable parameters = new Hashtable();
			parameters.put(RunJobs.getColumnInfo("RESOURCE_TYPE"), new Short(resourceType).toString());
			return (RunJobs.update(connection, parameters, whereclause) == 1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Retrieves the job records from the database
	 */
	public static TPCAsyncResult[] getJobRecords()
	{
		DBConnection connection = null;
		ArrayList results = new ArrayList();
		try {
			connection = ServiceUtils.getConnection();
			String sql = "select distinct DEVICE_SERVER_RUN_ID from " + connection.getSchema()
					+ ".T_RUN_JOBS order by DEVICE_SERVER_RUN_ID asc";
			DBResultSet dbr = null;
			try {
				dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
				while (dbr.next()) {
					int ID = dbr.getInt("DEVICE_SERVER_RUN_ID");
					results.add(getJobRecord(ID));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				try {
					if (dbr != null) {
						dbr.close();
					}
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return (TPCAsyncResult[]) results.toArray(new TPCAsyncResult[0]);
	}

	/**
	 * Retrieves the job records from the database for the specified job
	 *
	 * @param ID
	 *            The job ID
	 */
	public static TPCAsyncResult getJobRecord(int ID)
	{
		DBConnection connection = null;
		TPCAsyncResult baseResult = null;
		try {
			connection = ServiceUtils.getConnection();
			String sql = "select * from "
					+ connection.getSchema()
					+ ".T_RUN_JOBS "
					+ "WHERE "
					+ ""
					+ " DEVICE_SERVER_RUN_ID="
					+ ID
					+ " "
					+ "ORDER BY JOB_RUN_NUMBER ASC";
			DBResultSet dbr = null;
			try {
				dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
				ArrayList subResults = new ArrayList();
				while (dbr.next()) {
					TPCAsyncResult result = new TPCAsyncResult();
					result.setRc(dbr.getInt("RETURN_CODE"));
					result.setStatus(dbr.getInt("SUBMIT_STATUS"));
					// The first row, in ascending JOB_RUN_NUMBER order, becomes the base result
					// keyed by the bare run id. Later rows become sub jobs keyed "id:runNumber".
					if (baseResult == null) {
						result.setJobId(dbr.getString("DEVICE_SERVER_RUN_ID"));
						baseResult = result;
					}
					else {
						result.setJobId(dbr.getString("DEVICE_SERVER_RUN_ID") + ":"
								+ dbr.getString("JOB_RUN_NUMBER"));
						subResults.add(result);
						// A base status of 1 is overridden to 4 as soon as any sub job has a
						// different status.
						if (baseResult.getStatus() == 1 && result.getStatus() != 1) {
							baseResult.setStatus(4);
						}
					}
					Object o = activeJobs.get(result.getJobId());
					if (o != null) {
						result.setResults(new Object[] { o });
					}
					else {
						o = completedJobResults.get(result.getJobId());
						if (o != null) {
							result.setResults(new Object[] { o });
							Router.getRouter().cleanupRequestInformation(result.getJobId());
							cleanOldCompletedJobResultsInMemory(result.getJobId());
						}
					}
				}
				// When no row matches, baseResult stays null and null is returned, so callers must
				// handle a missing job.
				if (!subResults.isEmpty()) {
					baseResult.setSubJobResults((TPCAsyncResult[]) subResults.toArray(new TPCAsyncResult[0]));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				// On a query failure a FAILED placeholder is returned instead of null, unless a
				// partial base result was already built.
				if (baseResult == null) {
					baseResult = new TPCAsyncResult(FAILED, 0);
					baseResult.setJobId(new Integer(ID).toString());
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
					}
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			if (baseResult == null) {
				baseResult = new TPCAsyncResult(FAILED, 0);
				baseResult.setJobId(new Integer(ID).toString());
			}
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return baseResult;
	}

	/**
	 * Returns a unique identifier
	 */
	public static synchronized int getJobIdentifier(boolean mainProcess, int type)
	{
		if (mainProcess) {
			try {
				return AutoIdentifier.getIdentifier(type, 1);
			}
			catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
		else {
			// Ids from the non-main path count down from -1 and never meet the positive database
			// ids. If the counter wraps past the minimum int to a non-negative value, it is reset
			// to -1.
			nextNumber--;
			if (nextNumber >= 0) {
				nextNumber = -1;
			}
			return nextNumber;
		}
	}

	public static int getDeviceServerId()
	{
		String methodName = "getDeviceServerComputerId";
		DBConnection dbConn = ServiceUtils.getConnection();
		String deviceServerSql = "Select * from T_RES_SERVER server where server.server_type= ";
		deviceServerSql = deviceServerSql + Integer.toString(1);

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(dbConn, deviceServerSql, null);
			// Takes the first server of type 1 and returns -999 when none is found or the query
			// fails.
			if (dbr.next()) {
				int serverId = dbr.getInt("SERVER_ID");
				return serverId;
			}
		}
		catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
						e);
			}
		}
		finally {
			if (dbr != null) {
				try {
					dbr.closeAll();
				}
				catch (Exception ee) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
								ee);
					}
				}
			}

			if (dbConn != null) {
				try {
					dbConn.commit();
					dbConn.close();
				}
				catch (Exception ee) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
								ee);
					}
				}
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid device server Id");
		}
		return -999;
	}

	public static int getMaxSidRunNbr(int scheduleId)
	{
		String methodName = "getMaxSidRunNbr";
		DBConnection dbConn = ServiceUtils.getConnection();
		String deviceServerSql = "Select HIGH_RUN_NUMBER from T_SCHEDULE schedule where schedule.schedule_id = "
				+ scheduleId;

		DBResultSet dbr = null;
		try {
			dbr = ComplexQuery.sqlQuery(dbConn, deviceServerSql, null);
			// Returns -999 when the schedule is missing or the query fails.
			if (dbr.next()) {
				int sidRunNr = dbr.getInt(1);
				return sidRunNr;
			}
		}
		catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
						e);
			}
		}
		finally {

			if (dbConn != null) {
				try {
					dbConn.commit();
					dbConn.close();
				}
				catch (Exception ee) {
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
								ee);
					}
				}
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Invalid schedule Id");
		}
		return -999;
	}

	/**
	 * Adds a single entry to the audit log.
	 *
	 * @param service
	 *            The service which was called
	 * @param method
	 *            The method of the service which was called
	 * @param input
	 *            A descrption of the inputs used
	 * @param rc
	 *            The return code
	 */
	public static void recordInAuditLog(String service, String method, String input, int rc)
	{
		recordInAuditLog(service, method, input, new Integer(rc).toString());
	}

	public static void recordInAuditLog(String service, String method, String input, TPCAsyncResult result)
	{
		if (result != null) {
			// Status 2 results are logged by job id only, other statuses with their full text.
			if (result.getStatus() == 2) {
				recordInAuditLog(service, method, input, "JobID=" + result.getJobId());
			}
			else {
				recordInAuditLog(service, method, input, result.toString());
			}
		}
	}

	public static void recordInAuditLog(String service, String method, String input, String output) {
		recordInAuditLog(service, method, input, output, null);
	}
	/**
	 * Adds a single entry to the audit log.
	 *
	 * @param service
	 *            The service which was called
	 * @param method
	 *            The method of the service which was called
	 * @param input
	 *            A descrption of the inputs used
	 * @param output
	 *            A desciption of the output generated
	 */
	public static void recordInAuditLog(String service, String method, String input, String output, String alias)
	{
		String methodName = "recordInAuditLog";

		Map properties = getUserProperties();
		// Only authenticated requests are audited. Without properties or a USER entry nothing is
		// written.
		if (properties == null) {
			// do nothing, we can only record authenticated requests
			return;
		}
		String user = null;
		String host = null;
		try {
			user = (String) properties.get("USER");
		}
		catch (Exception e) {
		}

		if (user != null) {
			String serviceMethod = service + "." + method;
			String message = null;
			String[] params = null;

			try {
				host = (String) properties.get("HOST");
			}
			catch (Exception e) {

			}
			// The configuration service logs through a different message bundle and parameter
			// list. The default bundle is restored afterwards, because the audit logger is shared.
			if (service.compareTo("DmcConfigurationService") == 0) {
				auditLogger.setMessageFile(EM_BUNDLE_NAME);
				params = new String[] { serviceMethod, input, output, alias };
				message = "HWNEM0137I";
			}
			else {
				params = new String[] { serviceMethod, user, host, input, output };
				message = "TSNMServiceManager_AuthorizedRequest";
			}

			auditLogger.message(IRecordType.TYPE_INFORMATION, className, methodName,
					message, params);
			auditLogger.setMessageFile(TSNM_BUNDLE_NAME);
		}
	}

	public static Map getUserProperties()
	{
		return getServiceManagerProxy().getUserProperties();
	}

	public static IServiceManager getServiceManagerProxy()
	{
		if (serviceManagerProxy == null) {
			serviceManagerProxy = (IServiceManager) ServiceRegistry.bindLocal(
					"ServiceManager", IServiceManager.class);
		}

		return serviceManagerProxy;
	}

	public static String getAllCompletedJobResultsInMemory()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("***************************\n");
		buffer.append("Service Util - Completed Jobs\n");
		Hashtable results = completedJobResults;
		if (results.isEmpty()) {
			buffer.append("Empty\n");
		}
		else {
			String key;
			TPCAsyncResult r;
			for (Enumeration e = results.keys(); e.hasMoreElements();) {
				key = (String) e.nextElement();
				r = (TPCAsyncResult) results.get(key);
				buffer.append("Request: ").append(key).append(' ').append(
						r.getRc()).append(' ').append(r.getJobId());
				buffer.append('\n');
			}
		}
		buffer.append("***************************\n");
		return buffer.toString();
	}

	/**
	 * Drops completed results to bound memory. A negative job id is removed at once. Otherwise a
	 * sweep runs when more than 100 results are held and at least 2 minutes have passed since the
	 * last sweep, or whenever 30 minutes have passed. The first call sweeps, since the last sweep
	 * time starts at 0.
	 */
	private static synchronized void cleanOldCompletedJobResultsInMemory(String thisJobID) {
		Hashtable results = completedJobResults;

		// Negative ids come from getJobIdentifier(false, ...), so these results are held only
		// until first read.
		if (thisJobID.startsWith("-")) {
			// this is out of band, flush it now
			completedJobResults.remove(thisJobID);
			return;
		}

		// meets the conditions for a cleanup
		if ((results.size() > completedJobResultsCleanupWatermark
				&& System.currentTimeMillis() > completedJobResultsLastCleanup + completedJobsResultsCleanupPeriodCoolOff)
				|| (System.currentTimeMillis() > completedJobResultsLastCleanup
						+ completedJobsResultsCleanupPeriodForce)) {
			String key;
			TPCAsyncResult r;
			long finishTime;
			for (Enumeration e = results.keys(); e.hasMoreElements();) {
				key = (String) e.nextElement();
				r = (TPCAsyncResult) results.get(key);
				// Each key costs one database query, so a sweep over N entries opens N
				// connections.
				finishTime = getJobRecordFinishTime(r.getJobId());
				// A finish time of 0 or less (the query returns -1 when no row is found) keeps the
				// entry, so results of unfinished or unrecorded jobs survive the sweep. A finished
				// entry is dropped only 2 minutes after its finish time.
				if (finishTime > 0) {
					if (finishTime + completedJobsResultsCleanupPeriodCoolOff < System
							.currentTimeMillis()) {
						completedJobResults.remove(r.getJobId());
					}
				}
			}
			completedJobResultsLastCleanup = System.currentTimeMillis();
		}
	}

	// process values in the format of '[]'
	public static Vector<String> processArrayvalues(String value) {

		// "[]" gives null, not an empty vector. "[a, b]" gives {"a","b"}. Without brackets the
		// whole string is split.
		if (value.equals("[]")) {
			return null;
		}

		Vector<String> result = new Vector<String>();
		try {

			int lastBracket = value.indexOf("]");
			if (lastBracket == -1) {
				lastBracket = value.length();
			}

			value = value.substring(value.indexOf("[") + 1, lastBracket);
			StringTokenizer tokens = new StringTokenizer(value, ",");
			while (tokens.hasMoreTokens()) {
				result.add(tokens.nextToken().trim());
			}
			return result;
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Builds the other identifying info (the IPv4 and IPv6 addresses) from
	 * the identifying descriptions and their values.
	 *
	 * @param pIdentifyingDescriptions
	 * @param pOtherIdentifyingInfo
	 * @return the addresses found, separated by a comma, or an empty string
	 */
	public static String processOtherIdentifyingInfo(Vector<String> pIdentifyingDescriptions, Vector<String> pOtherIdentifyingInfo) {

		String mOtherIdentifyingInfo = "";

		if (pIdentifyingDescriptions != null && !pIdentifyingDescriptions.isEmpty() && pOtherIdentifyingInfo != null
				&& !pOtherIdentifyingInfo.isEmpty()) {
			String mIPv6Address = null;
			String mIPv4Address = null;

			// The two vectors are parallel, and the description at index i names the value at
			// index i. A shorter value vector throws.
			for (int i = 0; i < pIdentifyingDescriptions.size(); i++) {
				final String description = pIdentifyingDescriptions.elementAt(i);
				if (description.equalsIgnoreCase("IPv6 Cluster Address")) {
					mIPv6Address = pOtherIdentifyingInfo.elementAt(i).trim();
				}
				else if (description.equalsIgnoreCase("Cluster IP Address")
						|| description.equalsIgnoreCase("Ipv4 Address")) {
					mIPv4Address = pOtherIdentifyingInfo.elementAt(i);
				}
			}

			if (mIPv4Address != null && mIPv4Address.length() > 0) {
				// We have an IPv4 Address
				mOtherIdentifyingInfo = mIPv4Address;
			}

			if (mIPv6Address != null && mIPv6Address.length() > 0) {
				//We have an IP v6 Address
				if (mOtherIdentifyingInfo.length() > 0) {
					mOtherIdentifyingInfo = mOtherIdentifyingInfo + ", ";
				}
				mOtherIdentifyingInfo = mOtherIdentifyingInfo + mIPv6Address;
			}
		}

		return mOtherIdentifyingInfo;
	}

	/**
	 * Gets the finish time of the Job Record with the ID parameter
	 *
	 * @param ID
	 *            of the job record
	 */
	private static long getJobRecordFinishTime(String ID)
	{
		DBConnection connection = null;
		DBResultSet dbr = null;
		long finishTime = -1L;
		try {
			connection = ServiceUtils.getConnection();

			String sql = "select FINISH_TIME from "
					+ connection.getSchema()
					+ ".T_RUN_JOBS "
					+ "WHERE "
					+ ""
					+ " DEVICE_SERVER_RUN_ID="
					+ ID
					+ " "
					+ "ORDER BY JOB_RUN_NUMBER ASC";

			dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
			if (dbr.next()) {
				finishTime = dbr.getLong("FINISH_TIME");
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
				}
			}
			catch (Exception ee) {
				ee.printStackTrace();
			}
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return finishTime;
	}

	public static void removeDataDeviceJob(int deviceServerRunId) {
		dataServerDeviceJobs.remove(Integer.valueOf(deviceServerRunId));
	}

	/**
	 * Updates the database for a data server side job.
	 *
	 * @param ID
	 *            The ID assigned by the database
	 * @param jobID
	 *            The internal ID assigned to the job
	 * @param logFileName
	 *            The name of the log file of the job
	 * @return A true value indicates update was successful
	 */
	public static boolean updateDataServerJobRecord(int jobID, String logFileName) {
		// a job that runs on the data server alone has no device server run
		return updateDataServerJobRecord(-1, jobID, logFileName);
	}

	public static boolean updateDataServerJobRecord(int ID, int jobID, String logFileName) {

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();

			Timestamp timestamp = CurrentTime.getTimestamp(connection);

			Hashtable whereclause = new Hashtable();
			// Matches on JOB_RUN_NUMBER alone, and sets DEVICE_SERVER_RUN_ID on that row, linking
			// a data server job to its device server run.
			whereclause.put(RunJobs.getColumnInfo("JOB_RUN_NUMBER"), new Integer(jobID).toString());

			Hashtable parameters = new Hashtable();
			parameters.put(RunJobs.getColumnInfo("SUBMIT_STATUS"), new Integer(2).toString());
			parameters.put(RunJobs.getColumnInfo("TIME_STAMP"), new Long(timestamp.getTime()).toString());
			parameters.put(RunJobs.getColumnInfo("START_TIME"), new Long(timestamp.getTime()).toString());
			if (ID >= 0)
				parameters.put(RunJobs.getColumnInfo("DEVICE_SERVER_RUN_ID"), new Integer(ID).toString());
			parameters.put(RunJobs.getColumnInfo("LOG_FILE_NAME"), logFileName);

			return (RunJobs.update(connection, parameters, whereclause) == 1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (connection != null) {
				try {
					connection.commit();
					connection.close();
				}
				catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Links the run of the schedule to the device server run and the server (computer) that runs
	 * it, on the given connection.
	 */
	public static void updateJobRunEntry(int scheduleID, int sidRunNumber, int deviceServerRunID, int serverID,
			DBConnection connection) throws SQLException {
		try (DBPreparedStatement ps = connection.prepareStatement("UPDATE " + RunJobs.getTablename()
				+ " SET DEVICE_SERVER_RUN_ID = ?, COMPUTER_ID = ? WHERE SCHEDULE_ID = ? AND SID_RUN_NUMBER = ?")) {
			ps.setInt(1, deviceServerRunID);
			ps.setInt(2, serverID);
			ps.setInt(3, scheduleID);
			ps.setInt(4, sidRunNumber);
			ps.executeUpdate();
		}
	}

	/**
	 * Maps an action to the submit status it sets: pause 4, resume 6, cancel 7.
	 */
	private static int getNewStatusByActionType(ACTION_TYPE actionType) {

		int newStatus = -1;
		switch (actionType) {
		case PAUSE:
			newStatus = 4;
			break;
		case RESUME:
			newStatus = 6;
			break;
		case CANCEL:
			newStatus = 7;
			break;
		}
		return newStatus;
	}

	/**
	 * Pause needs status 2, resume needs 5, and cancel accepts either. A null action type, from an
	 * unknown short value, makes the switch throw NullPointerException.
	 */
	private static boolean validateEPAction(int jobRunId, int currentStatus, ACTION_TYPE actionType) {

		// only job runs with status 2 can be paused, only job runs with
		// status 5 can be resumed, either can be canceled
		boolean validate = false;
		switch (actionType) {
		case PAUSE:
			validate = (currentStatus == 2);
			break;
		case RESUME:
			validate = (currentStatus == 5);
			break;
		case CANCEL:
			validate = (currentStatus == 2 || currentStatus == 5);
			break;

		}
		return validate;
	}

	/**
	 * Using the schedule ID, determine if the job is EP. If so, create a flag
	 * file in the ep working directory indicating the action to the running
	 * process.
	 *
	 * @param scheduleId
	 * @param actionType
	 *            Either pause, resume, or cancel.
	 * @return true if the flag file was written
	 * @throws IOException
	 * @throws SQLException
	 */
	private static boolean createEPActionFlagFile(int scheduleId, ACTION_TYPE actionType) throws IOException, SQLException {

		String epJobDirPath = getEPWorkingDir(scheduleId);

		if (epJobDirPath == null) {
			return false;
		}

		File epJobDir = new File(epJobDirPath);
		if (!epJobDir.isDirectory()) {
			return false;
		}

		// The flag file always has the same name, and each write replaces the previous action, so
		// only the latest request is seen.
		File jobRunFile = new File(epJobDir, ACTION_TYPE.EP_ACTION_REQUEST_SUFFIX);
		if (!jobRunFile.exists()) {
			jobRunFile.createNewFile();
		}

		FileWriter fw = new FileWriter(jobRunFile);
		fw.write(actionType.toString() + "\n");
		fw.flush();
		fw.close();

		return true;
	}

	/**
	 * Check to see if job can be paused/resumed/canceled and if so, update
	 * T_RUN_JOBS status. If the job is an EP job, also write out a corresponding file in the EP directory.
	 *
	 * @param scheduleID
	 * @param actionType
	 * @return true if action taken
	 */
	public static boolean markActionForExternalProcess(int scheduleID, short actionType) {
		String methodName = "markActionForExternalProcess";
		boolean ret = false;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					new Object[] { Integer.valueOf(scheduleID), Short.valueOf(actionType) });
		}

		// An unknown value yields null. That null reaches validateEPAction only when the schedule
		// has job runs.
		ACTION_TYPE actionTypeEnum = ACTION_TYPE.getEnumFromValue(actionType);

		try {
			Map<Integer, Integer> jobRunStatusMap = getJobRunStatus(scheduleID);
			for (int jobRunId : jobRunStatusMap.keySet()) {
				if (validateEPAction(jobRunId, jobRunStatusMap.get(jobRunId).intValue(),
						actionTypeEnum)) {
					int newStatus = getNewStatusByActionType(actionTypeEnum);
					if (newStatus != -1) {

						// The status is written before the flag file. If writing the file fails,
						// the database already shows the new status.
						updateJobRunStatus(jobRunId, newStatus);
						// ret reflects only the last job run processed, so an earlier success can
						// be reported as false.
						ret = createEPActionFlagFile(scheduleID, actionTypeEnum);
					}
				}
			}

		}
		catch (SQLException sqle) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
			}
		}
		catch (IOException ioe) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ioe);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_EXIT, className, methodName);

		}
		return ret;

	}

	/**
	 * Get map of job run ids and status of job for given schedule, read from
	 * T_RUN_JOBS.
	 *
	 * @param schedId
	 * @return map of job run number to submit status
	 */
	public static Map<Integer, Integer> getJobRunStatus(int schedId) throws SQLException {
		String methodName = "getJobRunStatus";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(schedId));
		}

		Map<Integer, Integer> jobRunStatusMap = new HashMap<Integer, Integer>();

		// get connection info for control server database
		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		// Only data server job runs are considered; -999999999 equals DATA_SERVER_COMPUTER_ID.
		String selectSQL = "select JOB_RUN_NUMBER, SUBMIT_STATUS from T_RUN_JOBS where SCHEDULE_ID = ? and COMPUTER_ID = -999999999";

		try {
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, schedId);
			resultSet = selectStmt.executeQuery();
			while (resultSet.next()) {
				jobRunStatusMap.put(resultSet.getInt(1), resultSet.getInt(2));
			}
		}
		finally {

			if (resultSet != null) {
				try {
					resultSet.close();
				}
				catch (Exception e) {
					/* quiet */}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				}
				catch (Exception e) {
					/* quiet */}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {
					/* quiet */}
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {

			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, jobRunStatusMap);
		}

		return jobRunStatusMap;
	}

	/**
	 * Get EP directory path, based on a job submitted for the given schedule
	 * id.
	 * @param schedId
	 *            The schedule ID of the job
	 * @return The path of EP working directory or null, if not found.
	 */
	public static String getEPWorkingDir(int schedId) throws SQLException {
		String methodName = "getEPWorkingDir";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(schedId));
		}

		String epWorkingDir = null;

		// get connection info for control server database
		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;

		// look for a job of the schedule with a positive computer id
		String selectSQL = "select LOG_FILE_NAME from T_RUN_JOBS where SCHEDULE_ID = ? and COMPUTER_ID > 0 ";

		try {
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, schedId);
			resultSet = selectStmt.executeQuery();
			if (resultSet.next()) {
				epWorkingDir = resultSet.getString(1);
			}
		}
		finally {

			if (resultSet != null) {
				try {
					resultSet.close();
				}
				catch (Exception e) {
					/* quiet */}
			}
			if (selectStmt != null) {
				try {
					selectStmt.close();
				}
				catch (Exception e) {
					/* quiet */}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {
					/* quiet */}
			}
		}

		if (epWorkingDir != null) {
			// we have a file path. Need to get the containing directory info.
			int lastFileSeparatorIndex = epWorkingDir.lastIndexOf(File.separator);
			// The path is cut at the last separator to get its directory. A path without a
			// separator, or one starting with it, is kept whole.
			if (lastFileSeparatorIndex > 0) {
				epWorkingDir = epWorkingDir.substring(0, lastFileSeparatorIndex);
			}
		}

		if (traceLogger != null && traceLogger.isLogging()) {

			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, epWorkingDir);
		}

		return epWorkingDir;

	}

	/**
	 * Sets the status of the job run, whatever its current status.
	 * @param jobRun
	 * @param status
	 */
	public static void updateJobRunStatus(int jobRun, int status)  {

		updateJobRunStatus(jobRun, status, -1);
	}

	/**
	 * Updates the status in T_RUNS and T_RUN_JOBS. If
	 * replaceOnlyIfStatusIsCurrentlyThis is not -1, the status is only
	 * updated when the current status of the job run equals it.
	 * @param jobRun
	 * @param status	The new status to set
	 * @param replaceOnlyIfStatusIsCurrentlyThis	The required current status, or -1 for any
	 */
	public static void updateJobRunStatus(int jobRun, int status, int replaceOnlyIfStatusIsCurrentlyThis)  {

		String methodName = "updateJobRunStatus";
		int scheduleId = -1;

		if (traceLogger != null && traceLogger.isLogging()) {
			// Logs scheduleId, which is still -1 at entry, not the job run.
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, Integer.valueOf(scheduleId));
		}

		// get connection info for control server database
		DBConnection dbc = ServiceUtils.getConnection();
		DBResultSet resultSet = null;
		DBPreparedStatement selectStmt = null;
		DBPreparedStatement updateRunsStmt = null;
		DBPreparedStatement updateRunJobsStmt = null;
		String selectSQL =
				"SELECT SCHEDULE_ID, SUBMIT_STATUS FROM T_RUN_JOBS WHERE JOB_RUN_NUMBER = ? ";
		String updateRunsSQL =
				"UPDATE T_RUNS SET STATUS = ? WHERE SCHEDULE_ID = ? ";
		String updateRunJobsSQL =
				"UPDATE T_RUN_JOBS SET SUBMIT_STATUS = ? WHERE JOB_RUN_NUMBER = ? ";

		try {
			selectStmt = dbc.prepareStatement(selectSQL);
			selectStmt.setInt(1, jobRun);
			resultSet = selectStmt.executeQuery();
			if (resultSet.next()) {
				scheduleId = resultSet.getInt(1);
				int currentStatus = resultSet.getInt(2);

				// only update when no required status is given or the current status matches it
				if (!(replaceOnlyIfStatusIsCurrentlyThis != -1
						&& currentStatus != replaceOnlyIfStatusIsCurrentlyThis)) {

					// T_RUNS is updated for the whole schedule, not only this run. Each table is
					// committed on its own, so a failure in between leaves T_RUNS updated and
					// T_RUN_JOBS unchanged.
					updateRunsStmt = dbc.prepareStatement(updateRunsSQL);
					updateRunsStmt.setInt(1, status);
					updateRunsStmt.setInt(2, scheduleId);
					updateRunsStmt.executeUpdate();
					dbc.commit();

					updateRunJobsStmt = dbc.prepareStatement(updateRunJobsSQL);
					updateRunJobsStmt.setInt(1, status);
					updateRunJobsStmt.setInt(2, jobRun);
					updateRunJobsStmt.executeUpdate();
					dbc.commit();
				}
			}
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className,
										methodName, "Unable to update T_RUN_JOBS due to Exception " +
											e.toString() + " with stack trace:\n" +
											Arrays.toString(e.getStackTrace()) + "\n");
			}
		} finally {

			if (updateRunsStmt != null) {
				try {
					updateRunsStmt.close();
				} catch (Exception e) {/* quiet */}
			}

			if (updateRunJobsStmt != null) {
				try {
					updateRunJobsStmt.close();
				} catch (Exception e) {/* quiet */}
			}

			if (selectStmt != null) {
				try {
					selectStmt.close();
				}
				catch (Exception e) {/* quiet */}
			}

			if (resultSet != null) {
				try {
					resultSet.close();
				}
				catch (Exception e) {/* quiet */}
			}

			if (dbc != null) {
				try {
					dbc.close();
				} catch (Exception e) {/* quiet */}
			}
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
}
