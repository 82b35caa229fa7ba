/*
 * Runs a scheduler worker thread that keeps taking the next submitted job run from the shared
 * submitted queue and dispatches it. Each run is marked in t_run_jobs, checked against a delay
 * limit, and then sent either to a remote agent (script, scan, probe and similar types) or to an
 * in-server handler through VMTransceiver. The reply status is then mapped to a run return code
 * and a job log, and the run either gets its log file name recorded or is cancelled through the
 * shared completion handler. Shared state in SchCommon (stopped, bounceNeeded, the queues,
 * completeHdr) ties this thread to the other scheduler threads, and a bad database connection sets
 * stopped and bounceNeeded. The connection, prepared statements and reusable request objects are
 * built once at the start of run and released by close.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.common.dbaccess.HostAgentPingDbAccess;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.ibm.tpc.srvmon.util.ActionStats;
import com.syrerio.itsrm.TStorm.server.svp.Ping;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.backend.WindowsScript;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ActivityTracker;
import com.syrerio.itsrm.server.AgentLessManagedNode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.ScriptSubmitter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Worker thread whose run loop lasts until SchCommon.stopped is set. runPtr and schedulePtr hold
 * the run being processed, and every private helper reads them, so the helpers only make sense
 * while run is handling a run.
 */
public class ScheduleSubmit extends TSThread
{
	public ScheduleSubmit	next;
	/**
	 * Set true once run has a connection and has tried to prepare its statements; stays false when
	 * no connection could be obtained.
	 */
	public boolean			initialized;
	/**
	 * Pooled connection obtained at the start of run and handed back by close; every update here
	 * commits on it explicitly.
	 */
	Connection				connection;
	/**
	 * Prepared once in run; sets submit_status to -1 for the run number bound by insertRun.
	 */
	PreparedStatement		runStmt;
	/**
	 * Prepared once in run; stores the agent's reply text as log_file_name, used by updateRow.
	 */
	PreparedStatement		nameStmt;
	PreparedStatement		clusterResourceGroupStmt;
	/**
	 * Prepared once in run; writes resource_type, device_id and the run number, in that parameter
	 * order, for updateJobRunsRecordWithDeviceIdAndResourceType.
	 */
	PreparedStatement		typeAndIDStmt;
	/**
	 * Assigned at the start of run from the thread log; being static, each assignment replaces it
	 * for every instance.
	 */
	public static PrintWriter   logWriter; // parent's trace file, used for error messages
	/**
	 * Reused for every agent-bound run, with its fields overwritten each time; the script branch
	 * of the response check swaps in a fresh JobRun.
	 */
	JobRun agentJobRun;
	/**
	 * Template request with subType 2 whose requestData points at agentJobRun; built once in run.
	 */
	Request 	   agentRequest;
	/**
	 * Template request with subType 3 whose requestData points at scriptRun, sent only for SCRIPT
	 * jobs.
	 */
	Request 	   scriptRequest;
	/**
	 * Reply from the last dispatch; read by the response check and by updateRow, then set back to
	 * null.
	 */
	Response       response;
	RunScriptReq   scriptRun;
	AgentManager   agentRoutine;
	ScheduleRunning    runningRoutine;
	ScheduleSubmitted  submittedRoutine;
	/**
	 * Run currently being dispatched, taken from the submitted queue; its back field is the owning
	 * schedule.
	 */
	SchRunNode 	   runPtr;
	/**
	 * Schedule of the current run; cancelRun and updateRow read its job type, names and run
	 * number.
	 */
	SchScheduleNode	   schedulePtr;
	/**
	 * delayLimit is copied from SchCommon once per run call; limitMillis is recomputed for each
	 * job as database time minus delayLimit.
	 */
	long delayLimit, limitMillis;
	/**
	 * checkingAgent tells run to examine the reply after dispatch; cancelRun, an accepted script
	 * and a batch report clear it. checkingBatch marks report runs sent to the server so the reply
	 * check is skipped.
	 */
	boolean checkingAgent,
	checkingBatch;
	/**
	 * Message inserts for SQL error messages: operation, table and method. run switches the first
	 * and last entries to the insert values once setup is done.
	 */
	Object[] args = { "update", "t_run_jobs", "ScheduleSubmit.run" };
	/**
	 * Five inserts filled by cancelRun: run number, host name or computer ID, schedule run number,
	 * job type name, and creator.name.
	 */
	Object[] args2 = new Object[5];
	/**
	 * Product code arrays passed to checkExpiration on the server path or set as optProductCodes
	 * on agent runs.
	 */
	static final byte[] OS_CODE = { 1 };
	static final byte[] DETECTOR_CODE = { 5 };
	static final byte[] NAS_CODE = { 4 };
	public static final byte[] DB_CODES = { 2, 6, 7, 8 };
	/**
	 * Class names used as the agent command line for each agent job type; the discovery entries
	 * carry an extra word after the class name.
	 */
	public static final String scanRoutine = "com.syrerio.itsrm.TStorm.agent.scan.ExecScan";
	public static final String probeRoutine = "com.syrerio.itsrm.TStorm.agent.probe.ExecProbe";
	public static final String dbScanRoutine = "com.syrerio.itsrm.Db.agent.common.ExecDbScan";
	public static final String dbProbeRoutine = "com.syrerio.itsrm.Db.agent.common.ExecDbProbe";
	public static final String reportRoutine = "com.syrerio.itsrm.TStorm.agent.batch.ExecReport";
	public static final String discDomainRoutine = "com.syrerio.itsrm.TStorm.agent.ExecDiscovery domain";
	public static final String discNetwareRoutine = "com.syrerio.itsrm.TStorm.agent.ExecDiscovery netware";
	public static final String extendRoutine = "com.syrerio.itsrm.TStorm.agent.extension.ExecFSExtend";
	public static final String backupRoutine = "com.syrerio.itsrm.TStorm.agent.backup.ExecBackup";
	static final String performanceRoutine = "com.syrerio.itsrm.pm.server.svp.PerfMonitorJobHndlr";
	static final String configCheckRoutine = "com.syrerio.itsrm.policy.server.svp.ConfigCheckJobHndlr";
	//
	// codes used to submit jobs
	//
	static final short SCAN       = 15;
	static final short PROBE      = 16;
	static final short PING       = 17;
	static final short QUOTA      = 19;
	static final short AGGREGATE  = 31;
	static final short REPORT     = 36;
	static final short SCRIPT     = 67;
	static final short DB_SCAN    = 40;
	static final short DB_PROBE   = 39;
	static final short DB_QUOTA   = 42;
	static final short DB_REPORT  = 37;
	static final short DISCOVERY  = 32;
	static final short INTERNAL   = 73;
	static final short NETAPP_QUOTA = 75;
	static final short FS_EXTEND	= 83;
	static final short UPGRADE    = 88;
	static final short BACKUP	= 102;
	static final short CIMOM_DISCOVERY = 104;
	static final short TSM_DISCOVERY = 118;
	static final short VMWARE_DISCOVERY = 171;
	static final short SNMP_DISCOVERY = 105;
	static final short NETWARE_DISCOVERY = 106;
	static final short SUBSYSTEM_PERF_MONITOR = 112;
	static final short FABRIC_PERF_MONITOR = 116;
	static final short FABRIC_PROBE = 123;
	static final short TAPE_PROBE = 136;
	static final short TPC_SERVER_DISCOVERY  = 143;
	static final short CONFIG_CHECKER  = 161;
	static final short RU_PROBE  = 144;
	static final short   PLANNER_SCHEDULE = 165;
	static final short   MIGRATION = 167;
	static final short   RRRSCHEDULE = 175;
	static final short OPTIMIZER_SCHEDULE = 178;
	static final short OPTIMIZER_REPORT = 199;
	static final short   NATIVE_AGENT = 181;
	static final short	SRA_MIGRATION = 203;
	static final short TIERING_ANALYSIS_SCHEDULE = 258;
	static final short BALANCE_ANALYSIS_SCHEDULE = 263;
	static final short TRANSFORMS_SCHEDULE = 264;
	static final short OPTIMIZE_AUTOMATION_SCHEDULE = 259;
	static final short STORAGE_MIGRATE_TO_VIRT_SCHEDULE = 257;
	static final short OPTIMIZE_AUTOMATION_CANCEL = 260;
	static final short PROVISIONING_USER_TASK = 261;
	static final short VOLUME_RECLAMATION_ANALYSIS_SCHEDULE = 268;
    static final short TIER_PLANNING_ANALYSIS_SCHEDULE = 269;

	/**
	 * Separator placed between a command word and the schedule arguments.
	 */
	private String space = " ";

