package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.migration.sra.SraMigrationViaCas;
import com.ibm.tpc.migration.sra.data.SRAMigrationTarget;
import com.ibm.tpc.migration.sra.data.ScheduleIDAndRunIDKey;
import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.itsrm.TStorm.gui.SraMigrationOptionsData;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.QueryResults;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.SRAMigrationHndlr;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.SraMigrationThread;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ScheduledSraMigration implements ServerJob {

	public static final String CLASSNAME = "ScheduledSraMigration";

	Connection dbc = null;
	public static final int MAX_THREADS = 10;
	
	private Queue<SRAMigrationTarget> migrationQueue = null;

	/**
	 * Static and shared by all concurrent runs. Hashtable synchronizes each single get and put.
	 */
	private static Hashtable<ScheduleIDAndRunIDKey, ScheduledSraMigration> handlers = new Hashtable<ScheduleIDAndRunIDKey, ScheduledSraMigration>();
	public static enum MigrationStatus{WAITING, RUNNING, SUCCESS, WARNING, ERROR};
	/**
	 * Read by the wait loop while updateJobStatus writes statuses from other threads.
	 */
	private Hashtable<Integer, AsyncResultsUtil> migrationStatus = new Hashtable<Integer, AsyncResultsUtil>();

	public ScheduledSraMigration(Connection dbc) {
		this.dbc = dbc;
	}

	public int run(VMJobResults job, String[] parms) {
		final String METHOD = "run";

		// This default is always overwritten by the result of migrate, unless the early return
		// above is taken.
		int completionCode = 8;

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ScheduledSraMigration.class.getName(), METHOD,
					"job, parms");

		JobRun jobRun = job.getJobRun();

		SraMigrationOptionsData migrationOptions = new SraMigrationOptionsData(
				(short) 203);
		try {
			SRAMigrationHndlr.getMigrationOptions(jobRun.schedID,
					migrationOptions, dbc);
		} catch (GeneralException e) {
			TraceLogger.exception(CLASSNAME, METHOD, e);
			// Fails with 12 before the handler is registered, so no status updates can reach this
			// run.
			return 12;
		}

		ScheduleIDAndRunIDKey runID = new ScheduleIDAndRunIDKey(
				jobRun.schedID, jobRun.runNumber);

		TraceLogger.traceMessage(3,
				CLASSNAME,
				METHOD,
				"SraMigration Job Run Info: " + "ScheduleID="
						+ jobRun.schedID + ", runNumber=" + jobRun.runNumber
						+ ", schedRunNumber=" + jobRun.schedRunNumber);

		// The handler is registered under this schedule and run before any thread starts, so
		// updateJobStatus can find this instance while migrations report back. It is removed again
		// after migrate returns.
		handlers.put(runID, this);

		this.migrationQueue = this.getSraMigrationQueue(jobRun.schedID);

		// Every target gets a WAITING entry before the threads start, so the wait loop counts
		// targets no thread has picked up yet. Entries are keyed by computer ID, so a second
		// target with the same ID replaces the first.
		for (SRAMigrationTarget currTarget : this.migrationQueue){
			ScheduledSraMigration.AsyncResultsUtil asyncResults = new ScheduledSraMigration.AsyncResultsUtil(
					MigrationStatus.WAITING, currTarget.getTargetHostname(), currTarget.getTargetCasPort(),
					MessageLog.getThreadLog());
			this.migrationStatus.put(currTarget.getComputerID(), asyncResults);

		}

		// Schedule the migration of all target computers.
		completionCode = this.migrate(this.migrationQueue, jobRun.schedID, jobRun.runNumber, migrationOptions);

		handlers.remove(runID);
		// The schedule queue is rebuilt only after the handler has been removed.
		ScheduleQueue.routine.rebuild();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ScheduledSraMigration.class.getName(), "run",
					completionCode);
		return completionCode;
	}

	/**
	 * Start the migration threads for the targets in the queue and then
	 * wait for the migrations to complete.
	 *
	 * @return 0 on success, 4 on warnings or unfinished migrations, 12 on errors
	 */
	private int migrate(Queue<SRAMigrationTarget> migrationQueue, int scheduleID, int runNumber, SraMigrationOptionsData migrationOptions) {
		final String METHOD = "migrate";
		int returnCode = 12;

		List<SraMigrationThread> threadList = Collections
				.synchronizedList(new ArrayList<SraMigrationThread>());

		// Compute the number of threads to be run (up to 10).
		int maxMigrationThreads = Math.min(migrationQueue.size(), MAX_THREADS);

		TraceLogger.traceMessage(3, CLASSNAME, METHOD,
				"Starting " + maxMigrationThreads + " threads to migrate the agents.");

		// Create the migration threads.
		for (int i = 0; i < maxMigrationThreads; i++) {
			threadList.add(new SraMigrationThread(migrationQueue, scheduleID, runNumber, this.migrationStatus, migrationOptions));
		}

		// Loop over the list of threads and start them.
		for (SraMigrationThread currThread : threadList) {
			currThread.start();
		}

		// Loop over the list of threads and join them.
		for (SraMigrationThread currThread : threadList) {
			try {
				currThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Now wait for the migrations to complete.
		boolean allComplete = false;
		int warningCnt = 0;
		int errorCnt = 0;
		int waitingCnt = 0;
		int runningCnt = 0;
		long initialTime = System.currentTimeMillis();
		long elapsedTime = 0;

		// Wait for all threads to complete. There is a maximum wait time of 30
		// minutes.
		try{
			// Polls every 30 seconds for at most 30 minutes (30*60*1000 = 1,800,000 ms). Elapsed
			// time is measured only after a sleep, so the last pass can run up to one sleep past
			// the limit.
			while (!allComplete && elapsedTime<(30*60*1000)){
				// Counters are reset on every pass, so after the loop they hold the counts from
				// the last pass only, including when it ends early through an interrupt.
				warningCnt=0;
				errorCnt=0;
				waitingCnt=0;
				runningCnt=0;

				for (AsyncResultsUtil asyncResultsUtil : this.migrationStatus
						.values()) {
					switch (asyncResultsUtil.getMigrationStatus()) {
					case WAITING:
						waitingCnt++;
						break;
					case RUNNING:
						runningCnt++;
						break;
					case WARNING:
						warningCnt++;
						break;
					case ERROR:
						errorCnt++;
						break;
					default:
						break;
					}
				}

				TraceLogger.traceMessage(
						3,
						CLASSNAME,
						METHOD,
						"Waiting=" + waitingCnt + " Running=" + runningCnt
						+ " Warning=" + warningCnt + "Error=" + errorCnt);

				// SUCCESS falls through to the default case and is not counted. The run is
				// complete once no target is WAITING or RUNNING, whatever mix of success, warning
				// and error remains.
				if ((waitingCnt + runningCnt) == 0)
					allComplete = true;
				else{
					Thread.sleep(30000);
					elapsedTime = System.currentTimeMillis() - initialTime;
				}
			}
		}catch (InterruptedException e) {
			TraceLogger.exception(CLASSNAME, METHOD, e);
			MessageLog.logMessage("SRV0980W");
		}finally{
			// Ensure that migration in progress is reset for all targets.
			Iterator<SRAMigrationTarget> itrTargets = migrationQueue.iterator();
			while (itrTargets.hasNext()){
				SRAMigrationTarget currTarget = itrTargets.next();
				SraMigrationThread.updateMigrationInProgress(currTarget.getComputerID(),  false);
			}

			TraceLogger.traceMessage(3, CLASSNAME, METHOD, "Stopped waiting for migration status.");
		}

		//TODO Determine the correct return code.
		if (errorCnt>0){
			returnCode = 12;
		}else if ((warningCnt>0) || ((waitingCnt + runningCnt)>0)){
			returnCode = 4;
		}else{
			returnCode = 0;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(CLASSNAME, METHOD, returnCode);
		return returnCode;
	}

	public Queue<SRAMigrationTarget> getSraMigrationQueue(int scheduleID){
		SraMigrationTargetQueryResults migrationQueryResults = new SraMigrationTargetQueryResults();
		Queue<SRAMigrationTarget> result;

		SRAMigrationHndlr.getComputersReusable(scheduleID, migrationQueryResults);
		result=migrationQueryResults.getResults();

		return result;
	}

	/**
	 * SraMigrationTargetQueryResults - structure to hold data resulting from a
	 * query on SraMigrationTarget data
	 *
	 */
	public static class SraMigrationTargetQueryResults implements QueryResults {
		ConcurrentLinkedQueue<SRAMigrationTarget> results = new ConcurrentLinkedQueue<SRAMigrationTarget>();
		ConcurrentLinkedQueue<SRAMigrationTarget> fabricAgents = new ConcurrentLinkedQueue<SRAMigrationTarget>();


		public Queue<SRAMigrationTarget> getResults() {
			// Now process the fabric agents.
			SRAMigrationTarget currFabricAgt = fabricAgents.poll();
			while (currFabricAgt != null){
				if (!results.contains(currFabricAgt))
					results.add(currFabricAgt);
				currFabricAgt = fabricAgents.poll();
			}

			return results;
		}

			public void addDataObject(String hostname, String ipAddress,
					int port, int computerID, String agentType, byte[] version) {
				SRAMigrationTarget currSraMigrationTarget = new SRAMigrationTarget(computerID, hostname, ipAddress,
						port, agentType);

				// Data agents go first; all other agents are appended after them.
				if (currSraMigrationTarget.isDataAgent()){
 					results.add(currSraMigrationTarget);
				}else{
					fabricAgents.add(currSraMigrationTarget);
				}

		}

	}

	/**
	 * Utility to facilitate updating job status.
	 *
	 * @param runID
	 * @param computerID
	 * @param returnCode
	 */
	public static void updateJobStatus(ScheduleIDAndRunIDKey runID, int computerID, int returnCode) {
		final String METHOD = "updateJobStatus";
		final String[] argName = { "runID", "computerID", "returnCode" };
		final Object[] argValue = { runID, computerID, returnCode };
		TraceLogger.entryChain(CLASSNAME, METHOD, argName, argValue);

		// Retrieve the handler object for the migration.

		ScheduledSraMigration scheduledSraMigration = handlers.get(runID);
		// An unknown run or computer ID only logs the known keys. The status and the in-progress
		// flag are then left unchanged.
		if (scheduledSraMigration != null) {
			AsyncResultsUtil asyncResultsUtil = scheduledSraMigration.migrationStatus
					.get(computerID);
			if (asyncResultsUtil != null) {

				// Issue good/warning/failed message.
				String detailedStatusMsg = getDetailedStatusMsg(returnCode);
				// Codes with no detailed message, such as 0 or 6 to 60, log only the summary
				// message.
				if (detailedStatusMsg != null)
					asyncResultsUtil.logMessage(detailedStatusMsg, asyncResultsUtil.hostname);

				// Success and warning both trigger the success cleanup. If that cleanup fails, the
				// status becomes WARNING even after a 0 return code.
				if (returnCode == 0) {
					asyncResultsUtil.migrationStatus = MigrationStatus.SUCCESS;
					asyncResultsUtil.logMessage("SRV0977I", asyncResultsUtil.hostname);
					// A successful migration means we should clean up extra
					// directories.

					scheduledSraMigration
							.cleanupSucessfullMigration(computerID);
				} else if (isWarningReturnCode(returnCode)) {
					asyncResultsUtil.migrationStatus = MigrationStatus.WARNING;
					asyncResultsUtil.logMessage("SRV0978W", asyncResultsUtil.hostname,
							returnCode);
					// A successful migration means we should clean up extra
					// directories.
					scheduledSraMigration
							.cleanupSucessfullMigration(computerID);
				} else {
					asyncResultsUtil.migrationStatus = MigrationStatus.ERROR;
					asyncResultsUtil.logMessage("SRV0979E", asyncResultsUtil.hostname,
							returnCode);

					scheduledSraMigration
							.cleanupFailedMigration(computerID);
				}

				// Reset the migration in progress flag so that another
				// migration can be scheduled.
				SraMigrationThread.updateMigrationInProgress(computerID, false);
			} else {
				TraceLogger
						.traceMessage(3, CLASSNAME, METHOD,
								"MigrationStatusAndHostname is NULL");
				Set<Integer> keys = scheduledSraMigration.migrationStatus
						.keySet();
				for (Integer currKey : keys) {
					TraceLogger.traceMessage(3, CLASSNAME, METHOD, "KEY: "
							+ currKey.toString());
				}
			}

		} else {
			TraceLogger.traceMessage(3, CLASSNAME, METHOD,
					"scheduledSraMigration is NULL");
			Set<ScheduleIDAndRunIDKey> keys = handlers.keySet();
			for (ScheduleIDAndRunIDKey currKey : keys) {
				TraceLogger.traceMessage(3, CLASSNAME, METHOD, "KEY: "
						+ currKey.toString());
			}
		}
	}

	/**
	 * Determine if the migration return code represents a warning
	 * (any non-zero code up to 60).
	 */
	public static boolean isWarningReturnCode(int returnCode) {
		// Every nonzero code up to 60 counts as a warning, negatives included. For example, -1 and
		// 5 are warnings, while 61 falls to the error branch in updateJobStatus.
		boolean warning = false;
		if ((returnCode != 0)
				&& (returnCode <= 60))
			warning = true;
		return warning;
	}

	/**
	 * For a successful migration, clean up temporary directories created by the
	 * migration.
	 *
	 * @param computerID
	 */
	private void cleanupSucessfullMigration(int computerID) {
		final String METHOD = "cleanupSucessfullMigration";
		final String[] argName = { "computerID" };
		final Object[] argValue = { computerID };
		TraceLogger.entryChain(CLASSNAME, METHOD, argName, argValue);
		boolean result = false;
		try {
			// Find the agent connector's address.
			AgentManager.AgentAddress agentAddress = Server.agentMgr.getAgent(computerID);

			// Create the SRA client
			SRAClient sraClient = new SRAClient(agentAddress);
			String sraInstallLocation = sraClient.getSraInstallLocation();

			StringBuffer tmpSraMigrationDir = new StringBuffer(
					sraInstallLocation);
			tmpSraMigrationDir.append(sraClient.getSeparator());
			tmpSraMigrationDir.append("tmpSraMigration");
			TraceLogger
					.traceMessage(3, CLASSNAME, METHOD, "Deleting directory: "
							+ tmpSraMigrationDir);
			try {
				result = sraClient.deleteDir(tmpSraMigrationDir.toString());

			} catch (Exception e) {
				TraceLogger.exception(CLASSNAME, METHOD, e);
			}
		} catch (Throwable t) {
			TraceLogger.exception(CLASSNAME, METHOD, t);
		}
		// A false result from deleteDir, or any exception on the way to it, turns this target into
		// a WARNING with its own message.
		if (!result) {
			AsyncResultsUtil asyncResultsUtil = this.migrationStatus
					.get(computerID);
			asyncResultsUtil.migrationStatus = MigrationStatus.WARNING;
			asyncResultsUtil.logMessage("SRV0983W", asyncResultsUtil.hostname);
		}
	}

	/**
	 * For a failed migration, clean up temporary directories and attempt to
	 * uninstall the SRA bundle plug-in.
	 *
	 * @param computerID
	 */
	private boolean cleanupFailedMigration(int computerID) {
		final String METHOD = "cleanupFailedMigration";
		TraceLogger.entry(CLASSNAME, METHOD);

		boolean resultCleanup = false;
		boolean resultBundleCleanup = false;
		AsyncResultsUtil asyncResultsUtil = this.migrationStatus
				.get(computerID);

		if (asyncResultsUtil != null) {
			try {

				SraMigrationViaCas migrationViaCas = null;

				// Proxies are looked up by the hostname and port captured when the status entry
				// was created.
				migrationViaCas = (SraMigrationViaCas) OSGIServiceProxyFactory
						.getProxy(asyncResultsUtil.hostname,
								asyncResultsUtil.port, SraMigrationViaCas.class);

				if (migrationViaCas != null) {
					resultCleanup = migrationViaCas.cleanupFailedMigration(
							"tmpSraMigration", "tmpSraMigration");
				}

			} catch (Throwable t) {
				TraceLogger.exception(CLASSNAME, METHOD, t);

			}
			// The bundle uninstall is attempted even if the directory cleanup threw or returned
			// false. Each step is caught separately.
			try {
				DeployerService deployerService = null;

				deployerService = (DeployerService) OSGIServiceProxyFactory
						.getProxy(asyncResultsUtil.hostname,
								asyncResultsUtil.port, DeployerService.class);

				if (deployerService != null) {
					deployerService.uninstallBundle("SraMigration");
					// Counted as done once uninstallBundle returns without throwing.
					resultBundleCleanup = true;
				}

			} catch (Throwable t) {
				TraceLogger.exception(CLASSNAME, METHOD, t);
			}
		}
		if (!resultCleanup) {
			asyncResultsUtil.logMessage("SRV0981W", asyncResultsUtil.hostname);
		}

		if (!resultBundleCleanup) {
			asyncResultsUtil.logMessage("SRV0982W", asyncResultsUtil.hostname);
		}
		// Returns true only if both the directory cleanup and the bundle uninstall succeeded.
		return resultBundleCleanup && resultCleanup;
	}

	/**
	 * AsyncResultsUtil - a useful data structure to maintain the current state
	 * of a migration.
	 *
	 */
	public static class AsyncResultsUtil {
		private MigrationStatus migrationStatus;
		public String hostname;
		public int port;
		private PrintWriter threadLog = null;

		public AsyncResultsUtil(MigrationStatus migrationStatus,
				String hostname, int port, PrintWriter threadLog) {
			super();
			this.migrationStatus = migrationStatus;
			this.hostname = hostname;
			this.port = port;
			this.threadLog = threadLog;
		}

		/**
		 * Logs a message to the thread log of this migration and restores the
		 * caller's thread log afterwards.
		 *
		 * @param id
		 * @param arg
		 */
		public void logMessage(String id, Object arg) {

			// First remember the current thread log.
			PrintWriter currThreadLog = MessageLog.getThreadLog();
			try {

				// Switching the thread log sends the message to the log of the job that created
				// this entry. The finally block restores the caller's log even if logging throws.
				MessageLog.setThreadLog(this.threadLog);
				MessageLog.logMessage(id, arg);
			} finally {
				MessageLog.setThreadLog(currThreadLog);
			}
		}

		/**
		 * Logs a message to the thread log of this migration and restores the
		 * caller's thread log afterwards.
		 *
		 * @param id
		 * @param arg
		 * @param arg1
		 */
		public void logMessage(String id, Object arg, Object arg1) {

			// First remember the current thread log.
			PrintWriter currThreadLog = MessageLog.getThreadLog();
			try {

				// Same switch and restore as the one-argument form, with two message arguments.
				MessageLog.setThreadLog(this.threadLog);
				MessageLog.logMessage(id, arg, arg1);
			} finally {
				MessageLog.setThreadLog(currThreadLog);
			}
		}

		public MigrationStatus getMigrationStatus() {
			return migrationStatus;
		}

		/**
		 * An error status is never changed; a warning status can only be
		 * changed to an error.
		 * @param migrationStatus
		 */
		public void setMigrationStatus(MigrationStatus migrationStatus) {
			// ERROR is final, and WARNING can only change to ERROR. For example, WARNING then
			// SUCCESS stays WARNING, while RUNNING then SUCCESS becomes SUCCESS.
			if (this.migrationStatus != MigrationStatus.ERROR){
				if (this.migrationStatus == MigrationStatus.WARNING){
					if (migrationStatus == MigrationStatus.ERROR)
						this.migrationStatus = migrationStatus;
				}else
					this.migrationStatus = migrationStatus;
			}
		}

	}

	/**
	 * Maps the SRA migration return code we received to the appropriate
	 * message ID.
	 *
	 * @param returnCode
	 * @return the message ID, or null if the code has none
	 */
	public static String getDetailedStatusMsg(int returnCode) {
		String result = null;
		// Codes 1 to 5 map to warning messages and 61 to 68 and 75 map to error messages. Every
		// other code, including 0, returns null.
		switch (returnCode) {
		case 1:
			result = "SRV1002W";
			break;
		case 2:
			result = "SRV1004W";
			break;
		case 3:
			result = "SRV1005W";
			break;
		case 4:
			result = "SRV1006W";
			break;
		case 5:
			result = "SRV1007W";
			break;
		case 61:
			result = "SRV0995E";
			break;
		case 62:
			result = "SRV0996E";
			break;
		case 63:
			result = "SRV0997E";
			break;
		case 64:
			result = "SRV0998E";
			break;
		case 65:
			result = "SRV0999E";
			break;
		case 66:
			result = "SRV1000E";
			break;
		case 67:
			result = "SRV1001E";
			break;
		case 68:
			result = "SRV1003E";
			break;
		case 75:
			result = "SRV1028E";
			break;
		default:
			break;
		}
		return result;
	}

}
