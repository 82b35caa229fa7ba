package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.VMTransceiver;

import java.util.HashMap;

/**
 * RequestHandler for running jobs. It is ThreadSafe so it can run multiple
 * jobs at the same time; handle starts a separate thread for each job.
 */
public class JobHndlr implements RequestHandler, ThreadSafe {

    // used to identify jobs that won't get logged
	private static final String[] unLoggedJobs = { "Ping" }; //$NON-NLS-1$

    /** table for translating job names to fully qualified internal class names
     *  this needs to be updated with all new jobs/utilities added to the server
     */
	private static final String[][] jobClasses = {
			{ "Aggregator", "com.syrerio.itsrm.TStorm.server.svp.Aggregator" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "NetAppQuota", "com.syrerio.itsrm.Nas.server.svp.netapp.NetAppQuotaHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "Ping", "com.syrerio.itsrm.TStorm.server.svp.Ping" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "QuotaAlerter", "com.syrerio.itsrm.TStorm.server.svp.QuotaAlerter" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "CimomDiscover", "com.syrerio.itsrm.TStorm.server.svp.CimomDiscover" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "VMWareDiscover", "com.syrerio.itsrm.TStorm.server.svp.VMWareDiscover" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ExecProbeSS", "com.syrerio.itsrm.TStorm.server.svp.ExecProbeSS" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "SnmpDiscover", "com.syrerio.itsrm.TStorm.server.svp.SnmpDiscover" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "Upgrade", "com.syrerio.itsrm.TStorm.server.svp.ScheduledUpgrader" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ExecProbeFabric", "com.syrerio.itsrm.TStorm.server.svp.ExecProbeFabric" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "PerformanceMonitor", "com.syrerio.itsrm.pm.server.svp.PerfMonitorJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ExecProbeTape", "com.syrerio.itsrm.TStorm.server.svp.ExecProbeTape" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ServerDiscover", "com.syrerio.itsrm.TStorm.server.svp.ServerDiscover" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RUProbe", "com.syrerio.itsrm.TStorm.server.svp.RUProbe" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ConfigChecker", "com.syrerio.itsrm.policy.server.svp.ConfigCheckJobHndlr"}, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ExecProbeHypervisor", "com.syrerio.itsrm.TStorm.server.svp.ExecProbeHypervisor" }, //$NON-NLS-1$ //$NON-NLS-2$
   			{ "PlannerJobList", "com.ibm.tpc.server.guireq.planner.PlannerJobListHandlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RRRSchedule", "com.syrerio.itsrm.TStorm.server.svp.RRRSchedule"},  //$NON-NLS-1$ //$NON-NLS-2$
			{ "AnalyzerJobList", "com.ibm.tpc.server.guireq.optimizer.AnalyzerJobListHandlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "OptimizerJobList", "com.ibm.tpc.server.guireq.optimizer.OptimizerJobListHandlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "StorageResourceAgent", "com.syrerio.itsrm.TStorm.server.svp.NativeAgentDeployHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "BRDataCollector", "com.syrerio.itsrm.BatchReporting.BRDataCollector" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "SraMigration", "com.syrerio.itsrm.TStorm.server.svp.ScheduledSraMigration" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunTieringAnalysisJob", "com.syrerio.itsrm.TStorm.server.svp.TieringAnalysisJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunBalanceAnalysisJob", "com.syrerio.itsrm.TStorm.server.svp.BalanceAnalysisJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunTransformsJob", "com.syrerio.itsrm.TStorm.server.svp.TransformsJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunOptimizeAutomationJob", "com.syrerio.itsrm.TStorm.server.svp.AutomationJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "StorageMigrationAnalysisJob", "com.syrerio.itsrm.TStorm.server.svp.StorageMigrationAnalysisJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "CancelOptimizeAutomationJob", "com.syrerio.itsrm.TStorm.server.svp.CancelAutomationJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "ProvisioningJobHandler", "com.ibm.tpc.server.guireq.smac.ProvisioningJobHandler" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunVolumeReclamationAnalysisJob", "com.syrerio.itsrm.TStorm.server.svp.VolumeReclamationAnalysisJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "RunTierPlanningAnalysisJob", "com.syrerio.itsrm.TStorm.server.svp.TierPlanningAnalysisJobHndlr" }, //$NON-NLS-1$ //$NON-NLS-2$
	};

    /** Maps the job run number to the JobRun of each job running in the
     *  server at a given moment.
     */
	private static HashMap<Integer, JobRun> serverJobTable = new HashMap<Integer, JobRun>();

    /** RequestHandler interface implementation
     * @param request - request to originating job
     * @param transceiver - Object for send/receive of requests and notifications
     * @return always null; the job runs on its own thread
     */
	@Override
	public Response handle(Request request, Transceiver transceiver) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(JobHndlr.class.getName(), "handle", //$NON-NLS-1$
					"request, transceiver"); //$NON-NLS-1$

        // get the job data from the VMTransceiver
		VMJobResults jobResults = ((VMTransceiver) transceiver)
				.getJobData(request);

		// A null from getJobData means there is no job to run; handle returns null without
		// starting a thread.
		if (jobResults == null) {
			Response traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(JobHndlr.class.getName(), "handle", traceResult); //$NON-NLS-1$
			return traceResult;
		}

		JobRun jobRun = jobResults.getJobRun();

		String userName = null;
		userName = request.userName;

		// * if username is null use jobRun schedCreator
		if (userName == null || userName.length() == 0) {
			// jobRun is not null-checked here; a null from getJobRun fails at this line.
			userName = jobRun.schedCreator;
		}

		String className = null;
		String[] parms = null;

		// The command line is the job name followed by space-separated parameters, for example
		// "Ping a b" gives className "Ping" and parms {"a", "b"}.
		int cmdLineIX = jobRun.commandLine.indexOf(' ');

		// With no space the whole command line is the job name and the parameter loop below does
		// not run.
		if (cmdLineIX == -1) {
			cmdLineIX = jobRun.commandLine.length();
		}

		className = jobRun.commandLine.substring(0, cmdLineIX);

		// * massage parms
        // Note this may need to be expanded in the future
		int parmIX = 0;
		// Only 8 slots exist: a ninth parameter throws ArrayIndexOutOfBoundsException, and unused
		// slots stay null.
		parms = new String[8]; // max of 8 for now
		while (cmdLineIX < jobRun.commandLine.length()) {
            // starting position of parm
			cmdLineIX++;
			int j = jobRun.commandLine.indexOf(' ', cmdLineIX);
			if (j == -1) {
				j = jobRun.commandLine.length();
			}
			parms[parmIX++] = jobRun.commandLine.substring(cmdLineIX, j);
            cmdLineIX = j;
		} // while(scanning for parms)

		// A name not in jobClasses is used as is, so a fully qualified class name on the command
		// line also works.
		String fullClassName = className;
		for (int i = 0; i < jobClasses.length; i++) {
			if (className.equals(jobClasses[i][0])) {
				fullClassName = jobClasses[i][1];
				break;
			}
		}

		StringBuffer auditMsgBuffer = new StringBuffer("Username=" + userName); //$NON-NLS-1$
		auditMsgBuffer.append("\n Running " + className); //$NON-NLS-1$

		if (TraceLogger.enableAudit)
			TraceLogger
					.auditMessage(JobHndlr.class.getName(), "handle", auditMsgBuffer.toString()); //$NON-NLS-1$

		// The job runs on its own thread so handle returns at once and several jobs can run at the
		// same time.
		JobHndlrThread jobThread = new JobHndlrThread(fullClassName, jobResults, parms, className);
		Thread actionThread = new TSThread(jobThread, this.getClass().getName());
        actionThread.start();

		Response traceResult = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "handle", traceResult); //$NON-NLS-1$
		return traceResult;
	}

    /**
     * Determine if the given job needs to have its output and return codes logged
     * @param jobRun
     * @return false for unlogged jobs or a missing command line, true otherwise
     */
	public static boolean jobNeedsLogFile(JobRun jobRun) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(JobHndlr.class.getName(), "jobNeedsLogFile", //$NON-NLS-1$
					"jobRun"); //$NON-NLS-1$

		String className = null;

		boolean traceResult = false;
		// A null command line means no log file; the schedule name is traced so the job can be
		// identified.
		if (jobRun.commandLine != null) {
			int index = jobRun.commandLine.indexOf(' ');

            // this is so it will handle command lines without parms
			if (index == -1) {
				className = jobRun.commandLine;
			} else {
				className = jobRun.commandLine.substring(0, index);
			}

			// Only the first word of the command line is compared, so "Ping x" is still unlogged.
			for (int i = unLoggedJobs.length - 1; i >= 0; i--) {
				if (className.equals(unLoggedJobs[i])) {
					traceResult = false;
					if (TraceLogger.enableTrace)
						TraceLogger.exit(JobHndlr.class.getName(),
								"jobNeedsLogFile", traceResult); //$NON-NLS-1$
					return traceResult;
				}
			}

			traceResult = true;
		} else {
			traceResult = false;
			if (TraceLogger.enableTrace)
				TraceLogger
						.traceMessage(
								3,
								JobHndlr.class.getName(),
								"jobNeedsLogFile", "the attribute commandLine of the jobRun object with SCHEDULE_ID:"
				                + jobRun.getSchedName() + "is empty. "  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				                + "The logFile for this jobRun can't be created "); //$NON-NLS-1$
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "jobNeedsLogFile", traceResult); //$NON-NLS-1$
		return traceResult;
	}

    /**
     * Adds a job to the table of jobs running in the server
     * @param jRun : JobRun object to add to Hashtable
     */
	public static void addToJobTable(JobRun jRun) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(JobHndlr.class.getName(), "addToJobTable", //$NON-NLS-1$
					"jRun"); //$NON-NLS-1$

		// The table is shared by all job threads, so every access locks on it.
		synchronized (serverJobTable) {
			// Keys are run numbers; adding a second run with the same number replaces the first
			// entry.
			Integer i = new Integer(jRun.runNumber);
			serverJobTable.put(i, jRun);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "addToJobTable"); //$NON-NLS-1$

	}

    /**
     * when a job is done running at the server
     * the Job gets removed from the table of running jobs
     * @param jRun : JobRun object to remove from Hashtable
     */
	public static void removeFromJobTable(JobRun jRun) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(JobHndlr.class.getName(), "removeFromJobTable", //$NON-NLS-1$
					"jRun"); //$NON-NLS-1$

		synchronized (serverJobTable) {
			Integer i = new Integer(jRun.runNumber);
			serverJobTable.remove(i);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "removeFromJobTable"); //$NON-NLS-1$

	}

	/**
     * Checks whether the given job is currently running in the server
     * @param jobNumber run number of the job
     * @return true if the job is in the table of running jobs
     */
    public static boolean runningOrNot(Integer jobNumber) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(JobHndlr.class.getName(), "runningOrNot", //$NON-NLS-1$
					"jobNumber"); //$NON-NLS-1$

        boolean value = false ;

        // Look up under the same lock that add and remove use.
        synchronized (serverJobTable) {
            value = serverJobTable.containsKey(jobNumber);
        }

        boolean traceResult = value;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(JobHndlr.class.getName(), "runningOrNot", traceResult); //$NON-NLS-1$

        return traceResult;
    }
}