	/**
	 * Only passes group and name to the thread; the connection, statements and requests are all
	 * set up inside run.
	 */
	public ScheduleSubmit(ThreadGroup  g, String  name)
	{
		super(g, name);

		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "ScheduleSubmit", "group, name");

		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "ScheduleSubmit");
	} //end constructor ScheduleSubmit(ThreadGroup  g, String  name)

	/**
	 * Thread body: sets up the connection, statements and template requests, then loops taking
	 * runs from the submitted queue until SchCommon.stopped is set, and finally calls close.
	 */
	public void run()
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "run", "");
		// NLS Trace setup per thread
		logWriter = MessageLog.getThreadLog();
		// The same writer is kept in the static logWriter, which every SQL error path prints to.
		MessageLog.setThreadLog(logWriter);

		connection = null;
		try
		{
			// A DBConnectRuntimeException is turned into a null connection, which the check below
			// treats as fatal.
			connection = Server.getConnection("ScheduleSubmit");
		}
		catch(DBConnectRuntimeException  d)
		{
			connection = null;
		}

		// Read once, so a later change to SchCommon.delayLimit does not reach this thread until
		// run starts again.
		delayLimit = SchCommon.delayLimit;

		if(connection == null) // should never happen
		{
			MessageLog.logMessage("JSS0006E", args);
			// Stops every scheduler loop that reads the shared flag; this thread skips the job
			// loop and goes straight to close.
			SchCommon.stopped = true;
		} //end if(connection == null)
		else
		{
			agentRoutine = Server.getAgentManager();
			runningRoutine = SchCommon.runningRoutine;
			submittedRoutine = SchCommon.submittedRoutine;
			try
			{
				// The statements are prepared once and reused for every run; any one failing stops
				// the scheduler.
				runStmt = connection.prepareStatement("update t_run_jobs set submit_status = -1 where job_run_number = ?");

				nameStmt = connection.prepareStatement("update t_run_jobs set log_file_name = ? where job_run_number = ?");

				typeAndIDStmt = connection.prepareStatement("UPDATE t_run_jobs SET resource_type = ?, device_id = ? WHERE job_run_number = ?");

			} //end try
			catch(SQLException e)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exception(ScheduleSubmit.class.getName(),
						                  "run", e);
				String msg = SQLUtil.getSQLExceptionMsg("JSS0007E", e, args);
				logWriter.println(msg);
				// Setup still finishes after this, but the job loop below sees stopped and does
				// not run.
				SchCommon.stopped = true;
			} //end catch(SQLException e)

			initialized = true;

			// The base product code and the request type, subtype and service name set here are
			// not changed per run; later code rewrites the run-specific fields before each send.
			agentJobRun = new JobRun();
			agentJobRun.baseProductCode = 1; // AGENT_PRODUCT_CODE
			agentJobRun.baseAndOpt = false;
			agentRequest = new Request();
			agentRequest.typeCode = RequestCode.AGENT;
			agentRequest.subType = 2;
			agentRequest.serviceName = RequestCode.serviceNames[2];
			agentRequest.requestData = agentJobRun;
			scriptRun = new RunScriptReq();
			scriptRequest = new Request();
			scriptRequest.typeCode = RequestCode.AGENT;
			scriptRequest.subType = 3;
			scriptRequest.serviceName = RequestCode.serviceNames[2];
			scriptRequest.requestData = scriptRun;
			// From here on, SQL error messages from insertRun name the insert and that method.
			args[0] = "insert";
			args[2] = "ScheduleSubmit.insertRun";

		//check for job

			while(SchCommon.stopped == false)
			{
				// Poll the submitted queue once a second until it returns a run or the scheduler
				// is stopped; an interrupt is only traced and polling goes on.
				runPtr = null;
				while((runPtr == null) && (SchCommon.stopped == false))
				{
					runPtr = submittedRoutine.getNext(connection);
					if(runPtr == null)
					{
						try
						{
							Thread.sleep(1000);
						}
						catch(InterruptedException  nothing)
						{
							if(TraceLogger.enableTrace == true)
								TraceLogger.exception(ScheduleSubmit.class.getName(),
									                  "run",
										              nothing);

						} //end catch(InterruptedException nothing)
					} //end if(runPtr == null)
				} //end while((runPtr == null) && (SchCommon.stopped == false))
				// Checked again because the polling loop may have ended on stop with runPtr still
				// null.
				if(SchCommon.stopped == false)
				{
					// A run without an owning schedule is dropped without any processing.
					if(runPtr.back != null)
					{
						schedulePtr = runPtr.back;
						boolean internalJob = ScheduleQueue.isInternal(schedulePtr.SID);

						// Each run with a schedule is counted here before the insert or the age
						// check can cancel it.
						ActivityTracker.logJob(schedulePtr.jobType);

						boolean ok;

						if(internalJob == true) // internal (e.g. Discovery) jobs dont have a row in the DB
						{
							ok = true;
						} //end if(internalJob == true)
						else
						{
							// Marks submit_status -1 for this run; if that fails the run is
							// cancelled with JSS0011E and the loop moves to the next run.
							ok = insertRun();
						} //end else
						if(ok == false)
						{
							cancelRun("JSS0011E");
							continue;
						} //end if(ok == false)

						try
						{
							// Uses the database clock rather than local time. For example,
							// database time 1,000,000 ms with delayLimit 300,000 gives limitMillis
							// 700,000.
							limitMillis = SQLUtil.getTimestamp(connection).getTime() - delayLimit;
						} //end try
						catch(Exception  e)
						{
							e.printStackTrace();     // NLS this is a bad error and can blow up the scheduler,
							                         // the string contained is very hard to find in an
							                         // NLS properties file
							if(TraceLogger.enableTrace == true)
								TraceLogger.exception(ScheduleSubmit.class.getName(),
									                  "run",
								                      e);
							return; // stop us before we really get going
						} //end catch(Exception e)
						// With limitMillis 700,000, a run submitted at 650,000 is too old and is
						// cancelled with return code 20. A submitMillis of zero or less skips this
						// age check.
						if((runPtr.submitMillis < limitMillis) && (runPtr.submitMillis > 0))
						{
							runPtr.returnCode = 20;
							cancelRun("JSS0012E");
							continue;
						} //end if((runPtr.submitMillis < limitMillis)&& (runPtr.submitMillis > 0))
						// Assume the reply must be checked; the branches below clear this when
						// they finish or cancel the run themselves.
						checkingAgent = true;

						ConfigSettings settings = Server.getSettings();

                		if (schedulePtr.jobType == SCRIPT)
                		{
                			// Script runs need a known agent; with none, return code 34 is set and
                			// the run is cancelled before anything is sent.
                			AgentManager.AgentAddress agent = Server.agentMgr.getAgent(runPtr.CID);
                			if (agent == null)
                			{
                				runPtr.returnCode = 34;
                				cancelRun("JSS0046E");
                			} //end if (agent == null)
                			else
                			{
                				scriptRun.computerID = runPtr.CID;
                				scriptRun.runNumber = runPtr.runNumber;
                				scriptRun.schedCreator = schedulePtr.creator;
                				scriptRun.setSchedName(schedulePtr.getTrueName());
                				scriptRun.schedRunNumber = schedulePtr.runNumber;
                				scriptRun.jobName = "script";
                				scriptRun.retention = settings.csRetainCopies;
                				scriptRun.retainDays = settings.csRetainDays;
                				scriptRun.batchReportRetainDays = settings.csBatchReportRetainDays;
                				// The script name is the only argument passed to the script
                				// request.
                				scriptRun.scrArgv = new String[1];
                				scriptRun.scrArgv[0] = schedulePtr.scriptName;
                				if (NativeAgentUtility.isAgentDisabled(agent))
                				{
                			        // A disabled agent is not contacted; the made-up reply with
                			        // status 3 makes the reply check below log NAD0270W and cancel
                			        // with JSS2007W.
                			        response = Response.getResponse((short)3,null); // make status as disabled
                				} //end if (NativeAgentUtility.isAgentDisabled(agent))
                				else
                				{
                					StringBuffer buffer = new StringBuffer(120);
                					String file = null;
                					// On Windows, resolveWindowsScript puts any extension into the
                					// buffer, and the path is then rebuilt as scriptsDir,
                					// separator and resolved name. On other systems the directory
                					// is written first and resolveUnixScript appends the name to
                					// the same buffer.
                					if(Constants.isWindows(agent.getOsType()))
                					{
                						// look for file with extensions ==> \Tivoli\tstor\files\scripts\filename.ext
                						WindowsScript ws = JobUtil.resolveWindowsScript(schedulePtr.scriptName, buffer);
                						if (ws != null) // found file so send bytes to agent
                						{
                							if (buffer.length() > 0)
                							{
                								scriptRun.scrExtension = buffer.toString();
                							} //end if (buffer.length() > 0)
                							buffer.setLength(0); // reuse buffer
                							buffer.append(JobUtil.scriptsDir);
                							buffer.append(File.separatorChar);
                							buffer.append(ws.wsResolvedName);
                							file = buffer.toString(); // this local name used to read file
                						} //end if (ws != null)
                					} //end if(Constants.isWindows(agent.getOsType()))
                					else
                					{
                						buffer.append(JobUtil.scriptsDir);
                						buffer.append(File.separatorChar);
                						if (JobUtil.resolveUnixScript(schedulePtr.scriptName, buffer) != null)
                						{
                							file = buffer.toString();
                						} //end if (JobUtil.resolveUnixScript(schedulePtr.scriptName, buffer) != null)
                					} //end else
                					// When no file was resolved, scrData[0] stays null and good
                					// stays true, so the request is still sent; only a loadFile
                					// failure reported through good cancels the run.
                					scriptRun.scrData = new byte[1][]; // sending just one file
                					MutableBoolean good = new MutableBoolean(true); // assume file is ok
                					if (file != null)
                					{
                						scriptRun.scrData[0] = ScriptSubmitter.loadFile(file, good);
                					} //end if (file != null)
                					if (good.value == false)
                					{
                						cancelRun("JSS0073E");
                					} //end if (good.value == false)
                					else
                					{
                						response = Server.agentMgr.transmitToAgent(scriptRequest, null, runPtr.CID, false);
                						// A status of 4 or less counts as accepted: the log file
                						// name is generated, the run goes straight to the
                						// completion handler, and the reply check is skipped.
                						if ((response != null) && (response.status <= 4))
                						{
                							runPtr.logFileName = JobUtil.generateLogFileName(scriptRun, null);
                							SchCommon.completeHdr.process(runPtr, null);
                							checkingAgent = false;
                						} //end if ((response != null) && (response.status <= 4))
                						else
                						if ((response != null) && (response.status == 12) && (response.responseData != null))   // script error
                						{
                							runPtr.logFileName = JobUtil.generateLogFileName(scriptRun, null);
                						} //end else
                					} //end else
                				} //end else
                			} //end else
                		} //end if (schedulePtr.jobType == SCRIPT)
						else
						{
							// Non-script runs are registered as running before dispatch; cancelRun
							// later calls getRun with the run number.
							runningRoutine.addRun(runPtr);

							// May be null, for example for agentless NAS computers; the agent test
							// below and the osType lookup both allow for that.
							AgentManager.AgentAddress agent = agentRoutine.get(runPtr.CID);
							// Chooses agent dispatch. PROBE with one of the four sentinel computer
							// IDs, DISCOVERY and NETWARE_DISCOVERY with -999999999, and REPORT or
							// DB_REPORT with no agent or with a native-agent comm type all fall
							// through to the server path, as do every other job type.
							if(( schedulePtr.jobType == SCAN )
								||
								(( schedulePtr.jobType == PROBE )
									&&
									( runPtr.CID != -999999999 )
									&&
									( runPtr.CID != -999999998 )
									&&
									( runPtr.CID != -999999997 )
									&&
									( runPtr.CID != -999999996 )
								)

								||
								(((schedulePtr.jobType == REPORT) || (schedulePtr.jobType == DB_REPORT))
									&&
									(agent != null)
									&& !SRAConstants.isNativeAgent( agent.getsCommType())
								)
								||
								( schedulePtr.jobType == DB_SCAN )
								||
								( schedulePtr.jobType == DB_PROBE )
								||
								( schedulePtr.jobType == FS_EXTEND )
								||
								( schedulePtr.jobType == BACKUP )
								||
								(( schedulePtr.jobType == DISCOVERY )
									&&
									( runPtr.CID != -999999999 )
								)
								||
								(( schedulePtr.jobType == NETWARE_DISCOVERY )
									&&
									( runPtr.CID != -999999999 )
								)
								||
								( schedulePtr.jobType == MIGRATION )
							)
							{
								agentJobRun.runNumber = runPtr.runNumber;
								agentJobRun.retention = settings.csRetainCopies;
                				agentJobRun.retainDays = settings.csRetainDays;
                				agentJobRun.batchReportRetainDays = settings.csBatchReportRetainDays;
								agentJobRun.schedCreator = schedulePtr.creator;
								agentJobRun.setSchedName(schedulePtr.getTrueName());
								agentJobRun.schedID = schedulePtr.SID;
								agentJobRun.schedRunNumber = schedulePtr.runNumber;
								agentJobRun.jobData = schedulePtr.jobData;
								agentRequest.subType = 2;
								agentJobRun.computerID = runPtr.CID;
								// deviceId starts as the computer ID;
								// updateJobRunsRecordWithDeviceIdAndResourceType may replace it
								// before the send.
								agentJobRun.deviceId = runPtr.CID;
								if (agent != null)
								{
									agentJobRun.osType = agent.getOsType();
								} //end if (agent != null)
								else
								{
									AgentLessManagedNode agentless = agentRoutine.getNasComputer(runPtr.CID);
									// osType falls back to the agentless node's value, and to 0
									// when neither lookup finds the computer.
									agentJobRun.osType = (agentless != null) ? agentless.osType : (short)0;
								} //end else

								// Only the agent-bound types reach this chain, so the final else
								// is taken only by REPORT.
								if( schedulePtr.jobType == SCAN )
								{
									agentJobRun.jobName = "scan";
									agentJobRun.commandLine = scanRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
									agentJobRun.resourceType = 1;
								} //end if( schedulePtr.jobType == SCAN )
								else
								if( schedulePtr.jobType == PROBE )
								{
									agentJobRun.jobName = "probe";
									agentJobRun.commandLine = probeRoutine;
									agentJobRun.baseAndOpt = false;
									agentJobRun.optProductCodes = DETECTOR_CODE;
									agentJobRun.resourceType = 1;
								} //end else if( schedulePtr.jobType == PROBE )
								else
								if (schedulePtr.jobType == DB_PROBE)
								{
									agentJobRun.jobName = "probe";
									agentJobRun.commandLine = dbProbeRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = DB_CODES;
									agentJobRun.resourceType = 45;
								} //end else if (schedulePtr.jobType == DB_PROBE)
								else
								if (schedulePtr.jobType == DB_SCAN)
								{
									agentJobRun.jobName = "scan";
									// DB scans pass the schedule arguments on the command line
									// after one space.
									agentJobRun.commandLine = dbScanRoutine+space+schedulePtr.arguments;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = DB_CODES;
									agentJobRun.resourceType = 45;
								} //end else if (schedulePtr.jobType == DB_SCAN)
								else
								if ( schedulePtr.jobType ==DISCOVERY )
								{
									agentJobRun.jobName = "discovery";
									agentJobRun.commandLine = discDomainRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else if ( schedulePtr.jobType ==DISCOVERY )
								else
								if ( schedulePtr.jobType ==NETWARE_DISCOVERY )
								{
									agentJobRun.jobName = "discovery";
									agentJobRun.commandLine = discNetwareRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else if ( schedulePtr.jobType ==NETWARE_DISCOVERY )
								else
								if ( schedulePtr.jobType == FS_EXTEND )
								{
									agentJobRun.jobName = "extension";
									agentJobRun.commandLine = extendRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else if ( schedulePtr.jobType == FS_EXTEND )
								else
								if ( schedulePtr.jobType == BACKUP )
								{
									agentJobRun.jobName = "backup";
									agentJobRun.commandLine = backupRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else if ( schedulePtr.jobType == BACKUP )
								else
								if ( schedulePtr.jobType == DB_REPORT )
								{
									agentJobRun.jobName = "report";
									agentJobRun.commandLine = reportRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = DB_CODES;
								} //end else if ( schedulePtr.jobType == DB_REPORT )
								else
								if(schedulePtr.jobType == MIGRATION)
								{
									agentJobRun.jobName = "migration";
									// Migration runs use the backup routine class and differ only
									// by job name.
									agentJobRun.commandLine = backupRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else if(schedulePtr.jobType == MIGRATION)
								else
								{
									agentJobRun.jobName = "report";
									agentJobRun.commandLine = reportRoutine;
									agentJobRun.baseAndOpt = true;
									agentJobRun.optProductCodes = null;
								} //end else
								agentJobRun.jobType = 0;
								// Global jobs get a desired start time of 0; others carry their
								// own submit time.
								if(runPtr.globalJob == true)
								{
									agentJobRun.desiredStartTime = 0;
								} //end if(runPtr.globalJob == true)
								else
								{
									agentJobRun.desiredStartTime = runPtr.submitMillis;
								} //end else
								Long mActID = null;
								try
								{
									// The database row is updated before transmission. Any
									// exception here sets return code 16, writes JSS0052L to a new
									// job log, cancels with JSS0013E, and stores computer ID
									// -999999999 in t_run_jobs.
									mActID = ActionStats.trackAction(agentJobRun);
									updateJobRunsRecordWithDeviceIdAndResourceType(schedulePtr, agentJobRun);
									response = agentRoutine.transmitToAgent(agentRequest, null, runPtr.CID, false);
								}
								catch(Exception  e)
								{
									e.printStackTrace();
									if(TraceLogger.enableTrace == true)
										TraceLogger.exception(ScheduleSubmit.class.getName(),
											                  "run", e);
									runPtr.returnCode = 16;
									VMJobResults jobResults = new VMJobResults(agentJobRun, true);
									runPtr.logFileName = jobResults.createJobLog();
									jobResults.logMessage("JSS0052L", null); // cant submit to agent
									jobResults.closeJobLog();
									cancelRun("JSS0013E");
									updateJobRunLogsComputerID(agentJobRun.runNumber, -999999999);
								}
								finally
								{ // track the time the action spent in the request
									// mActID is still null when trackAction itself threw, so there
									// is nothing to complete.
									if(mActID != null)
									{
										ActionStats.completeRequest(mActID);
									} //end if(mActID != null)
								} //end finally
							} //end if((schedulePtr.jobType == SCAN) ||
							else
							{
								// A schedule may carry a prebuilt request, which is sent as is;
								// otherwise a JobRun and request are built below.
								Request serverRequest = schedulePtr.request;

								byte[] productCodes = null;
								if(serverRequest == null)
								{
									JobRun stormJobRun = new JobRun();
									stormJobRun.runNumber = runPtr.runNumber;
									stormJobRun.retention = settings.csRetainCopies;
                					stormJobRun.retainDays = settings.csRetainDays;
                					stormJobRun.batchReportRetainDays = settings.csBatchReportRetainDays;
									stormJobRun.schedCreator = schedulePtr.creator;
									stormJobRun.setSchedName(schedulePtr.getTrueName());
									stormJobRun.schedID = schedulePtr.SID;
									stormJobRun.schedRunNumber = schedulePtr.runNumber;
									stormJobRun.bRecurSched = schedulePtr.isOnRecurringSchedule();
									serverRequest = new Request();

									// Every type in this list, plus SNMP, TSM and VMware
									// discovery, goes to the CIMOM service with subType 1; all
									// remaining server-path types go to STORM_AGENT with subType
									// 5.
									if(
										( schedulePtr.jobType == CIMOM_DISCOVERY )
										||
										( schedulePtr.jobType == PROBE )
										||
										( schedulePtr.jobType ==SUBSYSTEM_PERF_MONITOR )
										||
										( schedulePtr.jobType ==FABRIC_PERF_MONITOR )
										||
										( schedulePtr.jobType ==PLANNER_SCHEDULE )
										||
										(  schedulePtr.jobType ==  OPTIMIZER_SCHEDULE)
										||
										(  schedulePtr.jobType ==  OPTIMIZER_REPORT)
										||
										( schedulePtr.jobType ==CONFIG_CHECKER )
										||
										( schedulePtr.jobType ==TIERING_ANALYSIS_SCHEDULE )
										||
										( schedulePtr.jobType ==BALANCE_ANALYSIS_SCHEDULE )
										||
										( schedulePtr.jobType ==TRANSFORMS_SCHEDULE )
										||
										( schedulePtr.jobType ==OPTIMIZE_AUTOMATION_SCHEDULE )
										||
										( schedulePtr.jobType ==STORAGE_MIGRATE_TO_VIRT_SCHEDULE )
										||
										( schedulePtr.jobType ==OPTIMIZE_AUTOMATION_CANCEL )
										||
										( schedulePtr.jobType ==PROVISIONING_USER_TASK )
										
									)
									{
										serverRequest.typeCode = RequestCode.CIMOM;
										serverRequest.subType = 1;
									}
									else
									if(schedulePtr.jobType == SNMP_DISCOVERY)
									{
										serverRequest.typeCode = RequestCode.CIMOM;
										serverRequest.subType = 1;
									}
									else
									if(schedulePtr.jobType == TSM_DISCOVERY)
									{
										serverRequest.typeCode = RequestCode.CIMOM;
										serverRequest.subType = 1;
									}
									else
									if(schedulePtr.jobType	== VMWARE_DISCOVERY)
									{
										serverRequest.typeCode = RequestCode.CIMOM;
										serverRequest.subType = 1;
									}
									else
									{
										serverRequest.typeCode = RequestCode.STORM_AGENT;
										serverRequest.subType = 5;
									}
									
									// The service name is looked up by the chosen type code.
									serverRequest.serviceName = RequestCode.serviceNames[serverRequest.typeCode];
									serverRequest.requestData = stormJobRun;

									// Sets the job name and command per type; productCodes decides
									// the licence check, and types that leave it null skip the
									// check.
									if ( schedulePtr.jobType == CIMOM_DISCOVERY )
									{
										stormJobRun.jobName = "cimom_discover";
										stormJobRun.commandLine = "CimomDiscover" + space + schedulePtr.arguments;
										productCodes = OS_CODE;
									} //end if ( schedulePtr.jobType == CIMOM_DISCOVERY )
									else
									if ( schedulePtr.jobType == SNMP_DISCOVERY )
									{
										stormJobRun.jobName = "snmp_discover";
										stormJobRun.commandLine = "SnmpDiscover" + space + schedulePtr.arguments;
										productCodes = OS_CODE;
									} //end if ( schedulePtr.jobType == SNMP_DISCOVERY )
									else
									if ( schedulePtr.jobType == TSM_DISCOVERY )
									{
										stormJobRun.jobName = "tsm_discover";
										stormJobRun.commandLine = "TSMServerDiscover" + space + schedulePtr.arguments;
										productCodes = OS_CODE;
									} //end if (schedulePtr.jobType == TSM_DISCOVERY)
									else
									if(schedulePtr.jobType	== VMWARE_DISCOVERY)
									{
										stormJobRun.jobName = "vmware_discover";
										stormJobRun.commandLine = "VMWareDiscover" + space + schedulePtr.arguments;
										productCodes = OS_CODE;
									} //end if(schedulePtr.jobType	== VMWARE_DISCOVERY)
									else
									if ( schedulePtr.jobType == RU_PROBE )
									{
										stormJobRun.jobName = "ru_probe";
										stormJobRun.commandLine = "RUProbe";
										productCodes = OS_CODE;
									} //end if ( schedulePtr.jobType == RU_PROBE )
									else
									if ( schedulePtr.jobType == TPC_SERVER_DISCOVERY )
									{
										stormJobRun.jobName = "server_discover";
										stormJobRun.commandLine = "ServerDiscover" + space + schedulePtr.arguments;
										productCodes = OS_CODE;
									} //end if ( schedulePtr.jobType == TPC_SERVER_DISCOVERY )
									else
									if(schedulePtr.jobType == PROBE)
									{
										// PROBE only reaches the server path with a sentinel
										// computer ID, so the final else here covers -999999999.
										if(runPtr.CID == -999999998) // see scheduleDbHelper.CREATE_FABRIC
										{
											stormJobRun.jobName = "probe_fabric";
											stormJobRun.commandLine = "ExecProbeFabric";
										} //end if(runPtr.CID == -999999998)
										else
										if(runPtr.CID == -999999997) // see scheduleDbHelper.CREATE_TAPE
										{
											stormJobRun.jobName = "probe_tape";
											stormJobRun.commandLine = "ExecProbeTape";
										} //end else if(runPtr.CID == -999999997)
										else
										if(runPtr.CID == -999999996) // n.b. -999999999 is HP, -999999998 is fabric, -999999997 is tape
										{
											stormJobRun.jobName = "probe_hypervisor";
											stormJobRun.commandLine = "ExecProbeHypervisor";
										} //end if(runPtr.CID == -999999996) 
										else
										{ // see scheduleDbHelper.CREATE_SUBSYSTEM_PROBE
											stormJobRun.jobName = "probe_ss";
											stormJobRun.commandLine = "ExecProbeSS";
										} //end else
										productCodes = OS_CODE;
									} //end if(schedulePtr.jobType == PROBE)
									else
									if(schedulePtr.jobType == PING)
									{
										stormJobRun.jobName = "ping";
										// Ping, Upgrade and SraMigration runs take their target
										// list from pingList and append the alert ID to the
										// command line, for example "Ping <arguments> 42" for
										// alertID 42.
										stormJobRun.computerList = schedulePtr.pingList;
										stormJobRun.commandLine = "Ping " + schedulePtr.arguments
											+ " " + Integer.toString(schedulePtr.alertID);
										productCodes = OS_CODE;
									} //end if(schedulePtr.jobType == PING)
									else
									if((schedulePtr.jobType == REPORT) || (schedulePtr.jobType == DB_REPORT))
									{
										stormJobRun.jobName = "BRDataCollector";
										stormJobRun.commandLine = "BRDataCollector";
										stormJobRun.computerID = runPtr.CID;
										// Report runs reach this branch when the agent is missing
										// or native; checkingBatch makes the code after dispatch
										// skip the reply check.
										checkingBatch = true;
									} //end if((schedulePtr.jobType == REPORT) || (schedulePtr.jobType == DB_REPORT))
									else
									if((schedulePtr.jobType == QUOTA) || (schedulePtr.jobType == DB_QUOTA))
									{
										stormJobRun.jobName = "quotachecker";
										stormJobRun.commandLine = "QuotaAlerter";
										stormJobRun.resourceType = 1;
										// QUOTA is licence-checked against OS_CODE, DB_QUOTA
										// against DB_CODES; the run is allowed if any code in the
										// array is unexpired.
										if (schedulePtr.jobType == QUOTA)
										{
											productCodes = OS_CODE;
										} //end if (schedulePtr.jobType == QUOTA)
										else
										{
											productCodes = DB_CODES;
										} //end else
										updateJobRunsRecordWithDeviceIdAndResourceType(schedulePtr,
											stormJobRun);
									} //end if((schedulePtr.jobType == QUOTA) || (schedulePtr.jobType == DB_QUOTA))
									else
									if(schedulePtr.jobType  == AGGREGATE)
									{
										stormJobRun.jobName = "aggregator";
										stormJobRun.commandLine = "Aggregator";
									} //end if(schedulePtr.jobType  == AGGREGATE)
									else
									if (schedulePtr.jobType == NETAPP_QUOTA)
									{
										stormJobRun.jobName = "netapp_quota";
										stormJobRun.commandLine = "NetAppQuota";
										stormJobRun.resourceType = 1;
										productCodes = NAS_CODE;
										updateJobRunsRecordWithDeviceIdAndResourceType(schedulePtr,
											stormJobRun);
									} //end else if (schedulePtr.jobType == NETAPP_QUOTA)
									else
									if (schedulePtr.jobType == UPGRADE)
									{
										stormJobRun.jobName = "upgrade";
										stormJobRun.computerList = schedulePtr.pingList;
										stormJobRun.commandLine = "Upgrade " + schedulePtr.arguments
											+ " " + Integer.toString(schedulePtr.alertID);
										productCodes = OS_CODE;
										updateJobRunsRecordWithDeviceIdAndResourceType(schedulePtr,
											stormJobRun);
									} //end else if (schedulePtr.jobType == UPGRADE)
									else
									if (schedulePtr.jobType == SRA_MIGRATION)
									{
										stormJobRun.jobName = "sraMigration";
										stormJobRun.computerList = schedulePtr.pingList;
										stormJobRun.commandLine = "SraMigration " + schedulePtr.arguments
											+ " " + Integer.toString(schedulePtr.alertID);
										productCodes = OS_CODE;
									} //end else if (schedulePtr.jobType == SRA_MIGRATION)
									else
									if((schedulePtr.jobType == SUBSYSTEM_PERF_MONITOR)
										|| (schedulePtr.jobType == FABRIC_PERF_MONITOR))
									{
										stormJobRun.jobName = "performance_monitor";
										stormJobRun.commandLine = "PerformanceMonitor";
									} //end else if((schedulePtr.jobType ==SUBSYSTEM_PERF_MONITOR) || (schedulePtr.jobType ==FABRIC_PERF_MONITOR))
									else
									if (schedulePtr.jobType == CONFIG_CHECKER)
									{
										stormJobRun.jobName = "config_analysis";
										stormJobRun.commandLine = "ConfigChecker" + space + schedulePtr.arguments;
									} //end if (schedulePtr.jobType == CONFIG_CHECKER)
									else  if(schedulePtr.jobType ==PLANNER_SCHEDULE)
									{
										stormJobRun.jobName = "planner_Job_list";
										stormJobRun.commandLine = "PlannerJobList";
									} //end else  if(schedulePtr.jobType ==PLANNER_SCHEDULE)
									else
									if (schedulePtr.jobType == RRRSCHEDULE)
									{
										stormJobRun.jobName = "RRRSchedule";
										stormJobRun.commandLine = "RRRSchedule";
									} //end if (schedulePtr.jobType == RRRSCHEDULE)
									else
									if (schedulePtr.jobType == OPTIMIZER_SCHEDULE)
									{
										stormJobRun.jobName = "AnalyzerJobList";
										stormJobRun.commandLine = "AnalyzerJobList";
									} //end if (schedulePtr.jobType == OPTIMIZER_SCHEDULE)
									else
									if (schedulePtr.jobType == OPTIMIZER_REPORT)
									{
										stormJobRun.jobName = "OptimizerJobList";
										stormJobRun.commandLine = "OptimizerJobList";
									} //end if (schedulePtr.jobType == OPTIMIZER_REPORT)
									else
									if(schedulePtr.jobType == NATIVE_AGENT)
									{
										stormJobRun.jobName = "sra";
										stormJobRun.commandLine = "StorageResourceAgent -install";
										// SRA install runs use the target computer as device and
										// 181 as resource type before the row update.
										stormJobRun.deviceId = runPtr.CID;
										stormJobRun.resourceType = 181;
										updateJobRunsRecordWithDeviceIdAndResourceType(schedulePtr,
											stormJobRun);
									} //end else if(schedulePtr.jobType == NATIVE_AGENT)
									else
									if (schedulePtr.jobType == TIERING_ANALYSIS_SCHEDULE)
									{
										stormJobRun.jobName = "RunTieringAnalysisJob";
										stormJobRun.commandLine = "RunTieringAnalysisJob";
									} //end else if(schedulePtr.jobType == TIERING_ANALYSIS_SCHEDULE )
									else
									if (schedulePtr.jobType == BALANCE_ANALYSIS_SCHEDULE)
									{
										stormJobRun.jobName = "RunBalanceAnalysisJob";
										stormJobRun.commandLine = "RunBalanceAnalysisJob";
									} //end else if(schedulePtr.jobType == BALANCE_ANALYSIS_SCHEDULE )
									else
									if (schedulePtr.jobType == TRANSFORMS_SCHEDULE)
									{
										stormJobRun.jobName = "RunTransformsJob";
										stormJobRun.commandLine = "RunTransformsJob";
									} //end else if(schedulePtr.jobType == TRANSFORMS_SCHEDULE )
									else
									if (schedulePtr.jobType == OPTIMIZE_AUTOMATION_SCHEDULE)
                           {
                           		stormJobRun.jobName = "RunOptimizeAutomationJob";
                           		stormJobRun.commandLine = "RunOptimizeAutomationJob";
                           } //end else if(schedulePtr.jobType == OPTIMIZE_AUTOMATION_SCHEDULE )
                           else
                           if (schedulePtr.jobType == STORAGE_MIGRATE_TO_VIRT_SCHEDULE)
									{
									   stormJobRun.jobName = "StorageMigrationAnalysisJob";
									   stormJobRun.commandLine = "StorageMigrationAnalysisJob";
									} //end else if(schedulePtr.jobType == STORAGE_MIGRATE_TO_VIRT_SCHEDULE )
									else
									if (schedulePtr.jobType == OPTIMIZE_AUTOMATION_CANCEL)
                           {
                           		stormJobRun.jobName = "CancelOptimizeAutomationJob";
                           		stormJobRun.commandLine = "CancelOptimizeAutomationJob";
                           } //end else if(schedulePtr.jobType == OPTIMIZE_AUTOMATION_CANCEL )
                           else
                           if (schedulePtr.jobType == PROVISIONING_USER_TASK)
                           {
									   stormJobRun.jobName = "Provisioning";
									   stormJobRun.commandLine = "ProvisioningJobHandler";
									} //end else if(schedulePtr.jobType == PROVISIONING_USER_TASK)
                           else
                           if (schedulePtr.jobType == VOLUME_RECLAMATION_ANALYSIS_SCHEDULE)
									{
										stormJobRun.jobName = "RunVolumeReclamationAnalysisJob";
										stormJobRun.commandLine = "RunVolumeReclamationAnalysisJob";
									} //end else if(schedulePtr.jobType == VOLUME_RECLAMATION_ANALYSIS_SCHEDULE)
									else
									if (schedulePtr.jobType == TIER_PLANNING_ANALYSIS_SCHEDULE)
									{
										stormJobRun.jobName = "RunTierPlanningAnalysisJob";
										stormJobRun.commandLine = "RunTierPlanningAnalysisJob";
									} //end else if(schedulePtr.jobType == TIER_PLANNING_ANALYSIS_SCHEDULE)
                             
								} //end if(serverRequest == null)

								//
								// the Res and Mon servers must look at the data in the request object; the
								// agent does not support this.  JobRun.toString will not include this on
								// log-writes.
								// this will handle scan ops request object.
								//
								Object  rd = null;
								// Flag bit 2 marks a request whose data the receiving server reads
								// directly; the data is detached and passed separately so it is
								// not sent inside the request.
								if((serverRequest.flags&2) == 0)
								{
									// no special data
								}
								else
								{
									rd = serverRequest.requestData;
									serverRequest.requestData = null;
								}

								// Returns null when there are no product codes or any code is
								// unexpired. Otherwise it returns a status 32 reply, which skips
								// the send and is mapped below to return code 32 with JSS0068L.
								response = checkExpiration(productCodes);
								if(response == null)
								{
									// A new transceiver is opened for each server request and
									// closed once the reply is in.
									VMTransceiver transceiver = new VMTransceiver();
									response = transceiver.transmitRequest(serverRequest, rd);
									transceiver.close();
								}
							} //end else
						} //end else
						// Batch report runs skip the reply check; the flag is reset so the next
						// run starts clear.
						if(checkingBatch == true)
						{
							checkingAgent = false;
							checkingBatch = false;
						} //end if(checkingBatch == true)

					//now check response from agent

						if(checkingAgent == true)
						{
							// For scripts, a fresh JobRun built from scriptRun's identity is
							// placed in agentRequest, so the job log below is written under the
							// script's schedule and run number.
							if(schedulePtr.jobType == SCRIPT)
							{
								agentJobRun = new JobRun();
								agentJobRun.baseProductCode = 1; // AGENT_PRODUCT_CODE
								agentRequest.requestData = agentJobRun;
								agentJobRun.schedCreator = scriptRun.schedCreator;
								agentJobRun.setSchedName(scriptRun.getSchedName());
								agentJobRun.schedRunNumber = scriptRun.schedRunNumber;
								agentJobRun.jobName = scriptRun.jobName;
								agentJobRun.runNumber = scriptRun.runNumber;
							} //end if (schedulePtr.jobType == SCRIPT)
							// No reply at all: return code 16, JSS0052L in a new job log, cancel
							// with JSS0013E, and computer ID -999999999 in t_run_jobs.
							if(response == null)
							{
								runPtr.returnCode = 16;
								VMJobResults jobResults = new VMJobResults(agentJobRun, true);
								runPtr.logFileName = jobResults.createJobLog();
								jobResults.logMessage("JSS0052L", null); // cant send to agent
								jobResults.closeJobLog();
								cancelRun("JSS0013E");
								updateJobRunLogsComputerID(agentJobRun.runNumber, -999999999);
							} //end if(response == null)
							else
							{
								String logMsgCode = null;
								// Statuses above 4 are failures. Most map to the same return code;
								// 104, 107 and 108 map to 44, 48 and 49, and any other status maps
								// to 12 with JSS0051L.
								if(response.status > 4)
								{
									switch(response.status)
									{
										case 28:
											runPtr.returnCode = 28;
											logMsgCode = "JSS0067L";
											break;

										case 32:
											runPtr.returnCode = 32;
											logMsgCode = "JSS0068L";
											break;

										case 34:
											runPtr.returnCode = 34;
											logMsgCode = "JSS0069L";
											break;

										case 36:
											runPtr.returnCode = 36;
											logMsgCode = "JSS0070L";
											break;

										case 37:
											logMsgCode = "JSS0093L";
											runPtr.returnCode = 37;
											break;

										case 38:
											logMsgCode = "JSS0096L";
											runPtr.returnCode = 38;
											break;

										case 50:
											logMsgCode = "JSS0092L";
											runPtr.returnCode = 50;
											break;

										case 104:
											runPtr.returnCode = 44;
											logMsgCode = "JSS2002L";
											break;

										case 107:
											runPtr.returnCode = 48;
											logMsgCode = "JSS2003L";
											break;

										case 108:
											runPtr.returnCode = 49;
											logMsgCode = "JSS2004L";
											break;

										default:
											logMsgCode = "JSS0051L";
											runPtr.returnCode = 12;
									} //end switch(response.status)
									//
									//		update  the agent status to N
									//
									if(response.status == 36 || response.status ==34 || response.status == 104 )
									{ // 34 inactive agent, 36 can't connect, 104 can't get OS
										int status = 0;
										int ping_status = 0;
										AgentManager agtMgr = Server.getAgentManager();
										// The agent state is set to 0 and the host is pinged by
										// address. A ping result of 0 is stored as ping_status 1;
										// any other result, or no known address, is stored as 0.
										agtMgr.setState( runPtr.CID, (byte) 0 );
										String hostAdd = agtMgr.getHostAddress(runPtr.CID);
										if(hostAdd != null)
										{
											status = Ping.pingHostByName(hostAdd);
										}
										if(status == 0)
										{ ping_status = 1; }
										HostAgentPingDbAccess.updateHostStatus(runPtr.CID,ping_status, 36);
									} //end if(response.status == 36 || response.status ==34 || response.status == 104)
									if (response.status == 50)
									{
										AgentManager agtMgr = Server.getAgentManager();
										String hostAdd = agtMgr.getHostAddress(runPtr.CID);
										MessageLog.logMessage("JSS2005I", hostAdd, schedulePtr.scriptName);
									} //end if (response.status == 50)
									if (response.status == 108)
									{
										// Status 108 logs AGT0285E with the list of extensions
										// when the agent's error text carries that code, and
										// AGT0132E otherwise.
										if (response.errorMessage.contains("AGT0285E"))
										{
											MessageLog.logMessage("AGT0285E",
												schedulePtr.scriptName, "\"COM\", \"EXE\", \"BAT\", \"CMD\", \"VBS\", \"VBE\", \"JS\", \"JSE\"");
										} //end if (response.errorMessage.contains("AGT0285E"))
										else
										{
											MessageLog.logMessage("AGT0132E",schedulePtr.scriptName);
										} //end else
									} //end if (response.status == 108)

									// Every status above 4 ends here: a job log with the mapped
									// message, cancellation with JSS0046E, and computer ID
									// -999999999 on the run row.
									VMJobResults jobResults = new VMJobResults(agentJobRun, true);
									runPtr.logFileName = jobResults.createJobLog();
									jobResults.logMessage(logMsgCode, null);
									jobResults.closeJobLog();
									cancelRun("JSS0046E");
									updateJobRunLogsComputerID(agentJobRun.runNumber, -999999999);
								} //end if(response.status > 4)
								else
								if(response.status == 3)
								{
									runPtr.returnCode = 3;
									VMJobResults jobResults = new VMJobResults(agentJobRun, true);
									runPtr.logFileName = jobResults.createJobLog();
									AgentManager.AgentAddress agent = Server.agentMgr.getAgent(runPtr.CID);
									String agtName = "<Unknown>";
									if(agent != null)
									{
										agtName = agent.getHostAddress();
									} //end if(agent != null)
									jobResults.logMessage("NAD0270W", new String[] { agtName });
									// cannot submit jobs to disabled agent
									jobResults.closeJobLog();
									cancelRun("JSS2007W");
									updateJobRunLogsComputerID(agentJobRun.runNumber, -999999999);
								} //end if(response.status == 3)
								else
								if(response.responseData != null)
								{
									if(internalJob == false)
									{
										updateRow();
									} //end if(internalJob == false)
								} //end if(response.responseData != null)
							} //end else
							// Cleared so a later run cannot read this reply.
							response = null;
						} //end if(checkingAgent == true)
					} //end if(runPtr.back != null)
				} //end if(SchCommon.stopped == false)
			} //end while

		} //end else

		// Reached once stopped is set, or straight away when no connection was obtained.
		close();

		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "run");
	} //end public void run()
	/***********************************************************************************
	 * method updateJobRunsRecordWithDeviceIdAndResourceType()                         *
	 *                                                                                 *
	 * This method will update the device_id and resource_type for the JobRun object.  *
	 ***********************************************************************************/

	private void updateJobRunsRecordWithDeviceIdAndResourceType(
		SchScheduleNode schedulePtr, JobRun jobrun)
	{
		String methodName = "updateJobRunsRecordWithDeviceIdAndResourceType";
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(), methodName,
				              "");
		Statement statement = null;
		ResultSet rs = null;
		// These stay -1 when the schedule has no T_RES_ATTRIBUTE rows; the SCAN/PROBE fallback
		// relies on that.
		int deviceId = -1;
		short resourceType = -1;
		//
		// Look for the resource id in the job association list.
		//
		boolean bFound = false;
		HashSet  encHash = new HashSet();
		ArrayList idList = new ArrayList();
		ArrayList typeList = new ArrayList();
		String nasQuery;
		String attrQuery;
		try
		{
			statement = connection.createStatement();
			// Reads the schedule's attribute rows in descending resource type order. The first row
			// whose ID equals the run's computer ID is used as is, and reading stops.
			attrQuery =
				"SELECT  RESOURCE_ID, " +
				" RESOURCE_TYPE FROM  T_RES_ATTRIBUTE WHERE  ATTRIBUTE_ID = " +
				jobrun.schedID + " " + "ORDER BY RESOURCE_TYPE DESC";
			statement.executeQuery(attrQuery);
			rs = statement.getResultSet();
			while(rs.next())
			{
				deviceId = rs.getInt(1);
				resourceType = rs.getShort(2);
				// encHash gives the membership test used by the filesystem lookup below; idList
				// and typeList keep the boxed Integer and Short values that the quota loop casts
				// back.
				encHash.add(new Integer(deviceId));
				idList.add(deviceId);
				typeList.add(resourceType);
				if(deviceId == jobrun.computerID)
				{
					bFound = true;
					jobrun.deviceId = deviceId;
					jobrun.resourceType = resourceType;
					break;
				} //end if(deviceId == jobrun.computerID)
			} //end while(rs.next())
			// Only SCAN, PROBE, the DB types and the quota/upgrade types have fallbacks; every
			// other type keeps the values the caller already put in jobrun.
			if(!bFound)
			{
				//
				// if rows were set for this schedule but we
				//    do not find the computer on which this job
				//    is being scheduled, then we must assume that
				//    this is the server running the scheduler
				//
				// now, go find the likely candidate using the
				//    computer ID
				// in some cases, we do not have enough info... go
				//    ahead and run the job, hoping it finds
				//    the resource ID on its first try.
				//
				switch(schedulePtr.jobType)
				{
					case SCAN:
					case PROBE:
						// With no rows, resourceType is still -1, which getResourceType passes
						// through unchanged, so the computer ID is stored with type -1.
						if(deviceId == -1) // no rows in t_res_attribute for schedule
						{ // assume this is server running scheduler for logical devices
							jobrun.deviceId = jobrun.computerID;
							jobrun.resourceType = getResourceType(resourceType);
						} //end if(deviceId == -1)
						else
						if(jobrun.resourceType == 1)
						{
							nasQuery =
								"SELECT  COMPUTER_ID FROM " +
								" T_FOUND_FILESYSTEM WHERE  SCANNING_COMP_ID = " +
								jobrun.computerID;
							statement.executeQuery(nasQuery);
							rs = statement.getResultSet();
							while(rs.next())
							{ // encHash avoids looping over the id list
								deviceId = rs.getInt(1);
								if(encHash.contains(new Integer(deviceId)))
								{
									jobrun.deviceId = deviceId;
									jobrun.resourceType = 1;
									break;
								} //end if(encHash.contains(new Integer(deviceId)))
							} //end while(rs.next())
						} //end else if(jobrun.resourceType == 1)
						break;
					case DB_SCAN:
					case DB_PROBE:
					case DB_QUOTA:
						{
							// Takes the first RDBMS scanned by this computer as the device with
							// type 45; if deviceId is still -1 afterwards, the main server
							// computer is used.
							String dbQuery =
								"SELECT  RDBMS_ID FROM " +
								" T_RES_RDBMS WHERE  SCANNING_COMP_ID = " +
								jobrun.computerID;
							statement.executeQuery(dbQuery);
							rs = statement.getResultSet();
							if(rs.next())
							{
								jobrun.deviceId = rs.getInt(1);
								jobrun.resourceType = 45;
							} //end if(rs.next())
							if(jobrun.deviceId == -1)
							{
								jobrun.deviceId = getTPCServerComputerId(statement);
							} //end if(jobrun.deviceId == -1)
						} //end BLOCK
						break;
					case NETAPP_QUOTA:
					case UPGRADE:
					case QUOTA:
						{
							// no rows in t_res_attribute for Quota job!!!
							int computerCount = 0;
							//
							// can be a "*" considered all OS = 1
							//
							for(int i = 0; i < typeList.size(); i++)
							{
								if( ( (Short)typeList.get(i) ).shortValue() == 1)
								{
									computerCount++;
									jobrun.deviceId = ( (Integer) idList.get(i) ).intValue();
								} //end if( ((Short)typeList.get(i)).shortValue() == 1)
							} //end for(int i = 0; i < typeList.size() ; i++)
							if(computerCount != 1)
							{
								jobrun.deviceId = getTPCServerComputerId(statement);
							} //end if(computerCount != 1)
							//
							// the resource type must be 1 as DB or fabric is not supported on NAS
							//
							jobrun.resourceType = 1;
							break;
						} //end BLOCK
				}
			} //end if(!bFound)
			// The chosen type and device are written for this run and committed, even when no
			// fallback applied.
			typeAndIDStmt.setShort(1, jobrun.resourceType);
			typeAndIDStmt.setInt(2, jobrun.deviceId);
			typeAndIDStmt.setInt(3, jobrun.runNumber);
			typeAndIDStmt.executeUpdate();
			connection.commit();
		} //end try
		catch(SQLException e)
		{
			if(TraceLogger.enableTrace == true)
				TraceLogger.exception(ScheduleSubmit.class.getName(),
					                  methodName, e);
			// A broken connection stops and bounces the scheduler. Any SQL error is only logged
			// and the method returns normally, so the caller goes on to transmit.
			if(Scheduler.connectBad(connection) == true)
			{
				SchCommon.stopped = true;
				SchCommon.bounceNeeded = true;
			} //end if(Scheduler.connectBad(connection) == true)
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			logWriter.println(msg);
		} //end catch(SQLException e)
		finally
		{
			if(statement != null)
			{
				try
				{
					// Closing the statement also closes its current result set, under JDBC.
					statement.close();
				} //end try
				catch(SQLException e)
				{
					//Nothing to do.
				} //end catch(SQLException e)
			} //end if(statement != null)
		} //end finally
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             methodName);
	} //end private void updateJobRunsRecordWithDeviceIdAndResourceType()

	private void cancelRun(String message)
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "cancelRun", "message");

		// Clearing this makes run skip the reply check for a cancelled run; the caller sets
		// runPtr.returnCode beforehand.
		checkingAgent = false;
		runningRoutine.getRun(runPtr.runNumber);

		args2[0] = Integer.toString(runPtr.runNumber);
		String name = null;
		// The host address is used only for positive computer IDs that the agent manager knows.
		// Otherwise the ID itself is shown, for example "-999999998".
		if(runPtr.CID > 0)
		{
			name = agentRoutine.getAgentHostAddress(runPtr.CID);
		} //end if(runPtr.CID > 0)
		if(name == null)
		{
			name = Integer.toString(runPtr.CID);
		} //end if(name == null)
		args2[1] = name;
		args2[2] = Integer.toString(schedulePtr.runNumber);
		// Indexed directly by the job type value, so jobTypeNames must cover every type code.
		args2[3] = SchCommon.jobTypeNames[schedulePtr.jobType];
		args2[4] = schedulePtr.creator + "." + schedulePtr.getName();

		MessageLog.logMessage(message, args2);
		// The completion handler gets the run with whatever return code the caller set.
		if(SchCommon.completeHdr != null)
		{
			SchCommon.completeHdr.process(runPtr, null);
		} //end if(SchCommon.completeHdr != null)
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "cancelRun");
	} //end private void cancelRun(String message)

	private boolean insertRun()
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "insertRun", "");
		boolean worked = true;
		try
		{
			// Binds the current run number; success commits at once.
			runStmt.setInt(1, runPtr.runNumber);
			runStmt.executeUpdate();
			connection.commit();
		} //end try
		catch(SQLException  e)
		{
			if(TraceLogger.enableTrace == true)
				TraceLogger.exception(ScheduleSubmit.class.getName(),
					                  "insertRun", e);
			// Failure is reported to run as false, which cancels the run with JSS0011E; a broken
			// connection also stops and bounces the scheduler.
			if(Scheduler.connectBad(connection) == true)
			{
				SchCommon.stopped = true;
				SchCommon.bounceNeeded = true;
			} //end if(Scheduler.connectBad(connection) == true)

			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			logWriter.println(msg);

			worked = false;
		} //end catch(SQLException e)
		boolean traceResult = worked;
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "insertRun", traceResult);
		return(traceResult);
	} //end private boolean insertRun()

	private void updateRow()
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "updateRow", "");
		boolean testConnection = false;
		try
		{
			// The reply data's text becomes the run's log_file_name; a failure only flags the
			// connection check below.
			nameStmt.setString(1, response.responseData.toString());
			nameStmt.setInt(2, runPtr.runNumber);
			nameStmt.executeUpdate();
			connection.commit();
		} //end try
		catch(SQLException ignored)
		{
			if(TraceLogger.enableTrace == true)
				TraceLogger.exception(ScheduleSubmit.class.getName(),
					                  "updateRow", ignored);
			testConnection = true;
		} //end catch(SQLException ignored)

		// only try to get alertlog ID if the update above was okay
		if((testConnection == false) && (schedulePtr.alertLogID > 0))
		{
			// The alert log ID is reset to -1 before the update because the schedule node is
			// shared, so later runs of the schedule do not update the same alert log again.
			int alertLogID = schedulePtr.alertLogID;
			schedulePtr.alertLogID = -1; // errSfaceDbAlertLog objects are shared. After the log file is updated, erase the alertLogID to prevent multiple DB updates caused by sharing.

			// The job log name comes from agentJobRun, the JobRun last prepared for an agent send.
			String jobLogFile = JobUtil.generateLogFileName(agentJobRun, null);

			TAlertLog accessor = new TAlertLog(connection);
			try
			{
				accessor.updateJobLogFile(alertLogID, jobLogFile);
			} //end try
			catch(GeneralException ignored)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exception(ScheduleSubmit.class.getName(),
						                  "updateRow", ignored);
				testConnection = true;
			} //end catch(GeneralException ignored)
		} //end if((testConnection == false) && (schedulePtr.alertLogID > 0))

		// Either step failing tests the connection; a broken one stops and bounces the scheduler.
		if(testConnection == true)
		{
			if(Scheduler.connectBad(connection) == true)
			{
				SchCommon.stopped = true;
				SchCommon.bounceNeeded = true;
			} //end if(Scheduler.connectBad(connection) == true)
		} //end if(testConnection == true)
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "updateRow");
	} //end private void updateRow()

	private void close()
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "close", "");
		// Each statement is closed and nulled, and the connection is returned to the pool and
		// nulled. A second call therefore finds nothing left and only traces.
		if(runStmt != null)
		{
			try
			{
				runStmt.close();
			} //end try
			catch(SQLException  ignored)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exception(ScheduleSubmit.class.getName(),
						                  "close", ignored);
			} //end catch(SQLException ignored)
			runStmt = null;
		} //end if(runStmt != null)
		if(nameStmt != null)
		{
			try
			{
				nameStmt.close();
			} //end try
			catch(SQLException  ignored)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exception(ScheduleSubmit.class.getName(),
						                  "close", ignored);
			} //end catch(SQLException ignored)
			nameStmt = null;
		} //end if(nameStmt != null)
		if(typeAndIDStmt != null)
		{
			try
			{
				typeAndIDStmt.close();
			} //end try
			catch(SQLException  ignored)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exception(ScheduleSubmit.class.getName(),
						                  "close", ignored);
			} //end catch(SQLException ignored)
			typeAndIDStmt = null;
		} //end if(typeAndIDStmt != null)

		if(connection != null)
		{
			Server.returnConnection(connection);

			connection = null;
		} //end if(connection != null)
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "close");
	} //end private void close()

	protected void finalize()  throws  Throwable
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "finalize", "");

		// After run has already closed, this call finds every field null.
		close();
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "finalize");
	} //end protected void finalize()  throws  Throwable

	private Response checkExpiration(byte[] productCodes)
	{
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(),
				              "checkExpiration", "productCodes");
		Response traceResult = null;
		// No product codes means no licence check; null lets the request go out.
		if(( productCodes == null ) || ( productCodes.length == 0 ))
		{
			if(TraceLogger.enableTrace == true)
				TraceLogger.exit(ScheduleSubmit.class.getName(),
					             "checkExpiration", traceResult);
			return(traceResult);
		} //end if(( productCodes == null ) || ( productCodes.length == 0 ))

		// One reply object is shared by every isExpired call. The first unexpired code lets the
		// job run; with DB_CODES, any one of the four being unexpired is enough.
		Response response = new Response((short) 0, null);
		for(int i = 0; i < productCodes.length; i++)
		{
			if(Server.licenseMgr.isExpired(productCodes[i], response, null) == false)
			{
				if(TraceLogger.enableTrace == true)
					TraceLogger.exit(ScheduleSubmit.class.getName(),
						             "checkExpiration", traceResult);
				// no point in writing msg to message log, if execution is here
				return(traceResult);
			} //end if(Server.licenseMgr.isExpired(productCodes[i], response, null) == false)
		} //end for(int i = 0; i < productCodes.length; i++)
		// Every code has expired: the reply's error text goes to the thread log and status 32 is
		// returned, which run maps to return code 32.
		MessageLog.getThreadLog().println(response.errorMessage);
		response.status = 32;
		traceResult = response;
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             "checkExpiration", traceResult);
		return(traceResult);
	} //end private Response checkExpiration(byte[] productCodes)

	private short getResourceType(short resourceType)
	{
		short returnType = 0;		
		// Maps 13 to 1, 77 to 78, 115 to 114 and 164 to 163; any other type is returned unchanged.
		switch (resourceType)
		{
			case 13:
				returnType = 1;
			break;
			
			case 77:
        returnType = 78;
      break;
      
			case 115:
				returnType = 114;
				break;
				
			case 164:
				returnType = 163;
				break;
				
			default:
				returnType = resourceType;
				break;
		}

		return returnType;

	} //end private short getResourceType(short resourceType)

	private int getTPCServerComputerId(Statement statement) throws SQLException
	{
	    int serverId = -1;
		ResultSet rs = null;

	    // Reuses the caller's statement, which closes its previous result set under JDBC. Returns
	    // the first matching computer ID, or -1 when there is no row; SQL errors go to the
	    // caller's handler.
	    String serverQuery =
	         "SELECT  COMPUTER_ID FROM " +
	           " T_RES_SERVER WHERE  SERVER_TYPE = 0"; //server type 0 is the main TPC server		
		statement.executeQuery(serverQuery);
		rs = statement.getResultSet();
		if (rs.next())
		{
	    serverId = rs.getInt(1);	    	    	
		} //end if(rs.next())
		
		return serverId;

	} //end private int getTPCServerComputerId(Statement statement) throws SQLException
	
	// set the COMPUTER_ID field for this job.
	private void updateJobRunLogsComputerID( int jobRunNumber, int computerId )
	{
		String methodName = "updateJobRunLogsComputerID";
		if(TraceLogger.enableTrace == true)
			TraceLogger.entry(ScheduleSubmit.class.getName(), methodName,
				              "");
		PreparedStatement ps = null;
		// Callers pass -999999999 after a failed or cancelled agent send. A new statement is
		// prepared for each call and closed in the finally block.
		String sql = "UPDATE T_RUN_JOBS SET COMPUTER_ID = ? WHERE JOB_RUN_NUMBER = ?";
		
		try
		{
			ps = connection.prepareStatement(sql);
			ps.setInt(1, computerId);
			ps.setInt(2, jobRunNumber);
			ps.executeUpdate();
			connection.commit();

		} //end try
		catch(SQLException e)
		{
			if(TraceLogger.enableTrace == true)
				TraceLogger.exception(ScheduleSubmit.class.getName(),
					                  methodName, e);
			// A broken connection stops and bounces the scheduler; other SQL errors are only
			// logged.
			if(Scheduler.connectBad(connection) == true)
			{
				SchCommon.stopped = true;
				SchCommon.bounceNeeded = true;
			} //end if(Scheduler.connectBad(connection) == true)
			String msg = SQLUtil.getSQLExceptionMsg("JSS0008E", e, args);
			logWriter.println(msg);
		} //end catch(SQLException e)
		finally
		{
			if(ps != null)
			{
				try
				{
					ps.close();
				} //end try
				catch(SQLException e)
				{
					//Nothing to do.
				} //end catch(SQLException e)
			} //end if(ps != null)
		} //end finally
		if(TraceLogger.enableTrace == true)
			TraceLogger.exit(ScheduleSubmit.class.getName(),
				             methodName);
	} //end private void updateJobRunLogsComputerID()
} //end public class ScheduleSubmit extends TSThread
